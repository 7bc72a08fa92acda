/*
 * Lets the user pick one of several canned reply texts with a radio group, alongside a clickable
 * layout. The chosen text lives in replyText, which ReplyTypeListener rewrites on each check
 * change.
 */
package app.contactinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.notes.ui.ViewClickHandler;

import com.google.firebase.analytics.FirebaseAnalytics;

import utils.BundleUtils;

public class ReplyFragment
        extends Fragment {
    public String replyText;
    public RadioGroup replyGroup;
    public LinearLayout replyLayout;
    public EditText messageInput;
    public FirebaseAnalytics analytics;

    public ReplyFragment() {
        this.replyText = "";
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558528, viewGroup, false);
        this.replyGroup = (RadioGroup) view.findViewById(2131362485);
        this.replyLayout = (LinearLayout) view.findViewById(2131362481);
        this.messageInput = (EditText) view.findViewById(2131362580);
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        return view;
    }

    public final void onResume() {
        super.onResume();
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        Bundle bundle = BundleUtils.bundleOf("Page", "Message");
        this.analytics.a(bundle, "PageView");
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Seeds replyText with the same string resource the listener assigns for its first tested
        // option, so a reply text is set before any radio change.
        this.replyText = this.getActivity().getResources().getString(2131951751);
        // Both listeners are attached only after replyText is seeded, so no callback sees the
        // constructor's empty value.
        this.replyGroup.setOnCheckedChangeListener(new ReplyTypeListener(this));
        this.replyLayout.setOnClickListener(new ViewClickHandler(this, 1));
    }
}
