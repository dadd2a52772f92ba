/*
 * Keeps search keywords for each user in a SQLite table and uses the autoincrement _id as the
 * recency order. addRecords and deleteUsernameAllRecords change the table and then call the
 * optional NotifyDataChanged listener; getRecordsByNumber reads the newest first. Each instance
 * serves only the username given at construction.
 */
package com.telnenia.xningmedia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史（SQLite），按用户名分开保存；最新的在前，同一关键词只留一条
 */
public class RecordsDao {
    private static final String TABLE = "records";
    private final RecordsHelper helper;
    private final String username;
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context, String username) {
        // The helper holds the application context, so a DAO that outlives an activity does not
        // keep that activity alive.
        this.helper = new RecordsHelper(context.getApplicationContext());
        this.username = username;
    }

    public void addRecords(String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting any earlier copy before inserting removes duplicates and gives the keyword the
        // newest _id, which moves it to the front.
        db.delete(TABLE, "username = ? and keyword = ?", new String[]{username, record});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", record);
        db.insert(TABLE, null, values);
        // The listener runs on the calling thread, after the write has finished.
        notifyChanged();
    }

    public List<String> getRecordsByNumber(int number) {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, "username = ?",
                new String[]{username}, null, null, "_id desc", String.valueOf(number))) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public void deleteUsernameAllRecords() {
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
        notifyChanged();
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    private void notifyChanged() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static class RecordsHelper extends SQLiteOpenHelper {
        RecordsHelper(Context context) {
            super(context, "records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when records.db does not exist yet, creating this single table at version
            // 1.
            db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, username text, keyword text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
