// Stand-in for the engine's platform view calls.
package io.flutter.plugin.platform;

import channels.ViewResize;
import channels.ViewTouch;
import io.flutter.view.k_2;
import results.ResizeResult;
import views.ViewCreationRequest;

public interface f_2 {
    void A(int viewId);

    void D();

    void s(int viewId);

    void w(ViewResize event, ResizeResult extra);

    long z(ViewCreationRequest request);

    void j(ViewCreationRequest request);

    void k(ViewTouch event);

    boolean l(int viewId);

    void n(ViewCreationRequest request);

    void h(int viewId, double x, double y);

    void i(int viewId, int direction);

    void d(boolean value);

    boolean T();

    void M(int viewId);

    void f(k_2 view);
}
