// Stand-in for the engine's view object that the platform view controllers are given.
package io.flutter.view;

public class k_2 {
}
