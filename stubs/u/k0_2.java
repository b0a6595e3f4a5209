// Stand-in for the camera stack's graph state; c is "starting".
package u;

public class k0_2 {
    public static final k0_2 c = new k0_2();
}
