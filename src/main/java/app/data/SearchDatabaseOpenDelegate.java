/*
 * Room open delegate for the keyword-history database. It creates and drops search_keyword_record,
 * checks the on-disk schema against the expected one, and forwards create, open and
 * destructive-migration events to the callbacks registered on the BaseDatabases_Impl it holds.
 * Room's open helper drives the calls: createAllTables then onCreate for a fresh file;
 * onPreMigrate, the migrations and onPostMigrate on a version change; onValidateSchema to confirm
 * the result; and onOpen last.
 */
package app.data;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalterix.whatbuytoday.repository.BaseDatabases_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SearchDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

  public final BaseDatabases_Impl database;

  /**
   * The version passed to the base delegate is the schema version the open helper works with when
   * it decides between creating, migrating or simply opening the file.
   */
  public SearchDatabaseOpenDelegate(BaseDatabases_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `search_keyword_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `add_date` INTEGER, `search_num` INTEGER NOT NULL, `md5` TEXT)");
    // The unique index on md5 allows at most one row per hash: SQLite accepts several NULL md5
    // values under it, but a second insert of an existing hash fails.
    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keyword_record_md5` ON `search_keyword_record` (`md5`)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 stores the schema identity hash, which Room checks on later opens to detect a schema
    // that changed without a version bump.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebdd7dbfa9c40e240c6e8181b71b0110')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `search_keyword_record`");
    // Callbacks are told of the destructive migration only after the table is already gone.
    if (BaseDatabases_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = BaseDatabases_Impl.getCallbacks(database).size(); _i < _size; _i++) {
        BaseDatabases_Impl.getCallbacks(database).get(_i).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    if (BaseDatabases_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = BaseDatabases_Impl.getCallbacks(database).size(); _i < _size; _i++) {
        BaseDatabases_Impl.getCallbacks(database).get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The database handle and the invalidation tracker are set before any callback runs, so a
    // callback's onOpen can already query through Room and have its changes observed.
    BaseDatabases_Impl.setDatabase(database, _db);
    BaseDatabases_Impl.initInvalidationTracker(database, _db);
    if (BaseDatabases_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = BaseDatabases_Impl.getCallbacks(database).size(); _i < _size; _i++) {
        BaseDatabases_Impl.getCallbacks(database).get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    HashMap<String, TableInfo.Column> _columnsSearchKeywordRecord = new HashMap<String, TableInfo.Column>(5);
    _columnsSearchKeywordRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchKeywordRecord.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchKeywordRecord.put("add_date", new TableInfo.Column("add_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchKeywordRecord.put("search_num", new TableInfo.Column("search_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchKeywordRecord.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeywordRecord = new HashSet<TableInfo.ForeignKey>(0);
    HashSet<TableInfo.Index> _indicesSearchKeywordRecord = new HashSet<TableInfo.Index>(1);
    _indicesSearchKeywordRecord.add(new TableInfo.Index("index_search_keyword_record_md5", true, Arrays.asList("md5")));
    TableInfo _infoSearchKeywordRecord = new TableInfo("search_keyword_record", _columnsSearchKeywordRecord, _foreignKeysSearchKeywordRecord, _indicesSearchKeywordRecord);
    TableInfo _existingSearchKeywordRecord = TableInfo.read(_db, "search_keyword_record");
    // Any difference in column type, nullability, primary-key position or index fails the check,
    // and the message prints the expected and found layouts one after the other.
    if (! _infoSearchKeywordRecord.equals(_existingSearchKeywordRecord)) {
      return new RoomOpenHelper.ValidationResult(false, "search_keyword_record(com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity).\n"
              + " Expected:\n" + _infoSearchKeywordRecord + "\n"
              + " Found:\n" + _existingSearchKeywordRecord);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
