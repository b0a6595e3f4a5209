// Stand-in for the camera stack's graph config: current state e and listeners d.
package y;

import java.util.ArrayList;
import java.util.List;
import m.c0_2;

public class v_2 {
    public final StateCell e = new StateCell();
    public final List<c0_2> d = new ArrayList<>();
}
