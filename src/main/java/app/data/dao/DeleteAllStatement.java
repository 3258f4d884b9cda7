/*
 * Reusable Room statement that deletes every search_keyword_record row; the base class compiles
 * the SQL once and shares it across calls.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteAllStatement extends SharedSQLiteStatement {

  public final SearchKeywordDaoImpl dao;

  public DeleteAllStatement(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from search_keyword_record";
  }
}
