// Stand-in for the camera stack's stream-key lookup: a use case is its own key.
package a;

import h0.c1_2;

public class a_2 {
    public static Object A(c1_2 useCase) {
        return useCase;
    }
}
