/*
 * Connects the lesson view model to LessonDao. It keeps one LiveData of all lessons, built at
 * construction, and runs writes on an AsyncTask off the main thread.
 */
package com.renrinor.learnturkish.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class LessonRepository {

    private LessonDao lessonDao;
    private LiveData<List<Lesson>> allLessons;

    public LessonRepository(Application application) {
        AppDatabase database = AppDatabase.getInstance(application.getApplicationContext());
        lessonDao = database.lessonDao();
        allLessons = lessonDao.getAllLessons();
    }

    public LiveData<List<Lesson>> getAllLessons(){
        return allLessons;
    }

    /**
     * Runs updateLesson in the background: a lesson whose id already has a row is changed, and no
     * new row is added.
     */
    public void insert(Lesson lesson){
        new InsertLessonTask(lessonDao).execute(lesson);
    }

    private static class InsertLessonTask extends AsyncTask<Lesson, Void, Void> {
        private LessonDao lessonDao;
        InsertLessonTask(LessonDao lessonDao){
            this.lessonDao = lessonDao;
        }
        @Override
        protected Void doInBackground(final Lesson... params) {
            // Only the first argument is used; insert always passes exactly one.
            lessonDao.updateLesson(params[0]);
            return null;
        }
    }
}
