package app.contactinfo;

import app.notes.ui.AddReminderDialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler.PhoneStateReceiver;

import utils.BundleUtils;

// Shared click listener; the type selects which kind of target is handled: 0 the caller-reminder
// tab's add button, 8 the in-call overlay's close button. (The first commit's class also held
// library internals under this name: dialog, date picker, calendar, navigation menu, toolbar and
// floating-button cases; they are not kept.)
public final class ClickDispatcher
        implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Opens the add-reminder dialog, carrying the fragment's title and subtitle text.
            case 0: {
                Bundle bundle = BundleUtils.bundleOf("Button", "AddReminder");
                ((ReminderListFragment) this.target).analytics.a(bundle, "Reminder");
                FragmentActivity activity = ((ReminderListFragment) this.target).getActivity();
                String title = ((ReminderListFragment) this.target).titleText;
                String subtitle = ((ReminderListFragment) this.target).subtitleText;
                AddReminderDialog dialog = new AddReminderDialog(activity);
                dialog.mode = 0;
                dialog.activity = activity;
                dialog.titleText = title;
                dialog.subtitleText = subtitle;
                try {
                    // Skipped if the dialog is already showing, so a double tap opens only one.
                    if (!dialog.isShowing()) {
                        dialog.show();
                        return;
                    }
                    return;
                } catch (WindowManager.BadTokenException exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 8: {
                ((PhoneStateReceiver) this.target).closeWindow(false);
                break;
            }
        }
    }
}
