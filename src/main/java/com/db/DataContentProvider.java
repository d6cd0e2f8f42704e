/*
 * Serves the categories, videos and user videos tables through content URIs. Each URI maps to a
 * table and, when it ends in a numeric id, to one row. The UriMatcher codes drive every switch:
 * query, getType and insert reject unknown URIs with IllegalArgumentException, while delete and
 * update return 0 for them. Writes notify observers of the URI they were given, and only when a
 * row changed. query registers each cursor on its URI so that such cursors can react to those
 * notifications.
 */
package com.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.db.DataContract.Categoris;
import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;

/**
 * DataContentProvider is provides data to different applications.
 *
 */
public class DataContentProvider extends ContentProvider {

	/** Codes to match between Uri entries. */
	private static final int CATEGORIES_ROW = 1;
	private static final int CATEGOREIS_LIST = 2;
	
	private static final int VIDEOS_ROW = 3;
	private static final int VIDEOS_LIST = 4;
	
	private static final int USER_VIDEOS_ROW = 5;
	private static final int USER_VIDEOS_LIST = 6;
	
	/**
	 * '#' matches only a numeric path segment, so for the row codes the last segment is digits,
	 * which is why it is appended to SQL directly below. URIs that match nothing give NO_MATCH.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(DataContract.AUTHORITY, Categoris.TABLE + "/#", CATEGORIES_ROW);
		URI_MATCHER.addURI(DataContract.AUTHORITY, Categoris.TABLE, CATEGOREIS_LIST);
		
		URI_MATCHER.addURI(DataContract.AUTHORITY, Videos.TABLE + "/#", VIDEOS_ROW);
		URI_MATCHER.addURI(DataContract.AUTHORITY, Videos.TABLE, VIDEOS_LIST);
		
		URI_MATCHER.addURI(DataContract.AUTHORITY, UserVideos.TABLE + "/#", USER_VIDEOS_ROW);
		URI_MATCHER.addURI(DataContract.AUTHORITY, UserVideos.TABLE, USER_VIDEOS_LIST);
	}
	
	private DBHelper mDBHelper;
	
	@Override
	public boolean onCreate() {
		// The database file is not opened here. DBHelper opens it on the first get...Database
		// call, which is also when onCreate or onUpgrade runs.
		mDBHelper = new DBHelper(getContext(), DataContract.DATABASE_NAME, null, DataContract.DATABASE_VERSION);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		// A readable database is enough because the builder only issues a SELECT.
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (URI_MATCHER.match(uri)) {
		case CATEGORIES_ROW:
			qb.setTables(Categoris.TABLE);
			// appendWhere is joined to the caller's selection with AND, so the row id limits any
			// further filter. For example, a URI ending in _table_categories/7 adds _id = 7.
			qb.appendWhere(Categoris._ID + " = " + uri.getLastPathSegment());
			break;
		case CATEGOREIS_LIST:
			qb.setTables(Categoris.TABLE);
			// A list query with no sort order falls back to ascending _id. Row queries keep
			// whatever order the caller passed.
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = Categoris.SORT_ORDER_DEFAULT;
			}
			break;
		case VIDEOS_ROW:
			qb.setTables(Videos.TABLE);
			qb.appendWhere(Videos._ID + " = " + uri.getLastPathSegment());
			break;
		case VIDEOS_LIST:
			qb.setTables(Videos.TABLE);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = Videos.SORT_ORDER_DEFAULT;
			}
			break;
		case USER_VIDEOS_ROW:
			qb.setTables(UserVideos.TABLE);
			qb.appendWhere(UserVideos._ID + " = " + uri.getLastPathSegment());
			break;
		case USER_VIDEOS_LIST:
			qb.setTables(UserVideos.TABLE);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = UserVideos.SORT_ORDER_DEFAULT;
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupported Uri : " + uri);
		}

		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Registering the cursor on the requested URI lets it hear the notifyChange calls that
		// insert, update and delete make for that URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String type;
        // Row URIs map to the cursor.item MIME types and list URIs to the cursor.dir types.
        switch (URI_MATCHER.match(uri)) {
            case CATEGORIES_ROW:
                type = Categoris.CONTENT_ITEM_TYPE;
                break;
            case CATEGOREIS_LIST:
            	type = Categoris.CONTENT_TYPE;
                break;
            case VIDEOS_ROW:
                type = Videos.CONTENT_ITEM_TYPE;
                break;
            case VIDEOS_LIST:
            	type = Videos.CONTENT_TYPE;
                break;
            case USER_VIDEOS_ROW:
                type = UserVideos.CONTENT_ITEM_TYPE;
                break;
            case USER_VIDEOS_LIST:
            	type = UserVideos.CONTENT_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unsupported Uri : " + uri);
        }
        return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		Uri resultUri;
		long rowId;
		
        // Only list URIs accept inserts. A row URI such as one ending in _table_videos/3 falls to
        // the default and throws.
        switch (URI_MATCHER.match(uri)) {
            case CATEGOREIS_LIST:
                rowId = db.insert(Categoris.TABLE, null, values);
                // db.insert returns -1 on failure, so the returned URI then ends in /-1 and no
                // change is announced.
                resultUri = ContentUris.withAppendedId(uri, rowId);
                break;
            case VIDEOS_LIST:
                rowId = db.insert(Videos.TABLE, null, values);
                resultUri = ContentUris.withAppendedId(uri, rowId);
                break;
            case USER_VIDEOS_LIST:
                rowId = db.insert(UserVideos.TABLE, null, values);
                resultUri = ContentUris.withAppendedId(uri, rowId);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Uri : " + uri);
        }

        if (rowId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return resultUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = mDBHelper.getWritableDatabase();

		String where;
		int count = 0;
		
        // Row URIs build a WHERE clause from the id and AND it with the caller's selection in
        // parentheses. For example, id 4 with selection _title = ? gives _id = 4 AND (_title = ?),
        // and selectionArgs fill only the caller's placeholders.
        switch (URI_MATCHER.match(uri)) {
            case CATEGORIES_ROW:
            	where = Categoris._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.delete(Categoris.TABLE, where, selectionArgs);
                break;
            case CATEGOREIS_LIST:
            	// A list URI deletes by the caller's selection alone, so a null selection deletes
            	// every row of the table.
            	count = db.delete(Categoris.TABLE, selection, selectionArgs);
                break;
            case VIDEOS_ROW:
            	where = Videos._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.delete(Videos.TABLE, where, selectionArgs);
                break;
            case VIDEOS_LIST:
            	count = db.delete(Videos.TABLE, selection, selectionArgs);
                break;
            case USER_VIDEOS_ROW:
            	where = UserVideos._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.delete(UserVideos.TABLE, where, selectionArgs);
                break;
            case USER_VIDEOS_LIST:
            	count = db.delete(UserVideos.TABLE, selection, selectionArgs);
                break;
            default:
                // Unknown URIs are ignored here rather than rejected, and the call reports 0 rows.
                break;
        }

        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        String where;
        int count = 0;
        
        // Handles URIs the same way delete does, so a null selection on a list URI updates every
        // row.
        switch (URI_MATCHER.match(uri)) {
            case CATEGORIES_ROW:
            	where = Categoris._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.update(Categoris.TABLE, values, where, selectionArgs);
                break;
            case CATEGOREIS_LIST:
            	count = db.update(Categoris.TABLE, values, selection, selectionArgs);
                break;
            case VIDEOS_ROW:
            	where = Videos._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.update(Videos.TABLE, values, where, selectionArgs);
                break;
            case VIDEOS_LIST:
            	count = db.update(Videos.TABLE, values, selection, selectionArgs);
                break;
            case USER_VIDEOS_ROW:
            	where = UserVideos._ID + " = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(selection)) {
                	where += " AND (" + selection + ")";
                }
                count = db.update(UserVideos.TABLE, values, where, selectionArgs);
                break;
            case USER_VIDEOS_LIST:
            	count = db.update(UserVideos.TABLE, values, selection, selectionArgs);
                break;
            default:
                break;
        }

        // A count of 0, which includes every unknown URI, sends no notification.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
	}

}
