// Stand-in for the camera stack's graph states.
package h0;

public enum d0_2 {
    CLOSING, CLOSED
}
