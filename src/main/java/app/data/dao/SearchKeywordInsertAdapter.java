/*
 * Room adapter that inserts an entity as a new search_keyword_record row, binding all five columns
 * in table order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverters;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

public class SearchKeywordInsertAdapter extends EntityInsertionAdapter<SearchKeywordRecordEntity> {

  public final SearchKeywordDaoImpl dao;

  public SearchKeywordInsertAdapter(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; OR ABORT
    // makes a repeated md5 or id fail the statement instead of replacing the existing row.
    return "INSERT OR ABORT INTO `search_keyword_record` (`id`,`keyword`,`add_date`,`search_num`,`md5`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchKeywordRecordEntity value) {
    stmt.bindLong(1, value.getId());
    // A null keyword or md5 is stored as SQL NULL instead of being passed to bindString.
    if (value.getKeyword() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getKeyword());
    }
    final Long _tmp;
    _tmp = DateConverters.toTimestamp(value.getAddDate());
    stmt.bindLong(3, _tmp);
    stmt.bindLong(4, value.getSearchNum());
    if (value.getMd5() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMd5());
    }
  }
}
