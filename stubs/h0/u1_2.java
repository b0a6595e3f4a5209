// Stand-in for the camera stack's holder of the notifier n.
package h0;

public class u1_2 {
    public Object n;
}
