/*
 * Builds the one CREATE TABLE statement shared by all three tables, so they have identical
 * columns.
 */
package com.melranix.model.database.tables;

public class TableSchema {
    protected static String tableSql(String tableName) {
        String query = "CREATE TABLE IF NOT EXISTS ";
        // ON CONFLICT REPLACE means inserting a recipe the user already has deletes the old row
        // and adds a new one with a new _id.
        query += tableName + "("
                + "_id integer primary key, "
                + "recipe_id integer not null, "
                + "json text, "
                + "user_id integer not null, "
                + "date_created integer not null, "
                + "date_added integer, "
                + "UNIQUE(recipe_id, user_id) ON CONFLICT REPLACE);";
        return query;
    }
}
