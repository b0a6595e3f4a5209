// Stand-in for the camera stack's completion handler that lowers the surfaces' use counts.
package b5;

import h0.SharedSurface;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class q1_2 implements Function1<Throwable, Unit> {
    private final List<SharedSurface> surfaces;

    public q1_2(int kind, List<SharedSurface> surfaces) {
        this.surfaces = surfaces;
    }

    @Override
    public Unit invoke(Throwable cause) {
        surfaces.forEach(surface -> surface.uses--);
        return Unit.INSTANCE;
    }
}
