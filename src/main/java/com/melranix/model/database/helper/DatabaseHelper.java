/*
 * Opens the single SQLite database behind the recipe, grocery and favourite providers as a
 * process-wide singleton from getInstance. onCreate builds the three tables from TableSchema.
 * onUpgrade drops all three and rebuilds them, so raising the version discards every stored row.
 */
package com.melranix.model.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melranix.model.database.tables.FavouriteTable;
import com.melranix.model.database.tables.GroceryTable;
import com.melranix.model.database.tables.RecipeTable;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        // Raising 9 makes the next open call onUpgrade, which wipes all the tables.
        super(context, "quaker.db", null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        RecipeTable.create(db);
        GroceryTable.create(db);
        FavouriteTable.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        RecipeTable.upgrade(db, oldVersion, newVersion);
        GroceryTable.upgrade(db, oldVersion, newVersion);
        FavouriteTable.upgrade(db, oldVersion, newVersion);
        onCreate(db);
    }
}
