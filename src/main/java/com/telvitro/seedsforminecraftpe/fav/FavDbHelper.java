/*
 * Keeps favorite posts in one SQLite table keyed by post id, together with the API base URL each
 * came from, so they can be listed and reopened against their own server. toggle and getAll each
 * open the database and close it before returning, so no connection stays open between calls.
 */
package com.telvitro.seedsforminecraftpe.fav;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvitro.seedsforminecraftpe.getdata.PostItem;

import java.util.ArrayList;

public class FavDbHelper extends SQLiteOpenHelper {

    public FavDbHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so a post id appears at most once and the column doubles as
        // the rowid; getAll reads the columns by index in this order.
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY, title TEXT, date TEXT, content TEXT, apiurl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean toggle(PostItem post, String apiurl) {
        SQLiteDatabase db = getWritableDatabase();
        // delete reports the rows removed. 0 means the post was not saved, so it is inserted and
        // true is returned; 1 means this call removed it, and false is returned.
        boolean saved = db.delete("favorites", "id = ?", new String[]{String.valueOf(post.id)}) == 0;
        if (saved) {
            ContentValues values = new ContentValues();
            values.put("id", post.id);
            values.put("title", post.title);
            values.put("date", post.date);
            values.put("content", post.content);
            values.put("apiurl", apiurl);
            db.insert("favorites", null, values);
        }
        close();
        return saved;
    }

    public ArrayList<PostItem> getAll() {
        ArrayList<PostItem> posts = new ArrayList<>();
        // Because id aliases rowid, favorites come out in ascending post id order, not in the
        // order they were saved.
        Cursor cursor = getReadableDatabase().query("favorites", null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            PostItem post = new PostItem();
            post.id = cursor.getInt(0);
            post.title = cursor.getString(1);
            post.date = cursor.getString(2);
            post.content = cursor.getString(3);
            post.apiurl = cursor.getString(4);
            posts.add(post);
        }
        cursor.close();
        close();
        return posts;
    }
}
