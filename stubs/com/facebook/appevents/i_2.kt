// Stand-in for a library internal that SharedHelper.kt's leftover createFromStyle (colour reads); nothing in the app reaches it.
package com.facebook.appevents

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray

object i_2 {
    @JvmStatic
    fun d(context: Context, attributes: TypedArray, index: Int): ColorStateList? = null
}
