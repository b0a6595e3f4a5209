// Stand-in for the camera stack's owner of a handle c.
package r;

public class y0_2 {
    public y2_2 c;
}
