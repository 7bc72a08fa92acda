package notes.notepad.checklist.calendar.todolist.adsUtils;

import androidx.annotation.Keep;

/** Ad settings kept as JSON under "adsDataV1"; the fields are the JSON keys (Gson), read through the getters. */
@Keep
public class AdsResponse {
    public boolean Ads_status = true;
    public boolean Ad_After_Call_Screen = false;
    public boolean Intro_status = false;
    public String Appopen_Resume = "";
    public String Banner_All = "";
    public String Interstitial_All = "";
    public String Interstitial_Main = "";
    public String Native_All = "";
    public String Native_Banner_All = "";
    public String Native_Banner_Intro = "";
    public String Native_Exit = "";
    public String Native_Language = "";
    public String Native_After_Call = "";
    public boolean getAds_status() { return Ads_status; }
    public boolean getAd_After_Call_Screen() { return Ad_After_Call_Screen; }
    public boolean getIntro_status() { return Intro_status; }
    public String getAppopen_Resume() { return Appopen_Resume; }
    public String getBanner_All() { return Banner_All; }
    public String getInterstitial_All() { return Interstitial_All; }
    public String getInterstitial_Main() { return Interstitial_Main; }
    public String getNative_All() { return Native_All; }
    public String getNative_Banner_All() { return Native_Banner_All; }
    public String getNative_Banner_Intro() { return Native_Banner_Intro; }
    public String getNative_Exit() { return Native_Exit; }
    public String getNative_Language() { return Native_Language; }
    public String getNative_After_Call() { return Native_After_Call; }
}
