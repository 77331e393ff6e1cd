/*
 * Tests the article screens. These cover an online list filtered by category and language, a
 * detail screen that loads an article online or from the saved database, sharing, saving and
 * deleting, and the offline list. Saved articles are reached through the static
 * DatabaseHelper.myDataBase, and the @Before hook closes and nulls it between tests. save drives
 * the download flow on the detail screen. offline and shown switch the main screen to its saved
 * list and wait until every adapter item has a row, and titles reads those rows back.
 */
package com.ixlato.samarth;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlato.samarth.common.DatabaseHelper;
import com.ixlato.samarth.common.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seed articles: 1 "Drink enough water" and 2 "Regular health check-up" (Health), 3 "Safety first
 * at work" and 4 "Save electricity" (Awareness, the newest).
 */
public class SamarthSetuTest extends AppTestBase {

    /** The app keeps one static handle on the saved articles; each test's device starts with none saved. */
    @Before
    public void noSavedArticles() {
        // The handle is static, so it outlives both the activity and the test. Closing it before
        // nulling lets the next use reopen the database file from scratch.
        if (DatabaseHelper.myDataBase != null) DatabaseHelper.myDataBase.close();
        DatabaseHelper.myDataBase = null;
    }

    @Test
    public void listShowsLatestOrOneCategoryInTheChosenLanguage() {
        SamarthSetuActivity setu = start(SamarthSetuActivity.class);
        ListView list = setu.findViewById(R.id.listView);
        // The default list shows the latest articles newest first, so the Awareness pair leads.
        await(() -> titles(list).startsWith("Save electricity\nSafety first at work\n"));

        Spinner categories = setu.findViewById(R.id.categorySpinner);
        // The spinner fills after a load, so its count is awaited before an item is selected.
        await(() -> categories.getCount() == 3);
        select(categories, "Health");
        // Within Health, article 2 is listed before article 1.
        await(() -> titles(list).equals("Regular health check-up\nDrink enough water\n"));

        setu.findViewById(R.id.gujaratiRB).performClick();
        // The language radio button switches the same two Health articles to their Gujarati
        // titles, so the category choice survives the language change here.
        await(() -> titles(list).equals("નિયમિત આરોગ્ય તપાસ\nપૂરતું પાણી પીવો\n"));
    }

    @Test
    public void articleOpensOnlineAndSaved() {
        SamarthSetuActivity setu = start(SamarthSetuActivity.class);
        ListView list = setu.findViewById(R.id.listView);
        await(() -> list.getChildCount() > 0);
        // Row 0 is the newest article, id 4.
        list.performItemClick(list.getChildAt(0), 0, 0);
        SamarthSetuDetailActivity online = start(SamarthSetuDetailActivity.class, nextStarted(setu));
        await(() -> online.titleTV.length() > 0);
        assertEquals("Save electricity", online.titleTV.getText().toString());
        assertEquals("Awareness News", online.titleToolbarTV.getText().toString());
        assertTrue(shadowOf(online.webView).getLastLoadDataWithBaseURL().data.endsWith("<p>Switch off lights and fans when you leave.</p>"));

        // Saving article 4 lets the same id be reopened with isOnline false, which reads it from
        // the saved database.
        save(4);
        SamarthSetuDetailActivity saved = start(SamarthSetuDetailActivity.class, article(false, 4));
        assertEquals("Save electricity", saved.titleTV.getText().toString());
        assertTrue(shadowOf(saved.webView).getLastLoadDataWithBaseURL().data.endsWith("<p>Switch off lights and fans when you leave.</p>"));
        // For a saved article, the download icon becomes the delete icon.
        assertEquals(setu.getString(R.string.icon_delete), saved.downloadTV.getText().toString());
    }

