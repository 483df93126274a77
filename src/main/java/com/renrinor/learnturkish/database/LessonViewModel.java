/*
 * Gives UI code the lesson list and lesson writes through LessonRepository; as an AndroidViewModel
 * it outlives configuration changes of its owner.
 */
package com.renrinor.learnturkish.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class LessonViewModel extends AndroidViewModel {
    private LiveData<List<Lesson>> lessons;
    private LessonRepository repository;

    public LessonViewModel(Application application){
        super(application);
        repository = new LessonRepository(application);
        // Fetched once, so every observer shares the same query.
        lessons = repository.getAllLessons();
    }

    public void insert(Lesson lesson) {
        repository.insert(lesson);
    }

    public LiveData<List<Lesson>> getLessons(){
        return lessons;
    }
}
