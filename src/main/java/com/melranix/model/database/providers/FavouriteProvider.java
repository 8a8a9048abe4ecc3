package com.melranix.model.database.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.melranix.model.database.helper.DatabaseHelper;

/**
 * Provider over favourite_table. The path melranix addresses all rows, and
 * melranix/<number> addresses one row by _id.
 */
public class FavouriteProvider extends ContentProvider {
    /**
     * This is the code for the URI used for identifying when all rows are to be returned or deleted, or when a single row is
     * inserted.
     */
    private static final int CODE_ALL_RECIPE = 10;
    /**
     * This is the code for the URI used for identifying when a single row is
     * to be returned, updated or deleted
     */
    private static final int CODE_SINGLE_RECIPE = 20;

    /**
     * This creates a UriMatcher object to match against a URI.
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * This is the public URI that will be used
     * to access records in your SQLite data.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.melranix.provider.FavouriteProvider/melranix");

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.melranix.provider.FavouriteProvider", "melranix", CODE_ALL_RECIPE);
        // # matches digits only, so the id later joined into SQL text is always numeric.
        URI_MATCHER.addURI("com.melranix.provider.FavouriteProvider", "melranix/#", CODE_SINGLE_RECIPE);
    }

    /**
     * Helper that opens the SQLite database.
     */
    private DatabaseHelper dbHelper;

    /**
     * All rows go in one transaction. If any insert fails, the SQLException skips
     * setTransactionSuccessful and endTransaction rolls back the earlier rows. A clash on
     * recipe_id and user_id replaces the stored row. An empty array commits nothing and returns 0.
     */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] contentValues) {
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();

        try {
            for (ContentValues contentValue : contentValues) {
                final long _id = database.insertWithOnConflict("favourite_table", null,
                        contentValue, SQLiteDatabase.CONFLICT_REPLACE);
                // insertWithOnConflict returns -1 on failure; a stored row id is positive.
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            database.setTransactionSuccessful();
            // Reached only when every row was inserted.
            getContext().getContentResolver().notifyChange(uri, null);
            return contentValues.length;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Observers are notified below even when no row matched.
        final int match = URI_MATCHER.match(uri);
        int numberOfRowsDeleted;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /**
                 * Use the database reference object to delete
                 * all the rows that match the selection criteria.
                 */
                numberOfRowsDeleted = database.delete("favourite_table", selection, selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                // The single-row form ANDs _id with any caller selection. With no selection,
                // selectionArgs are not passed.
                final String id = uri.getLastPathSegment();

                /**
                 * Append the row ID to the WHERE clause.
                 */

                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsDeleted = database.delete(
                            "favourite_table",
                            "_id=" + id, null);
                } else {
                    numberOfRowsDeleted = database.delete(
                            "favourite_table",
                            "_id=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /** Notify any observers of changes in the data. */
        getContext().getContentResolver().notifyChange(uri, null);
        return numberOfRowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Only the all-rows URI is accepted. The returned Uri is the new row's, CONTENT_URI and its
        // id, e.g. .../melranix/42, or .../melranix/-1 if the insert failed.
        final int match = URI_MATCHER.match(uri);
        Uri returnUri;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /** Store the row ID of the insert record in this variable */
                long id = database.insertWithOnConflict("favourite_table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = Uri.withAppendedPath(CONTENT_URI, "" + id);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        // All three providers share this one helper and database.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables("favourite_table");
        final int match = URI_MATCHER.match(uri);

        switch (match) {
            case CODE_SINGLE_RECIPE: qBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case CODE_ALL_RECIPE: break;
            default: throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Opening the writable database also creates or upgrades the schema on first use.
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        final Cursor cursor = qBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        // notifyChange on this URI from insert, update or delete tells holders of this cursor to
        // reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Same URI rules as delete. Observers are notified whatever the row count.
        final int match = URI_MATCHER.match(uri);
        int numberOfRowsUpdated;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                numberOfRowsUpdated = database.update(
                        "favourite_table",
                        values,
                        selection,
                        selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                final String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsUpdated = database.update(
                            "favourite_table",
                            values,
                            "_id=" + id,
                            null);
                } else {
                    numberOfRowsUpdated = database.update(
                            "favourite_table",
                            values,
                            "_id=" + id
                                    + " and ("
                                    + selection + ")",
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return numberOfRowsUpdated;
    }
}
