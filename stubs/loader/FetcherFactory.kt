// Stand-in for a library internal that ActionDispatcher.kt's leftover createFetcher references; nothing in the app reaches it.
package loader

import android.net.Uri
import com.bumptech.glide.load.data.e_2
import java.io.InputStream

interface FetcherFactory {
    fun createFetcher(uri: Uri?): e_2<InputStream>
}
