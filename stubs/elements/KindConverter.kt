// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22; nothing in the app reaches it.
package elements

import converters.Converter

class KindConverter(kind: Int) : Converter
