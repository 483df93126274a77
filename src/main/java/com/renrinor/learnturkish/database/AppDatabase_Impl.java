/*
 * Concrete Room database behind AppDatabase. It builds the SQLite open helper whose delegate
 * creates, drops, opens and validates the lessons and statements tables at schema version 3. It
 * also sets up the invalidation tracker that drives the DAOs' LiveData queries, and lazily creates
 * one DAO of each kind. On open, Room checks the stored identity hash and onValidateSchema's
 * expected tables against the real file, so a bundled or migrated file must match this schema
 * exactly.
 */
package com.renrinor.learnturkish.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unsynchronized first check in lessonDao sees a DAO fully built by another
  // thread.
  private volatile LessonDao _lessonDao;

  private volatile StatementDao _statementDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; SQLite's stored version is compared with it to decide between
    // creating, migrating or just opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `persian` TEXT NOT NULL, `turkish` TEXT NOT NULL, `type` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, FOREIGN KEY(`lesson_id`) REFERENCES `lessons`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that Room reads back on each open and compares with the first
        // hash passed to RoomOpenHelper below; a mismatch means the file's schema differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'effa7886c8c45c45f73131efc2103d48')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `lessons`");
        _db.execSQL("DROP TABLE IF EXISTS `statements`");
        // Registered callbacks hear onDestructiveMigration after the tables are dropped, as when
        // fallbackToDestructiveMigration recreates the database.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        // SQLite leaves foreign keys off per connection, so without this the statements-to-lessons
        // reference is not enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs tracking of the two tables, which lets the LiveData queries in the DAOs rerun
        // after writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLessons = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null, primary key position (1 for id, 0 otherwise),
        // default value and creation source; every column here is NOT NULL.
        _columnsLessons.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLessons.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsLessons.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessons = new TableInfo("lessons", _columnsLessons, _foreignKeysLessons, _indicesLessons);
        // Reads the table as it really exists; any difference in columns, keys or indices fails
        // validation.
        final TableInfo _existingLessons = TableInfo.read(_db, "lessons");
        if (! _infoLessons.equals(_existingLessons)) {
          // Validation stops at the first mismatching table; the message shows both definitions,
          // for example when an asset file's name column allows NULL.
          return new RoomOpenHelper.ValidationResult(false, "lessons(com.renrinor.learnturkish.database.Lesson).\n"
                  + " Expected:\n" + _infoLessons + "\n"
                  + " Found:\n" + _existingLessons);
        }
        final HashMap<String, TableInfo.Column> _columnsStatements = new HashMap<String, TableInfo.Column>(6);
        _columnsStatements.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStatements.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsStatements.put("persian", new TableInfo.Column("persian", "TEXT", true, 0, null, 1));
        _columnsStatements.put("turkish", new TableInfo.Column("turkish", "TEXT", true, 0, null, 1));
        _columnsStatements.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsStatements.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatements = new HashSet<TableInfo.ForeignKey>(1);
        // Matches the statements foreign key: lesson_id to lessons.id with NO ACTION on update and
        // delete.
        _foreignKeysStatements.add(new TableInfo.ForeignKey("lessons", "NO ACTION", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStatements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatements = new TableInfo("statements", _columnsStatements, _foreignKeysStatements, _indicesStatements);
        final TableInfo _existingStatements = TableInfo.read(_db, "statements");
        if (! _infoStatements.equals(_existingStatements)) {
          return new RoomOpenHelper.ValidationResult(false, "statements(com.renrinor.learnturkish.database.Statement).\n"
                  + " Expected:\n" + _infoStatements + "\n"
                  + " Found:\n" + _existingStatements);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "effa7886c8c45c45f73131efc2103d48", "ec540daaeef41188bef69df9d43ad78d");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration opens the file under the configured name with the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only lessons and statements are observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lessons","statements");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting every row is blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // statements first: their lesson_id rows must not outlive the lessons they name.
      _db.execSQL("DELETE FROM `statements`");
      _db.execSQL("DELETE FROM `lessons`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public LessonDao lessonDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  @Override
  public StatementDao statementDao() {
    if (_statementDao != null) {
      return _statementDao;
    } else {
      synchronized(this) {
        if(_statementDao == null) {
          _statementDao = new StatementDao_Impl(this);
        }
        return _statementDao;
      }
    }
  }
}
