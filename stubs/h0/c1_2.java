// Stand-in for the camera stack's use case.
package h0;

public class c1_2 {
}
