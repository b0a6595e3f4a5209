// Stand-in for the camera stack's shared surface: closed flag and use count.
package h0;

public class SharedSurface {
    public boolean closed;
    public int uses;
}
