// Stand-in for a library internal that ActionDispatcher.kt's leftover createFetcher references; nothing in the app reaches it.
package com.bumptech.glide.load.data

interface e_2<T>
