/*
 * Keeps the ad config in a single SQLite table of fifty TEXT columns, with one row added per
 * insertData call. insertData writes values by position, getAllData reads every row back in
 * insertion order with the same column order, and deleteAll clears the table. Nothing here limits
 * the table to one row, so a reader that wants the current config takes the last row.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored ad config: one row for each config element, its columns in the order of insertData's
 * arguments, which Splash reads back by index.
 */
public class AdsDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "ad_config";
    private static final String[] COLUMNS = {"admob_banner", "admob_inter", "admob_banner1", "admob_inter1",
            "admob_intervid", "admob_native", "admob_reward", "fb_banner", "fb_inter", "fb_banner1", "fb_inter1",
            "fb_reward", "fb_native", "fb_nativebanner", "web_link", "startapp", "isupdate", "console", "loadersec",
            "admob_inter2", "admob_inter3", "admob_inter4", "admob_banner2", "admob_banner3", "admob_banner4",
            "admob_native1", "admob_native2", "admob_native3", "admob_native4", "fb_inter2", "fb_inter3", "fb_inter4",
            "fb_banner2", "fb_banner3", "fb_banner4", "fb_native1", "fb_native2", "fb_native3", "fb_native4",
            "admob_count", "fb_count", "show_ads", "admob_open", "admob_intervid1", "admob_reward1", "fb_intervid1",
            "fb_nativebanner1", "fb_reward1", "link", "link1"};

    public AdsDatabase(Context context) {
        super(context, "ads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Produces "CREATE TABLE ad_config (admob_banner TEXT, ..., link1 TEXT)": join places "
        // TEXT, " only between names, so the last column needs its own trailing " TEXT".
        db.execSQL("CREATE TABLE " + TABLE + " (" + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1.
    }

    /** Takes the fifty config values in the order of COLUMNS. */
    public void insertData(String... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // values[i] goes to COLUMNS[i]. Fewer than fifty arguments throw
            // ArrayIndexOutOfBoundsException, and any extra arguments are silently dropped.
            row.put(COLUMNS[i], values[i]);
        }
        // Each call adds a new row and never replaces an old one; SplashTest's two inserts leave
        // two rows.
        getWritableDatabase().insert(TABLE, null, row);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Every row, oldest first, with the columns in the order of COLUMNS. */
    public Cursor getAllData() {
        // Ordering by SQLite's rowid keeps insertion order, so the newest insert is the last row
        // of the cursor.
        return getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "rowid");
    }
}
