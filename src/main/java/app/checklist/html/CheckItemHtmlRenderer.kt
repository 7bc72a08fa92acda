/*
 * Renders one CheckItem as an HTML fragment: a disabled checkbox that mirrors checked, then the
 * title, struck through and grey when checked. The fragment carries class names but no styles.
 */
package app.checklist.html

import android.text.TextUtils
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

object CheckItemHtmlRenderer {

    /**
     * htmlEncode escapes markup characters so a title shows as text.
     */
    val instance: ((CheckItem) -> String) = { item ->
        """
            <div class="check-item">
                <label class="custom-checkbox">
                    <input type="checkbox" ${if (item.checked) "checked" else ""} disabled>
                    <span class="checkmark"></span>
                </label>
                <span style="${if (item.checked) "text-decoration: line-through; color: #888;" else ""}">${TextUtils.htmlEncode(item.title.toString())}</span>
            </div>
            """
    }
}
