// Stand-in for the camera stack's closed flag: b() tells whether close() was called.
package r;

public class ClosedFlag {
    public boolean closed;

    public boolean b() {
        return closed;
    }
}
