// Stand-in for the engine's registry of platform view factories, by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class ViewRegistry {
    public final Map<String, Object> factories = new HashMap<>();
}
