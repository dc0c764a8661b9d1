package com.mirenor.hdsatelliteview.earthmap.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the locationhistory table. open() must run before any other method, because it is the only
 * place that sets database.
 */
public class LocationHistoryDb {

    private final Context context;
    private OpenHelper dbHelper;
    private SQLiteDatabase database;

    public static int DB_VERSION = 1;

    public LocationHistoryDb(Context c) {
        context = c;
    }

    //Method to insert records in sqlite database
    public void insertLocation(String date, String lat, String lon,String address,String locality, String country) {
        // Coordinates are stored as text, so later lookups match only the same string form.
        // insert() returns -1 when a not-null column (date, lat, lon, address) gets null.
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("address", address);
        values.put("locality", locality);
        values.put("country", country);
        database.insert("locationhistory", null, values);
    }

    //Method to check the sqlite database contain the location or not on the basis of latitude and longitude
    public boolean hasLocation(String lat, String lon) {
        boolean status = false;
        String sql = "SELECT * FROM locationhistory WHERE lat = ? AND lon = ?";
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(lat), String.valueOf(lon)});
        if (c.getCount() > 0) {
            status = true;
        }
        c.close();
        return status;
    }

    //Method to delete single row from sqlite database
    public void deleteById(int id) {
        // Ids come from autoincrement, so the id of a deleted row is not handed out again.
        database.execSQL("DELETE FROM locationhistory WHERE _id=" + id);
    }

    //method to delete all locations history from sqlite database
    public void deleteAll() {
        database.delete("locationhistory", null, null);
    }

    //method to get all the location history from database
    public Cursor getAllLocations() {
        // The cursor is left on the first row when there is one. The caller owns it and must close
        // it.
        Cursor c = database.rawQuery("SELECT * FROM locationhistory ORDER BY date DESC", null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    //Method to open sqlite database
    public void open() {
        // On an SQLException, database stays unset.
        try {
            dbHelper = new OpenHelper(context);
            database = dbHelper.getWritableDatabase();
            Log.i("db", "open: database open");
        } catch (SQLException e) {
            Log.i("db", "onCreate: " + e);
        }
    }

    //Creating table in database
    private static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context c) {
            super(c, "favlocationdb", null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE locationhistory (_id INTEGER PRIMARY KEY autoincrement,date text not null,lat text not null,lon text not null, address text not null, locality text, country text, checkbox boolean)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any DB_VERSION increase drops all stored history before the table is recreated.
            db.execSQL("DROP TABLE IF EXISTS locationhistory");
            onCreate(db);
        }

    }

}
