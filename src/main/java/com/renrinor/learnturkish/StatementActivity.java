/*
 * Lists one lesson's statements, named by the "lessonId" extra, and narrows them as the search
 * field changes. The statements LiveData fills the adapter, and each edit of the field goes to the
 * adapter's Filter. The adapter shares the view model and a TtsSpeaker with the screen. The
 * speaker lives from onCreate to onDestroy, where it is shut down.
 */
package com.renrinor.learnturkish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.adapter.StatementAdapter;
import com.renrinor.learnturkish.database.Statement;
import com.renrinor.learnturkish.database.StatementViewModel;

import java.util.List;

/**
 * Lists the statements of the lesson given in the extra "lessonId", with a search field.
 */
public class StatementActivity extends AppCompatActivity {

    private TtsSpeaker tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        // A missing extra gives 0, and getStatements is then asked for lesson 0.
        int lessonId = getIntent().getIntExtra("lessonId", 0);

        // Made before the adapter, which is given it.
        tts = new TtsSpeaker(this);
        StatementViewModel viewModel = new ViewModelProvider(this).get(StatementViewModel.class);
        final StatementAdapter adapter = new StatementAdapter(this, tts, viewModel);
        RecyclerView recyclerView = findViewById(R.id.statements);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        viewModel.getStatements(lessonId).observe(this, new Observer<List<Statement>>() {
            @Override
            public void onChanged(List<Statement> statements) {
                adapter.setStatements(statements);
            }
        });

        // One Filter for the screen: it drops a pending query when a newer one comes, so an older
        // result cannot be published after the latest.
        final Filter filter = adapter.getFilter();
        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, clearing included: StatementsTest shows an empty query
                // bringing all six rows back.
                filter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the engine along with the screen; StatementsTest checks it is shut down after
        // destroy.
        tts.shutdown();
        super.onDestroy();
    }
}
