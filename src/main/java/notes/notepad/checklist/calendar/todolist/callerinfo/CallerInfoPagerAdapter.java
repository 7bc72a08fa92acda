/*
 * Builds the four pages of a ViewPager2 on the caller-info screen on demand from the contact
 * fields held here. The constructor sets only the number and the two activity references.
 * contactName and contactID must be assigned before pages 2 and 3 are created, since those pages
 * copy them and would otherwise receive null. Page 3 is built through the activity's
 * FragmentFactory and gets both a direct activity reference and a Bundle of the three contact
 * strings.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.contactinfo.CallerInfoFragment;
import app.contactinfo.ReminderListFragment;
import app.contactinfo.ReplyFragment;
import app.notes.ui2.ViewRunnable;

/**
 * Pager adapter for the caller-info screen with four fixed tabs: notes, quick replies, reminders
 * and the caller's details. Fragment hosting and state saving are FragmentStateAdapter's.
 */
public final class CallerInfoPagerAdapter extends FragmentStateAdapter {
    /**
     * Copied into pages 2 and 3 when they are created; the constructor treats the literal text
     * "null" or an empty string as having no number.
     */
    public String contactNumber;
    public final CallerInfoActivity activity;
    public String contactName;
    public String contactID;
    /**
     * Handed to the page-3 fragment as its activity reference, while activity supplies the
     * fragment manager that builds that fragment.
     */
    public final CallerInfoActivity owner;

    public CallerInfoPagerAdapter(CallerInfoActivity activity, String contactNumber, CallerInfoActivity owner) {
        super(activity);
        this.contactNumber = contactNumber;
        this.activity = activity;
        this.owner = owner;
        // contactNumber must be non-null because equals is called on it directly. The string
        // "null" and the empty string both post a ViewRunnable on this adapter to run one second
        // later. The no-argument Handler binds to the calling thread's Looper, so this needs a
        // thread that has one.
        if (contactNumber.equals("null") || this.contactNumber.isEmpty()) {
            new Handler().postDelayed(new ViewRunnable(this, 4), 1000L);
            return;
        }

    }

    /**
     * The fragment is created once per position. contactName and contactID are read at creation
     * time, so later changes do not reach existing fragments.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new CallerTabFragment();
                    break;
                case 1:
                    fragment = new ReplyFragment();
                    break;
                case 2:
                    ReminderListFragment reminder = new ReminderListFragment();
                    reminder.titleText = contactName;
                    reminder.subtitleText = contactNumber;
                    fragment = reminder;

                    break;
                case 3:
                    CallerInfoFragment callerInfoFragment;
                    callerInfoFragment = (CallerInfoFragment) activity.getSupportFragmentManager().getFragmentFactory().instantiate(CallerInfoFragment.class.getClassLoader(), CallerInfoFragment.class.getName());

                    callerInfoFragment.callerInfoActivity = owner;

                    Bundle bundle = new Bundle();
                    bundle.putString("contactNumber", contactNumber);
                    bundle.putString("contactName", contactName);
                    bundle.putString("contactID", contactID);
                    callerInfoFragment.setArguments(bundle);
                    fragment = callerInfoFragment;

                    break;
                // getItemCount keeps the pager within positions 0–3, so this branch only serves
                // out-of-range direct calls, and it gives the same page as position 0.
                default:
                    fragment = new CallerTabFragment();
                    break;
            }
            return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the number of cases handled in createFragment.
        return 4;
    }
}
