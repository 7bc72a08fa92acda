// Stand-in for a library internal that SharedHelper.kt's leftover supertype member h (exception type); nothing in the app reaches it.
package com.facebook

open class m_2 : RuntimeException()
