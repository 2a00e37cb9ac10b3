/*
 * Reads and writes the `bin_ranges` table of card-number ranges, each row holding an inclusive
 * start and end number and a validity string. The insertion adapter and the shared DELETE
 * statement are built once in the constructor and reused on every call, while the two queries
 * build and release a pooled statement per call. Writes run with the in-transaction flag of
 * CoroutinesRoom.execute and open their own transaction, so a bulk insert or delete is applied
 * all-or-nothing.
 */
package com.fenvevo.merchant.reader.offline.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvevo.merchant.reader.offline.storage.entities.BinRangeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns its result through the continuation; each query runs in CoroutinesRoom.execute, with
 * isBinInRange and getDataValidity also taking a cancellation signal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BinRangeDao_Impl implements BinRangeDao {
  private final RoomDatabase __db;

  // Built once and bound per entity; INSERT OR REPLACE makes a row whose `id` already exists
  // overwrite that row.
  private final EntityInsertionAdapter<BinRangeEntity> __insertionAdapterOfBinRangeEntity;

  // A single compiled DELETE shared across calls; acquire and release must be paired or other
  // callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BinRangeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBinRangeEntity = new EntityInsertionAdapter<BinRangeEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, e.g. id 0 inserts
        // a new row, while id 5 replaces any existing row 5.
        return "INSERT OR REPLACE INTO `bin_ranges` (`id`,`start_bin`,`end_bin`,`validity`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BinRangeEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getStartBin());
        statement.bindLong(3, value.getEndBin());
        // validity is NOT NULL in the schema, so the entity must supply a non-null string here.
        statement.bindString(4, value.getValidity());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bin_ranges";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<BinRangeEntity> ranges,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wraps the whole list in one transaction, so a failure on any entity rolls back all of
        // them; an empty list commits without inserting.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBinRangeEntity.insert(ranges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally so it returns to the shared pool even if
        // the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object isBinInRange(final int bin, final Continuation<? super Boolean> $completion) {
    // BETWEEN is inclusive at both ends: with a row 400000–499999, bin 400000 and 499999 give 1
    // and 500000 gives 0; overlapping rows still yield a single 1 thanks to EXISTS.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM bin_ranges WHERE ? BETWEEN start_bin AND end_bin LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bin);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read runs without a wrapping transaction; the cancellation signal lets a
    // cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          // EXISTS always returns one row, so the else branch is only a guard; the integer 0 or 1
          // becomes false or true.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releases the pooled RoomSQLiteQuery after the cursor closes so the statement object
          // can be reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDataValidity(final Continuation<? super String> $completion) {
    // Without ORDER BY, the validity of whichever row SQLite reads first is returned; an empty
    // table yields null.
    final String _sql = "SELECT validity FROM bin_ranges LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column binds directly as a long or a string.
    return Collections.emptyList();
  }
}
