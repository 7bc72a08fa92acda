// Stand-in for a library internal that SharedHelper.kt's leftover supertype I_2 (d, h); nothing in the app reaches it.
package com.facebook.internal

import com.facebook.m_2
import org.json.JSONObject

interface I_2 {
    fun d(graphObject: JSONObject?)

    fun h(response: m_2?)
}
