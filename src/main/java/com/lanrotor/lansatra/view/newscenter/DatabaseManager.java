/*
 * Stores news-center messages and a per-customer last message id in a local SQLite database,
 * sharing one writable connection among callers. initializeInstance must run before getInstance,
 * which otherwise throws; creating the instance also builds the open helper that defines the
 * tables. Every data method wraps its work in openDatabase and closeDatabase, which count nested
 * opens so that the connection opens on the first and closes when the count falls back to zero.
 * Messages are written column by column into the message table and rebuilt the same way on query,
 * with both flags kept as text.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    /**
     * Number of callers currently holding the connection; openDatabase and closeDatabase must be
     * called in pairs, e.g. two opens and then one close leave 1 and keep mDatabase open.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    /**
     * Synchronized so two threads cannot both create an instance; later calls are ignored, so the
     * first Context passed decides which helper is used.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    public DatabaseManager(Context context) {
        mDatabaseHelper = new DbSQLiteHelper(context);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the caller that moves the count from 0 to 1 asks the helper for a writable
        // database; later callers receive the same mDatabase.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // The connection closes only when the last holder releases it, so a close from an inner
        // user does not cut off an outer one still working.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();

        }
    }

    //insert one message to local db
    public void insert(NewsMessage newsMessage) {
        SQLiteDatabase db = openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createTime", newsMessage.getCreateTime());
        cv.put("showTime", newsMessage.getShowTime());
        cv.put("title", newsMessage.getTitle());
        cv.put("content", newsMessage.getContent());
        cv.put("url", newsMessage.getUrl());
        cv.put("imageurl", newsMessage.getImageurl());
        cv.put("type", newsMessage.getType());
        cv.put("messageType", newsMessage.getMessageType());
        cv.put("customerId", newsMessage.getCustomerId());
        cv.put("messageId", newsMessage.getMessageId());
        // Flags are stored as the text true or false, which queryList turns back into booleans
        // with Boolean.valueOf.
        cv.put("isCategory", String.valueOf(newsMessage.isCategory()));
        cv.put("isRead", String.valueOf(newsMessage.isRead()));
        db.insert("message", null, cv);
        closeDatabase();
    }

    public void update(String mMessageId, boolean hasRead) {
        SQLiteDatabase db = openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("isRead", String.valueOf(hasRead));
        // Rows are matched by messageId, so every row carrying that id is changed, and an unknown
        // id changes nothing.
        db.update("message", cv, "messageId=?", new String[]{mMessageId});
        closeDatabase();
    }

    public void delete(String messageId) {
        SQLiteDatabase db = openDatabase();
        db.execSQL("delete from message where messageId = ?", new String[]{messageId});
        closeDatabase();
    }

    public void deleteAll(String mCustomerId) {
        SQLiteDatabase db = openDatabase();
        // Removes every message stored for this customer; rows in the lastMessageId table are not
        // touched.
        db.execSQL("delete from message where customerId = ?", new String[]{mCustomerId});
        closeDatabase();

    }

    //get all messages of the customer
    public List<NewsMessage> queryList(String mCustomerId) {
        List<NewsMessage> newsMessageList = new ArrayList<NewsMessage>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // A customer with no rows yields an empty list rather than null.
        Cursor cursor = db.rawQuery("select * from message where customerId=?", new String[]{mCustomerId});
        while (cursor.moveToNext()) {
            NewsMessage newsMessage = new NewsMessage();
            newsMessage.setId(cursor.getLong(cursor.getColumnIndex("id")));
            newsMessage.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
            newsMessage.setShowTime(cursor.getString(cursor.getColumnIndex("showTime")));
            newsMessage.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            newsMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
            newsMessage.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            newsMessage.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
            newsMessage.setType(cursor.getString(cursor.getColumnIndex("type")));
            newsMessage.setMessageType(cursor.getString(cursor.getColumnIndex("messageType")));
            newsMessage.setCustomerId(cursor.getString(cursor.getColumnIndex("customerId")));
            newsMessage.setMessageId(cursor.getString(cursor.getColumnIndex("messageId")));
            // Boolean.valueOf gives true only for the text true in any letter case; null or any
            // other text reads as false.
            newsMessage.setCategory(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("isCategory"))));
            newsMessage.setRead(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("isRead"))));
            newsMessageList.add(newsMessage);
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return newsMessageList;
    }

    public String queryLastMessageId(String customerId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db.rawQuery("select * from lastMessageId where customerId=?", new String[]{customerId});
        // Returned unchanged when the cursor yields no rows.
        String lastMessageId = "";
        // If several rows match, each one overwrites the previous value, so the last row the
        // cursor reads decides the result.
        while (cursor.moveToNext()) {
            lastMessageId = cursor.getString(cursor.getColumnIndex("lastMessageId"));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return lastMessageId;
    }

    public void updateLastMessageId(String customerId, String messageId) {
        SQLiteDatabase db = openDatabase();
        ContentValues contentValues = new ContentValues();
        // String.valueOf turns a null argument into the text null instead of storing SQL NULL.
        contentValues.put("customerId", String.valueOf(customerId));
        contentValues.put("lastMessageId", String.valueOf(messageId));
        // The insert uses CONFLICT_REPLACE; queryLastMessageId then reads back whichever matching
        // row comes last.
        db.insertWithOnConflict("lastMessageId", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        closeDatabase();
    }

}
