// Stand-in for the camera stack's use-case state: lazy session validity, session config, surfaces.
package m;

import kotlin.Lazy;

public class i0_2 {
    public Lazy<h0.l2_2> e;
    public Lazy<h0.m2_2> f;
    public Lazy<java.util.List<h0.SharedSurface>> g;
}
