/*
 * Room maps each instance to one row of search_keyword_record, holding a searched keyword, when it
 * was saved, how many times it was searched, and its md5. The unique index on md5 means the table
 * can never hold two rows with the same md5 value. When reading rows, Room builds objects through
 * the five-argument constructor, because the no-argument one is marked @Ignore.
 */
package com.dalterix.whatbuytoday.bean.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(indices = {@Index(value = {"md5"}, unique = true)},
    tableName = "search_keyword_record")
public class SearchKeywordRecordEntity {
  // With autoGenerate, an id of 0 on insert lets Room assign the next id itself.
  @PrimaryKey(autoGenerate = true)
  public long id;
  public String keyword;
  // 数据库中使用add_date作为字段名保存搜索关键字时间
  @ColumnInfo(name = "add_date")
  public Date addDate;
  // 数据库中使用search_num作为字段名保存搜索次数
  @ColumnInfo(name = "search_num")
  public int searchNum;
  // 关键字的md5用于作为索引
  public String md5;

  // 使用@Ignore来让Room忽略这个构造函数，这样Room就能知道应该使用哪个构造函数了
  @Ignore
  public SearchKeywordRecordEntity() {

  }

  // Room reads rows through this constructor, matching each parameter name to a field, so renaming
  // a parameter without renaming its field breaks row loading.
  public SearchKeywordRecordEntity(long id, String keyword, Date addDate, int searchNum, String md5) {
    this.id = id;
    this.keyword = keyword;
    this.addDate = addDate;
    this.searchNum = searchNum;
    this.md5 = md5;
  }

  public Date getAddDate() {
    return addDate;
  }

  public long getId() {
    return id;
  }

  public String getKeyword() {
    return keyword;
  }

  public String getMd5() {
    return md5;
  }

  public int getSearchNum() {
    return searchNum;
  }

  public void setAddDate(Date addDate) {
    this.addDate = addDate;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setSearchNum(int searchNum) {
    this.searchNum = searchNum;
  }
}
