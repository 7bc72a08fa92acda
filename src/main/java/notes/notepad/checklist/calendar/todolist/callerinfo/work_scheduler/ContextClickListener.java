/*
 * Sends a click to one of two static PhoneStateReceiver helpers, chosen by the index fixed at
 * construction: 0 picks openMainActivityFromVertical and any other value picks openMainActivity,
 * both given the context and the clicked view.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final int index;
    public final Context context;

    public ContextClickListener(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                PhoneStateReceiver.openMainActivityFromVertical(context, v);
                break;
            default:
                PhoneStateReceiver.openMainActivity(context, v);
                break;
        }
    }
}
