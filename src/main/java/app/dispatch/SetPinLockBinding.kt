package app.dispatch

/** Views of the notes-PIN screen (SetPinLockActivity), filled in after inflation. */
class SetPinLockBinding {
    var root: Any? = null
    var dot1: Any? = null
    var dot2: Any? = null
    var dot3: Any? = null
    var dot4: Any? = null
    var includeRow: Any? = null
    var lockIcon: Any? = null
    var actionLayout: Any? = null
    var dividerView: Any? = null
    var titleText: Any? = null
    var subtitleText: Any? = null
}
