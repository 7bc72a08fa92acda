// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 1 (constructor default) references; nothing in the app reaches it.
package loader

class LoaderSource(size: Int)
