// Stand-in for a library internal that ItemRowBinding.java's leftover type-2 state holder references; nothing in the app reaches it.
package state;

public class ToggleState implements core.StateItem {
}
