// Stand-in for a library internal that ItemRowBinding.java's leftover type-2 state holder references; nothing in the app reaches it.
package state;

import core.StateItem;

public class StateHolder {
    public final int kind;
    public StateItem toggleOne, toggleTwo, toggleThree, toggleFour;
    public OffsetState offsetOne, offsetTwo, offsetThree, offsetFour;
    public Object adOne, adTwo, adThree, adFour;

    public StateHolder(int kind) {
        this.kind = kind;
    }
}
