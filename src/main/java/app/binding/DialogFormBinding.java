/*
 * Binds the views of an inflated layout whose root is a RelativeLayout into one holder. inflate
 * reads the layout and passes its root to bind. bind looks up eight child ids in turn and throws a
 * NullPointerException naming the first id it can't find. Otherwise it casts each view to its
 * field type and calls the constructor. The first view found is not stored itself: it goes to
 * SpinnerAdapterHolder.bind, and that result becomes adapterHolder.
 */
package app.binding;

import app.dispatch.SpinnerAdapterHolder;

import android.view.LayoutInflater;
import android.view.View;
import app.support.ConcurrencyUtils;
import notes.notepad.checklist.calendar.todolist.R;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DialogFormBinding implements ViewBinding {
    /**
     * bind sets this to 1, but getRoot returns rootLayout for any value, because its switch only
     * has the 0 and default arms.
     */
    public final int $type;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SpinnerAdapterHolder adapterHolder;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View viewSplit;

    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final AppCompatTextView timePicker;

    public DialogFormBinding(@NonNull RelativeLayout rootLayout,
        @NonNull SpinnerAdapterHolder adapterHolder,
        @NonNull View firstDivider, @NonNull View viewSplit,
        @NonNull Spinner categorySpinner,
        @NonNull TextView labelView, @NonNull EditText inputEdit,
        @NonNull TextView actionView,
        @NonNull AppCompatTextView timePicker, int type) {
      this.$type = type;
      this.rootLayout = rootLayout;
      this.adapterHolder = adapterHolder;
      this.firstDivider = firstDivider;
      this.viewSplit = viewSplit;
      this.categorySpinner = categorySpinner;
      this.labelView = labelView;
      this.inputEdit = inputEdit;
      this.actionView = actionView;
      this.timePicker = timePicker;
    }


    @Override
    @NonNull
    public View getRoot() {
      switch ($type) {
        case 0:
        default:
          return rootLayout;
      }
    }


    /** Inflates the security-question layout and binds it (MainSecurityActivity). */
    @NonNull
    public static DialogFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root
        // unattached, and bind later casts it to RelativeLayout.
        return bind(inflater.inflate(R.layout.security_question, null, false));
    }

    @NonNull
    public static DialogFormBinding bind(@NonNull View rootView) {
        // The constructor call below relies on this order: index 0 feeds adapterHolder, then
        // firstDivider, viewSplit, categorySpinner, labelView, inputEdit, actionView and
        // timePicker.
        int[] ids = {R.id.toolbarInclude, R.id.separatorView, R.id.separatorView2, R.id.questionSpinner,
                R.id.savedQuestionText, R.id.answerEdit, R.id.saveButton, R.id.screenTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ConcurrencyUtils.findViewInChildren(rootView, ids[i]);
            // A layout without answerEdit stops here at i = 5, and the later ids are not looked
            // up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogFormBinding((RelativeLayout) rootView, SpinnerAdapterHolder.bind(views[0]),
                views[1], views[2], (Spinner) views[3], (TextView) views[4], (EditText) views[5],
                (TextView) views[6], (AppCompatTextView) views[7], 1);
    }
}
