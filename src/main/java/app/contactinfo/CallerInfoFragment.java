/*
 * Shows a caller panel with an avatar, a name line and six action rows, and gives each row a
 * ContactActionListener with its own type. The contact name and number arrive as fragment
 * arguments in onCreate. onCreateView caches the views in fields, and onViewCreated then fills and
 * wires them, so those two calls must run in that order, which the Fragment lifecycle gives. The
 * listeners read analytics, contactNumber and callerInfoActivity back from this fragment when a
 * row is tapped.
 */
package app.contactinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import notes.notepad.checklist.calendar.todolist.callerinfo.CallerInfoActivity;

import utils.BundleUtils;

public class CallerInfoFragment
        extends Fragment {
    public LinearLayout addContactRow;
    public LinearLayout messageRow;
    public LinearLayout emailRow;
    public LinearLayout calendarRow;
    public LinearLayout webRow;
    public LinearLayout settingsRow;
    public ImageView avatar;
    public TextView nameText;
    public FirebaseAnalytics analytics;
    public String contactNumber;
    public String contactName;
    /**
     * The settings action reads this field and calls openMainActivity on it only when it is
     * non-null.
     */
    public CallerInfoActivity callerInfoActivity;

    public CallerInfoFragment() {
        this.contactNumber = "";
        this.contactName = "";
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requireArguments().getString("contactID");
        // requireArguments throws when no arguments were set, so this fragment must be created
        // with a Bundle. A missing key yields null here rather than the constructor's empty
        // string.
        this.contactName = this.requireArguments().getString("contactName");
        this.contactNumber = this.requireArguments().getString("contactNumber");
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558529, viewGroup, false);
        this.avatar = (ImageView) view.findViewById(2131362093);
        this.nameText = (TextView) view.findViewById(2131362095);
        this.addContactRow = (LinearLayout) view.findViewById(2131362477);
        this.messageRow = (LinearLayout) view.findViewById(2131362479);
        this.emailRow = (LinearLayout) view.findViewById(2131362480);
        this.calendarRow = (LinearLayout) view.findViewById(2131362473);
        this.webRow = (LinearLayout) view.findViewById(2131362483);
        this.settingsRow = (LinearLayout) view.findViewById(2131362474);
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        return view;
    }

    public final void onResume() {
        super.onResume();
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        Bundle bundle = BundleUtils.bundleOf("Page", "MoreOption");
        this.analytics.a(bundle, "PageView");
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // isEmpty treats null and empty alike. An unknown caller therefore gets the add-contact
        // row, a placeholder avatar and a label, while a named contact has the row removed from
        // the layout (GONE).
        if (TextUtils.isEmpty(this.contactName)) {
            this.addContactRow.setVisibility(0);
            this.avatar.setImageResource(2131230963);
            this.nameText.setText(this.requireContext().getString(2131951657));
        } else {
            this.addContactRow.setVisibility(8);
        }
        // Types 0 to 4 pick the add-contact, message, email, calendar and web branches of
        // ContactActionListener. Type 5 matches no case and falls through to the settings code
        // after the switch.
        this.addContactRow.setOnClickListener(new ContactActionListener(this, 0));
        this.messageRow.setOnClickListener(new ContactActionListener(this, 1));
        this.emailRow.setOnClickListener(new ContactActionListener(this, 2));
        this.calendarRow.setOnClickListener(new ContactActionListener(this, 3));
        this.webRow.setOnClickListener(new ContactActionListener(this, 4));
        this.settingsRow.setOnClickListener(new ContactActionListener(this, 5));
    }
}
