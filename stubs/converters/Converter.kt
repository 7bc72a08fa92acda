// Stand-in for a library internal that SharedHelper.kt's leftover constructor 22 (converter array); nothing in the app reaches it.
package converters

interface Converter
