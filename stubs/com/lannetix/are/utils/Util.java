// Small working replacement for the rich-text editor library's text helpers, used by
// com.lannetix.are.style.HrStyle (first commit): bounds of the paragraph around a position.
package com.lannetix.are.utils;

import android.text.Editable;
import android.widget.EditText;

public final class Util {
    private Util() {
    }

    /** Index just after the line break before pos, or 0. */
    public static int getParagraphStart(EditText editText, int pos) {
        CharSequence text = editText.getText();
        for (int k = Math.min(pos, text.length()) - 1; k >= 0; k--) {
            if (text.charAt(k) == '\n') return k + 1;
        }
        return 0;
    }

    /** Index of the line break at or after pos, or the text length. */
    public static int getParagraphEnd(Editable editable, int pos) {
        for (int k = Math.max(0, pos); k < editable.length(); k++) {
            if (editable.charAt(k) == '\n') return k;
        }
        return editable.length();
    }
}
