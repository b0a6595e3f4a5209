// Stand-in for the camera stack's session error listener.
package h0;

public interface k2_2 {
    void a(m2_2 config);
}
