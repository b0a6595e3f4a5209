// Stand-in for the camera stack's capture helper holding the screen flash h.
package r;

import n0.h_2;

public class i1_2 {
    public h_2 h;
}
