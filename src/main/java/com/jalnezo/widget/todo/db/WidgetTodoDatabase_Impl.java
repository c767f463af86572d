package com.jalnezo.widget.todo.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import unnamed.QuadrantTodoDao;
import unnamed.QuadrantTodoDao_Impl;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.TodoItemDao;
import unnamed.TodoItemDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetTodoDatabase_Impl extends WidgetTodoDatabase {
  public volatile TodoItemDao _todoItemDao;

  public volatile QuadrantTodoDao _quadrantTodoDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches only the two entity tables for changes; the empty maps mean there are no shadow
    // tables or views to map back to them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "todo_item","quadrant_todo");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must equal the database version, or migrations are chosen wrongly. The first hash
    // is also written into room_master_table by createAllTables. On open, a stored value matching
    // neither hash makes RoomOpenHelper reject the file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an autoincrement key, serial_id and title may be null, and create_time and
        // calendar_time have no default, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `todo_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_id` TEXT, `title` TEXT, `status` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL, `calendar_time` INTEGER NOT NULL, `finish_time` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_todo_item_id` ON `todo_item` (`id`)");
        // Declares the same columns, types and defaults as migration1To2, so fresh installs and
        // upgraded databases both pass the quadrant_todo check in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quadrant_todo` (`id` TEXT NOT NULL, `widget_serial_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `quadrant` INTEGER NOT NULL DEFAULT 0, `list_sort` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_quadrant_todo_id` ON `quadrant_todo` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema hash that later opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c64ce154c329aa7ab2cfe8cd9615809')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables; they are recreated by createAllTables afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `todo_item`");
        _db.execSQL("DROP TABLE IF EXISTS `quadrant_todo`");
        // A null entry in mCallbacks makes Objects.requireNonNull throw a NullPointerException
        // here and in the two loops below.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle must be stored and the invalidation tracker set up before callbacks
        // run, or queries and change tracking would have no database to use.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds the name, the type, whether it is NOT NULL, its primary key position
        // (1 for id, 0 otherwise) and its default as text; TableInfo.read then pulls the same
        // facts from the live table for comparison.
        final HashMap<String, TableInfo.Column> _columnsTodoItem = new HashMap<String, TableInfo.Column>(7);
        _columnsTodoItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("serial_id", new TableInfo.Column("serial_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("calendar_time", new TableInfo.Column("calendar_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItem.put("finish_time", new TableInfo.Column("finish_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodoItem = new HashSet<TableInfo.Index>(1);
        _indicesTodoItem.add(new TableInfo.Index("index_todo_item_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTodoItem = new TableInfo("todo_item", _columnsTodoItem, _foreignKeysTodoItem, _indicesTodoItem);
        final TableInfo _existingTodoItem = TableInfo.read(_db, "todo_item");
        // A mismatch returns an invalid result carrying both descriptions; RoomOpenHelper turns
        // that into an IllegalStateException, so the database does not open.
        if (!_infoTodoItem.equals(_existingTodoItem)) {
          return new RoomOpenHelper.ValidationResult(false, "todo_item(com.jalnezo.widget.todo.db.entities.ToDoItem).\n"
                  + " Expected:\n" + _infoTodoItem + "\n"
                  + " Found:\n" + _existingTodoItem);
        }
        final HashMap<String, TableInfo.Column> _columnsQuadrantTodo = new HashMap<String, TableInfo.Column>(8);
        _columnsQuadrantTodo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("widget_serial_id", new TableInfo.Column("widget_serial_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("quadrant", new TableInfo.Column("quadrant", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuadrantTodo.put("list_sort", new TableInfo.Column("list_sort", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuadrantTodo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuadrantTodo = new HashSet<TableInfo.Index>(1);
        _indicesQuadrantTodo.add(new TableInfo.Index("index_quadrant_todo_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoQuadrantTodo = new TableInfo("quadrant_todo", _columnsQuadrantTodo, _foreignKeysQuadrantTodo, _indicesQuadrantTodo);
        final TableInfo _existingQuadrantTodo = TableInfo.read(_db, "quadrant_todo");
        if (!_infoQuadrantTodo.equals(_existingQuadrantTodo)) {
          return new RoomOpenHelper.ValidationResult(false, "quadrant_todo(com.jalnezo.widget.todo.db.entities.QuadrantTodoEntity).\n"
                  + " Expected:\n" + _infoQuadrantTodo + "\n"
                  + " Found:\n" + _existingQuadrantTodo);
        }
        // Valid only after both tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c64ce154c329aa7ab2cfe8cd9615809", "53291b2f3a366ba8b2a950c7a5f35714");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite helper needs a context to find the file; without one, creation stops here instead
    // of failing later.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Registers the RoomOpenHelper as the SQLite callback, so create, upgrade and open events
    // reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist; upgrades rely on the Migration list given to the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs are listed with an empty converter list, meaning neither needs a type converter.
    _typeConvertersMap.put(TodoItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuadrantTodoDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so neither table is left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `todo_item`");
      _db.execSQL("DELETE FROM `quadrant_todo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public QuadrantTodoDao quadrantTodoDao() {
    // Double-checked creation. The fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two racing threads from each building one.
    if (_quadrantTodoDao != null) {
      return _quadrantTodoDao;
    } else {
      synchronized(this) {
        if(_quadrantTodoDao == null) {
          _quadrantTodoDao = new QuadrantTodoDao_Impl(this);
        }
        return _quadrantTodoDao;
      }
    }
  }

  @Override
  public TodoItemDao todoItemDao() {
    // Same lazy pattern as quadrantTodoDao and the same lock, so the two DAOs never build at the
    // same time.
    if (_todoItemDao != null) {
      return _todoItemDao;
    } else {
      synchronized(this) {
        if(_todoItemDao == null) {
          _todoItemDao = new TodoItemDao_Impl(this);
        }
        return _todoItemDao;
      }
    }
  }
}
