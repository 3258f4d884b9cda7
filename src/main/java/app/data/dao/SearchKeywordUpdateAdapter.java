/*
 * Room adapter that rewrites every column of the row whose id matches the entity's id.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverters;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

public class SearchKeywordUpdateAdapter extends EntityDeletionOrUpdateAdapter<SearchKeywordRecordEntity> {

  public final SearchKeywordDaoImpl dao;

  public SearchKeywordUpdateAdapter(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // OR ABORT fails the update when the new md5 already belongs to another row, and that row is
    // left untouched.
    return "UPDATE OR ABORT `search_keyword_record` SET `id` = ?,`keyword` = ?,`add_date` = ?,`search_num` = ?,`md5` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchKeywordRecordEntity value) {
    stmt.bindLong(1, value.getId());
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
    // The id is bound twice, once as the value to set and once in the WHERE clause, so the row
    // keeps its id; an id with no row changes nothing.
    stmt.bindLong(6, value.getId());
  }
}
