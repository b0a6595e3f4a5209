// Stand-in for the camera stack's notifier: h() records the call.
package g1;

public class a_2 {
    public boolean called;

    public void h() {
        called = true;
    }
}
