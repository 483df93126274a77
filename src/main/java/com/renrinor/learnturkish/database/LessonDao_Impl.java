/*
 * Implements LessonDao over the Room database. Updates go through an adapter that binds a Lesson
 * into a prepared UPDATE inside a transaction. getAllLessons returns LiveData that the
 * invalidation tracker reruns whenever the lessons table changes.
 */
package com.renrinor.learnturkish.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<Lesson> __updateAdapterOfLesson;

  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        // The id fills both SET id and, at index 4, the WHERE key, so the matched row keeps its
        // id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        if (value.getName() == null) {
          // A null name binds NULL, which the NOT NULL column rejects, and OR ABORT then fails the
          // statement.
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `lessons` SET `id` = ?,`status` = ?,`name` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void updateLesson(final Lesson lesson) {
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction refuses the main thread unless main-thread queries are allowed, so
    // callers run this in the background; an id with no row updates nothing without error.
    __db.beginTransaction();
    try {
      __updateAdapterOfLesson.handle(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Lesson>> getAllLessons() {
    final String _sql = "SELECT * from lessons ORDER BY id ASC";
    // The query object is acquired once and reused by every rerun; it is released only when the
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"lessons"}, false, new Callable<List<Lesson>>() {
      @Override
      public List<Lesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table yields an empty list, never null.
          final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lesson _item;
            _item = new Lesson();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
