/*
 * Caches news lists and read-news ids in a local SQLite database through NewsDbHelper. Each public
 * method posts its work to one background HandlerThread, so database operations run one at a time
 * in the order they were posted; a loadNews posted after saveNews for the same type therefore sees
 * the saved rows. Results reach NewsQueryCallback and ReadIdsCallback on that worker thread, not
 * on the caller's thread. The read-id table is trimmed to its newest 500 rows whenever a load
 * finds 600 or more.
 */
package com.velrodor.sdk.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsResult;

import java.util.ArrayList;
import java.util.List;

public final class NewsDb {

    /**
     * Handler bound to the worker thread's looper; every public operation goes through it.
     */
    private final Handler handler;
    private final NewsDbHelper dbHelper;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NewsDb instance = null;

    /**
     * Returns the process-wide instance; the first caller's context builds it and later contexts
     * are ignored.
     */
    public static NewsDb getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsDb.class) {
                if (instance == null) {
                    instance = new NewsDb(context);
                }
            }
        }
        return instance;
    }


    private NewsDb(Context context) {
        // Keeps the application context where available, so the long-lived singleton does not
        // retain a short-lived context such as an Activity.
        Context ctx = context.getApplicationContext();
        if (ctx == null) {
            ctx = context;
        }
        // The thread is started here and never quit, so it lives as long as the singleton.
        HandlerThread workThread = new HandlerThread("News_db_thread");
        workThread.start();
        handler = new Handler(workThread.getLooper());
        dbHelper = new NewsDbHelper(ctx);
    }

    // 调用该方法标记消息为已读
    public void markRead(final String newsId) {
        // The insert runs on the worker thread; empty ids are ignored, and repeated ids add
        // duplicate rows because news_id has no unique constraint.
        handler.post(new Runnable() {
            @Override
            public void run() {
                insertReadId(newsId);
            }
        });
    }

    /**
     * Reads all stored read ids on the worker thread and hands the list to the callback there; an
     * empty list means either no rows or a failed query.
     */
    public void loadReadIds(final ReadIdsCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(queryReadIds());
            }
        });
    }

    // 清除该类型的缓存消息
    public void clearNews(final int newsType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deleteNews(newsType);
            }
        });
    }

    // 存储消息列表
    public void saveNews(final int newsType, final List<NewsItem> newsList, final boolean isBanner) {
        // Posted like the others, so it runs after any earlier clear or save and before any later
        // load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                insertNews(newsType, newsList, isBanner);
            }
        });
    }

    /**
     * The lists in the NewsResult stay null when no rows match this type.
     */
    public void loadNews(final int newsType, final NewsQueryCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(queryNews(newsType));
            }
        });
    }

    private void deleteNews(int newsType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("news", "list_type=?", new String[] {String.valueOf(newsType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean insertReadId(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("news_id", newsId);
            db.insert("is_read", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 只保留最新的500条已读记录
    private void trimReadIds() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Keeps the rows whose _id is among the 500 highest; because _id autoincrements, those
            // are the most recently inserted. Example: with ids 1 to 600, ids 1 to 100 are
            // deleted.
            db.delete("is_read",
                    "_id NOT IN (SELECT _id from " + "is_read" + " ORDER BY _id DESC LIMIT 500)", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<String> queryReadIds() {
        String[] columnkeys = {"news_id" };
        List<String> readIds = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("is_read", columnkeys, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readIds.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            // Trimming starts only at 600 rows, which leaves room for 100 inserts between trims;
            // it runs after reading, so this call still returns every row.
            if (cursor.getCount() >= 600) {
                trimReadIds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return readIds;
    }

    private boolean insertNews(int newsType, List<NewsItem> newsList, boolean isBanner) {
        // A null or empty list returns early without deleting, so the previous cache for this type
        // stays.
        if (newsList == null || newsList.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete and the inserts share one transaction: if anything inside throws,
        // endTransaction rolls back and the old rows survive.
        db.beginTransaction();
        // Replaces only rows with the same list type and banner flag, so saving banners keeps the
        // ordinary list, and the reverse.
        db.delete("news", "list_type=? AND is_banner=? ", new String[] {String.valueOf(newsType), isBanner ? "1" : "0"});
        try {
            for (NewsItem item : newsList) {
                ContentValues values = new ContentValues();
                values.put("list_type", newsType);
                values.put("news_type", item.newsType);
                values.put("news_id", item.newsId);
                values.put("to_url", item.toUrl);
                values.put("source", item.source);
                values.put("summary", item.summary);
                values.put("title", item.title);
                values.put("timestamp", item.timestamp);
                values.put("image_url", item.imageUrl);
                // Tags and stocks are flattened to delimited strings by NewsItem; decodeTags and
                // decodeStocks reverse this on load.
                values.put("tag_list", item.encodeTags());
                values.put("stock_list", item.encodeStocks());
                values.put("is_banner", isBanner ? 1 : 0);
                db.insert("news", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    private NewsResult queryNews(int newsType) {
        NewsResult result = new NewsResult();
        // The column order here fixes the cursor indexes 0 to 10 read below.
        String[] columnkeys = {"news_type", "news_id", "to_url", "source", "summary", "title",
                "timestamp", "image_url", "tag_list", "stock_list", "is_banner" };
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("news", columnkeys, "list_type=?", new String[] {String.valueOf(newsType) }, null, null, null);
            // Only a non-empty result sets the lists; both are then non-null, though either may be
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                List<NewsItem> newsList = new ArrayList<>();
                List<NewsItem> bannerList = new ArrayList<>();
                do {
                    NewsItem item = new NewsItem();
                    item.newsType = cursor.getInt(0);
                    item.newsId = cursor.getString(1);
                    item.toUrl = cursor.getString(2);
                    item.source = cursor.getString(3);
                    item.summary = cursor.getString(4);
                    item.title = cursor.getString(5);
                    item.timestamp = cursor.getLong(6);
                    item.imageUrl = cursor.getString(7);
                    item.decodeTags(cursor.getString(8));
                    item.decodeStocks(cursor.getString(9));
                    // Rows are split by the is_banner flag that insertNews wrote.
                    if (cursor.getInt(10) == 1) {
                        bannerList.add(item);
                    } else {
                        newsList.add(item);
                    }
                } while (cursor.moveToNext());
                result.setNewsList(newsList);
                result.setBannerList(bannerList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public interface NewsQueryCallback {
        void onResult(NewsResult result);
    }
    public interface ReadIdsCallback {
        void onResult(List<String> readIds);
    }
}
