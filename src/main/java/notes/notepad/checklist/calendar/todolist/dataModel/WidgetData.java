/*
 * Immutable holder for two int values, widgetThumb and widgetData, fixed in the constructor and
 * read back through their getters.
 */
package notes.notepad.checklist.calendar.todolist.dataModel;

public final class WidgetData {
    private final int widgetThumb;
    private final int widgetData;

    public WidgetData(int widgetThumb, int widgetData) {
        this.widgetThumb = widgetThumb;
        this.widgetData = widgetData;
    }

    public final int getWidgetData() {
        return widgetData;
    }

    public final int getWidgetThumb() {
        return widgetThumb;
    }
}
