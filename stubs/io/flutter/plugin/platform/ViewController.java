// Stand-in for what the engine's two platform view controllers share: records the view ids it is
// told of and counts clears.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class ViewController {
    public final List<Integer> touched = new ArrayList<>();
    public int cleared;

    public void s(int viewId) {
        touched.add(viewId);
    }

    public void D() {
        cleared++;
    }
}
