package layouts

import android.view.View

/** Views of the templates screen (layout activity_templates); variant 9. */
class CategoryBinding(
    @JvmField val root: View,
    @JvmField val adContainer: View,
    @JvmField val backButton: View,
    @JvmField val header: View,
    @JvmField val recyclerView: View,
    @JvmField val variant: Int,
)
