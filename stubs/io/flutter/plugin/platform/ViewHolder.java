// Stand-in for the part of a view controller that holds the engine's view.
package io.flutter.plugin.platform;

import io.flutter.view.k_2;

public class ViewHolder {
    public k_2 a;
}
