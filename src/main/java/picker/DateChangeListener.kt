package picker

/** Told the date and time (epoch ms) that the after-call DateTimePicker's wheels now show. */
fun interface DateChangeListener {
    fun onDateChanged(date: Long)
}
