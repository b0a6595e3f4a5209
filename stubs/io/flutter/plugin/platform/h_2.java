// Stand-in for one of the engine's platform view controllers: records the view ids it is told of.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final ViewHandler w = new ViewHandler(this);
    public final ViewRegistry g = new ViewRegistry();
    public final ViewHolder o = new ViewHolder();
    public NativeSide m;
    public final List<Integer> touched = new ArrayList<>();
    public int cleared;

    public void s(int viewId) {
        touched.add(viewId);
    }

    public void D() {
        cleared++;
    }
}
