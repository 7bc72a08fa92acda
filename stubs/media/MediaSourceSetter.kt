// Stand-in for a library internal that SharedHelper.kt's leftover supertype MediaSourceSetter (initExtractor, initRetriever); nothing in the app reaches it.
package media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceSetter {
    fun initExtractor(mediaExtractor: MediaExtractor, descriptor: Any?)

    fun initRetriever(metadataRetriever: MediaMetadataRetriever, descriptor: Any?)
}
