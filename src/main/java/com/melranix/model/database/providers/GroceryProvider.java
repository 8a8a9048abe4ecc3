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
 * Provider over grocery_table. The path melranix addresses all rows, and melranix/<number>
 * one row by _id.
 */
public class GroceryProvider extends ContentProvider {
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
    public static final Uri CONTENT_URI = Uri.parse("content://com.melranix.provider.GroceryProvider/melranix");

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.melranix.provider.GroceryProvider", "melranix", CODE_ALL_RECIPE);
        // # matches digits only, so the id concatenated into the WHERE text is always numeric.
        URI_MATCHER.addURI("com.melranix.provider.GroceryProvider", "melranix/#", CODE_SINGLE_RECIPE);
    }

    /**
     * Helper that opens the SQLite database.
     */
    private DatabaseHelper dbHelper;

    /**
     * Inserts every row in one transaction. A failed insert throws before
     * setTransactionSuccessful, so endTransaction undoes the rows already written. A row repeating
     * recipe_id and user_id replaces the stored one. An empty array returns 0.
     */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] contentValues) {
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();

        try {
            for (ContentValues contentValue : contentValues) {
                final long _id = database.insertWithOnConflict("grocery_table", null,
                        contentValue, SQLiteDatabase.CONFLICT_REPLACE);
                // insertWithOnConflict returns -1 when the row could not be written.
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            database.setTransactionSuccessful();
            // Reached only after all rows were inserted.
            getContext().getContentResolver().notifyChange(uri, null);
            return contentValues.length;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Observers are notified below even if nothing was deleted.
        final int match = URI_MATCHER.match(uri);
        int numberOfRowsDeleted;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /**
                 * Use the database reference object to delete
                 * all the rows that match the selection criteria.
                 */
                numberOfRowsDeleted = database.delete("grocery_table", selection, selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                // The single-row form ANDs _id with any caller selection. selectionArgs are used
                // only when a selection is given.
                final String id = uri.getLastPathSegment();

                /**
                 * Append the row ID to the WHERE clause.
                 */

                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsDeleted = database.delete(
                            "grocery_table",
                            "_id=" + id, null);
                } else {
                    numberOfRowsDeleted = database.delete(
                            "grocery_table",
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
        // Only the all-rows URI is accepted. The result is CONTENT_URI with the row id, e.g.
        // .../melranix/7, or .../melranix/-1 on failure.
        final int match = URI_MATCHER.match(uri);
        Uri returnUri;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /** Store the row ID of the insert record in this variable */
                long id = database.insertWithOnConflict("grocery_table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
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
        qBuilder.setTables("grocery_table");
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
        // Links the cursor to this URI so later notifyChange calls on it prompt a reload.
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
                        "grocery_table",
                        values,
                        selection,
                        selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                final String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsUpdated = database.update(
                            "grocery_table",
                            values,
                            "_id=" + id,
                            null);
                } else {
                    numberOfRowsUpdated = database.update(
                            "grocery_table",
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
