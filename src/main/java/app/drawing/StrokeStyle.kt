package app.drawing

/** The style a drawn path was made with. */
enum class StrokeStyle { NORMAL }
