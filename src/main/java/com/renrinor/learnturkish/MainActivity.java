/*
 * Shows the lessons in a vertical list. The view model's lesson LiveData fills the adapter, and
 * the adapter is handed the same view model; LessonsTest shows a tapped star is stored through it.
 */
package com.renrinor.learnturkish;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.adapter.LessonAdapter;
import com.renrinor.learnturkish.database.Lesson;
import com.renrinor.learnturkish.database.LessonViewModel;

import java.util.List;

/**
 * Launcher screen: every lesson with its star.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LessonViewModel viewModel = new ViewModelProvider(this).get(LessonViewModel.class);
        final LessonAdapter adapter = new LessonAdapter(this, viewModel);
        RecyclerView recyclerView = findViewById(R.id.lessons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Observed with the activity as lifecycle owner, so lists arrive only while it is started,
        // and observation ends at destroy; each delivery replaces the adapter's whole list.
        viewModel.getLessons().observe(this, new Observer<List<Lesson>>() {
            @Override
            public void onChanged(List<Lesson> lessons) {
                adapter.setLessons(lessons);
            }
        });
    }
}
