// Stand-in for the camera stack's surface use counting: o(list) raises every count, none if one is closed.
package x;

import h0.SharedSurface;
import h0.a1_2;
import java.util.List;

public class h_2 {
    public static void o(List<SharedSurface> surfaces) throws a1_2 {
        if (surfaces.stream().anyMatch(surface -> surface.closed)) {
            throw new a1_2();
        }
        surfaces.forEach(surface -> surface.uses++);
    }
}
