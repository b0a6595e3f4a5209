// Stand-in for the camera stack's holder of the coroutine scope a.
package r;

import kotlinx.coroutines.CoroutineScope;

public class ScopeHolder {
    public CoroutineScope a;
}
