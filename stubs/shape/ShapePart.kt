// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22 and else branch; nothing in the app reaches it.
package shape

import converters.Converter

class ShapePart : Converter {
    constructor(kind: Int)

    constructor(value: Any?, flag: Boolean)
}
