/*
 * Turns the HTML note in the intent's "data" extra into plain-text lines, one widget list row per
 * line. onDataSetChanged parses the HTML with Jsoup and walks the body's nodes through
 * collectLines. collectLines gathers text in a shared StringBuilder and moves it into the line
 * list at br, p, div and list boundaries; any text left at the end becomes a final line. getViewAt
 * binds one line to each row and attaches a fill-in click intent built from the factory's intent.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import notes.notepad.checklist.calendar.todolist.R
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

class NoteRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced as a whole on each onDataSetChanged; getCount and getViewAt read it by position.
     */
    private var items: ArrayList<String> = ArrayList()

    companion object {
        // The builder carries the current line across recursive calls, and list receives the
        // finished lines. Tags not named below only recurse, so inline markup joins the same line:
        // "<p>a<b>b</b></p>" gives "ab".
        fun collectLines(builder: StringBuilder, list: ArrayList<String>, node: Node) {
            when (node) {
                is TextNode -> {
                    // Text keeps its spaces, so "a " then "b" gives "a b"; lines are trimmed when
                    // flushed.
                    val cleanText = node.text()
                    if (cleanText.isNotEmpty()) builder.append(cleanText)
                }

                is Element -> {
                    when (node.tagName().lowercase()) {
                        "br" -> {
                            // Empty lines are skipped, so "a<br><br>b" gives only "a" and "b".
                            val line = builder.toString().trim()
                            if (line.isNotEmpty()) list.add(line)
                            builder.clear()
                        }

                        "p", "div" -> {
                            // Append children and then flush as a line
                            node.childNodes().forEach { child -> collectLines(builder, list, child) }
                            // Nothing is flushed before the children, so text already in the
                            // builder merges with the block's first line: "x<p>y</p>" gives "xy".
                            val line = builder.toString().trim()
                            if (line.isNotEmpty()) list.add(line)
                            builder.clear()
                        }

                        "ul" -> {
                            // Earlier text is flushed first so it does not become part of the
                            // first bullet; li contents are read with text() rather than
                            // recursion.
                            val pending = builder.toString().trim()
                            if (pending.isNotEmpty()) list.add(pending)
                            builder.clear()
                            // Format unordered list items
                            node.select("li").forEach { li ->
                                val text = li.text().trim()
                                // select also matches li in nested lists.
                                list.add("• $text")
                            }
                        }

                        "ol" -> {
                            val pending = builder.toString().trim()
                            if (pending.isNotEmpty()) list.add(pending)
                            builder.clear()
                            // Format ordered list items
                            node.select("li").forEachIndexed { index, li ->
                                val text = li.text().trim()
                                // Numbers follow the order select returns, starting at 1, so the
                                // third li becomes "3. text".
                                list.add("${index + 1}. $text")
                            }
                        }

                        else -> {
                            // Recurse into children for other tags
                            node.childNodes().forEach { child -> collectLines(builder, list, child) }
                        }
                    }
                }
            }
        }
    }
    override fun onCreate() {

    }

    override fun onDataSetChanged() {

        // A missing extra becomes an empty string, which parses to an empty body and leaves no
        // items.
        val mHtml = intent.getStringExtra("data") ?: ""
        val lines = ArrayList<String>()
        val doc = Jsoup.parse(mHtml)
        val body = doc.body()

        val buffer = StringBuilder()

        body.childNodes().forEach { node: Node ->
            collectLines(buffer, lines, node)
        }

        // Flush any remaining text
        val remaining = buffer.toString().trim()
        // Catches text after the last flushing tag, such as "a<br>b", where "b" would otherwise be
        // lost.
        if (remaining.isNotEmpty()) lines.add(remaining)

        // Transfer to item list
        items = lines.toMutableList() as ArrayList<String>

    }

    override fun onDestroy() {
        items.clear()
    }


    override fun getCount(): Int = items.size


    override fun getViewAt(position: Int): RemoteViews {

        val itemView = RemoteViews(context.packageName, R.layout.widget_list_item)
        // position must lie within 0 until getCount().
        itemView.setTextViewText(R.id.tvNote, items[position])

        // Set click intent
        val clickIntent = Intent().apply {
            // The note's JSON comes from the widget's click template; the fill-in adds only the
            // row's extras. appWidgetId falls back to -1 when absent.
            putExtra("isUpdate", true)
            putExtra("appWidgetId", intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            // Read from the factory's intent, so every row carries the same values; a missing
            // extra gives 0.
            putExtra("backgroundResId", intent.getIntExtra("backgroundResId", 0))
        }

        itemView.setOnClickFillInIntent(R.id.tvNote, clickIntent)

        return itemView
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * The id is the row's position in items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true
}
