/*
 * DiffUtil item callback that lets a list adapter compare old and new items of one of three model
 * classes, chosen by the type code passed to the constructor. areItemsTheSame matches items by id,
 * so a row keeps its identity across edits, while areContentsTheSame uses equals to decide whether
 * a matched row needs rebinding. The casts are unchecked, so the type code must match the class of
 * the items being compared.
 */
package app.notes.ui2;

import androidx.recyclerview.widget.DiffUtil;

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName;
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes;
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes;

/**
 * T is not tied to the type code; a mismatched pair such as type 1 with CategoryName items fails
 * with ClassCastException on the first comparison.
 */
public final class NoteDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    // 0 and 2 compare categories, 1 and 3 notes, anything else deleted notes
    public final int type;

    /**
     * Any int is accepted; values outside 0 to 3, such as 4 or -1, fall into the deleted-notes
     * branch.
     */
    public NoteDiffCallback(int i) {
        this.type = i;
    }

    @Override
    public final boolean areContentsTheSame(T obj, T obj2) {
        switch (this.type) {
            // Cases 0 and 2 run the same code, as do cases 1 and 3, so each pair of codes behaves
            // identically here.
            case 0:
                CategoryName it = (CategoryName) obj;
                CategoryName it2 = (CategoryName) obj2;
                return it.equals(it2);
            case 1:
                MyNotes myNotes = (MyNotes) obj;
                MyNotes myNotes2 = (MyNotes) obj2;
                return myNotes.equals(myNotes2);
            case 2:
                CategoryName it3 = (CategoryName) obj;
                CategoryName it4 = (CategoryName) obj2;
                return it3.equals(it4);
            case 3:
                MyNotes myNotes3 = (MyNotes) obj;
                MyNotes myNotes4 = (MyNotes) obj2;
                return myNotes3.equals(myNotes4);
            default:
                DeletedNotes d1 = (DeletedNotes) obj;
                DeletedNotes d2 = (DeletedNotes) obj2;
                return d1.equals(d2);
        }
    }

    @Override
    public final boolean areItemsTheSame(T obj, T obj2) {
        switch (this.type) {
            case 0:
                CategoryName it = (CategoryName) obj;
                CategoryName it2 = (CategoryName) obj2;
                if (it.getId() == it2.getId()) {
                    return true;
                }
                return false;
            case 1:
                MyNotes myNotes = (MyNotes) obj;
                MyNotes myNotes2 = (MyNotes) obj2;
                if (myNotes.getId() == myNotes2.getId()) {
                    return true;
                }
                return false;
            case 2:
                CategoryName it3 = (CategoryName) obj;
                CategoryName it4 = (CategoryName) obj2;
                if (it3.getId() == it4.getId()) {
                    return true;
                }
                return false;
            case 3:
                MyNotes myNotes3 = (MyNotes) obj;
                MyNotes myNotes4 = (MyNotes) obj2;
                if (myNotes3.getId() == myNotes4.getId()) {
                    return true;
                }
                return false;
            default:
                DeletedNotes d1 = (DeletedNotes) obj;
                DeletedNotes d2 = (DeletedNotes) obj2;
                if (d1.getId() == d2.getId()) {
                    return true;
                }
                return false;
        }
    }
}
