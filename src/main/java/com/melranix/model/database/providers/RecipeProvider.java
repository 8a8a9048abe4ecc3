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
 * Provider over recipe_table. The path melranix addresses all rows, and melranix/<number>
 * one row by _id.
 */
public class RecipeProvider extends ContentProvider {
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
    public static final Uri CONTENT_URI = Uri.parse("content://com.melranix.provider.RecipeProvider/melranix");

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.melranix.provider.RecipeProvider", "melranix", CODE_ALL_RECIPE);
        // # matches digits only, so the id joined into SQL below is always numeric.
        URI_MATCHER.addURI("com.melranix.provider.RecipeProvider", "melranix/#", CODE_SINGLE_RECIPE);
    }

    /**
     * Helper that opens the SQLite database.
     */
    private DatabaseHelper dbHelper;

    /**
     * One transaction for the whole array. A failed row throws, and endTransaction then rolls back
     * the rows already inserted. A repeated recipe_id for a user replaces the stored row. An empty
     * array returns 0.
     */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] contentValues) {
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();

        try {
            for (ContentValues contentValue : contentValues) {
                final long _id = database.insertWithOnConflict("recipe_table", null,
                        contentValue, SQLiteDatabase.CONFLICT_REPLACE);
                // A failed insert returns -1; a stored row id is positive.
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            database.setTransactionSuccessful();
            // Reached only once every row is inserted.
            getContext().getContentResolver().notifyChange(uri, null);
            return contentValues.length;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Observers are notified below even if no row matched.
        final int match = URI_MATCHER.match(uri);
        int numberOfRowsDeleted;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /**
                 * Use the database reference object to delete
                 * all the rows that match the selection criteria.
                 */
                numberOfRowsDeleted = database.delete("recipe_table", selection, selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                // The single-row form ANDs _id with any caller selection. With none, selectionArgs
                // are dropped.
                final String id = uri.getLastPathSegment();

                /**
                 * Append the row ID to the WHERE clause.
                 */

                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsDeleted = database.delete("recipe_table",
                            "_id=" + id, null);
                } else {
                    numberOfRowsDeleted = database.delete("recipe_table",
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
        // Only the all-rows URI is accepted. The result is CONTENT_URI plus the row id, e.g.
        // .../melranix/3, or .../melranix/-1 on failure.
        final int match = URI_MATCHER.match(uri);
        Uri returnUri;
        final SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CODE_ALL_RECIPE:
                /** Store the row ID of the insert record in this variable */
                long id = database.insertWithOnConflict("recipe_table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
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
        qBuilder.setTables("recipe_table");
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
        // Later notifyChange calls on this URI tell holders of the cursor to reload.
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
                numberOfRowsUpdated = database.update("recipe_table",
                        values, selection, selectionArgs);
                break;
            case CODE_SINGLE_RECIPE:
                final String id = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection)) {
                    numberOfRowsUpdated = database.update("recipe_table",
                            values, "_id=" + id, null);
                } else {
                    numberOfRowsUpdated = database.update("recipe_table",
                            values, "_id=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return numberOfRowsUpdated;
    }
}
