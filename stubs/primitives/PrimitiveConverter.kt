// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22; nothing in the app reaches it.
package primitives

import converters.Converter

class PrimitiveConverter(kind: Int) : Converter
