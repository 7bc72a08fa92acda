/*
 * Dispatches a click to one of thirteen distinct static PhoneStateReceiver actions, picked by the
 * index fixed at construction. This lets a single listener class serve many overlay views. Each
 * action receives the receiver, the context and the clicked view.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler;

import android.content.Context;
import android.view.View;

public final class ReceiverClickListener implements View.OnClickListener {
    public final int index;
    public final PhoneStateReceiver receiver;
    public final Context context;

    public ReceiverClickListener(PhoneStateReceiver receiver, Context context, int index) {
        this.index = index;
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Indices 0 to 11 each select their own action. Renumbering a case silently changes the
        // behaviour of whichever view was built with that index.
        switch (index) {
            case 0:
                PhoneStateReceiver.toggleLayoutFromArrow(receiver, context, v);
                break;
            case 1:
                PhoneStateReceiver.openCallerInfoPosition2Vertical(receiver, context, v);
                break;
            case 2:
                PhoneStateReceiver.toggleMicrophoneMuteVertical(receiver, context, v);
                break;
            case 3:
                PhoneStateReceiver.toggleLayoutFromCloseButton(receiver, context, v);
                break;
            case 4:
                PhoneStateReceiver.toggleLayoutFromProfile(receiver, context, v);
                break;
            case 5:
                PhoneStateReceiver.openCallerInfoFromDetails(receiver, context, v);
                break;
            case 6:
                PhoneStateReceiver.openCallerInfoPosition1(receiver, context, v);
                break;
            case 7:
                PhoneStateReceiver.openCallerInfoFromMessage(receiver, context, v);
                break;
            case 8:
                PhoneStateReceiver.toggleMicrophoneMute(receiver, context, v);
                break;
            case 9:
                PhoneStateReceiver.toggleLayoutFromReminder(receiver, context, v);
                break;
            case 10:
                PhoneStateReceiver.toggleLayoutFromMute(receiver, context, v);
                break;
            case 11:
                PhoneStateReceiver.openCallerInfoPosition0(receiver, context, v);
                break;
            // Every index outside 0–11, including 12 and negatives, goes to
            // openCallerInfoPosition1Vertical.
            default:
                PhoneStateReceiver.openCallerInfoPosition1Vertical(receiver, context, v);
                break;
        }
    }
}
