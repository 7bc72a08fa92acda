// Stand-in for a library internal that SharedHelper.kt's leftover supertype ConverterProvider; nothing in the app reaches it.
package converters

interface ConverterProvider
