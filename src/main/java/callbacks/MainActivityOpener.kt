package callbacks

/** A screen that can hand over to the app's main screen (the after-call screen). */
interface MainActivityOpener {
    fun openMainActivity()
}
