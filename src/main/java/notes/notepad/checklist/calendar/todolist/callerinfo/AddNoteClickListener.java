/*
 * Starts a blank editor from the caller tab. Type 0 opens CreateNotesActivity and any other type
 * opens CheckListActivity. Both pass isUpdate false and categoryId 1 as extras.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.content.Intent;
import android.view.View;

import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity;
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity;

public final class AddNoteClickListener implements View.OnClickListener {
    public final int type;
    public final CallerTabFragment fragment;

    public AddNoteClickListener(CallerTabFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // CallerTabFragment makes one listener with type 0 for the notes row and one with type 1
        // for the checklist row. Every value other than 0 falls to the checklist branch.
        switch (type) {
            case 0:
                final CallerTabFragment fragment = this.fragment;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Intent intent = new Intent(fragment.requireActivity(), CreateNotesActivity.class);
                intent.putExtra("isUpdate", false);
                intent.putExtra("categoryId", 1);
                fragment.startActivity(intent);
                break;
            default:
                final CallerTabFragment fragment2 = this.fragment;
                Intent checkListIntent = new Intent(fragment2.requireActivity(), CheckListActivity.class);
                checkListIntent.putExtra("isUpdate", false);
                checkListIntent.putExtra("categoryId", 1);
                fragment2.startActivity(checkListIntent);
                break;
        }
    }
}
