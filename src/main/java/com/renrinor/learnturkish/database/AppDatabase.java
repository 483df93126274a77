/*
 * Keeps one Room database for the app, seeded from a bundled asset, and exposes its lesson and
 * statement DAOs.
 */
package com.renrinor.learnturkish.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract LessonDao lessonDao();
    public abstract StatementDao statementDao();

    // Migration from version 1 to 2; created but never registered
    static {
        new Migration(1,2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        };
    }

    private static AppDatabase instance;

    /**
     * Synchronized so racing first calls build one instance; later calls ignore the context they
     * pass.
     */
    public static synchronized AppDatabase getInstance(Context context){

        if(instance == null){

            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "database.db");

            builder.createFromAsset("database/database.db");
            // If no registered migration covers a version change, Room recreates the database
            // rather than throwing.
            builder.fallbackToDestructiveMigration();

            instance = builder.build();
        }

        return instance;
    }

}
