// Stand-in for the camera stack's closeable handle.
package r;

public class y2_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
