// Stand-in for the camera stack's session config: error listener, deferred use cases, use cases.
package h0;

import java.util.ArrayList;
import java.util.List;

public class m2_2 {
    public k2_2 f;
    public final UseCaseList g = new UseCaseList();
    public final List<c1_2> useCases = new ArrayList<>();

    public List<c1_2> b() {
        return useCases;
    }
}
