// Stand-in for the camera stack's warning logger.
package androidx.lifecycle;

import android.util.Log;

public class s_2 {
    public static void i(String head, Object subject, String tail) {
        Log.w("CXCP", head + subject + tail);
    }
}
