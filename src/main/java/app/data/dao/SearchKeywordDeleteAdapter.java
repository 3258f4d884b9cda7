/*
 * Room adapter that deletes an entity's row by its primary key.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

public class SearchKeywordDeleteAdapter extends EntityDeletionOrUpdateAdapter<SearchKeywordRecordEntity> {

  public final SearchKeywordDaoImpl dao;

  public SearchKeywordDeleteAdapter(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `search_keyword_record` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchKeywordRecordEntity value) {
    // Only the id is bound, so the other fields need not match the stored row; an id with no row
    // deletes nothing.
    stmt.bindLong(1, value.getId());
  }
}
