// Stand-in for the camera stack's holder of a pending value g.
package w5;

public class o_2 {
    public Object g;
}
