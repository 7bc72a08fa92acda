/*
 * Turns a tap on one of the caller panel's action rows into an outgoing Intent, chosen by the type
 * given at construction. Each branch first hands a Button bundle and the name MoreOption to the
 * fragment's analytics. It then builds its Intent and starts it, mostly through the fragment's
 * startActivity. Cases 0 to 4 all return inside the switch, so only other types reach the settings
 * launch placed after it. The analytics call comes before each launch attempt, so it runs even
 * when the launch then fails.
 */
package app.contactinfo;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import callbacks.MainActivityOpener;

import java.util.ArrayList;

import utils.BundleUtils;

public final class ContactActionListener implements View.OnClickListener {
    public final int type;
    /**
     * This fragment supplies analytics, contactNumber and the host activity, all read at click
     * time rather than copied here.
     */
    public final CallerInfoFragment target;

    public ContactActionListener(CallerInfoFragment callerInfoFragment, int type) {
        this.type = type;
        this.target = callerInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Bundle bundle = BundleUtils.bundleOf("Button", "Add Contact");
                this.target.analytics.a(bundle, "MoreOption");
                // Opens the contact editor with one prefilled phone row whose number is empty, and
                // asks the editor to close itself once the contact is saved.
                Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
                ArrayList<ContentValues> arrayList = new ArrayList<>();
                ContentValues contentValues = new ContentValues();
                contentValues.put("mimetype", "vnd.android.cursor.item/phone_v2");
                contentValues.put("data1", "");
                arrayList.add(contentValues);
                intent.putExtra("finishActivityOnSaveCompleted", true);
                intent.putParcelableArrayListExtra("data", arrayList);
                this.target.startActivity(intent);
                return;
            }
            case 1: {
                Bundle bundle = BundleUtils.bundleOf("Button", "Message");
                this.target.analytics.a(bundle, "MoreOption");
                try {
                    // The sms URI has an empty recipient, so the messaging app opens with no
                    // number and an empty body. A failed launch is only printed.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", "", null));
                    intent.putExtra("sms_body", "");
                    this.target.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    try {
                        exception.printStackTrace();
                        return;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        return;
                    }
                }
            }
            case 2: {
                Bundle bundle = BundleUtils.bundleOf("Button", "Send Mail");
                this.target.analytics.a(bundle, "MoreOption");
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", "");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                // Only ActivityNotFoundException is caught here. When no app handles the mailto
                // URI, a short toast shows a string resource instead.
                try {
                    this.target.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this.target.getContext(), this.target.getActivity().getResources().getString(2131952085), 0).show();
                    return;
                }
            }
            case 3: {
                Bundle bundle = BundleUtils.bundleOf("Button", "Calendar");
                this.target.analytics.a(bundle, "MoreOption");
                try {
                    // getContext returns null once the fragment is detached. The resulting
                    // NullPointerException lands in the outer catch and is printed, the same as a
                    // missing calendar app.
                    Context context = this.target.getContext();
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setType("vnd.android.cursor.item/event");
                    intent.setFlags(1946681344);
                    context.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    try {
                        exception.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException | NullPointerException throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
            }
            case 4: {
                Bundle bundle = BundleUtils.bundleOf("Button", "Web");
                this.target.analytics.a(bundle, "MoreOption");
                try {
                    Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                    // The search query is the caller's number, which is null if that argument was
                    // missing.
                    intent.putExtra("query", this.target.contactNumber);
                    this.target.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
        // Every type without a case reaches this code, such as the settings row's 5. The host
        // activity, when present, is first told to open the main activity. Then an explicit Intent
        // names the after-call features screen inside this app's own package.
        Bundle bundle = BundleUtils.bundleOf("Button", "Call Information Settings");
        this.target.analytics.a(bundle, "MoreOption");
        MainActivityOpener opener = this.target.callerInfoActivity;
        if (opener != null) {
            opener.openMainActivity();
        }
        Intent intent = new Intent();
        intent.setClassName(this.target.getActivity().getPackageName(), "notes.notepad.checklist.calendar.todolist.activity.AfterCallFeaturesActivity");
        this.target.startActivity(intent);
    }
}
