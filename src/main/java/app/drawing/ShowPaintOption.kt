/*
 * Holder pairing a Paint with an icon resource id and a stroke width offset, with equality and
 * hashing over all three fields.
 */
package app.drawing

import android.graphics.Paint

class ShowPaintOption(
    val paint: Paint
) {
    /**
     * 图标资源ID
     */
    val imageRes: Int? = 0
    
    /**
     * 画笔粗细偏移量
     */
    var strokeWidthBias: Float = 0f
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPaintOption) return false
        
        if (paint != (other as ShowPaintOption).paint) return false
        if (imageRes != other.imageRes) return false
        // compareTo is used instead of == on Float, so NaN equals NaN while 0.0 and -0.0 differ,
        // which agrees with Float.hashCode below.
        if (strokeWidthBias.compareTo(other.strokeWidthBias) != 0) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = paint.hashCode()
        result = 31 * result + (imageRes?.hashCode() ?: 0)
        result = 31 * result + strokeWidthBias.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "ShowPaintOption(paint=$paint, imageRes=$imageRes, strokeWidthBias=$strokeWidthBias)"
    }
}
