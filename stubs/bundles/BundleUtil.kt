// Stand-in for a library internal that ActionDispatcher.kt's leftover import references; nothing in the app reaches it.
package bundles

class BundleUtil
