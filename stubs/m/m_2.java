// Stand-in for the camera stack's graph state: lock, config, state, and the state changes it was told.
package m;

import h0.d0_2;
import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final Object a = new Object();
    public y.b d;
    public d0_2 e;
    public final List<d0_2> changes = new ArrayList<>();

    public void c(d0_2 state, Throwable cause) {
        changes.add(state);
    }
}
