/*
 * Runs the actions of the note editor's bottom-sheet menus: each instance is bound to one sheet
 * and one action number, and onClick picks the branch for that number, works on the
 * CreateNotesActivity's fields, views, launchers and view model, and usually dismisses the sheet.
 * Some branches build a further sheet or dialog and give its buttons new instances with other
 * action numbers (7 leads to 8 and 9, 9 to 0, 5 to 16), so the menus chain through this one class.
 * State is shared through the activity's fields (recording flags, audio list, reminder fields, the
 * current note) and the global flags AdsHelper.adsShown, ConcurrencyUtils.isDirty and
 * RecorderState.mediaRecorder. The private stopRecording helper serves actions 2 and 3.
 */
package app.listeners

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.g_2
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lannetix.are.activity.a_2
import com.lannetix.are.inner.Html
import app.ads.AdsHelper
import app.binding.ItemRowBinding2
import app.dialogs.CardBinding
import app.support.ConcurrencyUtils
import java.io.File
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver

/**
 * Holds the sheet to dismiss, the editor activity it acts on, and the action number, all fixed at
 * construction; the action number alone decides what a click does.
 */
class CreateNotesClickListener(
    val bottomSheetDialog: BottomSheetDialog,
    val activity: CreateNotesActivity,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Same object as the primary constructor with the first two arguments swapped; the nested
     * listeners built in onClick use this order.
     */
    constructor(activity: CreateNotesActivity, bottomSheetDialog: BottomSheetDialog, actionId: Int) :
            this(bottomSheetDialog, activity, actionId)

    /**
     * The view argument is ignored; only actionId matters. Numbers 0 to 19 have their own branch,
     * and any other number, such as 20, falls to the else branch, which removes the note's
     * reminder.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Actions 0, 4 and 19 behave the same: the activity handles the permission request,
            // then the sheet closes. Action 0 is the one wired to the Allow button of the camera
            // permission sheet built in action 9.
            0 -> {
                activity.handlePermissionRequest()
                bottomSheetDialog.dismiss()
            }

            1 -> {
                // Builds a speech recognizer request; the spoken text comes back through
                // activity.speechLauncher's callback, not here. Locale.getDefault() is passed as a
                // Serializable extra, since Locale implements Serializable.
                val speechIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault())
                speechIntent.putExtra("android.speech.extra.PROMPT", "Speak now")
                activity.speechLauncher.launch(speechIntent)
                bottomSheetDialog.dismiss()
            }

            // Stops the recorder and resets the controls without copying the recorded file, unlike
            // action 3.
            2 -> {
                stopRecording()
                bottomSheetDialog.dismiss()
            }

            // Nothing happens unless a recording is running; the dismiss call sits inside this
            // check, so the sheet stays open when isRecording is false.
            3 -> {
                if (activity.isRecording) {
                    // The recorder is stopped before the copy so the output file is complete when
                    // it is read.
                    stopRecording()
                    // The folder lives in the app's own external music directory; mkdirs also
                    // creates any missing parents.
                    val recordingsDir = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "MyRecordings")
                    if (!recordingsDir.exists()) {
                        recordingsDir.mkdirs()
                    }
                    // Kotlin's copyTo does not overwrite by default, so an existing file with
                    // recordingFileName makes it throw; the catch below then logs it, the source
                    // file is kept and the list is left unchanged.
                    val targetFile = File(recordingsDir, activity.recordingFileName)
                    val sourceFile = File(activity.outputFilePath)
                    try {
                        if (sourceFile.exists()) {
                            sourceFile.copyTo(targetFile)
                            sourceFile.delete()
                            // The saved path is appended to audioList and the whole list is handed
                            // to the adapter again, after the audio container is made visible.
                            val absolutePath = targetFile.absolutePath
                            activity.binding.audioContainer.visibility = View.VISIBLE
                            activity.audioList.add(absolutePath)
                            activity.audioAdapter.setAudioList(activity.audioList)
                            // Asks the media scanner to index the new file so other media apps can
                            // see it.
                            MediaScannerConnection.scanFile(activity, arrayOf(targetFile.absolutePath), null, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    bottomSheetDialog.dismiss()
                }
            }

            4 -> {
                activity.handlePermissionRequest()
                bottomSheetDialog.dismiss()
            }

            // Logs the click, then stores the current title text on the activity before any check.
            // Outcomes: no reminder chosen gives a toast; API below 26 gives an unsupported toast;
            // empty title and body give a toast; a granted or not needed notification permission
            // opens the reminder dialog; otherwise a sheet explaining the permission is shown.
            5 -> {
                val bundle1 = Bundle()
                bundle1.putString("value", "clickAddReminder")

                MyApplication.firebaseAnalytics?.a(bundle1, "CreateNoteActivity")

                activity.noteTitle = activity.binding.titleEditor.text.toString()
                if (activity.hasReminder) {
                    val str2 = activity.binding.editor.text.toString()
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Example: title "" and body "" show the please-write toast; title
                        // "Shopping" with an empty body goes on to the permission check.
                        if (activity.noteTitle.length == 0 && str2.length == 0) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_write_something_first),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else if (Build.VERSION.SDK_INT < 33 ||
                            ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            activity.showReminderDialog()
                        } else {
                            // Reads the stored language code (default "en") from the app
                            // preference file and pushes a configuration built from it into the
                            // activity's resources before the sheet is inflated, so the sheet's
                            // strings resolve against that configuration.
                            val str10 = activity.getSharedPreferences(
                                "MyNotesAppCostumePreference",
                                0
                            ).getString(
                                "check_language",
                                "en"
                            )
                            val locale: Locale = g_2.s(
                                str10 ?: "en"
                            )
                            val resources: Resources = activity.resources
                            resources.updateConfiguration(
                                g_2.k(resources, locale, locale),
                                resources.displayMetrics
                            )
                            // This local shadows the constructor's sheet. The new sheet stays
                            // open, while the dismiss after this block closes the original menu
                            // sheet.
                            val bottomSheetDialog: BottomSheetDialog =
                                BottomSheetDialog(
                                    activity,
                                    R.style.BottomSheetDialogTheme_
                                )
                            val inflate: ItemRowBinding2 =
                                ItemRowBinding2.inflateVariant0(
                                    activity.layoutInflater
                                )
                            bottomSheetDialog.setContentView(inflate.root)
                            val window: Window? = bottomSheetDialog.window
                            if (window != null) {
                                g_2.t(0, window)
                            }
                            val colorStateList: ColorStateList =
                                ColorStateList.valueOf(activity.themeColor)
                            inflate.titleText.backgroundTintList = colorStateList
                            bottomSheetDialog.show()
                            // The sheet's title button retries through action 16, which checks the
                            // notification permission again and requests it if needed.
                            inflate.titleText.setOnClickListener(
                                CreateNotesClickListener(activity, bottomSheetDialog, 16)
                            )
                            inflate.icon.setOnClickListener(
                                DialogDismissClickListener(bottomSheetDialog, 17)
                            )
                        }
                    } else {
                        // Reminders go through this branch only on API 26 and above; older devices
                        // only get this toast.
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.alarm_is_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_date_and_time),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs on every path of action 5, including the toasts.
                bottomSheetDialog.dismiss()
            }

            // Shares the note as plain text: the title, a newline, then the editor body converted
            // by Html.fromHtml, offered through the system chooser titled "Share via".
            6 -> {
                val bundle2 = Bundle()
                bundle2.putString("value", "clickShareNote")

                MyApplication.firebaseAnalytics?.a(bundle2, "CreateNoteActivity")

                if (activity.binding.editor.text != null) {
                    val text = Html.fromHtml(
                        activity.binding.editor.text.toString(),
                        63
                    )
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "${activity.binding.titleEditor.text}\n$text"
                    )
                    activity.startActivity(Intent.createChooser(intent, "Share via"))
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_write_something_first),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Set after the share attempt whether or not the chooser was opened; the actions
                // that open external pickers or settings (6, 8, 10, 11, 13, 15) set the same
                // global flag.
                AdsHelper.adsShown = true
                bottomSheetDialog.dismiss()
            }

            // Closes the menu first, then opens a second sheet with camera and gallery rows; the
            // new listeners are bound to that new sheet, so each row closes it after acting.
            7 -> {
                bottomSheetDialog.dismiss()
                val str5 = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    0
                ).getString(
                    "check_language",
                    "en"
                )
                val locale2: Locale = g_2.s(
                    str5 ?: "en"
                )
                val resources2: Resources = activity.resources
                resources2.updateConfiguration(
                    g_2.k(resources2, locale2, locale2),
                    resources2.displayMetrics
                )
                val bottomSheetDialog2: BottomSheetDialog =
                    BottomSheetDialog(
                        activity,
                        R.style.BottomSheetDialogTheme_
                    )
                bottomSheetDialog2.setContentView(R.layout.add_items_layout_abovek_button)
                val textView1: TextView? =
                    bottomSheetDialog2.findViewById(R.id.camera)
                val imageView: ImageView? =
                    bottomSheetDialog2.findViewById(R.id.cameraImage)
                val textView2: TextView? =
                    bottomSheetDialog2.findViewById(R.id.gallery)
                // Only the gallery text and the camera image are tinted with the theme color;
                // missing views are skipped here.
                if (textView2 != null) {
                    textView2.setTextColor(ColorStateList.valueOf(activity.themeColor))
                }
                if (imageView != null) {
                    imageView.imageTintList = ColorStateList.valueOf(activity.themeColor)
                }
                // Unlike the tint steps, the !! here throws NullPointerException if the layout
                // lacks the camera or gallery view.
                textView1!!.setOnClickListener(
                    CreateNotesClickListener(activity, bottomSheetDialog2, 9)
                )
                // The camera row takes a photo (action 9), the gallery row picks images (action 8).
                textView2!!.setOnClickListener(
                    CreateNotesClickListener(activity, bottomSheetDialog2, 8)
                )
                bottomSheetDialog2.show()
            }

            // Logs the click and hides the keyboard for both editors before a picker or dialog
            // covers the screen.
            8 -> {
                val bundle4 = Bundle()
                bundle4.putString("value", "clickAddImage")

                MyApplication.firebaseAnalytics?.a(bundle4, "CreateNoteActivity")

                val systemService: Any? = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager: InputMethodManager =
                    systemService as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.binding.editor.windowToken, 0
                )
                inputMethodManager.hideSoftInputFromWindow(
                    activity.binding.titleEditor.windowToken, 0
                )
                // Below API 33 both storage permissions are checked; from API 33 an empty array is
                // passed to hasPermissions.
                if (!activity.hasPermissions(
                        if (Build.VERSION.SDK_INT > 32) arrayOf() else arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    // Without permission, the picker is not launched; the activity is marked as
                    // waiting for a media pick of type image and its media dialog is shown
                    // instead.
                    activity.pickMediaPending = true
                    activity.pickImagePending = true
                    activity.showSelectMediaDialog()
                } else {
                    activity.pickImagesLauncher.launch("image/*")
                    AdsHelper.adsShown = true
                }
                bottomSheetDialog.dismiss()
            }

            // With CAMERA granted, the camera opens directly. Without it, a permission sheet is
            // built whose Allow text runs action 0 and whose close icon gets
            // DialogDismissClickListener with 20; the return then skips openCamera.
            9 -> {
                if (!activity.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
                    // Set before the sheet is shown, so the activity knows a camera launch is
                    // waiting on the permission.
                    activity.cameraPermissionPending = true
                    val str8 = activity.getSharedPreferences(
                        "MyNotesAppCostumePreference",
                        0
                    ).getString(
                        "check_language",
                        "en"
                    )
                    val locale5: Locale = g_2.s(
                        str8 ?: "en"
                    )
                    val resources5: Resources = activity.resources
                    resources5.updateConfiguration(
                        g_2.k(resources5, locale5, locale5),
                        resources5.displayMetrics
                    )
                    val permissionDialog = BottomSheetDialog(
                        activity,
                        R.style.BottomSheetDialogTheme_
                    )
                    // Inflated with no parent and not attached, then each required child is looked
                    // up; a missing one throws NullPointerException with the resource name.
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_camera_permission, null, false)
                    // Every child view of the dialog layout is required
                    val closeImage = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.ivClose)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.ivClose))
                        )
                    // The icon, title and message views are looked up only to confirm they are
                    // present; their results are not kept.
                    ViewBindings.findChildViewById<ImageView>(dialogView, R.id.ivIcon)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.ivIcon))
                        )
                    val allowText = ViewBindings.findChildViewById<AppCompatTextView>(dialogView, R.id.tvAllow)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.tvAllow))
                        )
                    ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.tvTitle))
                        )
                    ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvMessage)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.tvMessage))
                        )
                    // The cast requires the layout's root to be a RelativeLayout, otherwise it
                    // throws ClassCastException.
                    permissionDialog.setContentView(dialogView as RelativeLayout)
                    permissionDialog.setCancelable(true)
                    permissionDialog.show()
                    allowText.backgroundTintList = ColorStateList.valueOf(activity.themeColor)
                    allowText.backgroundTintList = ColorStateList.valueOf(activity.themeColor)
                    closeImage.setOnClickListener(
                        DialogDismissClickListener(permissionDialog, 20)
                    )
                    allowText.setOnClickListener(
                        CreateNotesClickListener(activity, permissionDialog, 0)
                    )
                    // The menu sheet closes while the permission sheet stays open for the user's
                    // choice.
                    bottomSheetDialog.dismiss()
                    return
                }
                activity.openCamera()
                bottomSheetDialog.dismiss()
            }

            10 -> {
                val bundle5 = Bundle()
                bundle5.putString("value", "clickUploadVideo")

                MyApplication.firebaseAnalytics?.a(bundle5, "CreateNoteActivity")

                val systemService2: Any? = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager2: InputMethodManager =
                    systemService2 as InputMethodManager
                inputMethodManager2.hideSoftInputFromWindow(
                    activity.binding.editor.windowToken, 0
                )
                inputMethodManager2.hideSoftInputFromWindow(
                    activity.binding.titleEditor.windowToken, 0
                )
                if (!activity.hasPermissions(
                        if (Build.VERSION.SDK_INT > 32) arrayOf() else arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    activity.pickMediaPending = true
                    activity.pickVideoPending = true
                    activity.showSelectMediaDialog()
                } else {
                    activity.pickImagesLauncher.launch("video/*")
                    AdsHelper.adsShown = true
                }
                bottomSheetDialog.dismiss()
            }

            11 -> {
                val bundle6 = Bundle()
                bundle6.putString("value", "clickSelectFile")

                MyApplication.firebaseAnalytics?.a(bundle6, "CreateNoteActivity")

                activity.pickDocumentLauncher.launch(arrayOf("*/*"))
                AdsHelper.adsShown = true
                bottomSheetDialog.dismiss()
            }

            // Confirms the reminder chosen in the dialog. It stops early only when both date and
            // time are null or empty; example: date "" with time "10:30" passes this check and
            // goes on to the calendar comparison.
            12 -> {
                if (activity.reminderDate.isNullOrEmpty() && activity.reminderTime.isNullOrEmpty()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_date_and_time_for_reminder),
                        Toast.LENGTH_SHORT
                    ).show()
                    bottomSheetDialog.dismiss()
                    return
                }
                // reminderCalendar must be set by now, or the !! throws. A time before now is
                // never scheduled: "Every day" and "Every year" get the select-future-time toast,
                // and any other repeat type gets the already-passed toast.
                if (activity.reminderCalendar!!.before(Calendar.getInstance())) {
                    if (activity.alarmRepeatType != "Every day" && activity.alarmRepeatType != "Every year") {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.date_and_time_is_already_passed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.select_future_time),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Only a future calendar reaches scheduling, together with the chosen repeat
                    // type.
                    activity.scheduleReminder(activity.reminderCalendar!!, activity.alarmRepeatType)
                }
                bottomSheetDialog.dismiss()
            }

            // Opens the system document picker for audio; CATEGORY_OPENABLE limits results to
            // files that can be opened as a stream, and the chosen file returns through
            // pickAudioLauncher.
            13 -> {
                val intent5 = Intent("android.intent.action.OPEN_DOCUMENT")
                intent5.addCategory("android.intent.category.OPENABLE")
                intent5.type = "audio/*"
                activity.pickAudioLauncher.launch(intent5)
                AdsHelper.adsShown = true
                bottomSheetDialog.dismiss()
            }

            // Applies the stored language configuration to the activity's resources, logs the
            // click, then shows a dialog built from CardBinding for adding a link.
            14 -> {
                val str6 = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    0
                ).getString(
                    "check_language",
                    "en"
                )
                val locale3: Locale = g_2.s(
                    str6 ?: "en"
                )
                val resources3: Resources = activity.resources
                resources3.updateConfiguration(
                    g_2.k(resources3, locale3, locale3),
                    resources3.displayMetrics
                )
                val bundle7 = Bundle()
                bundle7.putString("value", "clickAddUrl")
                MyApplication.firebaseAnalytics?.a(bundle7, "CreateNoteActivity")
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(
                        activity,
                        R.style.CustomAlertDialogTheme
                    )
                val cardBinding: CardBinding =
                    CardBinding.inflate(
                        activity.layoutInflater
                    )
                builder.setView(cardBinding.root)
                val create: AlertDialog = builder.create()
                val window2: Window? = create.window
                if (window2 != null) {
                    g_2.t(0, window2)
                }
                // The window size is set after show(), so it applies to the window being shown;
                // both dimensions wrap the card's content.
                create.show()
                val window3: Window? = create.window
                window3?.setLayout(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The confirm text gets an a_2 listener built from the card binding, the activity,
                // the dialog and 10; the dismiss text gets DismissClickListener with 4.
                cardBinding.primaryText.setOnClickListener(
                    a_2(cardBinding, activity, create, 10)
                )
                cardBinding.dismissText.setOnClickListener(
                    DismissClickListener(create, 4)
                )
                bottomSheetDialog.dismiss()
            }

            // Opens the system screen where this package can be allowed to schedule exact alarms;
            // the package Uri names the app's own entry. The result comes back through
            // pickFileLauncher, which must be non-null here.
            15 -> {
                AdsHelper.adsShown = true
                val intent6 = Intent(
                    "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                    Uri.parse("package:" + activity.getPackageName())
                )
                activity.pickFileLauncher!!.launch(intent6)
                bottomSheetDialog.dismiss()
            }

            // Reached from the permission sheet built in action 5. On API below 33, or with the
            // notification permission held, the reminder dialog opens; otherwise on API 33+ the
            // permission is requested with the activity's permissionRequestCode, so the answer
            // arrives in its permission callback.
            16 -> {
                if (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_DENIED &&
                        Build.VERSION.SDK_INT >= 33
                    ) {
                        activity.requestPermissions(
                            arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS), 2
                        )
                    } else {
                        activity.showReminderDialog()
                    }
                } else if (Build.VERSION.SDK_INT > 32) {
                    val arrayOf = arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS)
                    if (!activity.hasPermissions(arrayOf)) {
                        ActivityCompat.requestPermissions(activity, arrayOf, activity.permissionRequestCode)
                    }
                }
                bottomSheetDialog.dismiss()
            }

            // Deletes the open note. The title and body are taken from the editors as they are
            // now, the body turned into HTML; every other field is copied from activity.note,
            // which must be non-null.
            17 -> {
                val bundle9 = Bundle()
                bundle9.putString("value", "clickDeleteNote")
                MyApplication.firebaseAnalytics?.a(bundle9, "CreateNoteActivity")
                activity.noteTitle = activity.binding.titleEditor.text.toString()
                val str9 = Html.toHtml(
                    activity.binding.editor.text,
                    1 shl 0
                )
                val valueOf2 = activity.noteTitle
                val newNote = DeletedNotes(
                    id = activity.note!!.id,
                    title = valueOf2,
                    date = activity.note!!.date,
                    time = activity.note!!.time,
                    type = activity.note!!.type,
                    notes = str9,
                    categoryId = activity.note!!.categoryId,
                    background = activity.note!!.background,
                    imageAdd = activity.note!!.imageAdd,
                    isPin = activity.note!!.isPin,
                    isArchived = activity.note!!.isArchived,
                    isLock = activity.note!!.isLock,
                    reminderDateTime = activity.note!!.reminderDateTime,
                    checklist = activity.note!!.checklist,
                    fontStyle = activity.note!!.fontStyle,
                    fontName = activity.note!!.fontName,
                    imageAndTextData = activity.note!!.imageAndTextData,
                    isBold = activity.note!!.isBold,
                    isItalic = activity.note!!.isItalic,
                    isUnderLine = activity.note!!.isUnderLine,
                    isStrikeThrow = activity.note!!.isStrikeThrow,
                    textGravity = activity.note!!.textGravity,
                    backgroundColor = activity.note!!.backgroundColor,
                    linkAdd = activity.note!!.linkAdd,
                    documentAdd = activity.note!!.documentAdd,
                    audioAdd = activity.note!!.audioAdd,
                    headerFontSize = activity.note!!.headerFontSize,
                    textFontSize = activity.note!!.textFontSize,
                    textColor = activity.note!!.textColor,
                    alarmRepeatType = activity.note!!.alarmRepeatType
                )
                // The copy is handed to the view model first, then the dao's deletedNotes is
                // called with the same id.
                activity.notesViewModel.insertDeletedNote(newNote)
                activity.notesViewModel.repository.dao()
                    .deletedNotes(activity.note!!.id)
                // The alarm intent is rebuilt from activity.noteId; cancel only finds the
                // scheduled alarm if request code and intent match the one used when scheduling,
                // and extras are not part of that match.
                val valueOf12 = activity.noteId
                val systemService12: Any? = activity.getSystemService(Context.ALARM_SERVICE)
                val alarmManager2: AlarmManager = systemService12 as AlarmManager
                val intent9 = Intent(activity, AlertReceiver::class.java)
                intent9.putExtra("id", valueOf12)
                // FLAG_IMMUTABLE is given because apps targeting API 31+ must state a
                // PendingIntent's mutability.
                val broadcast2: PendingIntent =
                    PendingIntent.getBroadcast(
                        activity, valueOf12, intent9,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                alarmManager2.cancel(broadcast2)
                broadcast2.cancel()
                // The same number is used as the notification id, so any shown reminder
                // notification is removed as well.
                NotificationManagerCompat.from(activity).cancel(valueOf12)
                activity.removeNoteWidgets(activity.note!!.id)
                // Widgets for the note are removed and the global isDirty flag is raised before
                // the activity finishes; finish runs last because the steps above still read
                // activity.note.
                ConcurrencyUtils.isDirty = true
                bottomSheetDialog.dismiss()
                activity.finish()
            }

            // Clears the chosen date and time; with both empty, a later action 12 shows the
            // select-date toast and schedules nothing.
            18 -> {
                bottomSheetDialog.dismiss()
                activity.reminderDate = ""
                activity.reminderTime = ""
            }

            19 -> {
                activity.handlePermissionRequest()
                bottomSheetDialog.dismiss()
            }

            else -> {
                // Removes the reminder: the note id converted to Int serves as alarm request code
                // and notification id, the alarm and notification are cancelled, reminderDateTime
                // becomes null and the repeat type "None".
                val i = activity.note!!.id.toInt()
                val alarmManager: AlarmManager =
                    activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent4 = Intent(activity, AlertReceiver::class.java)
                intent4.putExtra("id", i)
                val broadcast: PendingIntent = PendingIntent.getBroadcast(
                    activity, i, intent4, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(broadcast)
                broadcast.cancel()
                NotificationManagerCompat.from(activity).cancel(i)
                activity.reminderDateTime = null
                activity.alarmRepeatType = "None"
                val newNote = activity.note!!.id
                val mydate = activity.note!!.date
                val noteTitle = activity.noteTitle
                val mytime = activity.note!!.time
                val notes = activity.note!!.notes

                // Rebuilds the note from the activity's current fields with type NOTE; id, date,
                // time, body and reminderId come from the old note, and a null background falls
                // back to the plain background drawable. The new reminderDateTime and repeat type
                // are the values just cleared.
                activity.note = MyNotes(
                    id = newNote,
                    date = mydate,
                    title = noteTitle,
                    type = NoteType.NOTE,
                    time = mytime,
                    notes = notes,
                    categoryId = activity.categoryId,
                    background = activity.background ?: R.drawable.plain_background,
                    imageAdd = activity.imageAdd,
                    isPin = activity.pin,
                    isArchived = activity.archived,
                    isLock = activity.lock,
                    reminderDateTime = activity.reminderDateTime,
                    reminderId = activity.note!!.reminderId,
                    fontStyle = activity.fontStyle,
                    fontName = activity.fontName,
                    imageAndTextData = activity.imageAndTextData,
                    isBold = activity.bold,
                    isItalic = activity.italic,
                    isUnderLine = activity.underLine,
                    isStrikeThrow = activity.strikeThrow,
                    textGravity = activity.textGravity,
                    backgroundColor = activity.backgroundColor,
                    linkAdd = activity.linkAdd,
                    documentAdd = activity.documentAdd,
                    audioAdd = activity.audioList,
                    headerFontSize = activity.headerFontSize.toInt(),
                    textFontSize = activity.textFontSize.toInt(),
                    textColor = activity.textColor,
                    alarmRepeatType = activity.alarmRepeatType
                )
                // Persists the rebuilt note through the view model, then closes the sheet.
                activity.notesViewModel.updateNote(activity.note!!)
                bottomSheetDialog.dismiss()
            }
        }
    }

    // Stops and releases the current recorder, then resets the recording controls
    private fun stopRecording() {
        // Stop and release share one try; if stop() throws, the finally still releases the
        // recorder, the exception goes to the outer catch, and the fresh recorder below is not
        // created.
        try {
            val recorder = RecorderState.mediaRecorder
            if (recorder != null) {
                try {
                    // MediaRecorder.stop() throws a RuntimeException when stopped right after
                    // start with no valid data, or when it was never started.
                    recorder.stop()
                } finally {
                    recorder.release()
                }
                // Set only after a successful stop; the controls reset below sets it back to false
                // in every case.
                activity.isRecordingStopped = true
                // A null token removes every pending callback and message on this handler, so no
                // further timer or waveform updates run.
                activity.recordingHandler.removeCallbacksAndMessages(null)
            }
            // A new recorder is created even when none existed, so the next recording starts from
            // an unused instance.
            RecorderState.mediaRecorder = MediaRecorder()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The controls are reset whether or not stopping succeeded: the record button is shown,
        // the stop button hidden and the waveform view made invisible.
        activity.isRecording = false
        activity.isRecordingStopped = false
        activity.audioBinding.recordButton.visibility = View.VISIBLE
        activity.audioBinding.stopButton.visibility = View.GONE
        activity.audioBinding.audioRecordView.visibility = View.INVISIBLE
        activity.recordingHandler.removeCallbacksAndMessages(null)
        activity.audioBinding.chronometer.setTextColor(ContextCompat.getColor(activity, R.color.chronometer_text))
        // Setting the base to the current elapsed time makes the chronometer read zero before it
        // is stopped, so it shows 00:00 until the next start.
        activity.audioBinding.chronometer.base = SystemClock.elapsedRealtime()
        activity.audioBinding.chronometer.stop()
        // The waveform view is recreated so the next recording starts drawing from empty.
        activity.audioBinding.audioRecordView.recreate()
    }
}
