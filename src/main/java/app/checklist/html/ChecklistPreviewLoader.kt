/*
 * Builds an HTML page for a checklist (date, title, then one block of markup per item) and loads
 * it into a new WebView whose client is a PrintPageClient in checklist mode. The markup is built
 * on Dispatchers.Default inside withContext. The WebView is then created and loaded back on the
 * caller's dispatcher. The caller must therefore run this from a main-thread coroutine, because
 * Android requires a WebView to be created and used on the UI thread. The helper and progress
 * dialog are only passed through to that client.
 */
package app.checklist.html

import android.app.Activity
import android.app.ProgressDialog
import android.text.TextUtils
import android.webkit.WebView
import app.util2.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * createdOn is epoch milliseconds, shown as day/month/year in the device's default time zone with
 * the default locale.
 */
suspend fun loadChecklistPreview(
    createdOn: Long,
    context: Activity,
    pdfHelper: SharedHelper,
    title: String,
    items: List<CheckTickItemX>,
    progressDialog: ProgressDialog
) {
    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(createdOn))
    val html = withContext(Dispatchers.Default) {
        val itemsHtml = pdfHelper.run {
            // Each item is mapped to markup by the function held in
            // CheckItemHtmlRenderer.instance, and the results are joined with newlines. With an
            // empty list joinToString yields an empty string, so ifEmpty puts in the italic
            // placeholder instead.
            items.joinToString("\n", transform = run {
                CheckItemHtmlRenderer.instance
            })
        }.ifEmpty { "<i>No checklist items</i>" }

        // Only the title is HTML-encoded here; item markup is inserted exactly as the renderer
        // returned it. The h1 size evaluates 20f * 1.5 to 30.0px. Poppins comes from Google Fonts,
        // so without network the text falls back to sans-serif.
        val fullHtml = """
        <html>
        <head>
            <meta charset="utf-8">
            <link href="https://fonts.googleapis.com/css2?family=Poppins&display=swap" rel="stylesheet">
            <style>
                body {
                    font-family: 'Poppins', sans-serif;
                    font-size: 20.0px;
                    background-color: #FFFFFF;
                    margin: 0;
                    padding: 30px;
                }
                .date {
                    text-align: left;
                    font-style: italic;
                    font-size: 14px;
                    margin-bottom: 5px;
                }
                .divider {
                    border-bottom: 1px solid #333;
                    margin-bottom: 10px;
                }
                h1 {
                    font-size: ${20f * 1.5}px;
                    margin-top: 0;
                    margin-bottom: 20px;
                    text-align: left;
                }
                .check-item {
                    margin-bottom: 12px;
                    display: flex;
                    align-items: center;
                    gap: 10px;
                }
                .custom-checkbox {
                    position: relative;
                    display: inline-block;
                    width: 20px;
                    height: 20px;
                }
                .custom-checkbox input {
                    opacity: 0;
                    width: 0;
                    height: 0;
                }
                .checkmark {
                    position: absolute;
                    top: 0;
                    left: 0;
                    height: 20px;
                    width: 20px;
                    background-color: white;
                    border: 2px solid black;
                    border-radius: 4px;
                }
                .custom-checkbox input:checked + .checkmark::after {
                    content: "";
                    position: absolute;
                    left: 5px;
                    top: 1px;
                    width: 6px;
                    height: 12px;
                    border: solid black;
                    border-width: 0 2px 2px 0;
                    transform: rotate(45deg);
                }
            </style>
        </head>
        <body>
            <div class="date">$sdf</div>
            <div class="divider"></div>
            <h1>${TextUtils.htmlEncode(title)}</h1>
            $itemsHtml
        </body>
        </html>
        """.trimIndent()
        fullHtml
    }
    // This runs after withContext has returned to the caller's thread, because a WebView must be
    // constructed on the UI thread.
    val webView = WebView(context)
    webView.settings.javaScriptEnabled = true
    // The client is attached before loading starts so that it gets the callbacks for this page,
    // tagged with PageMode.CHECKLIST.
    webView.webViewClient = PrintPageClient(pdfHelper, context, progressDialog, PageMode.CHECKLIST)
    // With a null base URL no relative references resolve; every external reference in the page is
    // absolute.
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}
