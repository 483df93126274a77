/*
 * Drives StatementActivity under Robolectric: the way in from a lesson tap, speech, the store
 * offer when no engine is installed, the translate toast, ratings and search. The tall screen
 * matters because RecyclerView creates children only for rows that fit. On a short screen
 * getChildCount would stay under six, and statements(..., 6) would time out. Lesson id 1 holds the
 * gelmek statements and id 2 the gitmek ones: the launcher's row 1 opens the same list as open(2).
 */
package com.renrinor.learnturkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinor.learnturkish.adapter.StatementAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** Jobs 3 to 8: the statements screen of a lesson, on a phone tall enough to show all six rows. */
@Config(qualifiers = "w411dp-h891dp")
public class StatementsTest extends ScreenTestBase {

    /**
     * setup takes the activity through create, start and resume before returning.
     */
    private static ActivityController<StatementActivity> open(int lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementActivity.class)
                .putExtra("lessonId", lessonId);
        return Robolectric.buildActivity(StatementActivity.class, intent).setup();
    }

    private static RecyclerView statements(Activity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.statements);
        // Waits for exactly this many rows; waitFor throws after ten seconds otherwise.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Reads the given view of each row on screen, top to bottom; here that is every row, since all
     * six fit.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            texts.add(((TextView) rowView(list, row, id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void tappingALessonListsItsStatementsWithTypeLabels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is the second lesson, gitmek.
        lessons(main).getChildAt(1).performClick();

        // Robolectric records the started intent instead of launching it, so the test builds the
        // screen from that intent itself.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), started.getComponent().getClassName());
        StatementActivity screen = Robolectric.buildActivity(StatementActivity.class, started).setup().get();
        RecyclerView list = statements(screen, 6);

        assertEquals(Arrays.asList("gitmek", "gittim", "gidiyorum", "gideceğim", "git", "gidersem"),
                texts(list, R.id.statement_tr));
        // The six type codes of the lesson, each with a label of its own.
        List<String> labels = texts(list, R.id.statement_type);
        assertFalse(labels.contains(""));
        assertEquals(6, new HashSet<>(labels).size());
    }

    @Test
    public void speakWaitsForTheEngineThenSpeaksTurkish() throws Exception {
        ActivityController<StatementActivity> screen = open(1);
        RecyclerView list = statements(screen.get(), 6);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // No dialog is shown while Robolectric's own package manager is in use;
        // missingEngineOffersTheStorePage swaps in another.
        assertNull(ShadowDialog.getLatestDialog());

        // A tap before the engine reports ready speaks nothing; by this point two toasts have been
        // shown in all.
        rowView(list, 0, R.id.speak_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(tts).getLastSpokenText());

        // Plays the engine finishing its start-up with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        rowView(list, 1, R.id.speak_btn).performClick();
        // Row 1 of lesson 1 is "geldim". It is spoken flushing the queue, in Turkish of Turkey,
        // with 90 stored under "rate" in the engine's mParams bundle.
        assertEquals("geldim", shadowOf(tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
        assertEquals(new Locale("tr", "TR"), shadowOf(tts).getCurrentLanguage());
        assertEquals(90, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate"));

        // Destroying the screen reaches StatementActivity.onDestroy, which shuts the engine down.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    @Config(shadows = ShadowMissingPackageManager.class)
    public void missingEngineOffersTheStorePage() throws Exception {
        // With ShadowMissingPackageManager in place, the screen opens with a dialog already
        // showing.
        StatementActivity screen = open(1).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's listener runs from a message posted to the main looper, so the
        // looper is idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.google.android.tts"),
                shadowOf(screen).getNextStartedActivity().getData());

        // Without a store app only the web page can be opened.
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts");
        // A browser that answers only the https page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // From here startActivity fails for any intent no activity resolves, so the market link
        // cannot open and the screen has to turn to the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StatementActivity again = open(1).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void translateShowsThePersianTextLargeAndCentred() throws Exception {
        RecyclerView list = statements(open(1).get(), 6);
        rowView(list, 1, R.id.translate_btn).performClick();

        Toast toast = ShadowToast.getLatestToast();
        // ShadowTextToast gives the toast the platform's text view, whose first child holds the
        // text.
        TextView text = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        assertEquals("آمدم", text.getText().toString());
        // 30 sp turned into pixels by this display's metrics, compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
        // The typeface is built from the asset at this path.
        assertEquals("fonts/vazir.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }

    @Test
    public void ratingsAreStoredInTheStatementsOwnLesson() throws Exception {
        ActivityController<StatementActivity> screen = open(2);
        RecyclerView list = statements(screen.get(), 6);

        // A check tap, then an error long-click, on row 2 leave both icons grey; the reopened
        // screen shows both grey as well.
        rowView(list, 2, R.id.check).performClick();
        rowView(list, 2, R.id.error).performLongClick();
        assertEquals(R.drawable.ic_check_grey, image(list, 2, R.id.check));
        assertEquals(R.drawable.ic_error_grey, image(list, 2, R.id.error));
        // Rows 0 and 1 each take one rating, and the row's other icon stays grey.
        rowView(list, 0, R.id.check).performClick();
        assertEquals(R.drawable.ic_check, image(list, 0, R.id.check));
        assertEquals(R.drawable.ic_error_grey, image(list, 0, R.id.error));
        rowView(list, 1, R.id.error).performClick();
        assertEquals(R.drawable.ic_error, image(list, 1, R.id.error));
        assertEquals(R.drawable.ic_check_grey, image(list, 1, R.id.check));
        // Destroyed before reopening, so the new screen reads the stored ratings.
        screen.pause().stop().destroy();

        // The updates run one after another: once the last one shows, all are stored.
        RecyclerView reopened = statements(open(2).get(), 6);
        waitFor(() -> image(reopened, 1, R.id.error) == R.drawable.ic_error);
        assertEquals(R.drawable.ic_check, image(reopened, 0, R.id.check));
        // Ratings leave the order of the rows as it was.
        assertEquals(Arrays.asList("gitmek", "gittim", "gidiyorum", "gideceğim", "git", "gidersem"),
                texts(reopened, R.id.statement_tr));
        assertEquals(R.drawable.ic_check_grey, image(reopened, 2, R.id.check));
        assertEquals(R.drawable.ic_error_grey, image(reopened, 2, R.id.error));
        // A row recycled for a statement of the other rating keeps no icon of the old one.
        StatementAdapter adapter = (StatementAdapter) reopened.getAdapter();
        StatementAdapter.StatementViewHolder wrongRow =
                (StatementAdapter.StatementViewHolder) reopened.findViewHolderForAdapterPosition(1);
        // Row 1's holder, showing an error rating, is bound to row 0's check-rated statement, so
        // its error icon must turn grey. Binding it back to position 1 must then grey its check
        // icon.
        adapter.onBindViewHolder(wrongRow, 0);
        assertEquals(R.drawable.ic_error_grey, image(reopened, 1, R.id.error));
        adapter.onBindViewHolder(wrongRow, 1);
        assertEquals(R.drawable.ic_check_grey, image(reopened, 1, R.id.check));
    }

    @Test
    public void searchKeepsStatementsContainingTheQuery() throws Exception {
        StatementActivity screen = open(1).get();
        RecyclerView list = statements(screen, 6);
        EditText search = screen.findViewById(R.id.search);

        // An upper-case query matches lower-case statements, keeping geliyorum and gelirsem out of
        // lesson 1's six.
        search.setText("GELI");
        // Filtering runs off the main thread, so the test waits for the new count.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("geliyorum", "gelirsem"), texts(list, R.id.statement_tr));
        // An empty query brings every statement back.
        search.setText("");
        waitFor(() -> list.getChildCount() == 6);
    }
}
