// Stand-in for the camera stack's log-level checks (debug for a tag, warn, error).
package z6;

import android.util.Log;

public class g_2 {
    public static boolean t(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean z() {
        return Log.isLoggable("CXCP", Log.WARN);
    }

    public static boolean u() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
