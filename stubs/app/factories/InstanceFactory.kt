// Stand-in for a library internal that CallbackAdapter.kt's leftover create references; nothing in the app reaches it.
package app.factories

import app.components.ComponentSource

interface InstanceFactory {
    fun create(container: ComponentSource): Any?
}
