/*
 * Keeps ReplyFragment.replyText in step with the radio group by mapping each of four option IDs to
 * a string resource.
 */
package app.contactinfo;

import android.widget.RadioGroup;

public final class ReplyTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ReplyFragment fragment;

    public ReplyTypeListener(ReplyFragment replyFragment) {
        this.fragment = replyFragment;
    }

    // Picks the reply text that belongs to the checked option.
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReplyFragment replyFragment = this.fragment;
        // An ID outside the four matches no branch, such as the -1 that RadioGroup reports when
        // the check is cleared. In that case the previous reply text stays in place.
        if (checkedId == 2131362487) {
            replyFragment.replyText = replyFragment.getActivity().getResources().getString(2131951751);
            return;
        }
        if (checkedId == 2131362486) {
            replyFragment.replyText = replyFragment.getActivity().getResources().getString(2131951749);
            return;
        }
        if (checkedId == 2131362489) {
            replyFragment.replyText = replyFragment.getActivity().getResources().getString(2131951894);
            return;
        }
        if (checkedId == 2131362488) {
            replyFragment.replyText = replyFragment.getActivity().getResources().getString(2131951893);
            return;
        }
    }
}
