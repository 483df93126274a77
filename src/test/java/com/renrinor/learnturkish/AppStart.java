package com.renrinor.learnturkish;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric playing Android: the activity that the manifest's MAIN/LAUNCHER
 * resolves to, then prints what its first screen shows. Not a test: the README's start command
 * runs it by name (mvn -q test -Dtest=AppStart).
 */
public class AppStart extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), launcher).setup().get();

        RecyclerView list = activity.findViewById(R.id.lessons);
        waitFor(() -> list.getChildCount() > 0);
        System.out.println(activity.getTitle());
        for (int row = 0; row < list.getChildCount(); row++) {
            boolean starred = image(list, row, R.id.lesson_star) == R.drawable.ic_star;
            TextView lesson = rowView(list, row, R.id.lesson_name);
            System.out.println((starred ? "[star filled] " : "[star empty]  ") + lesson.getText());
        }
    }
}
