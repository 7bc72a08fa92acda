// Stand-in for a library internal that SharedHelper.kt's leftover supertype member d (profile); nothing in the app reaches it.
package com.facebook

import android.net.Uri

class I_2(
    id: String?,
    firstName: String?,
    middleName: String?,
    lastName: String?,
    name: String?,
    linkUri: Uri?,
    pictureUri: Uri?
)
