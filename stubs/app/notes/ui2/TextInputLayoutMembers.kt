// Stand-in for a library internal that ViewRunnable.kt's leftover else-kind calls on the real TextInputLayout (obfuscated member n_3), which it lacks; nothing in the app reaches it.
package app.notes.ui2

import android.view.View
import com.google.android.material.textfield.TextInputLayout

val TextInputLayout.n_3: View get() = throw UnsupportedOperationException()
