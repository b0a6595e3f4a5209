// Stand-in for one of the engine's platform view controllers: records the view ids it is told of.
package io.flutter.plugin.platform;

public class h_2 extends ViewController {
    public final ViewHandler w = new ViewHandler(this);
    public final ViewRegistry g = new ViewRegistry();
    public final ViewHolder o = new ViewHolder();
    public NativeSide m;
}