    @Test
    public void shareSendsTitleTextAndLinkInTheChosenLanguage() {
        // The language is stored before the screen starts, so both the share text and the lang
        // parameter use GUJ.
        Util.setSamarthSetuLanguagePrefs(RuntimeEnvironment.getApplication(), "GUJ");
        SamarthSetuDetailActivity detail = start(SamarthSetuDetailActivity.class, article(true, 4));
        await(() -> detail.titleTV.length() > 0);
        detail.shareTV.performClick();
        // The SEND intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent send = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is a heading, the title and the body separated by blank lines, then the share
        // link ending in article id 4 and &lang=GUJ.
        assertEquals("સમર્થ સેતુ\n\nવીજળી બચાવો\n\nજતી વખતે લાઇટ અને પંખા બંધ કરો.\n"
                + detail.getString(R.string.samarth_setu_share_link) + "4&lang=GUJ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithoutTheArticleStartsNothing() throws Exception {
        // Every request answers 404, so the article never loads and share has nothing to send.
        answerAllWith(404);
        SamarthSetuDetailActivity detail = start(SamarthSetuDetailActivity.class, article(true, 4));
        // The hidden progress bar marks the failed load as finished.
        await(() -> detail.progressBar.getVisibility() == View.GONE);
        detail.shareTV.performClick();
        assertNull(nextStarted(detail));
    }

    @Test
    public void savedArticleShowsInTheOfflineList() {
        save(3);
        // The toast joins the title and "Saved Successfully" with no space between them.
        assertEquals("Safety first at workSaved Successfully", ShadowToast.getTextOfLatestToast());
        SamarthSetuActivity setu = start(SamarthSetuActivity.class);
        assertEquals("Safety first at work\n", titles(offline(setu)));
    }

    @Test
    public void deletedArticleLeavesTheOfflineList() {
        save(3);
        save(4);
        SamarthSetuActivity setu = start(SamarthSetuActivity.class);
        ListView saved = offline(setu);
        // Of the two saved articles, 4 shows first, so row 0 opens it.
        saved.performItemClick(saved.getChildAt(0), 0, 0);
        SamarthSetuDetailActivity detail = start(SamarthSetuDetailActivity.class, nextStarted(setu));
        assertEquals("Save electricity", detail.titleTV.getText().toString());
        detail.downloadTV.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Samarth Setu Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After deleting, the detail screen starts the list screen. That intent is reused, so the
        // offline list then shows only article 3.
        Intent back = nextStarted(detail);
        assertEquals(SamarthSetuActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Safety first at work\n", titles(offline(start(SamarthSetuActivity.class, back))));
    }

    /** The offline list filters by its category spinner and by the language, as the online one does. */
    @Test
    public void offlineListFiltersByCategoryAndLanguage() {
        save(1);
        save(4);
        SamarthSetuActivity setu = start(SamarthSetuActivity.class);
        ListView saved = offline(setu);
        // Both saved articles show, 4 before 1.
        assertEquals("Save electricity\nDrink enough water\n", titles(saved));
        select(setu.findViewById(R.id.offlineContainer).findViewById(R.id.categorySpinner), "Health");
        await(() -> titles(saved).equals("Drink enough water\n"));
        setu.findViewById(R.id.gujaratiRB).performClick();
        // Both Gujarati titles show, the Awareness one included. After the language switch, the
        // Health filter chosen above no longer limits the list.
        assertEquals("વીજળી બચાવો\nપૂરતું પાણી પીવો\n", titles(shown(setu)));
    }

    /** A rotation while the offline list shows one category, then Offline tapped again. */
    @Test
    public void offlineCategoryOutlivesRotation() {
        save(1);
        // The activity is built with a controller rather than start, so that recreate can stand
        // for the rotation.
        ActivityController<SamarthSetuActivity> screen = Robolectric.buildActivity(SamarthSetuActivity.class).setup();
        offline(screen.get());
        select(screen.get().findViewById(R.id.offlineContainer).findViewById(R.id.categorySpinner), "Health");
        shadowOf(getMainLooper()).idle();
        // recreate destroys and rebuilds the activity from its saved state. The new instance from
        // screen.get() is switched to Offline again and must still show only Health.
        screen.recreate();
        assertEquals("Drink enough water\n", titles(offline(screen.get())));
    }

    /** An app update raises the database version: the shipped database replaces the saved one. */
    @Test
    public void versionIncreaseRefreshesTheSavedArticles() {
        save(3);
        // The helper's file is opened directly and its version set to 9, so the saved database
        // reads as older than the app's.
        String helper = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DB_NAME).getPath();
        SQLiteDatabase older = SQLiteDatabase.openDatabase(helper, null, SQLiteDatabase.OPEN_READWRITE);
        older.setVersion(9);
        older.close();
        // Dropping the static handle makes the next screen reopen the file, where the version
        // check replaces it, so article 3 is gone.
        noSavedArticles();
        assertEquals("", titles(offline(start(SamarthSetuActivity.class))));
    }

    /**
     * Gives the detail screen the same extras a push tap gives: isOnline chooses the server or the
     * saved database, and id names the article.
     */
    private static Intent article(boolean online, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), SamarthSetuDetailActivity.class)
                .putExtra("isOnline", online).putExtra("id", id);
    }

    /** Opens the article online and taps its download icon, until the saved toast shows. */
    private static void save(int id) {
        SamarthSetuDetailActivity detail = start(SamarthSetuDetailActivity.class, article(true, id));
        // The count is taken before the click, so the wait works however many toasts earlier steps
        // showed.
        int toasts = ShadowToast.shownToastCount();
        detail.downloadTV.performClick();
        // Saving shows two toasts, and waiting for both keeps the save complete before the caller
        // goes on.
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared as strings with the adapter's entries; when nothing matches, the
            // selection is left unchanged.
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
    }

    /** Switches the screen to its saved articles and returns their list once shown. */
    private static ListView offline(SamarthSetuActivity setu) {
        setu.findViewById(R.id.offlineRB).performClick();
        return shown(setu);
    }

    private static ListView shown(SamarthSetuActivity setu) {
        // Idling first lets the click's pending work run before the list is looked up.
        shadowOf(getMainLooper()).idle();
        // The list is searched within offlineContainer, since the online list above is found under
        // the same listView id.
        ListView list = setu.findViewById(R.id.offlineContainer).findViewById(R.id.listView);
        // Waits until every adapter item has a row, so titles reads the whole list. An adapter
        // with no items passes at once, with zero rows.
        await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    /** The titles the list shows, one a line. */
    private static String titles(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that are laid out count, so a list taller than the screen would be cut
            // short.
            out.append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.titleTV)).getText()).append('\n');
        }
        return out.toString();
    }
}
