package com.brilavel.dev.minecraftskinsshop.main.favorites;

import android.content.Context;
import android.database.Cursor;

import f.s.g_2;

import app.favorites.BaseHolder;
import app.shop.data.local.favorites.dao.ShopItemsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ItemsDatabase_Impl extends ItemsDatabase {
    /**
     * Volatile so the unlocked first read in getShopItemsDao only ever sees a fully built
     * instance. This is double-checked locking.
     */
    public volatile BaseHolder _shopItemsDao;

    @Override
    public f.s.e_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new f.s.e_2(this, _shadowTablesMap, _viewTables, "ShopItemsTable");
    }

    @Override
    public f.u.a.c d(f.s.a configuration) {
        final g_2 _openCallback = new g_2(configuration, new g_2.a(3) {
            // Runs on a fresh database. The hash written under id 42 is the same literal as the
            // first hash passed to g_2 below, so change both together.
            @Override
            public void a(f.u.a.b _db) {
                ((f.u.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `ShopItemsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `texture` TEXT NOT NULL, `rating` TEXT NOT NULL, `days` TEXT NOT NULL, `nicks` TEXT NOT NULL, `tags` TEXT NOT NULL)");
                ((f.u.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((f.u.a.f.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be6fdf31bc91b246e0ed1e37f61c1ae1')");
            }

            // Builds the schema this class expects and compares it with what SQLite reports for
            // ShopItemsTable. Any difference returns false with both schemas in the message.
            @Override
            public g_2.b b(f.u.a.b _db) {
                final HashMap<String, f.s.k.c.a> _columnsShopItemsTable = new HashMap<String, f.s.k.c.a>(7);
                _columnsShopItemsTable.put("id", new f.s.k.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsShopItemsTable.put("image", new f.s.k.c.a("image", "TEXT", true, 0, null, 1));
                _columnsShopItemsTable.put("texture", new f.s.k.c.a("texture", "TEXT", true, 0, null, 1));
                _columnsShopItemsTable.put("rating", new f.s.k.c.a("rating", "TEXT", true, 0, null, 1));
                _columnsShopItemsTable.put("days", new f.s.k.c.a("days", "TEXT", true, 0, null, 1));
                _columnsShopItemsTable.put("nicks", new f.s.k.c.a("nicks", "TEXT", true, 0, null, 1));
                _columnsShopItemsTable.put("tags", new f.s.k.c.a("tags", "TEXT", true, 0, null, 1));
                final HashSet<f.s.k.c.b> _foreignKeysShopItemsTable = new HashSet<f.s.k.c.b>(0);
                final HashSet<f.s.k.c.d_2> _indicesShopItemsTable = new HashSet<f.s.k.c.d_2>(0);
                final f.s.k.c _infoShopItemsTable = new f.s.k.c("ShopItemsTable", _columnsShopItemsTable, _foreignKeysShopItemsTable, _indicesShopItemsTable);

                final f.u.a.f.a database = (f.u.a.f.a) _db;

                // columns as they exist in the database
                final Cursor columnsCursor = database.b(new f.u.a.a("PRAGMA table_info(`ShopItemsTable`)"));
                final HashMap<String, f.s.k.c.a> existingColumns = new HashMap<String, f.s.k.c.a>();
                try {
                    // A result with no columns skips the index lookups, so existingColumns stays
                    // empty and the comparison below fails.
                    if (columnsCursor.getColumnCount() > 0) {
                        final int nameIndex = columnsCursor.getColumnIndex("name");
                        final int typeIndex = columnsCursor.getColumnIndex("type");
                        final int notNullIndex = columnsCursor.getColumnIndex("notnull");
                        final int primaryKeyIndex = columnsCursor.getColumnIndex("pk");
                        final int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                        while (columnsCursor.moveToNext()) {
                            final String name = columnsCursor.getString(nameIndex);
                            final String type = columnsCursor.getString(typeIndex);
                            // SQLite reports notnull as 0 or 1.
                            final boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                            // pk is the column's 1-based place in the primary key, or 0 when it is
                            // not part of it.
                            final int primaryKeyPosition = columnsCursor.getInt(primaryKeyIndex);
                            final String defaultValue = columnsCursor.getString(defaultValueIndex);
                            existingColumns.put(name, new f.s.k.c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    columnsCursor.close();
                }

                // foreign keys as they exist in the database
                final HashSet<f.s.k.c.b> existingForeignKeys = new HashSet<f.s.k.c.b>();
                final Cursor foreignKeysCursor = database.b(new f.u.a.a("PRAGMA foreign_key_list(`ShopItemsTable`)"));
                try {
                    final int idIndex = foreignKeysCursor.getColumnIndex("id");
                    final int seqIndex = foreignKeysCursor.getColumnIndex("seq");
                    final int tableIndex = foreignKeysCursor.getColumnIndex("table");
                    final int onDeleteIndex = foreignKeysCursor.getColumnIndex("on_delete");
                    final int onUpdateIndex = foreignKeysCursor.getColumnIndex("on_update");
                    // The column mappings for every key are read once, before the loop moves the
                    // cursor. They are then grouped by key id below.
                    final List<f.s.k.c.c_2> columnMappings = f.s.k.c.a(foreignKeysCursor);
                    final int count = foreignKeysCursor.getCount();
                    for (int i = 0; i < count; i++) {
                        foreignKeysCursor.moveToPosition(i);
                        // a row with seq 0 starts a new foreign key
                        if (foreignKeysCursor.getInt(seqIndex) != 0) {
                            continue;
                        }
                        final int id = foreignKeysCursor.getInt(idIndex);
                        final ArrayList<String> fromColumns = new ArrayList<String>();
                        final ArrayList<String> toColumns = new ArrayList<String>();
                        for (f.s.k.c.c_2 mapping : columnMappings) {
                            if (mapping.a == id) {
                                fromColumns.add(mapping.c);
                                toColumns.add(mapping.d);
                            }
                        }
                        existingForeignKeys.add(new f.s.k.c.b(foreignKeysCursor.getString(tableIndex),
                                foreignKeysCursor.getString(onDeleteIndex), foreignKeysCursor.getString(onUpdateIndex),
                                fromColumns, toColumns));
                    }
                } finally {
                    foreignKeysCursor.close();
                }

                // indices as they exist in the database, null if they cannot be read
                HashSet<f.s.k.c.d_2> existingIndices;
                final Cursor indicesCursor = database.b(new f.u.a.a("PRAGMA index_list(`ShopItemsTable`)"));
                try {
                    final int nameIndex = indicesCursor.getColumnIndex("name");
                    final int originIndex = indicesCursor.getColumnIndex("origin");
                    final int uniqueIndex = indicesCursor.getColumnIndex("unique");
                    // getColumnIndex returns -1 for an absent column, so index data is treated as
                    // unreadable.
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        existingIndices = null;
                    } else {
                        existingIndices = new HashSet<f.s.k.c.d_2>();
                        while (indicesCursor.moveToNext()) {
                            // only indices created by CREATE INDEX
                            if (!"c".equals(indicesCursor.getString(originIndex))) {
                                continue;
                            }
                            final f.s.k.c.d_2 index = f.s.k.c.b(database, indicesCursor.getString(nameIndex),
                                    indicesCursor.getInt(uniqueIndex) == 1);
                            // One unreadable index makes the whole set null rather than leaving a
                            // partial set that would compare unequal.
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

                final f.s.k.c _existingShopItemsTable = new f.s.k.c("ShopItemsTable", existingColumns, existingForeignKeys, existingIndices);
                // Unequal columns, foreign keys or indices all end here. A null index set is what
                // the comparison receives in that case.
                if (! _infoShopItemsTable.equals(_existingShopItemsTable)) {
                    return new g_2.b(false, "ShopItemsTable(com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem).\n"
                            + " Expected:\n" + _infoShopItemsTable + "\n"
                            + " Found:\n" + _existingShopItemsTable);
                }
                return new g_2.b(true, null);
            }
        }, "be6fdf31bc91b246e0ed1e37f61c1ae1", "b936a9279475ff22636cb3a0608625db");
        final Context context = configuration.b;
        final String name = configuration.c;
        // This check comes after the callback is built, so a missing context still throws before
        // any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.u.a.c.b _sqliteConfig = new f.u.a.c.b(context, name, _openCallback);
        final f.u.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public BaseHolder getShopItemsDao() {
        // Fast path taken without the lock once the dao exists.
        if (_shopItemsDao != null) {
            return _shopItemsDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock so two threads racing past the first check create only
                // one ShopItemsDao_Impl.
                if(_shopItemsDao == null) {
                    _shopItemsDao = new ShopItemsDao_Impl(this);
                }
                return _shopItemsDao;
            }
        }
    }
}
