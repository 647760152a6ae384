/*
 * Reads style content strings from a read-only SQLite file whose name is a base name plus ".db".
 * loadRootStyle closes any current handle, opens the file, records the base name and fetches the
 * ROOT row. getStyle then reads other rows through the same handle, so it returns an empty string
 * until an open succeeds. Every lookup goes through queryContent, which turns any exception into
 * an empty string.
 */
package com.huawei.hms.maps;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;

public class StyleDatabase {
    private static final String TAG = "com.huawei.hms.maps.baw";

    /**
     * The single shared handle; null when nothing is open, after closeDatabase, or after a failed
     * open.
     */
    private SQLiteDatabase database;

    private String databaseName;

    /**
     * Path of the last successful open, compared by reference in openDatabase; closeDatabase
     * leaves it set, but the non-null handle check still forces a reopen.
     */
    private String openedPath;

    // Reads the CONTENT column of the row with the given ID from the given table.
    private String queryContent(String table, String id) {
        if (this.database == null) {
            return "";
        }
        if (TextUtils.isEmpty(table) || TextUtils.isEmpty(id)) {
            return "";
        }
        // Only the table name is concatenated, since SQL cannot bind identifiers; the id is bound
        // as a parameter.
        String sql = "SELECT CONTENT FROM " + table + " WHERE ID=?";
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, new String[]{id});
            // Duplicates are only logged; the first row's content is returned.
            if (cursor.getCount() > 1) {
                Logger.d(TAG, "AdaptiveStyleManager Find Multiple Records " + id);
            }
            String content = (cursor == null || !cursor.moveToFirst()) ? "" : cursor.getString(0);
            if (cursor != null) {
                cursor.close();
            }
            return content;
        } catch (SQLiteException | IllegalArgumentException | IllegalStateException | CursorIndexOutOfBoundsException unused) {
            Logger.d(TAG, "Get Style Root Content failed !");
            if (cursor != null) {
                cursor.close();
            }
            return "";
        } catch (Exception e) {
            Logger.d(TAG, "Get Style Root Content failed ! unknown exception: " + e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
            return "";
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            // Errors that are not Exceptions still propagate, after the cursor is closed.
            throw th;
        }
    }

    public void closeDatabase() {
        if (this.database == null || !this.database.isOpen()) {
            return;
        }
        this.database.close();
        this.database = null;
    }

    public boolean databaseExists(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            // For name "style" this checks the file "style.db".
            if (!new File(name + ".db").exists()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public String getStyle(String id) {
        if (this.database == null) {
            return "";
        }
        return queryContent("styles", id);
    }

    public String loadRootStyle(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Closing first means a failed open leaves no handle, so later getStyle calls return "".
        closeDatabase();
        if (!openDatabase(name + ".db")) {
            return "";
        }
        this.databaseName = name;
        return queryContent("styles", "ROOT");
    }

    public boolean openDatabase(String path) {
        // == tests reference identity, so an equal but distinct string reopens the file.
        if (this.openedPath == path) {
            if (this.database != null) {
                return true;
            }
        }
        // The lock is class-wide, so opens are serialized across all instances, and the check is
        // repeated under it.
        synchronized (StyleDatabase.class) {
            if (this.openedPath == path) {
                if (this.database != null) {
                    return true;
                }
            }
            if (this.database != null) {
                this.database.close();
                this.database = null;
            }
            try {
                // Opened read-only, so no style content is ever written through this handle.
                this.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                if (this.database.isOpen()) {
                    this.openedPath = path;
                    this.database.disableWriteAheadLogging();
                    return true;
                }
                this.database = null;
                return false;
            } catch (SQLiteException | IllegalArgumentException | IllegalStateException unused) {
                Logger.d(TAG, "open database failed!");
                // The old handle was already closed, so database stays null after a failure.
                return false;
            }
        }
    }
}
