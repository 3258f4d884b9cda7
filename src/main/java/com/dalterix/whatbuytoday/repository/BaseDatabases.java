/*
 * Declares the Room database that holds the search keyword record table, with dates stored through
 * DateConverters, and hands out one shared instance built on first use.
 */
package com.dalterix.whatbuytoday.repository;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import app.data.DatabaseCallback;
import app.data.converter.DateConverters;
import app.data.dao.SearchKeywordDao;

@Database(entities = {SearchKeywordRecordEntity.class}, version = 1)
@TypeConverters({DateConverters.class})
public abstract class BaseDatabases extends RoomDatabase {

    public static BaseDatabases INSTANCE;

    public static final String DATABASE_NAME = "whatbuytoday_earth_db";

    public abstract SearchKeywordDao getSearchKeywordDao();

    // Synchronized so that concurrent first calls build only one database; the application context
    // is used so the shared instance does not keep a short-lived context alive.
    public static synchronized BaseDatabases getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), BaseDatabases.class, DATABASE_NAME)
                    .addCallback(new DatabaseCallback())
                    .build();
        }
        return INSTANCE;
    }
}
