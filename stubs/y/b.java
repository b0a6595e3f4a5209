// Stand-in for the camera stack's camera graph: closed flag, config, executor, surfaces set up on it.
package y;

import java.util.Map;
import r.ClosedFlag;
import v.g0_2;

public class b {
    public final ClosedFlag x = new ClosedFlag();
    public final v_2 k = new v_2();
    public final g0_2 n = new g0_2();
    public Map<?, ?> surfaces;
}
