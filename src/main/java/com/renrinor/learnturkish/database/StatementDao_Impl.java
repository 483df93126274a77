/*
 * Implements StatementDao over the Room database. updateStatement binds a Statement into a
 * prepared UPDATE and runs it in a transaction. getStatementsByLesson binds the lesson id once and
 * returns LiveData that reruns the query whenever the statements table changes.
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
public final class StatementDao_Impl implements StatementDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<Statement> __updateAdapterOfStatement;

  public StatementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfStatement = new EntityDeletionOrUpdateAdapter<Statement>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Statement value) {
        // Binding follows the query's placeholders: five SET values plus lesson_id, then the id
        // again at index 7 for the WHERE key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        // Null Persian or Turkish text binds NULL, which those NOT NULL columns reject, so OR
        // ABORT fails the update.
        if (value.getPersian() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersian());
        }
        if (value.getTurkish() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTurkish());
        }
        stmt.bindLong(5, value.getType());
        // A lesson_id with no matching lessons row fails the foreign key check, since onOpen turns
        // foreign keys on.
        stmt.bindLong(6, value.getLessonId());
        stmt.bindLong(7, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `statements` SET `id` = ?,`status` = ?,`persian` = ?,`turkish` = ?,`type` = ?,`lesson_id` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void updateStatement(final Statement statement) {
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction refuses the main thread here, so callers run this in the background;
    // an id with no row updates nothing without error.
    __db.beginTransaction();
    try {
      __updateAdapterOfStatement.handle(statement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Statement>> getStatementsByLesson(int lessonID) {
    // For the non-null integer bound here, IS compares like =. There is no ORDER BY, so the query
    // does not fix the row order.
    final String _sql = "SELECT * FROM statements WHERE lesson_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so the returned LiveData always watches this one lesson; another lesson needs
    // another call.
    _statement.bindLong(_argIndex, lessonID);
    // Only statements is observed, so changes to lessons do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"statements"}, false, new Callable<List<Statement>>() {
      @Override
      public List<Statement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "persian");
          final int _cursorIndexOfTurkish = CursorUtil.getColumnIndexOrThrow(_cursor, "turkish");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          // A lesson with no statements yields an empty list, not null.
          final List<Statement> _result = new ArrayList<Statement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Statement _item;
            _item = new Statement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpPersian;
            _tmpPersian = _cursor.getString(_cursorIndexOfPersian);
            _item.setPersian(_tmpPersian);
            final String _tmpTurkish;
            _tmpTurkish = _cursor.getString(_cursorIndexOfTurkish);
            _item.setTurkish(_tmpTurkish);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            _item.setLessonId(_tmpLessonId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to Room's pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
