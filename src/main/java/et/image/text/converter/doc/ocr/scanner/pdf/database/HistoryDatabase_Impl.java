/*
 * Backs the history, folder and note DAOs with three SQL tables. e() builds a callback that
 * creates, drops, opens and validates those tables, then hands it with the config's context and
 * config.b to config.c.a. d() names the same three tables and i() registers the three DAO
 * interfaces. Each getter builds its DAO once, on first call, and returns the cached instance
 * afterwards.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database;

import C0.k_2;
import C0.n_2;
import C0.o_2;

import D1.FolderSelectionItemBinding;

import H.Context2;

import android.content.Context;

import folders.FolderDao;

import history.HistoryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import notes.NoteDao;
import notes.NoteDao_Impl;

/**
 * Database implementation for HistoryDatabase.
 */
@SuppressWarnings("all")
public final class HistoryDatabase_Impl extends HistoryDatabase {
    /**
     * The DAO fields stay null until their getter first runs. They are volatile, so a reference
     * written inside the synchronized block is seen by the unlocked null check in other threads.
     */
    public volatile Context2 _historyDao;
    public volatile FolderSelectionItemBinding _folderDao;
    public volatile NoteDao_Impl _noteDao;

    @Override
    public final k_2 d() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        // These names match the tables created in a() and checked in f(). The two maps passed with
        // them are empty.
        return new k_2(this, _shadowTablesMap, _viewTables, "history_items", "history_table", "folders_table");
    }

    @Override
    public final G0.c_2 e(C0.c_2 config) {
        // The first hash string at the end of this constructor call is identical to the one a()
        // writes into room_master_table.
        o_2 _openCallback = new o_2(config, new o_2.a_2(4) {
            @Override
            public final void a(H0.c_2 db) {
                // CREATE TABLE IF NOT EXISTS lets this run against a file that already holds some
                // of these tables without failing.
                db.e("CREATE TABLE IF NOT EXISTS `history_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imagePath` TEXT NOT NULL, `responseText` TEXT NOT NULL, `savedDate` TEXT NOT NULL, `fileNameSaved` TEXT NOT NULL)");
                db.e("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER NOT NULL, `folderUID` TEXT, `imagePath` TEXT NOT NULL, `responseText` TEXT NOT NULL, `savedDate` TEXT NOT NULL, `fileNameSaved` TEXT NOT NULL, `isPinned` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.e("CREATE TABLE IF NOT EXISTS `folders_table` (`id` INTEGER NOT NULL, `folderName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any earlier row with id 42 instead of failing on
                // the primary key.
                db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec525bec8dbe23edf2fb86df0320a77a')");
            }

            @Override
            public final void b(H0.c_2 db) {
                // Drops only the three data tables and leaves room_master_table in place. It then
                // walks the callback list g, calling nothing on each callback but getClass().
                db.e("DROP TABLE IF EXISTS `history_items`");
                db.e("DROP TABLE IF EXISTS `history_table`");
                db.e("DROP TABLE IF EXISTS `folders_table`");
                ArrayList arrayList = HistoryDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (n_2.b_2 callback : (ArrayList<n_2.b_2>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void c(H0.c_2 db) {
                ArrayList arrayList = HistoryDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (n_2.b_2 callback : (ArrayList<n_2.b_2>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void d(H0.c_2 db) {
                // this.a is set before k(db) runs and before any callback's a(db) is called.
                HistoryDatabase_Impl.this.a = db;
                HistoryDatabase_Impl.this.k(db);
                ArrayList arrayList = HistoryDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (n_2.b_2 callback : (ArrayList<n_2.b_2>) arrayList) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public final void e(H0.c_2 db) {
                E0.b_2.a(db);
            }

            @Override
            public final o_2.b_2 f(H0.c_2 db) {
                // Expected layout of history_items. The first argument is 1 only for the primary
                // key id. The boolean is true exactly where a() declares NOT NULL, so id is false
                // here because this table declares it without NOT NULL.
                HashMap<String, E0.c_2.a_2> columns = new HashMap<>(5);
                columns.put("id", new E0.c_2.a_2(1, "id", "INTEGER", null, false, 1));
                columns.put("imagePath", new E0.c_2.a_2(0, "imagePath", "TEXT", null, true, 1));
                columns.put("responseText", new E0.c_2.a_2(0, "responseText", "TEXT", null, true, 1));
                columns.put("savedDate", new E0.c_2.a_2(0, "savedDate", "TEXT", null, true, 1));
                columns.put("fileNameSaved", new E0.c_2.a_2(0, "fileNameSaved", "TEXT", null, true, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                E0.c_2 _info = new E0.c_2("history_items", columns, foreignKeys, indices);
                // The layout read back from db is compared with the expected one. The first
                // mismatch returns false with both descriptions, and the later tables are not
                // checked.
                E0.c_2 _existing = E0.c_2.a(db, "history_items");
                if (!_info.equals(_existing)) {
                    return new o_2.b_2(false, "history_items(et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }

                HashMap<String, E0.c_2.a_2> newHashMap = new HashMap(7);
                // Unlike in history_items, id in history_table is declared NOT NULL, so its
                // boolean is true. folderUID is this table's only nullable column.
                newHashMap.put("id", new E0.c_2.a_2(1, "id", "INTEGER", null, true, 1));
                newHashMap.put("folderUID", new E0.c_2.a_2(0, "folderUID", "TEXT", null, false, 1));
                newHashMap.put("imagePath", new E0.c_2.a_2(0, "imagePath", "TEXT", null, true, 1));
                newHashMap.put("responseText", new E0.c_2.a_2(0, "responseText", "TEXT", null, true, 1));
                newHashMap.put("savedDate", new E0.c_2.a_2(0, "savedDate", "TEXT", null, true, 1));
                newHashMap.put("fileNameSaved", new E0.c_2.a_2(0, "fileNameSaved", "TEXT", null, true, 1));
                newHashMap.put("isPinned", new E0.c_2.a_2(0, "isPinned", "INTEGER", null, true, 1));
                HashSet newHashSet = new HashSet(0);
                HashSet newHashSet2 = new HashSet(0);
                E0.c_2 _info2 = new E0.c_2("history_table", newHashMap, newHashSet, newHashSet2);
                E0.c_2 _existing2 = E0.c_2.a(db, "history_table");
                if (!_info2.equals(_existing2)) {
                    return new o_2.b_2(false, "history_table(et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2);
                }

                // folders_table is checked last. Both of its columns are NOT NULL, and id is the
                // primary key.
                HashMap<String, E0.c_2.a_2> newHashMap2 = new HashMap(2);
                newHashMap2.put("id", new E0.c_2.a_2(1, "id", "INTEGER", null, true, 1));
                newHashMap2.put("folderName", new E0.c_2.a_2(0, "folderName", "TEXT", null, true, 1));
                HashSet newHashSet3 = new HashSet(0);
                HashSet newHashSet4 = new HashSet(0);
                E0.c_2 _info3 = new E0.c_2("folders_table", newHashMap2, newHashSet3, newHashSet4);
                E0.c_2 _existing3 = E0.c_2.a(db, "folders_table");
                if (!_info3.equals(_existing3)) {
                    return new o_2.b_2(false, "folders_table(et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity).\n Expected:\n" + _info3 + "\n Found:\n" + _existing3);
                }
                // Reached only when all three tables match their expected layouts, so no message
                // is attached.
                return new o_2.b_2(true, null);
            }
        }, "ec525bec8dbe23edf2fb86df0320a77a", "1821458836c633072d025259d06ef469");
        Context context = config.a;
        // The configuration combines the context and config.b from the incoming config with the
        // callback built above, and config.c.a turns it into the returned object.
        G0.c_2.b_2 configuration = new G0.c_2.b_2(context, config.b, _openCallback, false, false);
        return config.c.a(configuration);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // Returns a new empty list whatever autoMigrationSpecs holds, and the argument is never
        // read.
        ArrayList arrayList = new ArrayList();
        return arrayList;
    }

    @Override
    public final Set<Class<Object>> h() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each of the three DAO interfaces is registered with an empty list. The map is rebuilt on
        // every call.
        HashMap map = new HashMap();
        map.put(HistoryDao.class, Collections.emptyList());
        map.put(NoteDao.class, Collections.emptyList());
        map.put(FolderDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final FolderDao getFolderDao() {
        // Double-checked creation. The unlocked read returns quickly once the field is set. The
        // repeated null check under the lock means threads racing past the first check still build
        // only one FolderSelectionItemBinding.
        if (_folderDao != null) {
            return _folderDao;
        }
        FolderSelectionItemBinding dao;
        synchronized (this) {
            if (_folderDao == null) {
                _folderDao = new FolderSelectionItemBinding(this);
            }
            dao = _folderDao;
        }
        return dao;
    }

    @Override
    public final HistoryDao getHistoryDao() {
        // Same scheme as getFolderDao, building one Context2 bound to this database on first use.
        if (_historyDao != null) {
            return _historyDao;
        }
        Context2 dao;
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new Context2(this);
            }
            dao = _historyDao;
        }
        return dao;
    }

    @Override
    public final NoteDao getNoteDao() {
        // Same scheme again. All three getters lock on this, so first-time creation of different
        // DAOs is serialized.
        if (_noteDao != null) {
            return _noteDao;
        }
        NoteDao_Impl dao;
        synchronized (this) {
            if (_noteDao == null) {
                _noteDao = new NoteDao_Impl(this);
            }
            dao = _noteDao;
        }

        return dao;
    }
}
