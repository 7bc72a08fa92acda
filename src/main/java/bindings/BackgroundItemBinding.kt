package bindings

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of two screens with the same shape, one kind each: 7 the theme screen (ad frame, back,
 * divider, colour list, apply), 6 the search screen (clear icon, back, empty-state include, result
 * list, search field). Each name reads the view at its place in the constructor.
 */
class BackgroundItemBinding(
    val rootView: View, val first: Any, val second: Any, val third: Any, val fourth: Any, val fifth: Any, val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // kind 7, theme
    val adContainer: FrameLayout get() = first as FrameLayout
    val backButton: AppCompatImageView get() = second as AppCompatImageView
    val divider: View get() = third as View
    val recyclerView: RecyclerView get() = fourth as RecyclerView
    val applyButton: AppCompatTextView get() = fifth as AppCompatTextView

    // kind 6, search (the screen's names, then its listeners' names)
    val imageView: Any get() = first
    val containerLayout: Any get() = second
    val extraView: Any get() = third
    val contentView: Any get() = fourth
    val textView: Any get() = fifth
    val clearIcon: ImageView get() = first as ImageView
    val etSearch: EditText get() = fifth as EditText
    val rvNotes: RecyclerView get() = fourth as RecyclerView
}
