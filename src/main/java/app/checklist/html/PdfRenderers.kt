package app.checklist.html

import android.app.Activity
import android.text.TextUtils
import java.io.File

/** One attached audio clip of the note page: its icon and file name. */
class ChecklistItemRenderer(
    private val pdfHelper: PdfHelper,
    private val context: Activity,
    private val icon: String?,
    private val mode: Int,
) : (String) -> String {
    override fun invoke(path: String): String {
        val name = TextUtils.htmlEncode(File(path).name)
        val img = if (icon != null) "<img src=\"$icon\" style=\"width: 24px; height: 24px; margin-right: 8px;\" />" else ""
        return """
            <div class="section" style="display: flex; align-items: center;">$img<span>$name</span></div>
            """
    }
}

/** One link of the note page: its icon and the address. */
class LabelRenderer(private val icon: String?, private val mode: Int) : (String) -> String {
    override fun invoke(link: String): String {
        val text = TextUtils.htmlEncode(link)
        val img = if (icon != null) "<img src=\"$icon\" style=\"width: 24px; height: 24px; margin-right: 8px;\" />" else ""
        return """
            <div class="section" style="display: flex; align-items: center;">$img<a href="$text">$text</a></div>
            """
    }
}
