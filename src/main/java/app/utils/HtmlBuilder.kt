package app.utils

/** Markup helper of the attachment card (DispatchCallback kind 4): the card template without its common indent. */
object HtmlBuilder {
    @JvmStatic
    fun build(html: String): String = html.trimIndent()
}
