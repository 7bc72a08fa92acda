/*
 * Wraps an already inflated note card and keeps direct references to its root and fifteen child
 * views, so callers reach them without repeated lookups. bind resolves each child by id from the
 * card and passes them to the constructor in field order, and getRoot returns the card itself for
 * code that works with any ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CardView; getRoot returns this same object.
   */
  @NonNull
  public final CardView root;

  public final CardView cardMain;

  public final LinearLayout contentPanel;

  public final ImageView image;

  public final CardView cardSide;

  /**
   * Bound to note_icon_pin. iconTwo and iconThree follow as note_icon_lock and note_icon_more, so
   * the numbering follows the lookup order in bind.
   */
  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final RelativeLayout header;

  public final View divider;

  public final FrameLayout frame;

  /**
   * Bound to note_reminder_text, not to an id named label.
   */
  public final TextView label;

  public final LinearLayout footer;

  public final TextView caption;

  /**
   * subtitle holds note_date and value holds note_title; the field names do not match the ids, so
   * check bind before reusing either.
   */
  public final TextView subtitle;

  public final TextView value;

  /**
   * Stores each view as given, with no checks. The parameter order must match bind position by
   * position.
   */
  public CardItemBinding(@NonNull CardView root, @NonNull CardView cardMain,
      @NonNull LinearLayout contentPanel, @NonNull ImageView image, @NonNull CardView cardSide,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull RelativeLayout header, @NonNull View divider,
      @NonNull FrameLayout frame, @NonNull TextView label, @NonNull LinearLayout footer,
      @NonNull TextView caption, @NonNull TextView subtitle, @NonNull TextView value) {
    this.root = root;
    this.cardMain = cardMain;
    this.contentPanel = contentPanel;
    this.image = image;
    this.cardSide = cardSide;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.header = header;
    this.divider = divider;
    this.frame = frame;
    this.label = label;
    this.footer = footer;
    this.caption = caption;
    this.subtitle = subtitle;
    this.value = value;
  }

  /** Binds a grid card (layout card_item). */
  @NonNull
  public static CardItemBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if view is not a CardView. The lookups are not checked,
    // so an id absent from the card's tree leaves its field null despite the @NonNull annotations.
    // Several arguments share a type, so a swapped pair would still compile but bind the wrong
    // views.
    return new CardItemBinding((CardView) view, view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_card_main),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_content_panel),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_image),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_card_side),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_icon_pin),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_icon_lock),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_icon_more),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_header),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_divider),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_frame),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_reminder_text),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_footer),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_caption),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_date),
        view.findViewById(notes.notepad.checklist.calendar.todolist.R.id.note_title));
  }

  /**
   * Returns the card stored in root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
