// Stand-in for a library internal that ActionDispatcher.kt's leftover collectFlow references; nothing in the app reaches it.
package prefstore

import function.Transform

class UpdateDataBlock(transform: Transform, previous: Any?)
