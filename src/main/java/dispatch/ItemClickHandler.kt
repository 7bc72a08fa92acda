package dispatch

import android.app.Activity

/**
 * Hands the screen that owns a list to its row listeners (case 20: the checklist screen, whose
 * rows reach it through NoteListAdapter.clickHandler).
 */
class ItemClickHandler(val activity: Activity, val case: Int)
