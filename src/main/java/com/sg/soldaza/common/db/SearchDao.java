/*
 * Stores and reads search history in the search table through the shared DbOpenHelper. Each method
 * opens the database, does its work and then closes it.
 */
package com.sg.soldaza.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sg.soldaza.common.domain.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchDao {
    private DbOpenHelper dbHelper;

    public SearchDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Deleting rows with the same title before the insert keeps titles unique and makes a repeated
     * search the newest row. Returns true even if a step was skipped.
     */
    public boolean savaSearch(SearchItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (db.isOpen()) {
            db.delete("search", "title=?", new String[]{item.getTitle()});
        }
        values.put("title", item.getTitle());
        values.put("label", item.getLabel());
        values.put("time", item.getTime());
        if (db.isOpen()) {
            db.insert("search", null, values);
        }
        db.close();
        return true;
    }

    /**
     * Returns an empty list when the table has no rows or the database is not open.
     */
    public List<SearchItem> getHistory() {
        List<SearchItem> items = new ArrayList<SearchItem>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // The query has no ORDER BY, so rows come back in SQLite's order, and a caller that
            // wants newest first must sort or reverse them.
            Cursor cursor = db.rawQuery("select * from search ", null);
            while (cursor.moveToNext()) {
                SearchItem item = new SearchItem();
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String label = cursor.getString(cursor.getColumnIndex("label"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                item.setTitle(title);
                item.setLabel(label);
                item.setTime(time);
                items.add(item);
            }
            cursor.close();
            db.close();
        }
        return items;
    }

    /**
     * 删除记录
     */
    public void deletItem() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // A null where clause removes every history row.
            db.delete("search", null, null);
        }
        db.close();
    }
    public void deletItem(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // id is the search table's autoincrement key, passed as a string argument.
            String[] whereArgs = {id + ""};
            db.delete("search", "id=?", whereArgs);
        }
        db.close();
    }
}
