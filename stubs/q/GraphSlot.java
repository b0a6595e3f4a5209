// Stand-in for the camera stack's slot holding the current graph b.
package q;

public class GraphSlot {
    public y.b b;
}
