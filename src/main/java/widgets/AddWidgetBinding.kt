package widgets

import android.view.View
import com.github.clans.fab.FloatingActionMenu

/**
 * One binding class for several screens built with ten views; variant tells which screen built it
 * and the named members below read the slots of that screen.
 * - 3, notes-lock keypad (NotesLockActivity): firstDot..fourthDot, includeNotesActivity (keypad),
 *   backLayout, panelView, actionText.
 * - 4, reminder list (layout 2131558447): menu, addButton, icon2, actionLayout, header, backIcon,
 *   adFrame, recyclerView.
 */
class AddWidgetBinding(
    val root: View,
    val slot1: Any,
    val slot2: Any,
    val slot3: Any,
    val slot4: Any,
    val slot5: Any,
    val slot6: Any,
    val slot7: Any,
    val slot8: Any,
    val variant: Int,
) {
    // variant 3: notes-lock keypad
    val firstDot: Any get() = slot1
    val secondDot: Any get() = slot2
    val thirdDot: Any get() = slot3
    val fourthDot: Any get() = slot4
    val includeNotesActivity: Any get() = slot5
    val backLayout: Any get() = slot6
    val panelView: Any get() = slot7
    val actionText: Any get() = slot8

    // variant 4: reminder list
    val menu: FloatingActionMenu get() = slot1 as FloatingActionMenu
    val addButton: Any get() = slot2
    val icon2: Any get() = slot3
    val actionLayout: Any get() = slot4
    val header: Any get() = slot5
    val backIcon: View get() = slot6 as View
    val adFrame: Any get() = slot7
    val recyclerView: Any get() = slot8
}
