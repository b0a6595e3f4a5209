// Stand-in for the platform view handler of a view controller (its k): records each call it gets;
// the calls it never gets throw.
package io.flutter.plugin.platform;

import channels.ViewResize;
import channels.ViewTouch;
import io.flutter.view.k_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import results.ResizeResult;
import views.ViewCreationRequest;

public class ViewHandler implements f_2 {
    public final Object k;
    public final List<List<Object>> calls = new ArrayList<>();
    public long lastId;

    public ViewHandler(Object controller) {
        k = controller;
    }

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public void A(int viewId) { record("A", viewId); }

    public void w(ViewResize event, ResizeResult extra) { record("w", event, extra); }

    // Creates a view and gives its id.
    public long z(ViewCreationRequest request) {
        record("z", request);
        return ++lastId;
    }

    public void j(ViewCreationRequest request) { record("j", request); }

    public void k(ViewTouch event) { record("k", event); }

    public void n(ViewCreationRequest request) { record("n", request); }

    public void h(int viewId, double x, double y) { record("h", viewId, x, y); }

    public void i(int viewId, int direction) { record("i", viewId, direction); }

    public void M(int viewId) { record("M", viewId); }

    public void D() { throw new UnsupportedOperationException(); }

    public void s(int viewId) { throw new UnsupportedOperationException(); }

    public boolean l(int viewId) { throw new UnsupportedOperationException(); }

    public void d(boolean value) { throw new UnsupportedOperationException(); }

    public boolean T() { throw new UnsupportedOperationException(); }

    public void f(k_2 view) { throw new UnsupportedOperationException(); }
}
