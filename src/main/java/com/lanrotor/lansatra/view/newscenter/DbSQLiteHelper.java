/*
 * Creates and versions the newscenter.db SQLite file used by DatabaseManager, with one table for
 * messages and one linking customers to their last message id.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbSQLiteHelper extends SQLiteOpenHelper {

    // database name
    private static final String DATABASE_NAME = "newscenter.db";
    // every change , schema_version should be incremented.
    private static final int SCHEMA_VERSION = 4;

    public DbSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is generated by SQLite; isCategory and isRead are TEXT because the flags are written
        // as true or false strings.
        db.execSQL("create table if not exists  message(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,createTime INTEGER, showTime TEXT, title TEXT, content TEXT, url TEXT, imageurl TEXT, type TEXT, messageType TEXT, messageId TEXT, customerId TEXT, isCategory TEXT, isRead TEXT);");
        db.execSQL("create table if not exists lastMessageId(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT , customerId TEXT,lastMessageId TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs, so any version change discards all stored
        // messages and last ids and leaves empty tables.
        db.execSQL("DROP TABLE IF EXISTS message");
        db.execSQL("DROP TABLE IF EXISTS lastMessageId");
        onCreate(db);
    }
}
