/*
 * A WebViewClient that waits for its page to finish loading, then sends the WebView to Android's
 * PrintManager as an A4 job with no minimum margins and dismisses the progress dialog. kind picks
 * only the names: 0 gives the checklist job names and any other value the notes names.
 */
package app.checklist.html

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

class PrintPageClient(
    private val owner: Any,
    private val activity: Activity,
    private val progressDialog: ProgressDialog,
    private val kind: Int
) : WebViewClient() {

    // Once the generated HTML is loaded, send it to the system print service as an A4 document
    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The adapter reads the WebView's loaded content, which is why this runs in
                // onPageFinished and not before loading completes.
                val adapter = view.createPrintDocumentAdapter("ChecklistPrint")
                printManager.print(
                    "Checklist Document", adapter,
                    PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build()
                )
                // print() opens the system print UI and returns at once, so the dialog closes as
                // soon as the job is queued, not when printing ends.
                progressDialog.dismiss()
            }
            else -> {
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val adapter = view.createPrintDocumentAdapter("MyNotesPrint")
                printManager.print(
                    "MyNotes Document", adapter,
                    PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build()
                )
                progressDialog.dismiss()
            }
        }
    }
}
