/*
 * Implements the Room database for the search keyword table. It builds the SQLite open helper
 * around a delegate that receives this instance, registers the single table with the invalidation
 * tracker, and creates the DAO lazily. Static helpers let that outside delegate read the
 * callbacks, set the open database and start invalidation tracking while the database opens.
 */
package com.dalterix.whatbuytoday.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.SearchDatabaseOpenDelegate;
import app.data.dao.SearchKeywordDao;
import app.data.dao.SearchKeywordDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class BaseDatabases_Impl extends BaseDatabases {
  public volatile SearchKeywordDao _searchKeywordDao;

  // Accessors for the open-helper delegate, which lives outside this class.
  public static List<? extends RoomDatabase.Callback> getCallbacks(BaseDatabases_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets this instance and schema version 1, matching the @Database version; the
    // two hash strings are passed to RoomOpenHelper unchanged.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new SearchDatabaseOpenDelegate(this, 1), "ebdd7dbfa9c40e240c6e8181b71b0110", "09f1d0af2577d154296d9bd7146a06f4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so only
    // search_keyword_record is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_keyword_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_keyword_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction has ended, because VACUUM
      // cannot run inside a transaction; the inTransaction check skips it while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  public static SupportSQLiteDatabase setDatabase(BaseDatabases_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static void initInvalidationTracker(BaseDatabases_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SearchKeywordDao getSearchKeywordDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, while the
    // re-check inside the lock stops two threads from each creating a DAO.
    if (_searchKeywordDao != null) {
      return _searchKeywordDao;
    } else {
      synchronized(this) {
        if(_searchKeywordDao == null) {
          _searchKeywordDao = new SearchKeywordDaoImpl(this);
        }
        return _searchKeywordDao;
      }
    }
  }
}
