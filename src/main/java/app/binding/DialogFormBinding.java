package app.binding;

import app.dispatch.SpinnerAdapterHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DialogFormBinding implements ViewBinding {
    /**
     * Set from the last constructor argument. getRoot() returns rootLayout for every value,
     * including ones other than 0.
     */
    public final int $type;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * adapterHolder is a SpinnerAdapterHolder, not a view, although it sits among the view fields.
     */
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

}
