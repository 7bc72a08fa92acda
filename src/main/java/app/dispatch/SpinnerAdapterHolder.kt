package app.dispatch

import android.view.View

/** Splash binding (kind 25): the root layout and its progress bar. */
class SpinnerAdapterHolder(val kind: Int, val root: View, val progressBar: View)
