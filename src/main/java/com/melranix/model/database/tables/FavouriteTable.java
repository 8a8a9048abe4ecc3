/*
 * Creates and drops favourite_table with TableSchema's columns. upgrade ignores the version
 * numbers and always drops the table, leaving DatabaseHelper to recreate it.
 */
package com.melranix.model.database.tables;

import android.database.sqlite.SQLiteDatabase;

public class FavouriteTable {
    private static final String createTableSql = TableSchema.tableSql("favourite_table");

    public static void create(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favourite_table");
    }
}
