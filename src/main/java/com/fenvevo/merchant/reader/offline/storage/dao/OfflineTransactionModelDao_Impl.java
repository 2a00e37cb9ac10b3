/*
 * Implements the offline transaction DAO on Room's runtime classes. An insertion adapter binds
 * each entity to an INSERT OR REPLACE statement, a shared statement clears the table, and both
 * reads go through one cursor mapper. Writes run inside a database transaction through
 * CoroutinesRoom.execute. One-shot reads are cancellable and release their query in finally, while
 * observeAll builds a Flow that reruns the same query each time the table is invalidated. Decimal
 * amounts make the round trip as plain text through toPlainString and new BigDecimal.
 */
package com.fenvevo.merchant.reader.offline.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for the SumUpOfflineTransactionModel table, in the shape the Room compiler
 * gives (no annotation processor runs here). Amounts are kept as their plain decimal text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineTransactionModelDao_Impl implements OfflineTransactionModelDao {
  // Every statement and query runs against this database, which also supplies the transaction
  // calls.
  private final RoomDatabase __db;

  // Built once in the constructor; binds one entity for each execution of the shared INSERT OR
  // REPLACE statement.
  private final EntityInsertionAdapter<SumUpOfflineTransactionModel> __insertionAdapterOfSumUpOfflineTransactionModel;

  // Reusable DELETE statement; each acquire must be paired with a release so it can be handed out
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfflineTransactionModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSumUpOfflineTransactionModel = new EntityInsertionAdapter<SumUpOfflineTransactionModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here must match the bind indices 1 to 15 below; a clash on the
        // foreign_transaction_id primary key replaces the old row.
        return "INSERT OR REPLACE INTO `SumUpOfflineTransactionModel` (`foreign_transaction_id`,`client_start_time`,`client_timezone`,`total_amount`,`reader_responses`,`card_type`,`description`,`installments`,`latitude`,`longitude`,`tax_rate`,`tip_amount`,`additional_info`,`transaction_status`,`is_bin_blocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SumUpOfflineTransactionModel entity) {
        // Columns backed by non-null Kotlin properties use bindString directly.
        statement.bindString(1, entity.getForeignTransactionId());
        statement.bindString(2, entity.getClientStartTime());
        statement.bindString(3, entity.getClientTimezone());
        // toPlainString avoids exponent notation: 1E+3 is stored as "1000", which new BigDecimal
        // reads back as the same number, though with scale 0.
        statement.bindString(4, entity.getTotalAmount().toPlainString());
        statement.bindString(5, entity.getReaderResponses());
        // Nullable text columns go through bindNullableString so a null becomes SQL NULL.
        bindNullableString(statement, 6, entity.getCardType());
        statement.bindString(7, entity.getDescription());
        // installments is a boxed Integer; unboxing a null would throw, so null is bound as SQL
        // NULL instead.
        if (entity.getInstallments() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getInstallments());
        }
        // Latitude and longitude are primitive doubles, so they are always bound.
        statement.bindDouble(9, entity.getLatitude());
        statement.bindDouble(10, entity.getLongitude());
        bindNullableString(statement, 11, entity.getTaxRate() == null ? null : entity.getTaxRate().toPlainString());
        bindNullableString(statement, 12, entity.getTipAmount() == null ? null : entity.getTipAmount().toPlainString());
        bindNullableString(statement, 13, entity.getAdditionalInfo());
        statement.bindString(14, entity.getTransactionStatus());
        // SQLite has no boolean type: true is stored as 1 and false as 0, and readAll turns any
        // non-zero value back into true.
        statement.bindLong(15, entity.isBinBlocked() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same full-table delete as the deleteAll query on the interface.
        return "DELETE FROM SumUpOfflineTransactionModel";
      }
    };
  }

  // Used for the columns whose Kotlin properties are nullable, so that bindString is never given
  // null.
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insertAll(final SumUpOfflineTransactionModel[] transactions,
      final Continuation<? super Unit> $completion) {
    // Suspends the Kotlin caller and resumes it with the Callable's result; true marks the work as
    // a write inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All rows in the array go in within one transaction, so if any insert throws, none of
        // them stay.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSumUpOfflineTransactionModel.insert(transactions);
          // Reached only when every insert succeeded; endTransaction then commits, and otherwise
          // it rolls back.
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
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back even when the delete throws.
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
  public Object getAll(final Continuation<? super List<SumUpOfflineTransactionModel>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SumUpOfflineTransactionModel", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false because a read needs no transaction; the cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SumUpOfflineTransactionModel>>() {
      @Override
      @NonNull
      public List<SumUpOfflineTransactionModel> call() throws Exception {
        try {
          return readAll(_statement, _cancellationSignal);
        } finally {
          // Released once the rows are read so the pooled query object can be reused; getAll runs
          // its query a single time.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object hasAnyData(final Continuation<? super Boolean> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM SumUpOfflineTransactionModel LIMIT 1)", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        // EXISTS returns exactly one row holding 1 or 0.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // moveToFirst guards against an empty cursor, and a stored 0 gives false.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          // The cursor and the query are both released whatever the outcome.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SumUpOfflineTransactionModel>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SumUpOfflineTransactionModel", 0);
    // Room watches the listed table and reruns call each time it changes, emitting a fresh list on
    // the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SumUpOfflineTransactionModel"}, new Callable<List<SumUpOfflineTransactionModel>>() {
      @Override
      @NonNull
      public List<SumUpOfflineTransactionModel> call() throws Exception {
        // No cancellation signal here, and the query is reused on every rerun rather than released
        // after one.
        return readAll(_statement, null);
      }

      // The query is shared by every run of the Flow, so it is released only when this Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Shared by getAll and observeAll; maps each row of the cursor to one entity and always closes
  // the cursor.
  private List<SumUpOfflineTransactionModel> readAll(final RoomSQLiteQuery _statement, final CancellationSignal _cancellationSignal) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
    try {
      // Indices are looked up by name, so the mapping holds whatever column order SELECT *
      // returns; a missing column throws.
      final int _cursorIndexOfForeignTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_transaction_id");
      final int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "client_start_time");
      final int _cursorIndexOfClientTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "client_timezone");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
      final int _cursorIndexOfReaderResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "reader_responses");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_rate");
      final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
      final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
      final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_status");
      final int _cursorIndexOfIsBinBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bin_blocked");
      // Presized to the row count so the list does not grow while it is filled.
      final List<SumUpOfflineTransactionModel> _result = new ArrayList<SumUpOfflineTransactionModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first, because getInt would turn NULL into 0
        // and new BigDecimal cannot take null.
        _result.add(new SumUpOfflineTransactionModel(
            _cursor.getString(_cursorIndexOfForeignTransactionId),
            _cursor.getString(_cursorIndexOfClientStartTime),
            _cursor.getString(_cursorIndexOfClientTimezone),
            new BigDecimal(_cursor.getString(_cursorIndexOfTotalAmount)),
            _cursor.getString(_cursorIndexOfReaderResponses),
            _cursor.isNull(_cursorIndexOfCardType) ? null : _cursor.getString(_cursorIndexOfCardType),
            _cursor.getString(_cursorIndexOfDescription),
            _cursor.isNull(_cursorIndexOfInstallments) ? null : _cursor.getInt(_cursorIndexOfInstallments),
            _cursor.getDouble(_cursorIndexOfLatitude),
            _cursor.getDouble(_cursorIndexOfLongitude),
            _cursor.isNull(_cursorIndexOfTaxRate) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfTaxRate)),
            _cursor.isNull(_cursorIndexOfTipAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfTipAmount)),
            _cursor.isNull(_cursorIndexOfAdditionalInfo) ? null : _cursor.getString(_cursorIndexOfAdditionalInfo),
            _cursor.getString(_cursorIndexOfTransactionStatus),
            _cursor.getInt(_cursorIndexOfIsBinBlocked) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No TypeConverters are needed, since BigDecimal is converted to and from text inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
