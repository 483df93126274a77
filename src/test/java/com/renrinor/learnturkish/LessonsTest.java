/*
 * Checks the launcher against the shipped database: rows in id order with their names and stars,
 * and a star tap that is still there on a fresh screen. ScreenTestBase deletes the database copy
 * after each test, so the second test's toggles reach no other test.
 */
package com.renrinor.learnturkish;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the launcher's lessons and their stars. */
public class LessonsTest extends ScreenTestBase {

    @Test
    public void launcherListsLessonsInIdOrderWithTheirStars() throws Exception {
        RecyclerView list = lessons(Robolectric.buildActivity(MainActivity.class).setup().get());

        String[] names = {"gelmek - آمدن", "gitmek - رفتن", "yemek - خوردن"};
        // Only the second lesson starts starred.
        int[] stars = {R.drawable.ic_star_border, R.drawable.ic_star, R.drawable.ic_star_border};
        for (int row = 0; row < 3; row++) {
            assertEquals(names[row], ((TextView) rowView(list, row, R.id.lesson_name)).getText().toString());
            assertEquals(stars[row], image(list, row, R.id.lesson_star));
        }
    }

    @Test
    public void tappingAStarStoresTheToggledStatus() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = lessons(screen.get());

        // Each tap flips the star. waitFor runs the main looper until the new icon shows, since
        // the work happens on other threads.
        rowView(list, 0, R.id.lesson_star).performClick();
        waitFor(() -> image(list, 0, R.id.lesson_star) == R.drawable.ic_star);
        rowView(list, 1, R.id.lesson_star).performClick();
        waitFor(() -> image(list, 1, R.id.lesson_star) == R.drawable.ic_star_border);
        screen.pause().stop().destroy();

        // A new activity with its own view model, so these icons come from what was stored.
        RecyclerView reopened = lessons(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(R.drawable.ic_star, image(reopened, 0, R.id.lesson_star));
        assertEquals(R.drawable.ic_star_border, image(reopened, 1, R.id.lesson_star));
    }
}
