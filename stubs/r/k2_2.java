// Stand-in for the camera stack's setup-job completion handler g: counts the jobs it saw end.
package r;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class k2_2 implements Function1<Throwable, Unit> {
    public static final k2_2 g = new k2_2();
    public int ended;

    @Override
    public Unit invoke(Throwable cause) {
        ended++;
        return Unit.INSTANCE;
    }
}
