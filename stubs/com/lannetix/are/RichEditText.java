// Small working replacement for the rich-text editor library's EditText, used by CreateNotesActivity
// (binding editor / tvNotesView), NoteEditorBinding and com.lannetix.are.style.HrStyle: an EditText
// whose typed text takes the toolbar's active styles while monitoring is on; its text goes to and
// from HTML through com.lannetix.are.inner.Html.
package com.lannetix.are;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    /** A toolbar style that may format newly typed text. */
    public interface Style {
        void applyStyle(Editable editable, int start, int end);
    }

    private final List<Style> styles = new ArrayList<>();
    private boolean monitoring = true;
    private int insertStart;
    private int insertCount;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertStart = start;
                insertCount = count;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!monitoring || insertCount <= 0 || styles.isEmpty()) return;
                int start = Math.min(insertStart, editable.length());
                int end = Math.min(insertStart + insertCount, editable.length());
                insertCount = 0;
                if (start >= end) return;
                stopMonitor();
                try {
                    for (Style style : styles) style.applyStyle(editable, start, end);
                } finally {
                    startMonitor();
                }
            }
        });
    }

    /** Replacing the whole text is not typing: it takes no style. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean was = monitoring;
        monitoring = false;
        super.setText(text, type);
        monitoring = was;
    }

    /** Registers a style that formats typed text (the toolbar does this for its items). */
    public void addStyle(Style style) {
        if (style != null && !styles.contains(style)) styles.add(style);
    }

    /** Typed text takes the active styles again. */
    public void startMonitor() {
        monitoring = true;
    }

    /** Text changes are left unformatted until startMonitor. */
    public void stopMonitor() {
        monitoring = false;
    }
}
