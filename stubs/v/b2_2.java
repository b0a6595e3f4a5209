// Stand-in for the camera stack's flag holder: m(flag) sets it.
package v;

public class b2_2 {
    public boolean flag;

    public void m(boolean flag) {
        this.flag = flag;
    }
}
