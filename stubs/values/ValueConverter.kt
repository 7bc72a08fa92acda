// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22; nothing in the app reaches it.
package values

import converters.Converter

class ValueConverter(kind: Int) : Converter
