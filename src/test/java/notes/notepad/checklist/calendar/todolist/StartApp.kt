package notes.notepad.checklist.calendar.todolist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import java.io.File
import localserver.DriveServer
import localserver.TemplatesServer
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of starting the app (README: the start command). Robolectric creates the
 * application from the manifest; this resolves the MAIN/LAUNCHER activity through the package
 * manager, starts it, runs the main looper through its delays, follows each activity it starts,
 * and saves each screen reached as a PNG under target/screens/. On the first run's Language screen it
 * plays the person and confirms the preselected language. Before the start it points the app's
 * settings at the local servers (stubs/localserver): the templates/backgrounds API on stubs/api-data
 * and Drive on target/drive. Not a test: surefire's default
 * patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() = TemplatesServer(File("stubs/api-data")).use { api ->
        DriveServer(File("target/drive").apply { mkdirs() }).use { drive -> start(api, drive) }
    }

    private fun start(api: TemplatesServer, drive: DriveServer) {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("MyNotesAppCostumePreference", 0).edit().putString("api_base_url", api.baseUrl())
            .putString("backgrounds_thumb_base_url", api.baseUrl() + "thumbs/")
            .putString("backgrounds_media_base_url", api.baseUrl() + "media/")
            .putString("driveRootUrl", drive.rootUrl()).apply()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
        val screens = mutableListOf<String>()
        var next: Intent? = launcher.setClassName(app, entry.name)
        while (next != null && screens.size < 8) {
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            screens += type.simpleName
            save(activity, File(out, "${screens.size}-${type.simpleName}.png"))
            next = shadowOf(app).nextStartedActivity
            if (next == null && type == LanguageActivity::class.java) {
                // The first run waits for a person's language pick: confirm the preselected one.
                activity.findViewById<View>(R.id.secondary_layout).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
                next = shadowOf(app).nextStartedActivity
            }
        }
        println("Screens reached: " + screens.joinToString(" -> "))
        println("Saved under " + out.absolutePath)
        println("Templates/backgrounds API: " + api.baseUrl() + "  Drive: " + drive.rootUrl())
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
