// Stand-in for a library internal that ActionDispatcher.kt's leftover buildComponent references; nothing in the app reaches it.
package module

import inject.ValueProvider

class ModuleProvider(module: AppModule, kind: Int) : ValueProvider
