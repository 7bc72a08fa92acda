/*
 * Path subclass that carries a stroke style and an optional point pair. Equality, hashing and
 * toString use only those two fields, never the path geometry, so paths with different shapes but
 * equal style and points compare equal.
 */
package app.drawing

import android.graphics.Path

/**
 * 绘图路径
 * 继承自Android的Path类，附带样式和点对
 */
class DrawingPath : Path() {
    /**
     * 草稿本样式
     */
    val style: StrokeStyle = StrokeStyle.NORMAL
    
    /**
     * 点对
     */
    val points: Pair<*, *>? = null
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawingPath) return false
        
        if (style != (other as DrawingPath).style) return false
        if (points != other.points) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + (points?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "DrawingPath(SketchBlueprint=$style, PointPair=$points)"
    }
}
