package com.renrinor.learnturkish;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.database.AppDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screens' tests share: the shipped database, reopened for each test, and waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Robolectric keeps the class loader, and so AppDatabase's instance, from test to test. The
     * copy of the asset is deleted where it lies, as an earlier test's application may have given
     * its folder: each test starts from the shipped database.
     */
    @After
    public void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            File file = new File(database.getOpenHelper().getWritableDatabase().getPath());
            database.close();
            SQLiteDatabase.deleteDatabase(file);
        }
        instance.set(null, null);
    }

    /** Runs the main looper until work of other threads (Room, AsyncTask) shows. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The launcher's list, once its three lessons show. */
    static RecyclerView lessons(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.lessons);
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    static <T extends View> T rowView(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    static int image(RecyclerView list, int row, int id) {
        ImageView view = rowView(list, row, id);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
