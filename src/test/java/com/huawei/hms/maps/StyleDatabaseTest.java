/*
 * Checks StyleDatabase against a real SQLite file made fresh before each test, with a styles table
 * holding a ROOT row and a road row. Names are passed without the ".db" suffix, since
 * databaseExists finds the file at name plus ".db", while openDatabase takes the full path.
 * Lookups answer an empty string whenever no row matches or no database is open.
 */
package com.huawei.hms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleDatabaseTest {
    private final StyleDatabase styles = new StyleDatabase();
    private String name;

    @Before
    public void makeStyles() throws Exception {
        name = Files.createTempDirectory("styles").resolve("night").toString();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(name + ".db", null);
        db.execSQL("CREATE TABLE styles (ID TEXT, CONTENT TEXT)");
        db.execSQL("INSERT INTO styles VALUES (?, ?)", new Object[]{"ROOT", "{\"root\":1}"});
        db.execSQL("INSERT INTO styles VALUES (?, ?)", new Object[]{"road", "{\"road\":2}"});
        db.close();
    }

    @Test
    public void loadsTheRootStyleAndLooksUpOthersUntilClosed() {
        // loadRootStyle leaves the database open, since getStyle finds road right after it.
        assertTrue(styles.databaseExists(name));
        assertEquals("{\"root\":1}", styles.loadRootStyle(name));
        assertEquals("{\"road\":2}", styles.getStyle("road"));
        assertEquals("", styles.getStyle("river"));
        String path = name + ".db";
        assertTrue(styles.openDatabase(path));
        // With the file deleted, a second openDatabase on that path still answers true, and road
        // is still found.
        assertTrue(new File(path).delete());
        assertTrue(styles.openDatabase(path));
        assertEquals("{\"road\":2}", styles.getStyle("road"));
        styles.closeDatabase();
        assertEquals("", styles.getStyle("road"));
    }

    @Test
    public void aMissingOrBrokenDatabaseLeavesNothingOpen() throws Exception {
        assertEquals("{\"root\":1}", styles.loadRootStyle(name));
        assertFalse(styles.databaseExists(name + "-absent"));
        // A failed root load also leaves nothing open: road, found in the first database, is no
        // longer returned.
        assertEquals("", styles.loadRootStyle(name + "-absent"));
        assertEquals("", styles.getStyle("road"));
        File broken = new File(name + "-broken.db");
        // A file of plain text under the .db name is not a readable database, so the root load
        // yields "".
        Files.write(broken.toPath(), "not a database".getBytes());
        assertEquals("", styles.loadRootStyle(name + "-broken"));
        assertFalse(styles.openDatabase(name + "-absent.db"));
    }
}
