/*
 * Reads and writes Category rows in the categories table that DatabaseHelper creates, mapping the
 * id_category, name and url_picture columns to and from Category fields. Each method opens the
 * helper's database itself and runs one statement, so calls need no set order. Inserts return the
 * new row id (-1 on error) and updates return the count of rows changed, as SQLiteDatabase reports
 * them. Lookups match on id_category, not on the table's own id key, and single-row reads give
 * null when nothing matches.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends DatabaseHelper {

    /**
     * Overwritten by each constructor call with the latest context; static, so every instance
     * shares it.
     */
    private static Context context2;

    public CategoryDao(Context context) {
        super(context);
        context2 = context;
    }


    /**
     * Builds the same row as addCategory; id_category goes in as an ordinary column, so SQLite
     * assigns the table's own id key.
     */
    public long insertCategory(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("id_category",category.getIdCategory());
        values.put("name",category.getName());
        values.put("url_picture", category.getUrlPicture());
       
        
        long id=db .insert("categories", null, values);

        return id;
    }

    public long updateCategory(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("id_category",category.getIdCategory());
        values.put("name",category.getName());
        values.put("url_picture", category.getUrlPicture());
 

        // Matches on id_category, so every row sharing that value is overwritten; returns 0 when
        // none match.
        long id=db .update("categories", values,"id_category="+String.valueOf(category.getIdCategory()), null);

        return id;
    }

    public long addCategory(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("id_category",category.getIdCategory());
        values.put("name",category.getName());
        values.put("url_picture", category.getUrlPicture());

        long id=db.insert("categories", null, values);
        return id;
    }

    /**
     * Returns the first row whose id_category equals id, or null when none match.
     */
    public Category findCategory(long id){
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + "categories"+" WHERE id_category = " + id;

        Cursor cursor = db.rawQuery(selectQuery, null);

        Category category =null;
        if(cursor!=null && cursor.getCount()!=0) {
            cursor.moveToFirst();
            category = new Category();
            category.setIdCategory(cursor.getInt(cursor.getColumnIndex("id_category")));
            category.setName(cursor.getString(cursor
                    .getColumnIndex("name")));
            category.setUrlPicture(cursor.getString(cursor
            		.getColumnIndex("url_picture")));
            cursor.close();
        }


        return category;
    }

    public List<Category> listCategories() {
        List <Category> categories = new ArrayList<Category>();
        String selectQuery = "SELECT  * FROM " + "categories";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty table, which yields an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                category.setIdCategory(cursor.getInt(cursor
                        .getColumnIndex("id_category")));
                category.setName(cursor.getString(cursor
                        .getColumnIndex("name")));
                category.setUrlPicture(cursor.getString(cursor
                        .getColumnIndex("url_picture")));

                // Rows named exactly "Deleted" (case-sensitive) stay in the table but are left out
                // of the list.
                if(!category.getName().equals("Deleted"))
                categories.add(category);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return categories;
    }

    /**
     * Removes every row with that id_category, passed as a bound argument.
     */
    public void deleteCategory(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("categories", "id_category = ?",
                new String[] { String.valueOf(id) });
    }

    /**
     * Takes the row at the end of the full-table query's result, or null when the table is empty.
     */
    public Category getLastCategory() {
        SQLiteDatabase db = this.getReadableDatabase();
        Category category = null;

        String selectQuery = "SELECT  * FROM " + "categories";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor!=null && cursor.getCount()!=0) {
            cursor.moveToLast();
             category = new Category();
            category.setIdCategory(cursor.getInt(cursor.getColumnIndex("id_category")));
            category.setUrlPicture(cursor.getString(cursor
                    .getColumnIndex("url_picture")));
            category.setName(cursor.getString(cursor
                    .getColumnIndex("name")));

            cursor.close();
        }
        return category;
    }


}
