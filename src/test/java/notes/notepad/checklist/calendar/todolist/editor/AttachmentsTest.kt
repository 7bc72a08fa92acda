/*
 * Drives CreateNotesActivity under Robolectric through each kind of attachment and checks the
 * editor's lists and, for the gallery case, the saved note. Each test opens the add sheet, taps a
 * row and plays the part of Android by feeding a result back into the editor with receiveResult.
 * It then checks imageAdd, documentAdd, audioList or linkAdd and the matching RecyclerView. Row
 * menus are driven through the latest PopupWindow and confirmation dialogs. JUnit runs
 * TestSupport.returningUser before each test and TestSupport.resetDatabase after it, and the dao
 * getter fetches the DAO again on each use.
 */
package notes.notepad.checklist.calendar.todolist.editor

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.DrawingViewActivity
import notes.notepad.checklist.calendar.todolist.activity.ImagePreviewActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast

/** The editor's attachments: gallery, camera, preview, documents, audio, recording, links, drawing. */
@RunWith(RobolectricTestRunner::class)
class AttachmentsTest {
    /**
     * This is a getter, not a stored value, so it calls getInstance on every access instead of
     * holding one DAO across database resets.
     */
    private val dao get() = NotesDatabase.getInstance(TestSupport.app).noteDao()

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * An isUpdate of false with categoryId 1 opens the editor for a new note. setup() brings the
     * activity up to resumed, and TestSupport.idle is called before the controller is handed back.
     */
    private fun newNote() = Robolectric.buildActivity(
        CreateNotesActivity::class.java,
        Intent(TestSupport.app, CreateNotesActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1)
    ).setup().also { TestSupport.idle() }

    /** A file of the "device" outside the app, as a picker would hand it back. */
    private fun deviceFile(name: String) =
        File(TestSupport.app.cacheDir, name).apply { writeText("data of $name") }

    /** Opens the add sheet and taps its row [row]. */
    private fun addRow(editor: CreateNotesActivity, row: Int) {
        editor.binding.addButton.performClick()
        // The latest dialog is the add sheet that the add button just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        TestSupport.idle()
    }

