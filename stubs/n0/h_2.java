// Stand-in for the camera stack's screen flash: b() clears it.
package n0;

public class h_2 {
    public boolean cleared;

    public void b() {
        cleared = true;
    }
}
