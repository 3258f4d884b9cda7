/*
 * Reusable Room statement that deletes the search_keyword_record row whose id is bound to its one
 * placeholder; an id with no row deletes nothing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteByIdStatement extends SharedSQLiteStatement {

  public final SearchKeywordDaoImpl dao;

  public DeleteByIdStatement(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from search_keyword_record where id=?";
  }
}
