/*
 * Connects StatementViewModel to StatementDao. Reads return per-lesson LiveData from the DAO, and
 * writes run on an AsyncTask off the main thread.
 */
package com.renrinor.learnturkish.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class StatementRepository {

    private LiveData<List<Statement>> statements;
    private StatementDao dao;

    public StatementRepository(Application application) {
        AppDatabase database = AppDatabase.getInstance(application.getApplicationContext());
        dao = database.statementDao();
    }

    public LiveData<List<Statement>> getStatements(int id){
        // Each call builds a new LiveData and replaces the field; earlier ones stay active for
        // their own observers.
        statements = dao.getStatementsByLesson(id);
        return statements;
    }

    public void insert(Statement statement){
        // Runs updateStatement in the background, changing only an existing row with the same id.
        new InsertStatementTask(dao).execute(statement);
    }

    private static class InsertStatementTask extends AsyncTask<Statement, Void, Void> {
        private StatementDao dao;
        InsertStatementTask(StatementDao dao){
            this.dao = dao;
        }
        @Override
        protected Void doInBackground(final Statement... params) {
            dao.updateStatement(params[0]);
            return null;
        }
    }
}
