/*
 * Reusable statement that keeps the newest rows by add_date, up to the bound count; with a count
 * of 20 and 25 rows, the 5 oldest are deleted.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteOverflowStatement extends SharedSQLiteStatement {

  public final SearchKeywordDaoImpl dao;

  public DeleteOverflowStatement(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from search_keyword_record where id not in (select id from search_keyword_record order by add_date desc limit 0,?)";
  }
}
