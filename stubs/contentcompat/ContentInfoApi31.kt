// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 15 (ContentInfo builder) references; nothing in the app reaches it.
package contentcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object ContentInfoApi31 {
    @JvmStatic
    fun newBuilder(data: ClipData, flags: Int): ContentInfo.Builder = throw UnsupportedOperationException()

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?): Unit = throw UnsupportedOperationException()

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int): Unit = throw UnsupportedOperationException()

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?): Unit = throw UnsupportedOperationException()
}
