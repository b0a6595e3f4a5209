// Stand-in for the session config's list of use cases whose surfaces are deferred.
package h0;

import java.util.ArrayList;
import java.util.List;

public class UseCaseList {
    public final List<c1_2> a = new ArrayList<>();
}
