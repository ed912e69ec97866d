package app.core;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import quavavel.DaoMaster;

/**
 * Brings the user database from an older schema to the current one without losing its rows: each
 * table is renamed aside, created anew, the columns both versions share are copied over (a new NOT
 * NULL column gets 0 or an empty text), and the old table is dropped. Only databases at
 * startVersion or later are migrated.
 */
public class SchemaMigration {

    static final String[] TABLES = {"MBUSER", "MBACCOUNT", "MBUSER_LIST"};

    private final int startVersion;

    public SchemaMigration(int startVersion) {
        this.startVersion = startVersion;
    }

    public void migrate(Database db, int oldVersion) {
        if (oldVersion < startVersion) {
            return;
        }
        db.beginTransaction();
        try {
            List<String> renamed = new ArrayList<>();
            for (String table : TABLES) {
                if (!columnsOf(db, table).isEmpty()) {
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_OLD\"");
                    renamed.add(table);
                }
            }
            DaoMaster.createAllTables(db, true);
            for (String table : renamed) {
                copyRows(db, table);
                db.execSQL("DROP TABLE \"" + table + "_OLD\"");
            }
            // The indexes went with the old tables: created again here.
            DaoMaster.createAllTables(db, true);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void copyRows(Database db, String table) {
        List<String[]> oldColumns = columnsOf(db, table + "_OLD");
        List<String> oldNames = new ArrayList<>();
        for (String[] column : oldColumns) {
            oldNames.add(column[0]);
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (String[] column : columnsOf(db, table)) {
            String name = column[0];
            String value;
            if (oldNames.contains(name)) {
                value = "\"" + name + "\"";
            } else if ("1".equals(column[2])) {
                value = column[1].toUpperCase().contains("TEXT") ? "''" : "0";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(name).append('"');
            select.append(value);
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + table + "_OLD\"");
    }

    /** Name, type and not-null flag ("1") of each column; empty when the table does not exist. */
    private static List<String[]> columnsOf(Database db, String table) {
        List<String[]> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(new String[]{cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
