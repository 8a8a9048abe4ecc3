/*
 * Creates and drops recipe_table with TableSchema's columns. upgrade always drops it whatever the
 * versions, and DatabaseHelper recreates it.
 */
package com.melranix.model.database.tables;

import android.database.sqlite.SQLiteDatabase;

public class RecipeTable {
    private static final String createTableSql = TableSchema.tableSql("recipe_table");

    public static void create(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS recipe_table");
    }
}
