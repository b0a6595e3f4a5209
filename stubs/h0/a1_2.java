// Stand-in for the camera stack's "surface closed" error.
package h0;

public class a1_2 extends Exception {
}
