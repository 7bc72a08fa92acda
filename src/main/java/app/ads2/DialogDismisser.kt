/*
 * Dismisses a ProgressDialog when run; InterstitialLoadCallback posts it 800 ms after an
 * interstitial loads.
 */
package app.ads2

import android.app.ProgressDialog

internal class DialogDismisser(
    private val progressDialog: ProgressDialog,
    private val variant: Int
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                // Both variants do the same. dismiss can throw when the dialog's window is already
                // gone, and the exception is swallowed so this posted runnable cannot crash the
                // main thread.
                try {
                    progressDialog.dismiss()
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    progressDialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }
}
