// Stand-in for the engine's other platform view controller: records the view ids it is told of and
// knows the ids of the views it holds.
package io.flutter.plugin.platform;

import java.util.HashSet;
import java.util.Set;

public class i_2 extends ViewController {
    public final ViewHandler D = new ViewHandler(this);
    public final ViewHolder q = new ViewHolder();
    public boolean z;
    public final Set<Integer> views = new HashSet<>();

    public boolean l(int viewId) {
        return views.contains(viewId);
    }
}
