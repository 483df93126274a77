/*
 * Statement access: a row update and an observable list of one lesson's statements.
 */
package com.renrinor.learnturkish.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface StatementDao {

    void updateStatement(Statement statement);

    LiveData<List<Statement>> getStatementsByLesson(int lessonID);
}
