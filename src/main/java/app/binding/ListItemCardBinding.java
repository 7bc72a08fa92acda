/*
 * Holds the views of the activity_setting layout under two sets of names. The constructor stores
 * each argument in one field and then copies the same reference into a second alias field, so, for
 * example, listOne and cardOne, or rootView and root, are one object. inflate inflates the layout,
 * looks up seventeen child ids with findViewById and passes the results to the constructor by
 * position. getRoot returns the inflated RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemCardBinding implements ViewBinding {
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

    /**
     * dividerView is the only view without an alias field.
     */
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


    /* The settings screen's names for the same views (main-area). */
    @NonNull
    public final ConstraintLayout cardOne;
    @NonNull
    public final ConstraintLayout cardTwo;
    @NonNull
    public final ConstraintLayout cardThree;
    @NonNull
    public final ConstraintLayout cardFour;
    @NonNull
    public final ConstraintLayout cardFive;
    @NonNull
    public final ConstraintLayout cardSix;
    @NonNull
    public final ConstraintLayout cardSeven;
    @NonNull
    public final ConstraintLayout cardEight;
    @NonNull
    public final ConstraintLayout cardNine;
    @NonNull
    public final ConstraintLayout cardTen;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final RelativeLayout root;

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
      // Each field is stored as given, with no copy or check.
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
      // The alias fields are assigned from the constructor parameters, not read back from the
      // fields above. Each pair therefore shares one object: listOne/cardOne, listOneOne/cardTwo,
      // listTwo/cardThree, listTwoTwo/cardFour, panelOne/cardFive, panelTwo/cardSix,
      // viewEnd/cardSeven, viewStart/cardEight, viewThree/cardNine and panelThree/cardTen.
      this.cardOne = listOne;
      this.cardTwo = listOneOne;
      this.cardThree = listTwo;
      this.cardFour = listTwoTwo;
      this.cardFive = panelOne;
      this.cardSix = panelTwo;
      this.cardSeven = viewEnd;
      this.cardEight = viewStart;
      this.cardNine = viewThree;
      this.cardTen = panelThree;
      // The same holds for the non-card aliases: headerRoot/headerLayout, viewTwo/badgeFrame,
      // footerLayout/footerRow, contentText/detailText, dateText/subtitleText and
      // viewText/titleText.
      this.headerLayout = headerRoot;
      this.badgeFrame = viewTwo;
      this.footerRow = footerLayout;
      this.detailText = contentText;
      this.subtitleText = dateText;
      this.titleText = viewText;
      this.root = rootView;
    }

  /** The settings screen (layout activity_setting). */
  @NonNull
  public static ListItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout root itself, which
    // becomes the RelativeLayout first argument.
    View v = inflater.inflate(notes.notepad.checklist.calendar.todolist.R.layout.activity_setting, null, false);
    // Each findViewById result takes the type of the parameter it fills, so the ids must appear in
    // constructor order. setting_after_call fills listOne, setting_app_lock fills listOneOne and
    // setting_header fills headerRoot, continuing through setting_divider for dividerView to
    // setting_language_name for viewText. A view of another class throws ClassCastException, and
    // an id the layout lacks leaves that field null.
    return new ListItemCardBinding((RelativeLayout) v,
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_after_call), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_app_lock),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_header),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_change_pin), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_security_question),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_feedback), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_language),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_divider),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_privacy), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_privacy_options),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_rate), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_share),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_ad_frame), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_security_rows),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_version), v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_security_label),
        v.findViewById(notes.notepad.checklist.calendar.todolist.R.id.setting_language_name));
  }

  @Override
  @NonNull
  public View getRoot() {
    // rootView is the same object as the root alias.
    return rootView;
  }

}
