/*
 * Stores favorite phrases in one SQLite table that holds an auto-assigned integer id and a name
 * string, through SQLiteOpenHelper. The adapters toggle a phrase by its English text: they call
 * checkFav, then addFav or deleteFav. FavActivity reads every row with getAllFavs to pick the
 * matching phrases out of the JSON. Each method opens its own database handle, and addFav and
 * deleteFav close it before returning.
 */
package org.telnerix.learnrussianapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade run on existing installs, which drops the table and every saved
     * favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favManager";
    private static final String TABLE_FAV = "favs";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private Context myContext;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring id as INTEGER PRIMARY KEY makes SQLite assign it on insert. name has no UNIQUE
        // constraint, so keeping it unique rests on callers checking checkFav first.
        String allFavs = "CREATE TABLE " + TABLE_FAV + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT" + ")";
        db.execSQL(allFavs);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);

        // Create tables again
        onCreate(db);
    }

    // Create a fav
    public void addFav(favs fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the name is supplied; the id comes from the primary key.
        values.put(KEY_NAME, fav.getName());
        // Inserting Row
        db.insert(TABLE_FAV, null, values);
        db.close();
    }

    // Read a fav by id
    public favs getFav(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAV, new String[]{KEY_ID,
                        KEY_NAME}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // Column 0 is id and column 1 is name, following the projection order given to the query.
        favs single = new favs(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
        cursor.close();
        return single;
    }

    public boolean checkFav(String itemToSearch){
        SQLiteDatabase db = this.getReadableDatabase();
        // This is an exact, case-sensitive match under SQLite's default comparison, unlike the
        // lower-cased matching FavActivity does against the JSON.
        Cursor cursor= db.rawQuery("SELECT * FROM " + TABLE_FAV + " WHERE " + "name" + " = ? " , new String[]{itemToSearch});
        if(cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
    // Getting All favs
    public List<favs> getAllFavs() {
        List<favs> favList = new ArrayList<favs>();
        // There is no ORDER BY, so rows come in whatever order SQLite returns, and FavActivity's
        // output order follows it.
        String selectQuery = "SELECT  * FROM " + TABLE_FAV;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                favs fav = new favs();
                fav.setID(Integer.parseInt(cursor.getString(0)));
                fav.setName(cursor.getString(1));

                favList.add(fav);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favList;
    }
    // Counting items
    public int getFavsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_FAV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts rows by fetching all of them and asking the cursor how many there are.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Updating a fav
    public int updateFav(favs fav) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, fav.getName());

        // updating row
        return db.update(TABLE_FAV, values, KEY_ID + " = ?",
                new String[]{String.valueOf(fav.getID())});
    }

    // Deleting fav by name
    public void deleteFav(String whereItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose name equals the argument, so duplicate names are removed
        // together.
        db.delete(TABLE_FAV, "name = ?",
                new String[] { whereItem});
        db.close();
    }
}
