package app.ads2

/** A step to run after an ad or consent step finishes (shown, failed, or skipped). */
fun interface ActionTask {
    fun execute()
}
