package app.support

/** Set while the note editor waits on a request; cleared when it closes with its result. */
object FragmentFactoryImpl {
    @JvmField
    var REQUEST_NONE: Boolean = false
}
