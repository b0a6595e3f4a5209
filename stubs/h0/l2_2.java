// Stand-in for the camera stack's session validity: c() tells whether the session is valid.
package h0;

public class l2_2 {
    public boolean valid;

    public boolean c() {
        return valid;
    }
}
