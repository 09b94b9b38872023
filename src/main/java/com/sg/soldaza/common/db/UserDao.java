/*
 * Keeps at most one user in the users table: savaUser clears the table and writes the given user,
 * getUser reads it back, and ClearUser empties it. savaUser and getUser end with closeDB, which
 * closes the shared database and drops the helper singleton. ClearUser closes only its own
 * database handle.
 */
package com.sg.soldaza.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sg.soldaza.common.domain.User;

public class UserDao {
    private DbOpenHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    public boolean savaUser(User user) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (dbWrite.isOpen()) {
            // Clearing first means the table never holds more than this one row.
            dbWrite.delete("users", null, null);
        }
        // The caller's id becomes the primary key; because the table was just cleared, replace
        // behaves as a plain insert.
        values.put("id", user.getId());
        // Null strings are skipped, so their columns stay NULL, while level and balance are
        // primitives and are always written.
        if (user.getNickname() != null) {
            values.put("nickname", user.getNickname());
        }
        if (user.getAvatar() != null) {
            values.put("avatar", user.getAvatar());
        }
        if (user.getToken() != null) {
            values.put("token", user.getToken());
        }
        if (user.getMobilephone() != null) {
            values.put("mobilePhone", user.getMobilephone());
        }
        if (user.getUsername() != null) {
            values.put("username", user.getUsername());
        }
        values.put("level", user.getUserlevel());
        if (user.getRankname() != null) {
            values.put("rankname", user.getRankname());
        }
        if (user.getToken() != null) {
            values.put("token", user.getToken());
        }
        values.put("balance",user.getUsermoney());
        if (dbWrite.isOpen()) {
            dbWrite.replace("users", null, values);
        }
        dbHelper.closeDB();
        return true;
    }

    /**
     * 从数据库提取用户信息
     */
    public User getUser() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the table is empty, so callers must handle a missing user.
        User user = null;
        if (db.isOpen()) {
            String sql = "select * from users";
            Cursor cursor = db.rawQuery(sql, null);
            // If several rows exist, the last one read wins; isauth is never copied into the User.
            while (cursor.moveToNext()) {
                user = new User();
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String rankname = cursor.getString(cursor.getColumnIndex("rankname"));
                int level = cursor.getInt(cursor.getColumnIndex("level"));
                double balance = cursor.getDouble(cursor.getColumnIndex("balance"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                user.setUsername(username);
                user.setNickname(nickname);
                user.setAvatar(avatar);
                user.setMobilephone(mobilePhone);
                user.setToken(token);
                user.setId(id);
                user.setUsermoney(balance);
                user.setRankname(rankname);
                user.setUserlevel(level);
            }
            cursor.close();
        }
        dbHelper.closeDB();
        return user;
    }

    /**
     * 清除保存用户信息
     */
    public void ClearUser() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("users", null, null);
        }
        db.close();
    }
}
