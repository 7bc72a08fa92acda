/*
 * Shows a screen after a call for one phone number. onCreate reads the call extras in init, fills
 * the header in UISetup, then shows a native ad in nativeContainer. UISetup looks up the number
 * with ContactHelper and picks a generic user icon, the contact's photo loaded with Glide, or
 * initials. It then builds the tab pager through setAdapterData and sets the call type label and
 * duration. The static callerInfoActivity field holds the live instance. onResume repeats init and
 * UISetup while the pager is on its first page, so the header is rebuilt from the current intent.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo;

import androidx.core.content.ContextCompat;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.appevents.l_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.ads.AdsHelper;

import app.delegate.ActivityRef;

import app.ads2.AdPosition;

import callbacks.MainActivityOpener;

import contacts.ContactHelper;

import model.ContactInfo;

import pager.PageChangeHandler;

import strategy.TabConfigStrategy;

import com.google.android.material.tabs.TabLayoutMediator;

import text.StringBuilders;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import notes.notepad.checklist.calendar.todolist.activity.MainActivity;
import notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler.PhoneStateReceiver;

public class CallerInfoActivity extends ActivityRef implements MainActivityOpener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance. An
     * older screen being destroyed therefore does not wipe a newer screen's reference.
     */
    public static CallerInfoActivity callerInfoActivity;
    private ShapeableImageView mImgAppIcon;
    private ImageView mImgCall;
    private ImageView mImgCallStatus;
    private ImageView mImgCallerAvatar;
    private ImageView mImgUser;
    private LinearLayout mLlDetailsLayout;
    public RelativeLayout mRlProfileLayout;
    private TabLayout mTabLayout;
    private TextView mTvCallStatus;
    private TextView mTvContactFirstLetter;
    private TextView mTvContactName;
    private TextView mTvTime;
    private TextView mTvUserProName;
    ViewPager2 mViewPager;

    SharedPreferences spref;
    private CallerInfoPagerAdapter callerScreenAdapter;
    private PageChangeHandler pageChangeCallback;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Epoch milliseconds from the StartTime extra, 0 when absent. getFormattedDuration measures
     * elapsed time from it.
     */
    private long starTime;
    /**
     * Holds the duration extra after String.valueOf, so a missing extra becomes the text "null",
     * which UISetup checks for.
     */
    private String duartion;
    /**
     * Label chosen in UISetup from callStatus. It stays null when callStatus matches none of the
     * three handled values.
     */
    public String typeCall;
    private String contactId = "";
    /**
     * Defaults to "" so the equals checks in UISetup cannot hit null. init overwrites it with
     * String.valueOf of the CallType extra, which gives "null" when the extra is absent.
     */
    public String callStatus = "";
    public String contactName = "";
    public String number = "";
    private boolean isCallStatusLogAdded = false;

    FrameLayout nativeContainer;

    /**
     * Opens the dialer with a bare ACTION_DIAL intent. If the start fails, for example because no
     * app handles the intent, the exception is printed and ignored.
     */
    void dialCall(View view) {
        HashMap cache = ContactHelper.cache;
        try {
            startActivity(new Intent("android.intent.action.DIAL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon and profile handlers both lead to openContactDetailScreen.
     */
    void openContactFromIcon(View view) {
        openContactDetailScreen();
    }

    void openContactFromProfile(View view) {
        openContactDetailScreen();
    }


    /**
     * Builds a fresh pager adapter for the current number and gives it contactName and contactId.
     * UISetup must therefore resolve the contact before it calls this method.
     */
    private void setAdapterData() {
        CallerInfoPagerAdapter callerInfoPagerAdapter = new CallerInfoPagerAdapter(this, this.number, this);
        this.callerScreenAdapter = callerInfoPagerAdapter;
        String str = this.contactName;
        String str2 = this.contactId;
        callerInfoPagerAdapter.contactName = str;
        callerInfoPagerAdapter.contactID = str2;
        this.mViewPager.setAdapter(callerInfoPagerAdapter);
        ViewPager2 viewPager2 = this.mViewPager;
        // UISetup can run again from onResume, so the previous page change callback is
        // unregistered first. Without this, every resume would stack one more callback on the
        // pager.
        if (this.pageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(this.pageChangeCallback);
        }
        PageChangeHandler callback = new PageChangeHandler();
        this.pageChangeCallback = callback;
        // adds the callback straight to the pager's list of page change callbacks
        viewPager2.registerOnPageChangeCallback(callback);

        // For the same reason, the old mediator is detached before a new one is attached, so only
        // one mediator drives the tabs.
        if (this.tabLayoutMediator != null) {
            this.tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = new TabLayoutMediator(this.mTabLayout, this.mViewPager, new TabConfigStrategy(29));
        this.tabLayoutMediator.attach();
        // Posted so the jump to the page in the "pos" extra (default 0) runs after the pager has
        // taken the new adapter.
        this.mViewPager.post(new CallerInfoDelayedTask(this, 1));
    }

    public void UISetup() {
        mImgCall.setOnClickListener(new CallerInfoClickListener(this, 0));
        String number = this.number;
        HashMap cache = ContactHelper.cache;
        // Skips the lookup for a null or blank number and for the literal "null", which init
        // produces when the mobile_number extra is missing.
        if (number != null && !number.trim().equals("null") && number.trim().length() > 0) {
            ContactInfo existingContact = ContactHelper.findContact(this, this.number);
            if (existingContact == null) {
                // 0 is View.VISIBLE and 8 is View.GONE. An unknown number shows only the plain
                // user icon.
                this.mImgUser.setVisibility(0);
                this.mTvUserProName.setVisibility(8);
                this.mImgCallerAvatar.setVisibility(8);
                this.mTvContactFirstLetter.setVisibility(8);
            } else {
                // The contact is looked up a second time here. Its name and id are stored for
                // setAdapterData.
                ContactInfo contactInfo = ContactHelper.findContact(this, this.number);
                this.contactName = contactInfo.name;
                this.contactId = String.valueOf(Long.valueOf(contactInfo.id));
                this.mImgUser.setVisibility(8);
                this.mTvContactFirstLetter.setVisibility(8);
                this.mImgCallerAvatar.setVisibility(8);


                String photoUri = contactInfo.photoUri;
                // A non-empty photo URI shows the avatar. Otherwise the initials text is shown
                // instead.
                if (photoUri != null && photoUri.length() != 0) {
                    this.mImgCallerAvatar.setVisibility(0);
                    this.mTvUserProName.setVisibility(8);

                    com.bumptech.glide.Glide.with(this).load(contactInfo.photoUri).into(this.mImgCallerAvatar);
                } else {
                    this.mTvUserProName.setVisibility(0);
                    this.mImgCallerAvatar.setVisibility(8);
                    TextView textView = this.mTvUserProName;
                    String contactName = contactInfo.name;

                    String firstLetterText;
                    // A name without a space gives its first character as it is, without
                    // upper-casing: "ab" gives "a".
                    if (!contactName.contains(" ")) {
                        firstLetterText = String.valueOf(contactName.charAt(0));
                    } else {
                        String[] parts = contactName.split(" ");
                        // limit is the number of parts capped at 2, so "ab cd ef" gives "AC".
                        // Double spaces produce empty parts, which the length check skips: "ab
                        // cd" splits to "ab", "", "cd", and only "A" results.
                        int limit = (parts.length <= 0 || parts.length <= 2) ? parts.length : 2;
                        // A name made only of spaces splits to an empty array, which gives empty
                        // text.
                        if (parts.length <= 0) {
                            firstLetterText = "";
                        } else {
                            String resultLetters = "";

                            for (int i = 0; i < limit; i++) {
                                if (parts[i].length() > 0) {
                                    resultLetters = StringBuilders.builderOf(resultLetters)
                                            .append(parts[i].charAt(0))
                                            .toString();
                                }
                            }
                            firstLetterText = resultLetters.toUpperCase();
                        }
                    }
                    textView.setText(firstLetterText);
                }

            }
        }
        setAdapterData();

        this.mImgAppIcon.setOnClickListener(new CallerInfoClickListener(this, 1));
        this.mRlProfileLayout.setOnClickListener(new CallerInfoClickListener(this, 2));

        // callStatus must equal one of these exact values. Any other value leaves the label, the
        // icon and typeCall untouched.
        if (this.callStatus.equals("Incoming")) {
            this.typeCall = getString(2131951899);
            this.mTvCallStatus.setText(this.typeCall);
            this.mImgCallStatus.setImageResource(2131231001);
        } else if (this.callStatus.equals("Outgoing")) {
            this.typeCall = getString(2131952118);
            this.mTvCallStatus.setText(this.typeCall);
            this.mImgCallStatus.setImageResource(2131230999);
        } else if (this.callStatus.equals("Missed Call")) {
            this.typeCall = getString(2131952002);
            this.mTvCallStatus.setText(this.typeCall);
            this.mImgCallStatus.setImageResource(2131231000);
        }

        // A missing duration extra arrives as "null" and shows as 00:00. Otherwise the extra is
        // shown as it is; getFormattedDuration is not used here.
        if (this.duartion == null || this.duartion.equals("null")) {
            this.mTvTime.setText("00:00");
        } else {
            this.mTvTime.setText(this.duartion);
        }

    }

    /**
     * Elapsed time since starTime. 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
     * 5 seconds, so "1:02:05". 65,000 ms gives "01:05". With starTime 0 the count runs from the
     * epoch.
     */
    public String getFormattedDuration() {
        long diffMillis = new Date().getTime() - this.starTime;
        long hours = TimeUnit.MILLISECONDS.toHours(diffMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis) % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)) : String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Binds the views, then copies the call extras. Each string extra goes through String.valueOf,
     * so a missing one becomes "null" rather than null.
     */
    public void init() {
        this.mTvContactName = (TextView) findViewById(2131362504);
        this.mImgCall = (ImageView) findViewById(2131362453);
        this.mTvTime = (TextView) findViewById(2131362508);
        this.mTvCallStatus = (TextView) findViewById(2131362501);
        this.mImgCallStatus = (ImageView) findViewById(2131362454);
        this.mImgCallerAvatar = (ImageView) findViewById(2131362455);
        this.mImgUser = (ImageView) findViewById(2131362469);
        this.mTvContactFirstLetter = (TextView) findViewById(2131362503);
        this.mTvUserProName = (TextView) findViewById(2131362509);
        this.mImgAppIcon = (ShapeableImageView) findViewById(2131362447);
        this.mRlProfileLayout = (RelativeLayout) findViewById(2131362491);
        this.mLlDetailsLayout = (LinearLayout) findViewById(2131362476);
        this.mViewPager = (ViewPager2) findViewById(2131362512);
        this.mTabLayout = (TabLayout) findViewById(2131362500);
        this.nativeContainer = (FrameLayout) findViewById(2131362631);

        if (getIntent() != null) {
            Intent intent = getIntent();
            this.starTime = intent.getLongExtra("StartTime", 0L);
            this.number = String.valueOf(intent.getStringExtra("mobile_number"));
            this.duartion = String.valueOf(intent.getStringExtra("duration"));
            // With no usable number, CallerInfoDelayedTask type 0 swaps in the "number" preference
            // one second later. UISetup has already run by then, so the header reflects it only
            // when UISetup runs again.
            if (this.number.equals("null") || this.number.isEmpty()) {
                new Handler().postDelayed(new CallerInfoDelayedTask(this, 0), 1000L);
            }
            this.callStatus = String.valueOf(getIntent().getStringExtra("CallType"));

            if (!this.isCallStatusLogAdded) {
                try {
                    this.isCallStatusLogAdded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares the given class name with every running service that ActivityManager reports.
     * Integer.MAX_VALUE asks for the list without a cap.
     */
    public boolean isServiceRunning(Class<?> cls) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks PackageManager for the package named in the call. NameNotFoundException means it is not
     * installed, so the method returns false.
     */
    public boolean isWhatsAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    @Override
    public void openMainActivity() {
    }

    /**
     * After the default back handling, finishes every activity in this task and removes the task
     * from recents. Back therefore leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
        finishAndRemoveTask();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Order matters here. The layout must be set before init calls findViewById, and init must
     * fill number and callStatus before UISetup reads them. nativeContainer is bound only in init,
     * so the ad call comes last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131100604));
        setContentView(2131558432);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        PhoneStateReceiver.isCallEnded = false;
        this.callerInfoActivity = this;
        // A private preferences file named after the package. CallerInfoDelayedTask reads "number"
        // from it.
        this.spref = getSharedPreferences(getPackageName(), 0);
        init();
        UISetup();

        AdsHelper.showNativeAd(
                this,
                nativeContainer,
                AdPosition.LARGE_NATIVE,
                AdsHelper.getAdsResponse().getNative_After_Call(),
                String.valueOf(System.currentTimeMillis()),
                new l_2(
                        24
                ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callerInfoActivity == this) {
            callerInfoActivity = null;
        }
        finish();
        finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPager2 viewPager2 = this.mViewPager;
        // Refreshes only while the first tab is showing, so a user on another tab is not moved.
        // The setAdapterData call inside UISetup builds a new adapter and posts the jump to the
        // "pos" page.
        if (viewPager2 != null && viewPager2.getCurrentItem() == 0) {
            init();
            UISetup();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
    }

    /**
     * Starts MainActivity. finish runs after the catch, so this screen closes even when the start
     * throws.
     */
    public void openContactDetailScreen() {
        try {
            startActivity(new Intent(this, MainActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private static void emptyAction() {

    }
}
