// Stand-in for a library internal that SharedHelper.kt's leftover isFormattable; nothing in the app reaches it.
package text

interface FormattableText
