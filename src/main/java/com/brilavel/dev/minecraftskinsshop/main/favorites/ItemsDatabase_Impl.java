package com.brilavel.dev.minecraftskinsshop.main.favorites;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.shop.data.local.favorites.dao.ShopItemsDao;
import app.shop.data.local.favorites.dao.ShopItemsDao_Impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * ShopItemsTable is named directly in tracking, creation, dropping, validation and clearing, so
 * adding or renaming a table means changing every one of those places.
 */
public final class ItemsDatabase_Impl extends ItemsDatabase {
    /**
     * Written only inside the lock in getShopItemsDao; volatile so a thread on the unlocked fast
     * path sees the fully assigned reference.
     */
    public volatile ShopItemsDao _shopItemsDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker watches
        // only the table named in the last argument.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShopItemsTable");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 3 is the schema version the helper works with; the two strings after
        // the delegate are the identity hash and the legacy hash that the helper checks against
        // what room_master_table holds.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs on a fresh database. The hash written under id 42 is the same literal as the
            // first hash passed to RoomOpenHelper below, so change both together.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows; the other six
                // columns are NOT NULL TEXT, and onValidateSchema expects exactly this shape.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopItemsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `texture` TEXT NOT NULL, `rating` TEXT NOT NULL, `days` TEXT NOT NULL, `nicks` TEXT NOT NULL, `tags` TEXT NOT NULL)");
                // Bookkeeping table whose single row, at id 42, holds the schema hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be6fdf31bc91b246e0ed1e37f61c1ae1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the shop table is dropped; room_master_table stays, and createAllTables
                // overwrites its row through INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `ShopItemsTable`");
            }

            // Nothing to do after creation.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            // Keeps the open database and sets up the invalidation tracker on it.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 7 matches the seven columns; each Column is name, SQL type, not-null
                // flag, primary-key position (1 for id, 0 for the rest), default value (none) and
                // origin.
                final HashMap<String, TableInfo.Column> _columnsShopItemsTable = new HashMap<String, TableInfo.Column>(7);
                _columnsShopItemsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("texture", new TableInfo.Column("texture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("rating", new TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("nicks", new TableInfo.Column("nicks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopItemsTable.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The entity declares no foreign keys or indices, so both expected sets are empty
                // and any foreign key found on disk makes the tables unequal.
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopItemsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShopItemsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShopItemsTable = new TableInfo("ShopItemsTable", _columnsShopItemsTable, _foreignKeysShopItemsTable, _indicesShopItemsTable);

                // columns as they exist in the database
                final Cursor columnsCursor = _db.query(new SimpleSQLiteQuery("PRAGMA table_info(`ShopItemsTable`)"));
                final HashMap<String, TableInfo.Column> existingColumns = new HashMap<String, TableInfo.Column>();
                try {
                    // If the cursor reports no result columns, existingColumns stays empty and
                    // cannot equal the seven expected columns.
                    if (columnsCursor.getColumnCount() > 0) {
                        final int nameIndex = columnsCursor.getColumnIndex("name");
                        final int typeIndex = columnsCursor.getColumnIndex("type");
                        final int notNullIndex = columnsCursor.getColumnIndex("notnull");
                        final int primaryKeyIndex = columnsCursor.getColumnIndex("pk");
                        final int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                        while (columnsCursor.moveToNext()) {
                            final String name = columnsCursor.getString(nameIndex);
                            final String type = columnsCursor.getString(typeIndex);
                            // Any nonzero notnull value counts as NOT NULL.
                            final boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                            // pk is the column's 1-based place in the primary key and 0 for other
                            // columns, which must match the 1 expected for id.
                            final int primaryKeyPosition = columnsCursor.getInt(primaryKeyIndex);
                            final String defaultValue = columnsCursor.getString(defaultValueIndex);
                            existingColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE));
                        }
                    }
                } finally {
                    columnsCursor.close();
                }

                // foreign keys as they exist in the database
                final HashSet<TableInfo.ForeignKey> existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                final Cursor foreignKeysCursor = _db.query(new SimpleSQLiteQuery("PRAGMA foreign_key_list(`ShopItemsTable`)"));
                try {
                    final int idIndex = foreignKeysCursor.getColumnIndex("id");
                    final int seqIndex = foreignKeysCursor.getColumnIndex("seq");
                    final int tableIndex = foreignKeysCursor.getColumnIndex("table");
                    final int onDeleteIndex = foreignKeysCursor.getColumnIndex("on_delete");
                    final int onUpdateIndex = foreignKeysCursor.getColumnIndex("on_update");
                    // The helper walks the cursor itself, which is why the loop below repositions
                    // it with moveToPosition on every pass instead of relying on its current row.
                    final List<ForeignKeyWithSequence> columnMappings = readForeignKeyFieldMappings(foreignKeysCursor);
                    final int count = foreignKeysCursor.getCount();
                    for (int i = 0; i < count; i++) {
                        foreignKeysCursor.moveToPosition(i);
                        // a row with seq 0 starts a new foreign key
                        if (foreignKeysCursor.getInt(seqIndex) != 0) {
                            continue;
                        }
                        // For a two-column key with id 0, the rows (0,0,a,x) and (0,1,b,y) both
                        // exist, but only the seq 0 row gets here; the inner loop then collects
                        // from [a,b] and to [x,y] in sequence order.
                        final int id = foreignKeysCursor.getInt(idIndex);
                        final ArrayList<String> fromColumns = new ArrayList<String>();
                        final ArrayList<String> toColumns = new ArrayList<String>();
                        for (ForeignKeyWithSequence mapping : columnMappings) {
                            if (mapping.mId == id) {
                                fromColumns.add(mapping.mFrom);
                                toColumns.add(mapping.mTo);
                            }
                        }
                        existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeysCursor.getString(tableIndex),
                                foreignKeysCursor.getString(onDeleteIndex), foreignKeysCursor.getString(onUpdateIndex),
                                fromColumns, toColumns));
                    }
                } finally {
                    foreignKeysCursor.close();
                }

                // indices as they exist in the database, null if they cannot be read
                HashSet<TableInfo.Index> existingIndices;
                final Cursor indicesCursor = _db.query(new SimpleSQLiteQuery("PRAGMA index_list(`ShopItemsTable`)"));
                try {
                    final int nameIndex = indicesCursor.getColumnIndex("name");
                    final int originIndex = indicesCursor.getColumnIndex("origin");
                    final int uniqueIndex = indicesCursor.getColumnIndex("unique");
                    // If SQLite does not report any one of these columns, indices are not compared
                    // in detail and existingIndices is set to null.
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        existingIndices = null;
                    } else {
                        existingIndices = new HashSet<TableInfo.Index>();
                        while (indicesCursor.moveToNext()) {
                            // only indices created by CREATE INDEX
                            if (!"c".equals(indicesCursor.getString(originIndex))) {
                                continue;
                            }
                            // Only a value of exactly 1 marks the index as unique.
                            final TableInfo.Index index = readIndex(_db, indicesCursor.getString(nameIndex),
                                    indicesCursor.getInt(uniqueIndex) == 1);
                            // One unreadable index throws away the whole set, so a partial set is
                            // never compared.
                            if (index == null) {
                                existingIndices = null;
                                break;
                            }
                            existingIndices.add(index);
                        }
                    }
                } finally {
                    indicesCursor.close();
                }

                final TableInfo _existingShopItemsTable = new TableInfo("ShopItemsTable", existingColumns, existingForeignKeys, existingIndices);
                // On a mismatch the message carries both descriptions, expected first, so a failed
                // open shows what differs.
                if (! _infoShopItemsTable.equals(_existingShopItemsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopItemsTable(com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem).\n"
                            + " Expected:\n" + _infoShopItemsTable + "\n"
                            + " Found:\n" + _existingShopItemsTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "be6fdf31bc91b246e0ed1e37f61c1ae1", "b936a9279475ff22636cb3a0608625db");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Only the context is required; a null name is passed on unchanged to the builder.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(_openCallback).build();
        // The concrete helper comes from the factory in the configuration, and the callback above
        // runs through it whenever the database is opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public ShopItemsDao getShopItemsDao() {
        // Double-checked locking: later calls return from this unlocked read, and the second null
        // check inside the lock stops two racing threads from each building a DAO.
        if (_shopItemsDao != null) {
            return _shopItemsDao;
        } else {
            synchronized(this) {
                if(_shopItemsDao == null) {
                    _shopItemsDao = new ShopItemsDao_Impl(this);
                }
                return _shopItemsDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // The base class check runs before any SQL, so calling this on the main thread fails
        // without deleting anything.
        super.assertNotMainThread();
        // A DELETE with no WHERE removes every row but leaves the AUTOINCREMENT counter alone, so
        // new ids continue after the old highest one.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ShopItemsTable`");
    }

    /** One row of PRAGMA foreign_key_list: key id, place in the key, and the two columns. */
    static final class ForeignKeyWithSequence {
        final int mId;
        /**
         * Used only to sort the mappings in readForeignKeyFieldMappings; after that, the order of
         * the list carries the sequence.
         */
        final int mSequence;
        final String mFrom;
        final String mTo;

        ForeignKeyWithSequence(int id, int seq, String from, String to) {
            mId = id;
            mSequence = seq;
            mFrom = from;
            mTo = to;
        }
    }

    /** Reads the column mappings of every foreign key in the cursor, in key and sequence order. */
    private static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        final int idIndex = cursor.getColumnIndex("id");
        final int seqIndex = cursor.getColumnIndex("seq");
        final int fromIndex = cursor.getColumnIndex("from");
        final int toIndex = cursor.getColumnIndex("to");
        final List<ForeignKeyWithSequence> result = new ArrayList<ForeignKeyWithSequence>();
        // The cursor is left on its last row, so callers move it explicitly afterwards.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            result.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        // Sorting by id, then by sequence, keeps each key's columns in declaration order; for
        // example, rows (1,0), (0,1), (0,0) become (0,0), (0,1), (1,0).
        result.sort(Comparator.comparingInt((ForeignKeyWithSequence m) -> m.mId).thenComparingInt(m -> m.mSequence));
        return result;
    }

    /** Reads one index's columns in their order, or null when SQLite does not report them. */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        final Cursor cursor = database.query("SELECT * FROM pragma_index_xinfo(?)", new Object[]{name});
        try {
            final int seqnoIndex = cursor.getColumnIndex("seqno");
            final int cidIndex = cursor.getColumnIndex("cid");
            final int nameIndex = cursor.getColumnIndex("name");
            // A missing result column returns null, which makes the caller drop the whole index
            // set.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1) {
                return null;
            }
            // Keyed by seqno, so values() gives the column names in index order whatever order the
            // rows arrive in.
            final TreeMap<Integer, String> columns = new TreeMap<Integer, String>();
            while (cursor.moveToNext()) {
                // a negative cid is the row id, not a column of the index
                if (cursor.getInt(cidIndex) >= 0) {
                    columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
                }
            }
            // Example: rows (seqno 0, cid 2, b), (seqno 1, cid 1, a) and (seqno 2, cid -1) give
            // the columns [b, a].
            return new TableInfo.Index(name, unique, new ArrayList<String>(columns.values()));
        } finally {
            cursor.close();
        }
    }
}
