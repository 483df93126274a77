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
    // id is bound twice, as the new value and in the WHERE clause, so the row keeps its id. Bind
    // order must follow the SQL in c.
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public void a(SupportSQLiteStatement stmt, Lesson value) {
        stmt.a(1, value.getId());
        stmt.a(2, value.getStatus());
        // name maps to a NOT NULL column, so binding null here makes the update abort.
        if (value.getName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getName());
        }
        stmt.a(4, value.getId());
      }

      @Override
      public String c() {
        // OR ABORT undoes only this statement on a constraint failure. An id with no row updates
        // nothing and raises no error.
        return "UPDATE OR ABORT `lessons` SET `id` = ?,`status` = ?,`name` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void updateLesson(final Lesson lesson) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfLesson.a(lesson);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public LiveData<List<Lesson>> getAllLessons() {
    // Ordered by id so the list order stays stable between emissions.
    final String _sql = "SELECT * from lessons ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    // The callable runs again on each change to lessons. The query object is reused across runs
    // and released only when the callable is finalized.
    return __db.g().a(new String[]{"lessons"}, false, new Callable<List<Lesson>>() {
      @Override
      public List<Lesson> call() throws Exception {
        final Cursor _cursor = DBUtil.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfName = CursorUtil.a(_cursor, "name");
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
        _statement.c();
      }
    });
  }
}
