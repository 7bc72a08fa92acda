// Stand-in for a library internal that CallbackAdapter.kt's leftover create references; nothing in the app reaches it.
package app.components

interface ComponentSource
