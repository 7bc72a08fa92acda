/*
 * Wraps the drawer panel that sits inside the NavigationView, without inflating it, and looks up
 * each view once when bind is called. Each field's name and its id can differ: the id tells which
 * view is held. For example, homeItem is nav_settings and trashItem is nav_archive.
 */
package app.binding

import android.view.View
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * Views of the main screen's drawer panel (include 2131362400 inside the NavigationView): the
 * account header and the entries. Field names are MainActivity's; each entry's id names the screen
 * its listener opens.
 */
class DrawerPanelBinding private constructor(val root: View) {
    /**
     * The header texts and the profile area, filled with the app and account details.
     */
    val appNameText: TextView = root.findViewById(R.id.nav_app_name)
    val nameText: TextView = root.findViewById(R.id.nav_user_name)
    val emailText: TextView = root.findViewById(R.id.nav_user_email)
    val taglineText: TextView = root.findViewById(R.id.nav_tagline)
    val profileLayout: View = root.findViewById(R.id.nav_profile)
    val headerPanel: View = root.findViewById(R.id.nav_user)
    /**
     * The cloud block's title and subtitle texts, with the login button below them.
     */
    val subtitleText: TextView = root.findViewById(R.id.nav_cloud_title)
    val actionText: TextView = root.findViewById(R.id.nav_cloud_subtitle)
    val loginButton: View = root.findViewById(R.id.nav_login)
    val closeDrawerButton: View = root.findViewById(R.id.nav_close)
    /**
     * From here the entries are bound in order, each field holding the view of the id on its own
     * line; for example, archiveItem is nav_widget and settingsItem is nav_trash.
     */
    val homeItem: View = root.findViewById(R.id.nav_settings)
    val calendarItem: View = root.findViewById(R.id.nav_theme)
    val archiveItem: View = root.findViewById(R.id.nav_widget)
    val trashItem: View = root.findViewById(R.id.nav_archive)
    val reminderItem: View = root.findViewById(R.id.nav_reminders)
    val categoryItem: View = root.findViewById(R.id.nav_category)
    val settingsItem: View = root.findViewById(R.id.nav_trash)
    val themeItem: View = root.findViewById(R.id.nav_backup)
    val logoutItem: View = root.findViewById(R.id.nav_logout)
    val languageItem: View = root.findViewById(R.id.nav_change_pin)
    val rateItem: View = root.findViewById(R.id.nav_security_question)
    val shareItem: View = root.findViewById(R.id.nav_rate)
    val privacyItem: View = root.findViewById(R.id.nav_share)
    val moreAppsItem: View = root.findViewById(R.id.nav_privacy)

    /**
     * Binds an existing view rather than inflating, so the caller passes in the included panel's
     * root.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): DrawerPanelBinding = DrawerPanelBinding(root)
    }
}
