/*
 * Marks the calendar days that have notes. Each note's timestamp is split into year, month and day
 * in the device's default locale and time zone. Those numbers become a day object through
 * CalendarActivity.createDateInfo. The objects are collected in a map keyed by their string form,
 * and the map is handed to the activity's calendar view.
 */
package app.listeners

import calendarview.CalendarDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes

class CalendarSchemeLoader(
    private val activity: CalendarActivity,
    private val startDay: Int
) : (List<MyNotes>) -> Unit {
    override fun invoke(notesList: List<MyNotes>) {
        val map = LinkedHashMap<String, CalendarDay>()

        for (y in 2023 until 2025) {
            for (i in 1..12) {
                try {
                    for (note in notesList) {
                        // The timestamp is read as epoch milliseconds and formatted in the default
                        // time zone, so a note late in the evening can fall on a different day on
                        // another zone's device; for 5 March 2024 this gives day 5, month 3 ("MM"
                        // is 1-based) and year 2024.
                        val day = SimpleDateFormat("dd", Locale.getDefault())
                            .format(Date(note.date))
                            .toInt()

                        val monthTime = SimpleDateFormat("MM", Locale.getDefault())
                            .format(Date(note.date))
                            .toInt()

                        val yearTime = SimpleDateFormat("yyyy", Locale.getDefault())
                            .format(Date(note.date))
                            .toInt()


                        val noteDay = CalendarActivity.createDateInfo(
                            activity, yearTime, monthTime, day, startDay
                        )
                        // Notes on the same day give the same key and overwrite one entry, so each
                        // marked day appears once.
                        map[noteDay.toString()] = noteDay
                    }
                } catch (e: Exception) {
                    // A failure ends this pass over the notes; the next pass starts again
                }
            }
        }
        // The whole map is passed in one call after every pass has finished.
        activity.binding.calendarView.setSchemeDate(map)
    }
}
