// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 15 (ContentInfo builder) references; nothing in the app reaches it.
package viewcompat

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilder {
    fun build(): ContentInfoValue

    fun setUri(uri: Uri?)

    fun setFlags(i: Int)

    fun setExtras(extras: Bundle?)
}
