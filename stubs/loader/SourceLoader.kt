// Stand-in for a library internal that ActionDispatcher.kt's leftover createLoader references; nothing in the app reaches it.
package loader

class SourceLoader(source: LoaderSource, kind: Int) : Loader
