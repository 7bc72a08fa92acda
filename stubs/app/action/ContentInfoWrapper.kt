// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 15 (build) references; nothing in the app reaches it.
package app.action

import android.view.ContentInfo

class ContentInfoWrapper(info: ContentInfo)
