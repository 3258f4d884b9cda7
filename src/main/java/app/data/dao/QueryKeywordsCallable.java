/*
 * Runs a bound RoomSQLiteQuery against the DAO's database and maps each result row into a
 * SearchKeywordRecordEntity, returning them as a list in cursor order. The callable can run
 * repeatedly with the same query, which stays held until the object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.converter.DateConverters;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryKeywordsCallable implements Callable<List<SearchKeywordRecordEntity>> {

  public final SearchKeywordDaoImpl dao;

  public final RoomSQLiteQuery query;

  public QueryKeywordsCallable(final SearchKeywordDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Releasing here rather than at the end of call keeps the bound query usable for every later
    // run of call.
    query.release();
  }

  @Override
  public List<SearchKeywordRecordEntity> call() throws Exception {
    final Cursor _cursor = DBUtil.query(SearchKeywordDaoImpl.getDatabase(dao), query, false, null);
    try {
      // Column positions are looked up by name once per run, and the lookup throws if the query
      // result lacks any of these five columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_date");
      final int _cursorIndexOfSearchNum = CursorUtil.getColumnIndexOrThrow(_cursor, "search_num");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      // The list is sized to the row count up front, so it does not grow while it is filled.
      final List<SearchKeywordRecordEntity> _result = new ArrayList<SearchKeywordRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchKeywordRecordEntity _item;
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
        _item = new SearchKeywordRecordEntity(_tmpId,_tmpKeyword,_tmpAddDate,_tmpSearchNum,_tmpMd5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column read or a conversion throws.
      _cursor.close();
    }
  }
}
