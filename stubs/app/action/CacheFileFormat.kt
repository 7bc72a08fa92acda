// Stand-in for a library internal that ActionDispatcher.kt's leftover writeCacheFile/lottieCacheName references; nothing in the app reaches it.
package app.action

class CacheFileFormat(@JvmField val extension: String)
