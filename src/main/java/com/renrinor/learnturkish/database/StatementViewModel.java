/*
 * Gives UI code per-lesson statements and statement writes through StatementRepository, keeping
 * the repository across configuration changes.
 */
package com.renrinor.learnturkish.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class StatementViewModel extends AndroidViewModel {
    private LiveData<List<Statement>> statements;
    private StatementRepository repository;

    public StatementViewModel(Application application){
        super(application);
        repository = new StatementRepository(application);
    }

    public LiveData<List<Statement>> getStatements(int id){
        // Each call starts a separate query, so callers observe the LiveData returned by the call
        // they made.
        statements = repository.getStatements(id);
        return statements;
    }

    public void insert(final Statement statement) {
        repository.insert(statement);
    }

}
