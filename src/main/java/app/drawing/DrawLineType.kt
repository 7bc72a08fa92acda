package app.drawing

/** The drawing screen's brushes. */
enum class DrawLineType { SOLID, DASH, CHISEL, ERASER }
