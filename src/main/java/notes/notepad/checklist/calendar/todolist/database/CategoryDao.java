/*
 * Room DAO for the category table and for notes linked to a category through categoryId. Write
 * methods take CategoryName entities or ids, and getAllCategories returns observable LiveData. The
 * other reads return plain values computed on the calling thread.
 */
package notes.notepad.checklist.calendar.todolist.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName;

@Dao
public interface CategoryDao {
    @Insert
    void insert(CategoryName model);

    @Delete
    void delete(CategoryName model);

    @Update
    void update(CategoryName model);

    @Query("SELECT * FROM category WHERE id = :id")
    CategoryName checkCatId(long id);

    @Query("SELECT * FROM category")
    LiveData<List<CategoryName>> getAllCategories();

    @Update
    void updateItemPositions(List<CategoryName> list);

    @Query("SELECT COUNT(*) FROM notes")
    int getTotalNotesCount();

    @Query("DELETE FROM category WHERE id = :noteId")
    void deletedCategory(long noteId);

    /**
     * Removes every note filed under this category id and leaves the category row itself in place.
     */
    @Query("DELETE FROM notes WHERE categoryId = :categoryId")
    void deleteNotesByCategory(int categoryId);

    /**
     * Moves every note whose categoryId equals oldTitle over to newTitle, matching on categoryId
     * rather than on any title column.
     */
    @Query("UPDATE notes SET categoryId = :newTitle WHERE categoryId = :oldTitle")
    void updateNotesCategory(String oldTitle, String newTitle);

    @Query("SELECT COUNT(*) FROM notes WHERE categoryId = :categoryId")
    int getNotesCountForCategory(long categoryId);
}
