/*
 * Reusable statement that removes this table's AUTOINCREMENT counter from sqlite_sequence, so once
 * the table is empty the next generated id is 1 again.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ResetSequenceStatement extends SharedSQLiteStatement {

  public final SearchKeywordDaoImpl dao;

  public ResetSequenceStatement(final SearchKeywordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM sqlite_sequence WHERE name = 'search_keyword_record'";
  }
}
