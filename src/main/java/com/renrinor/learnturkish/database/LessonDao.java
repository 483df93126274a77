/*
 * Lesson access: a row update and an observable list of all lessons.
 */
package com.renrinor.learnturkish.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LessonDao {

    void updateLesson(Lesson lesson);

    LiveData<List<Lesson>> getAllLessons();
}
