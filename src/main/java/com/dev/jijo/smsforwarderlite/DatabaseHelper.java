/*
 * Keeps three string lists in one SQLite database: forward numbers, tracking numbers and keywords,
 * each in its own table. Every add, remove and get call opens the database, runs one statement and
 * closes it again, so callers hold no connection between calls. Each get builds a new list with no
 * ordering requested. AddEntryDialog and NumberListAdapter write through this class, then reread
 * the whole table to refresh what is shown.
 */
package com.dev.jijo.smsforwarderlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        // Database version 1; raising this number makes onUpgrade wipe and rebuild every table.
        super(context, "SMSForwarderLite_Core", null, 1);
    }

    public List<String> getForwardNumbers() {
        SQLiteDatabase d = getReadableDatabase();
        Cursor cur = d.query("Forwards", new String[]{"_mobile"}, null,
                null, null, null, null);
        List<String> s = new ArrayList<>();

        // An empty table gives an empty list, never null.
        if (cur.getCount() != 0) {
            // Walks from the first row until past the last, taking column 0, the only column
            // requested.
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                s.add(cur.getString(0));
                cur.moveToNext();
            }
        }
        cur.close();
        d.close();
        return s;
    }

    /**
     * _mobile is unique, so inserting a number already present fails; insert reports this by
     * returning -1 rather than throwing, and this method returns quietly.
     */
    public void addForward(String s) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("_mobile", s);
        db.insert("Forwards", null, cv);
        db.close();
    }

    public List<String> getTrackerNumbers() {
        SQLiteDatabase d = getReadableDatabase();
        Cursor cur = d.query("Trackers", new String[]{"_mobile"}, null,
                null, null, null, null);
        List<String> stringTracks = new ArrayList<>();

        if (cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                stringTracks.add(cur.getString(0));
                cur.moveToNext();
            }
        }
        cur.close();
        d.close();
        return stringTracks;
    }

    /**
     * Deletes by exact text match, so the argument must equal the stored value, as the adapter's
     * displayed item does.
     */
    public void removeForward(String number) {
        SQLiteDatabase m = getWritableDatabase();
        m.delete("Forwards", "_mobile = ?", new String[]{number});
        m.close();
    }

    public List<String> getKeywords() {
        SQLiteDatabase d = getReadableDatabase();
        Cursor cur = d.query("keyStrings", new String[]{"_key"}, null,
                null, null, null, null);
        List<String> keys = new ArrayList<>();

        if (cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                keys.add(cur.getString(0));
                cur.moveToNext();
            }
        }
        cur.close();
        d.close();
        return keys;
    }

    public void addTracker(String s) {
        SQLiteDatabase m = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("_mobile", s);
        m.insert("Trackers", null, v);
        m.close();
    }

    public void removeTracker(String number) {
        SQLiteDatabase m = getWritableDatabase();
        m.delete("Trackers", "_mobile = ?", new String[]{number});
        m.close();
    }

    /**
     * keyStrings has no unique constraint, so the same keyword can be stored more than once.
     */
    public void addKeyword(String k) {
        SQLiteDatabase m = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("_key", k);
        m.insert("keyStrings", null, v);
        m.close();
    }

    /**
     * Removes every row with that key, so duplicate keywords are deleted together.
     */
    public void removeKeyword(String k) {
        SQLiteDatabase m = getWritableDatabase();
        m.delete("keyStrings", "_key = ?", new String[]{k});
        m.close();
    }

    @Override
    public void onCreate(SQLiteDatabase d) {
        // IF NOT EXISTS keeps these statements harmless when onUpgrade calls onCreate again after
        // its drops.
        d.execSQL("CREATE TABLE IF NOT EXISTS Forwards (_ID integer primary key autoincrement, _mobile VARCHAR(255) unique);");
        d.execSQL("CREATE TABLE IF NOT EXISTS Trackers (_ID integer primary key autoincrement, _mobile VARCHAR(255) unique);");
        d.execSQL("CREATE TABLE IF NOT EXISTS keyStrings (_ID integer primary key autoincrement, _key text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int o, int n) {
        // Drops every table before rebuilding, so all stored entries are lost on a version change.
        db.execSQL("DROP TABLE IF EXISTS Forwards");
        db.execSQL("DROP TABLE IF EXISTS Trackers");
        db.execSQL("DROP TABLE IF EXISTS keyStrings");
        onCreate(db);
    }
}
