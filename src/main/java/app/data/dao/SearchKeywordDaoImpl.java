/*
 * Keeps the search keyword history in the search_keyword_record table through Room. Each write
 * method runs in its own transaction, and the two queries map rows back to
 * SearchKeywordRecordEntity. The constructor builds the insert, delete and update adapters and
 * four shared statements, all bound to one database. The statement-based writes acquire a compiled
 * statement, bind arguments, execute it, end the transaction and then release the statement.
 * findByMd5 reads synchronously on the calling thread, while getRecent returns a Flowable that
 * queries again whenever the table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverters;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

/**
 * Room implementation of SearchKeywordDao, built from the statements and adapters in this package.
 */
public final class SearchKeywordDaoImpl implements SearchKeywordDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against, so
   * their writes share its transactions.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchKeywordRecordEntity> __insertionAdapterOfSearchKeywordRecordEntity;

  public final EntityDeletionOrUpdateAdapter<SearchKeywordRecordEntity> __deletionAdapterOfSearchKeywordRecordEntity;

  public final EntityDeletionOrUpdateAdapter<SearchKeywordRecordEntity> __updateAdapterOfSearchKeywordRecordEntity;

  /**
   * Shared statements are reused. acquire hands out the compiled statement and release returns it,
   * so every acquire needs a matching release in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOverflow;

  public final SharedSQLiteStatement __preparedStmtOfResetSequence;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Every adapter and statement gets this DAO and the same database, so one instance serves all of
   * this DAO's calls.
   */
  public SearchKeywordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchKeywordRecordEntity = new SearchKeywordInsertAdapter(this, __db);
    this.__deletionAdapterOfSearchKeywordRecordEntity = new SearchKeywordDeleteAdapter(this, __db);
    this.__updateAdapterOfSearchKeywordRecordEntity = new SearchKeywordUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteById = new DeleteByIdStatement(this, __db);
    this.__preparedStmtOfDeleteOverflow = new DeleteOverflowStatement(this, __db);
    this.__preparedStmtOfResetSequence = new ResetSequenceStatement(this, __db);
    this.__preparedStmtOfDeleteAll = new DeleteAllStatement(this, __db);
  }

  /**
   * Used by QueryKeywordsCallable, which runs the recent-keywords query against this database.
   */
  public static RoomDatabase getDatabase(SearchKeywordDaoImpl dao) {
    return dao.__db;
  }

  @Override
  public void insert(final SearchKeywordRecordEntity record) {
    // Throws when called inside a suspending transaction, which blocking DAO methods must not
    // join.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all or nothing. setTransactionSuccessful must run before
    // endTransaction, or the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchKeywordRecordEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed. It commits only if it
      // was marked successful, and an exception from the adapter propagates after the rollback.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchKeywordRecordEntity... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the adapter once per record inside this single transaction, so either
      // every deletion applies or none does. An empty array changes nothing.
      __deletionAdapterOfSearchKeywordRecordEntity.handleMultiple(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SearchKeywordRecordEntity... record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each record changed. For example, updating three records
      // when one no longer has a row returns 2.
      _total +=__updateAdapterOfSearchKeywordRecordEntity.handleMultiple(record);
      __db.setTransactionSuccessful();
      // The return inside try still runs the finally block, so the count reaches the caller only
      // after the commit.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // SQLite parameters start at 1, so the single id is bound at index 1.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller reuses a
      // statement that has finished executing.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteOverflow(final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverflow.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, num);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOverflow.release(_stmt);
    }
  }

  @Override
  public void resetSequence() {
    __db.assertNotSuspendingTransaction();
    // This statement takes no arguments, so nothing is bound before it executes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSequence.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetSequence.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SearchKeywordRecordEntity findByMd5(final String md5) {
    // md5 is matched exactly. If several rows share it, only the first row the cursor returns is
    // mapped.
    final String _sql = "select * from search_keyword_record where md5=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds SQL NULL, and md5=NULL is never true in SQL, so the result is then always
    // null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, and the lookup throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_date");
      final int _cursorIndexOfSearchNum = CursorUtil.getColumnIndexOrThrow(_cursor, "search_num");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final SearchKeywordRecordEntity _result;
      // When no row matches, the result is null instead of an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final Date _tmpAddDate;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfAddDate);
        _tmpAddDate = DateConverters.toDate(_tmp);
        final int _tmpSearchNum;
        _tmpSearchNum = _cursor.getInt(_cursorIndexOfSearchNum);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result = new SearchKeywordRecordEntity(_tmpId,_tmpKeyword,_tmpAddDate,_tmpSearchNum,_tmpMd5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room whether or not the mapping
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SearchKeywordRecordEntity>> getRecent(final int limit) {
    // Rows come newest first by add_date. limit caps the count, so a limit of 10 yields at most
    // the ten most recent keywords.
    final String _sql = "select * from search_keyword_record order by add_date desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound only once, so every re-run of the Flowable uses the same cap.
    _statement.bindLong(_argIndex, limit);
    // Re-runs the query whenever search_keyword_record changes; the callable releases the
    // statement when it is finalized.
    return RxRoom.createFlowable(__db, new String[]{"search_keyword_record"}, new QueryKeywordsCallable(this, _statement));
  }
}
