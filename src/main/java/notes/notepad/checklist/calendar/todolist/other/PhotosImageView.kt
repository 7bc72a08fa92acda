package notes.notepad.checklist.calendar.todolist.other

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class PhotosImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call runs first so the image view's own measuring happens before the size is
        // overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set width and height to be equal
        val size = measuredWidth // Use width for height to keep aspect ratio 1:1
        setMeasuredDimension(size, size)
    }
}
