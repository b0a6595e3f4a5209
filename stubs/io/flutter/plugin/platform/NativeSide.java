// Stand-in for the engine's native side as a view controller sees it.
package io.flutter.plugin.platform;

public class NativeSide {
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }
}
