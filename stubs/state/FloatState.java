// Stand-in for a library internal that ItemRowBinding.java's leftover type-2 state holder references; nothing in the app reaches it.
package state;

public class FloatState implements OffsetState {
    public final float value;

    public FloatState(float value) {
        this.value = value;
    }
}
