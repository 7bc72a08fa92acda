// Stand-in for the brush role that SharedHelper.kt's leftover paint methods override; nothing in the app reaches it
// (kept beside the sources, not in stubs/, because it names app.drawing.ShowPaintOption).
package brush

import app.drawing.ShowPaintOption

interface ScrollListener {
    fun applyDefaultStroke(value: ShowPaintOption, shadowRadius: Float)

    fun applyStrokeWidth(value: ShowPaintOption, strokeWidth: Float)

    fun clearPathEffect(value: ShowPaintOption, valuesAtIndex: Float?)

    fun applyFullAlpha(value: ShowPaintOption)

    fun applyRoundStroke(value: ShowPaintOption)

    fun applyColor(value: ShowPaintOption, value2: Int)
}
