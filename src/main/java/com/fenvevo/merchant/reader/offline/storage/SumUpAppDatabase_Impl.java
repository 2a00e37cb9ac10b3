/*
 * Defines the Room-backed SQLite database that holds two tables, a fifteen-column transaction
 * table keyed by `foreign_transaction_id` and the `bin_ranges` table, and hands out one
 * data-access object for each. The open helper built in createOpenHelper creates the schema on
 * first use, validates it against the expected column layout on each open, and wires the opened
 * database into the invalidation tracker. clearAllTables empties both tables inside one
 * transaction and then compacts the file. The DAO getters create their implementations lazily and
 * cache them in volatile fields, so every caller shares the same instance.
 */
package com.fenvevo.merchant.reader.offline.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenvevo.merchant.reader.offline.storage.dao.BinRangeDao;
import com.fenvevo.merchant.reader.offline.storage.dao.BinRangeDao_Impl;
import com.fenvevo.merchant.reader.offline.storage.dao.OfflineTransactionModelDao;
import com.fenvevo.merchant.reader.offline.storage.dao.OfflineTransactionModelDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SumUpAppDatabase_Impl extends SumUpAppDatabase {
  // Stays null until offlineTransactionModelDao() first runs; volatile so the unsynchronized
  // fast-path read sees a fully built instance.
  private volatile OfflineTransactionModelDao _offlineTransactionModelDao;

  private volatile BinRangeDao _binRangeDao;

  @java.lang.Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 1; a stored database at another version goes through
    // Room's migration handling before these callbacks validate it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullable columns here (card_type, installments, tax_rate, tip_amount, additional_info)
        // must match the notNull=false entries in onValidateSchema, or validation fails on every
        // open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SumUpOfflineTransactionModel` (`foreign_transaction_id` TEXT NOT NULL, `client_start_time` TEXT NOT NULL, `client_timezone` TEXT NOT NULL, `total_amount` TEXT NOT NULL, `reader_responses` TEXT NOT NULL, `card_type` TEXT, `description` TEXT NOT NULL, `installments` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tax_rate` TEXT, `tip_amount` TEXT, `additional_info` TEXT, `transaction_status` TEXT NOT NULL, `is_bin_blocked` INTEGER NOT NULL, PRIMARY KEY(`foreign_transaction_id`))");
        // AUTOINCREMENT lets SQLite assign `id` when the insert binds NULL, which the BinRangeDao
        // insert does for an id of 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bin_ranges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_bin` INTEGER NOT NULL, `end_bin` INTEGER NOT NULL, `validity` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is passed below as the identity hash; on open, Room compares the
        // stored value with it to detect a schema that doesn't match this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2282cec43d4283bd04622fd995a21217')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `SumUpOfflineTransactionModel`");
        db.execSQL("DROP TABLE IF EXISTS `bin_ranges`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
            db.getClass();
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker's setup runs against this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration, so FTS sync triggers cannot fire while tables are being
        // altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each TableInfo.Column gives name, SQL type, not-null flag, primary-key position (0 means
        // not part of the key), default value and origin; the map is then compared as a whole with
        // what SQLite reports.
        final HashMap<String, TableInfo.Column> _columnsSumUpOfflineTransactionModel = new HashMap<String, TableInfo.Column>(15);
        // Position 1 marks `foreign_transaction_id` as the first and only primary-key column.
        _columnsSumUpOfflineTransactionModel.put("foreign_transaction_id", new TableInfo.Column("foreign_transaction_id", "TEXT", true, 1, null, 1));
        _columnsSumUpOfflineTransactionModel.put("client_start_time", new TableInfo.Column("client_start_time", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("client_timezone", new TableInfo.Column("client_timezone", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("total_amount", new TableInfo.Column("total_amount", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("reader_responses", new TableInfo.Column("reader_responses", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("installments", new TableInfo.Column("installments", "INTEGER", false, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("tax_rate", new TableInfo.Column("tax_rate", "TEXT", false, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("tip_amount", new TableInfo.Column("tip_amount", "TEXT", false, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("additional_info", new TableInfo.Column("additional_info", "TEXT", false, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("transaction_status", new TableInfo.Column("transaction_status", "TEXT", true, 0, null, 1));
        _columnsSumUpOfflineTransactionModel.put("is_bin_blocked", new TableInfo.Column("is_bin_blocked", "INTEGER", true, 0, null, 1));
        // Empty foreign-key and index sets mean that an index or foreign key present in the stored
        // table makes the comparison fail.
        final HashSet _foreignKeysSumUpOfflineTransactionModel = new HashSet(0);
        final HashSet _indicesSumUpOfflineTransactionModel = new HashSet(0);
        final TableInfo _infoSumUpOfflineTransactionModel = new TableInfo("SumUpOfflineTransactionModel", _columnsSumUpOfflineTransactionModel, _foreignKeysSumUpOfflineTransactionModel, _indicesSumUpOfflineTransactionModel);
        final TableInfo _existingSumUpOfflineTransactionModel = TableInfo.read(db, "SumUpOfflineTransactionModel");
        // A mismatch returns at once, so bin_ranges is only checked once the first table matches;
        // the message prints both layouts for diagnosis.
        if (!_infoSumUpOfflineTransactionModel.equals(_existingSumUpOfflineTransactionModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SumUpOfflineTransactionModel(com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel).\n"
                  + " Expected:\n" + _infoSumUpOfflineTransactionModel + "\n"
                  + " Found:\n" + _existingSumUpOfflineTransactionModel);
        }
        final HashMap<String, TableInfo.Column> _columnsBinRanges = new HashMap<String, TableInfo.Column>(4);
        // `id` is the sole primary-key column (position 1), matching the CREATE statement above.
        _columnsBinRanges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBinRanges.put("start_bin", new TableInfo.Column("start_bin", "INTEGER", true, 0, null, 1));
        _columnsBinRanges.put("end_bin", new TableInfo.Column("end_bin", "INTEGER", true, 0, null, 1));
        _columnsBinRanges.put("validity", new TableInfo.Column("validity", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBinRanges = new HashSet(0);
        final HashSet _indicesBinRanges = new HashSet(0);
        final TableInfo _infoBinRanges = new TableInfo("bin_ranges", _columnsBinRanges, _foreignKeysBinRanges, _indicesBinRanges);
        final TableInfo _existingBinRanges = TableInfo.read(db, "bin_ranges");
        if (!_infoBinRanges.equals(_existingBinRanges)) {
          return new RoomOpenHelper.ValidationResult(false, "bin_ranges(com.fenvevo.merchant.reader.offline.storage.entities.BinRangeEntity).\n"
                  + " Expected:\n" + _infoBinRanges + "\n"
                  + " Found:\n" + _existingBinRanges);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2282cec43d4283bd04622fd995a21217", "a65db1b56bdf0e871309403e633db615");
    // The two false flags keep the file out of the no-backup directory and disallow dropping data
    // during corruption recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the builder's configuration, so the actual SQLite implementation is
    // whatever the builder supplied.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @java.lang.Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Neither FTS shadow tables nor views exist, so both maps are empty and the tracker observes
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SumUpOfflineTransactionModel","bin_ranges");
  }

  @java.lang.Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SumUpOfflineTransactionModel`");
      _db.execSQL("DELETE FROM `bin_ranges`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends so the deletions reach the main
      // database file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if a caller's outer transaction is still open,
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs report empty converter lists, so the map holds two keys with no converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineTransactionModelDao.class, OfflineTransactionModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BinRangeDao.class, BinRangeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set and the list below are always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // under the lock stops two threads from each creating an instance.
  @java.lang.Override
  public OfflineTransactionModelDao offlineTransactionModelDao() {
    if (_offlineTransactionModelDao != null) {
      return _offlineTransactionModelDao;
    } else {
      synchronized(this) {
        if(_offlineTransactionModelDao == null) {
          _offlineTransactionModelDao = new OfflineTransactionModelDao_Impl(this);
        }
        return _offlineTransactionModelDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as offlineTransactionModelDao(), caching a single
  // BinRangeDao_Impl per database object.
  @java.lang.Override
  public BinRangeDao binRangeDao() {
    if (_binRangeDao != null) {
      return _binRangeDao;
    } else {
      synchronized(this) {
        if(_binRangeDao == null) {
          _binRangeDao = new BinRangeDao_Impl(this);
        }
        return _binRangeDao;
      }
    }
  }
}
