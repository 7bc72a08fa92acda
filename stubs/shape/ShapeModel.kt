// Stand-in for a library internal that SharedHelper.kt's leftover createFromStyle (shape builder); nothing in the app reaches it.
package shape

import android.content.Context

class ShapeModel {
    class Builder {
        fun build(): ShapeModel = ShapeModel()
    }

    companion object {
        @JvmStatic
        fun builder(context: Context, styleRes: Int, overlayRes: Int, cornerSize: FloatState): Builder = Builder()
    }
}
