package app.notes.handlers

import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.other.ApiResponse
import com.prisazo.aftercall.others.DateTimePicker
import com.prisazo.aftercall.wheelpicker.WheelPicker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds a screen (target) for the parts that need to reach it; kind picks the role:
 * 14 the hour wheel of the after-call DateTimePicker (target = the picker),
 * 24 the templates API answer of TemplatesActivity, 25 the note editor's attachment lists
 * (target = CreateNotesActivity).
 */
class MultiCallbackHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Callback<ApiResponse>, WheelPicker.OnWheelChangeListener {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        when (kind) {
            24 -> {
                val activity = target as TemplatesActivity
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    activity.templateList.clear()
                    for (item in body.data) {
                        activity.templateList.add(
                            TemplateData(item.title, item.subtitle, item.date, item.backgroundColor, item.checklist, item.type, item.subTitleType)
                        )
                    }
                    activity.templateAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(activity, "API Error: " + response.code(), Toast.LENGTH_SHORT).show()
                }
                activity.loadingDialog.dismiss()
            }
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        when (kind) {
            24 -> {
                val activity = target as TemplatesActivity
                activity.loadingDialog.dismiss()
                Toast.makeText(activity, "API Error: " + t.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Kind 14: the hour wheel settled; the picker's listener gets the picked date. */
    override fun onWheelSelected(position: Int) {
        when (kind) {
            14 -> {
                val picker = target as DateTimePicker
                picker.dateChangeListener?.onDateChanged(picker.date)
            }
        }
    }
}