    /** Answers the picker/camera the editor started last, as Android would; returns its intent. */
    private fun answer(editor: Activity, data: Intent?, asked: Intent = shadowOf(editor).nextStartedActivityForResult.intent): Intent {
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, data)
        TestSupport.idle()
        return asked
    }

    /**
     * This looks up a laid-out child view by its index among the list's children, not by adapter
     * position.
     */
    private fun row(list: RecyclerView, pos: Int, id: Int): View = list.getChildAt(pos).findViewById(id)

    /** Taps popup entry [entry] of the attachment popup that opened last. */
    private fun popup(entry: Int) {
        TestSupport.idle()
        shadowOf(TestSupport.app as Application).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        TestSupport.idle()
    }

    /** The attachment row's menu [more] opens it, shares it, then deletes it after the confirmation. */
    private fun openShareDelete(editor: CreateNotesActivity, list: RecyclerView, more: Int) {
        // The menu is opened again before each entry is tapped. nextStartedActivity removes the
        // intent it returns, so each check sees only what that entry started: option one starts
        // ACTION_VIEW, option two a chooser, and option three asks for deletion.
        row(list, 0, more).performClick()
        popup(R.id.popupOptionOne)
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).nextStartedActivity.action)
        row(list, 0, more).performClick()
        popup(R.id.popupOptionTwo)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).nextStartedActivity.action)
        row(list, 0, more).performClick()
        popup(R.id.popupOptionThree)
        confirmDelete()
    }

    private fun confirmDelete() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        TestSupport.idle()
    }

    /**
     * The title is what searchNotes matches on. The back press stores the note, and single() fails
     * if no note or more than one note matches.
     */
    private fun leave(editor: CreateNotesActivity): MyNotes {
        editor.binding.titleEditor.setText("With attachments")
        editor.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()
        return dao.searchNotes("With attachments").single()
    }

    @Test
    fun galleryImagesAndVideosAreCopiedListedAndSaved() {
        val editor = newNote().get()
        addRow(editor, R.id.addImage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        assertFalse(editor.isFinishing) // the gallery row picks images; it no longer deletes the note
        val asked = answer(editor, Intent().setData(Uri.fromFile(deviceFile("beach.jpg"))))
        // The returned intent is the request the editor made, so this checks what the gallery row
        // asked for, not what came back.
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", asked.action to asked.type)

        addRow(editor, R.id.addVideo)
        assertEquals("video/*", answer(editor, Intent().setData(Uri.fromFile(deviceFile("clip.mp4")))).type)
        // Both the image and the video land in recyclerBottom, which shows once it has items.
        assertEquals(2, editor.binding.recyclerBottom.adapter!!.itemCount)
        assertEquals(View.VISIBLE, editor.binding.recyclerBottom.visibility)

        val saved = leave(editor).imageAdd!!
        assertEquals(listOf("beach.jpg", "clip.mp4"), saved.map { File(it).name })
        // The saved paths are copies under the app's external files directory. They keep the
        // picked file names and hold the picked files' text.
        assertTrue(saved.all { File(it).readText().startsWith("data of") && it.startsWith(editor.getExternalFilesDir(null)!!.path) })
    }

    @Test
    fun theCameraAsksForItsPermissionThenAttachesThePhoto() {
        val editor = newNote().get()
        addRow(editor, R.id.addImage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
        TestSupport.idle()
        // Tapping the camera row starts nothing yet; the explanation dialog comes first.
        assertTrue(shadowOf(editor).nextStartedActivityForResult == null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAllow).performClick()
        val asked = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        shadowOf(TestSupport.app as Application).grantPermissions(Manifest.permission.CAMERA)
        // The result is passed in by hand, with the captured requestCode, so the editor treats it
        // as the answer to its own camera request.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // By now the editor has created the file that the capture intent writes into.
        val photo = editor.tempPhotoFile!!
        photo.writeText("jpeg") // the camera app writes the picture into the file it was given
        // The capture comes back with no data. The editor takes the photo from tempPhotoFile, as
        // the next assertion confirms.
        assertEquals("android.media.action.IMAGE_CAPTURE", answer(editor, null).action)
        assertEquals(listOf(photo.path), editor.imageAdd)
    }

    @Test
    fun aThumbnailOpensThePreviewWhoseDeleteComesBackAndOneIsRemovedInPlace() {
        val images = listOf("a.jpg", "b.jpg", "c.jpg").map { deviceFile(it).path }
        dao.insert(MyNotes(title = "Album", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1,
            alarmRepeatType = "None", imageAdd = ArrayList(images)))
        val note = dao.searchNotes("Album").single()
        // An existing note is opened by passing it as Gson JSON under "notesList" with isUpdate
        // set to true.
        val editor = Robolectric.buildActivity(CreateNotesActivity::class.java,
            Intent(TestSupport.app, CreateNotesActivity::class.java).putExtra("isUpdate", true)
                .putExtra("notesList", Gson().toJson(note))).setup().get().also { TestSupport.idle() }

        row(editor.binding.recyclerBottom, 1, R.id.image).performClick()
        // The intent is peeked, not taken, so it stays available to be passed explicitly to
        // answer() below.
        val open = shadowOf(editor).peekNextStartedActivityForResult().intent
        assertEquals(images[1], open.getStringExtra("imageUri"))
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, open).setup().get()
        preview.findViewById<View>(R.id.next_image).performClick()
        // Tapping next_image here starts a chooser. Its inner intent streams the second image,
        // b.jpg.
        val share = shadowOf(preview).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("b.jpg"))
        preview.findViewById<View>(R.id.previous_image).performClick()
        assertTrue(preview.isFinishing)
        // The preview's result is delivered against the intent that opened it, and the editor
        // drops the image at index 1: [a, b, c] becomes [a, c].
        answer(editor, shadowOf(preview).resultIntent, open)
        assertEquals(listOf(images[0], images[2]), editor.imageAdd)

        // Tapping row 0's thumbnail removes a.jpg, which leaves [c].
        row(editor.binding.recyclerBottom, 0, R.id.thumbnail).performClick()
        TestSupport.idle()
        assertEquals(listOf(images[2]), editor.imageAdd)
        // The adapter count and the laid-out child count both fall to 1, so the row was removed
        // without leaving a stale view behind.
        assertEquals(1 to 1, editor.binding.recyclerBottom.let { it.adapter!!.itemCount to it.childCount })
    }

    @Test
    fun aDocumentIsCopiedInAndItsPopupOpensSharesAndRemovesIt() {
        val editor = newNote().get()
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/report.pdf")
        // The resolver returns these bytes for the picked content URI, so the copy's content can
        // be checked.
        shadowOf(editor.contentResolver).registerInputStream(picked, "pdf bytes".byteInputStream())
        addRow(editor, R.id.addDocument)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answer(editor, Intent().setData(picked)).action)
        val copy = File(editor.documentAdd.single())
        assertEquals("pdf bytes", copy.readText())
        assertTrue(copy.path.startsWith(editor.getExternalFilesDir(null)!!.path))

        val docs = editor.binding.recyclerTop
        // In the document rows, image_delete is the control that opens the row menu.
        openShareDelete(editor, docs, R.id.image_delete)
        assertTrue(editor.documentAdd.isEmpty())
        assertEquals(0, docs.adapter!!.itemCount)
    }

    @Test
    fun anAudioFileIsAddedPlayedPausedOpenedSharedAndRemoved() {
        val editor = newNote().get()
        addRow(editor, R.id.addAudio)
        assertEquals("audio/*", answer(editor, Intent().setData(Uri.fromFile(deviceFile("song.mp3")))).type)
        val clip = editor.audioList.single()
        assertEquals("data of song.mp3", File(clip).readText())
        // Media info is registered for the copied file's path so that the shadow MediaPlayer can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(3000, 0))

        val clips = editor.binding.recyclerMain
        row(clips, 0, R.id.clip_icon).performClick()
        TestSupport.idle(1)
        assertTrue(editor.audioAdapter.player!!.isPlaying)
        // A second tap on the same icon pauses the player.
        row(clips, 0, R.id.clip_icon).performClick()
        assertFalse(editor.audioAdapter.player!!.isPlaying)

        openShareDelete(editor, clips, R.id.restoreFileMore)
        assertTrue(editor.audioList.isEmpty())
        assertEquals(0, clips.adapter!!.itemCount)
    }

    @Test
    fun aVoiceClipIsRecordedPausedAndSavedToTheRecordingsFolderOrDiscarded() {
        val editor = newNote().get()
        addRow(editor, R.id.addRecording)
        editor.audioBinding.recordButton.performClick()
        // The first tap has no permission yet, so it only asks for RECORD_AUDIO.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(editor).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(TestSupport.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Once the permission is granted, a second tap starts recording; no permission callback is
        // fed in.
        editor.audioBinding.recordButton.performClick()
        TestSupport.idle(1)
        assertTrue(editor.isRecording)
        editor.audioBinding.pauseButton.performClick()
        assertTrue(editor.isRecordingStopped)
        // The pause button toggles, so a second tap resumes the recording.
        editor.audioBinding.pauseButton.performClick()
        assertFalse(editor.isRecordingStopped)
        File(editor.outputFilePath).writeText("m4a") // the shadow recorder writes no sound of its own
        editor.audioBinding.saveButton.performClick()
        val saved = File(editor.audioList.single())
        // A saved recording goes to MyRecordings under the external Music files directory, and the
        // dialog closes.
        assertEquals(File(editor.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "MyRecordings"), saved.parentFile)
        assertEquals("m4a", saved.readText())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        addRow(editor, R.id.addRecording)
        editor.audioBinding.recordButton.performClick()
        // Cancelling a new recording stops it and closes the dialog without adding a clip, so
        // audioList keeps one entry.
        editor.audioBinding.cancelButton.performClick()
        assertFalse(editor.isRecording || ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, editor.audioList.size)
    }

    @Test
    fun anEmptyLinkIsRefusedAndALinkIsAddedEditedOpenedAndDeleted() {
        val editor = newNote().get()
        addRow(editor, R.id.addLink)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.primaryText).performClick()
        // With the field empty, the toast appears, the dialog stays open and nothing is added.
        assertEquals("URL not valid", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && editor.linkAdd.isEmpty())
        dialog.findViewById<EditText>(R.id.etLink).setText("https://example.com")
        dialog.findViewById<View>(R.id.primaryText).performClick()
        TestSupport.idle()
        assertEquals(listOf("https://example.com"), editor.linkAdd)

        val links = editor.binding.linkRecycler
        row(links, 0, R.id.restoreFileMore).performClick()
        popup(R.id.popupOptionTwo)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.inputField).setText("https://example.org/page")
        edit.findViewById<View>(R.id.saveButton).performClick()
        TestSupport.idle()
        // Editing replaces the link where it stands, so the list still has one entry, with the new
        // URL.
        assertEquals(listOf("https://example.org/page"), editor.linkAdd)
        row(links, 0, R.id.restoreFileMore).performClick()
        popup(R.id.popupOptionOne)
        assertEquals(Uri.parse("https://example.org/page"), shadowOf(editor).nextStartedActivity.data)
        row(links, 0, R.id.restoreFileMore).performClick()
        popup(R.id.popupOptionThree)
        confirmDelete()
        assertTrue(editor.linkAdd.isEmpty())
    }

    @Test
    fun aDrawingIsDrawnUndoneRedoneClearedAndSavedThenAttachedOnReturn() {
        // The controller is kept so that the editor's lifecycle can be driven when the drawing
        // activity returns.
        val controller = newNote()
        val editor = controller.get()
        editor.binding.drawButton.performClick()
        val drawing = Robolectric.buildActivity(DrawingViewActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        TestSupport.idle()
        val canvas = drawing.binding.drawingView
        // One stroke is a down at x = 20, a move to 120 and an up at 200, all at height y. Each
        // event uses the current uptime as both its down time and its event time.
        fun stroke(y: Float) = listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f)
            .forEach { (action, x) -> SystemClock.uptimeMillis().let { canvas.dispatchTouchEvent(MotionEvent.obtain(it, it, action, x, y, 0)) } }
        fun tap(id: Int) = drawing.findViewById<View>(id).performClick()
        // The dash tool is chosen before the first stroke and the eraser before the second. That
        // is why paint 0 must carry a path effect and paint 1 an xfermode.
        tap(R.id.toolDash)
        stroke(50f)
        tap(R.id.toolEraser)
        stroke(150f)
        // This is a reference to the live path list, so the size checks below see undo and redo
        // take effect.
        val strokes = canvas.drawStateRef.paths
        canvas.drawStateRef.paints.let { assertTrue(it[0].pathEffect != null && it[1].xfermode != null) }
        tap(R.id.actionUndo)
        assertEquals(1, strokes.size)
        tap(R.id.actionRedo)
        assertEquals(2, strokes.size)
        tap(R.id.actionClear)
        // Saving right after a clear finds nothing to save: it shows no_drawing_toast and the
        // activity stays open.
        tap(R.id.actionSave)
        assertEquals(drawing.getString(R.string.no_drawing_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(drawing.isFinishing)

        stroke(80f)
        tap(R.id.actionSave)
        assertTrue(drawing.isFinishing)
        // Cycling the editor through pause, stop, restart, start and resume stands in for coming
        // back from the drawing screen, which is when the saved drawing is attached.
        controller.pause().stop().restart().start().resume()
        TestSupport.idle()
        val png = File(editor.imageAdd.single())
        // Unlike the copied picks, the drawing is written as a non-empty PNG in the drawing
        // activity's internal filesDir.
        assertEquals(drawing.filesDir, png.parentFile)
        assertTrue(png.name.endsWith(".png") && png.length() > 0)
    }
}
