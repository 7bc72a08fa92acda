package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list card layout. Every field is final and set once in the constructor.
 */
public final class ListItemCardBinding implements ViewBinding {
    /**
     * headerRoot is a separate RelativeLayout. Only this field is what getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout listOne;

    @NonNull
    public final ConstraintLayout listOneOne;

    @NonNull
    public final RelativeLayout headerRoot;

    @NonNull
    public final ConstraintLayout listTwo;

    @NonNull
    public final ConstraintLayout listTwoTwo;

    @NonNull
    public final ConstraintLayout panelOne;

    @NonNull
    public final ConstraintLayout panelTwo;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout viewEnd;

    @NonNull
    public final ConstraintLayout viewStart;

    @NonNull
    public final ConstraintLayout viewThree;

    @NonNull
    public final ConstraintLayout panelThree;

    @NonNull
    public final FrameLayout viewTwo;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView viewText;

    /**
     * Arguments map to fields in the same order. Ten of them are ConstraintLayout, so a swapped
     * pair still compiles and only shows up as the wrong view at run time.
     */
    public ListItemCardBinding(@NonNull RelativeLayout rootView,
        @NonNull ConstraintLayout listOne,
        @NonNull ConstraintLayout listOneOne,
        @NonNull RelativeLayout headerRoot,
        @NonNull ConstraintLayout listTwo,
        @NonNull ConstraintLayout listTwoTwo,
        @NonNull ConstraintLayout panelOne,
        @NonNull ConstraintLayout panelTwo,
        @NonNull View dividerView,
        @NonNull ConstraintLayout viewEnd,
        @NonNull ConstraintLayout viewStart,
        @NonNull ConstraintLayout viewThree,
        @NonNull ConstraintLayout panelThree,
        @NonNull FrameLayout viewTwo,
        @NonNull LinearLayout footerLayout,
        @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView dateText,
        @NonNull AppCompatTextView viewText) {
      this.rootView = rootView;
      this.listOne = listOne;
      this.listOneOne = listOneOne;
      this.headerRoot = headerRoot;
      this.listTwo = listTwo;
      this.listTwoTwo = listTwoTwo;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.dividerView = dividerView;
      this.viewEnd = viewEnd;
      this.viewStart = viewStart;
      this.viewThree = viewThree;
      this.panelThree = panelThree;
      this.viewTwo = viewTwo;
      this.footerLayout = footerLayout;
      this.contentText = contentText;
      this.dateText = dateText;
      this.viewText = viewText;
    }

  /**
   * Returns the same RelativeLayout on every call, since rootView is final.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
