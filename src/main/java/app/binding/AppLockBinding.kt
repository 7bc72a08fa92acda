package app.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the app-lock screen (layout app_lock). */
class AppLockBinding(
    val root: RelativeLayout,
    val dot1: AppCompatImageView,
    val dot2: AppCompatImageView,
    val dot3: AppCompatImageView,
    val dot4: AppCompatImageView,
    val keypad: ItemRowBinding,
    val lockIcon: AppCompatImageView,
    val backLayout: RelativeLayout,
    val passwordContainer: ConstraintLayout,
    val headerSpace: View,
    val separatorView: View,
    val passwordSwitch: Switch,
    val setPasswordLayout: RelativeLayout,
    val changePasswordText: AppCompatTextView,
    val titleText: AppCompatTextView,
    val subtitleText: AppCompatTextView
)
