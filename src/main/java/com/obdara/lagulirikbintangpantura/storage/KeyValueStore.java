package com.obdara.lagulirikbintangpantura.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps text values by key in one SQLite table, with the time each was saved. Call open before and
 * close after each use.
 */
public class KeyValueStore extends SQLiteOpenHelper {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long REFRESH_MILLIS = 24 * 60 * 60 * 1000L;
    private SQLiteDatabase database;

    public KeyValueStore(Context context) {
        // The database file is named after the package, and tests open it by that name. Version 1
        // means onCreate runs once for each new file.
        super(context, "com.obdara.lagulirikbintangpantura", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key keeps one row per key.
        db.execSQL("CREATE TABLE store (key TEXT PRIMARY KEY, value TEXT, saved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Must run before get, put and needsRefresh, which use the database set here.
     */
    public void open() {
        database = getWritableDatabase();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String get(String key) {
        Cursor cursor = database.rawQuery("SELECT value FROM store WHERE key = ?", new String[]{key});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("saved", System.currentTimeMillis());
        // A duplicate key replaces the whole row, so the value is overwritten and the saved time
        // starts again.
        database.insertWithOnConflict("store", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True when nothing is stored under the key or it was saved more than 24 hours ago.
     */
    public boolean needsRefresh(String key) {
        Cursor cursor = database.rawQuery("SELECT saved FROM store WHERE key = ?", new String[]{key});
        try {
            // A row saved exactly 24 hours ago is still fresh; one saved 25 hours ago is stale.
            return !cursor.moveToFirst() || System.currentTimeMillis() - cursor.getLong(0) > REFRESH_MILLIS;
        } finally {
            cursor.close();
        }
    }
}
