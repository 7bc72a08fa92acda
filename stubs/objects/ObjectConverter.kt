// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22; nothing in the app reaches it.
package objects

import converters.Converter

class ObjectConverter(kind: Int) : Converter
