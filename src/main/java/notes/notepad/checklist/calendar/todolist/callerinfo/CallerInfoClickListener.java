/*
 * Sends clicks on the caller screen back into CallerInfoActivity by a type code, matching how
 * UISetup builds the listeners. 0 is the call button, 1 is the app icon, and any other value is
 * the profile layout.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.view.View;

public final class CallerInfoClickListener implements View.OnClickListener {

    public final int type;
    public final CallerInfoActivity activity;

    public CallerInfoClickListener(CallerInfoActivity callerInfoActivity, int i) {
        this.type = i;
        this.activity = callerInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.dialCall(view);
                return;
            case 1:
                this.activity.openContactFromIcon(view);
                return;
            default:
                this.activity.openContactFromProfile(view);
                return;
        }
    }
}
