// Stand-in for a library internal that ActionDispatcher.kt's leftover createFetcher references; nothing in the app reaches it.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

class m_2(kind: Int, uri: Uri?, resolver: ContentResolver) : e_2<InputStream>
