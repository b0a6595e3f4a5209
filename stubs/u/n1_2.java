// Stand-in for the camera stack's stream surface.
package u;

public class n1_2 {
}
