// Stand-in for the camera stack's state holder: h(state) sets it.
package y;

public class StateCell {
    public Object value;

    public void h(Object state) {
        value = state;
    }
}
