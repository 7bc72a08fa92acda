// Stand-in for a library internal that ActionDispatcher.kt's leftover buildComponent references; nothing in the app reaches it.
package factory

import inject.ValueProvider

class CombinedFactory(
    first: ValueProvider,
    second: ValueProvider,
    third: ValueProvider,
    kind: Int
) : ValueProvider
