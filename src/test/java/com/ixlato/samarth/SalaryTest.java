/*
 * Exercises the salary screens for employee 1001 against the test server: the month list, one
 * slip's lines, the PDF export and two failure paths. Each test logs in first, because the list is
 * fetched with the stored employee code and password. The wrong-password test overwrites that
 * stored password after login. The PDF test registers an output stream for the first Downloads
 * row, so the exported bytes land in a cache file the test can read.
 */
package com.ixlato.samarth;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employee 1001 has three salary months in the seed, five slip lines each. */
public class SalaryTest extends AppTestBase {

    @Test
    public void monthOpensItsSlipWhichExportsToPdf() throws Exception {
        login("1001", "5", "1990");
        MySalaryActivity months = start(MySalaryActivity.class);
        RecyclerView monthRows = rows(months);
        // Three months in the seed give three rows once loaded.
        await(() -> monthRows.getChildCount() == 3);
        assertTrue(texts(months).startsWith("Salary slip of "));

        // The tap on row 0 must open the detail screen, which is then started with that same
        // intent.
        Intent opened = tapRow(months, monthRows, 0);
        assertEquals(MySalaryDetailActivity.class.getName(), opened.getComponent().getClassName());
        MySalaryDetailActivity slip = start(MySalaryDetailActivity.class, opened);
        await(() -> rows(slip).getChildCount() == 5);
        // Each slip line shows its English label, its Gujarati label and the amount, one per line.
        assertTrue(texts(slip).contains("Basic Salary\nમૂળ પગાર\n15000\n"));

        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slip.pdf");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric numbers inserted rows from 1, so the export's first Downloads insert is id 1
        // and its stream writes to slip.pdf.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), new FileOutputStream(pdf));
        slip.onOptionsItemSelected(new RoboMenuItem(R.id.action_export_pdf));
        assertEquals("PDF File Saved in Downloads Folder", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement saved = shadowOf(slip.getContentResolver()).getInsertStatements().get(0);
        assertEquals("application/pdf", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text for
        // its header and literal strings.
        String written = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written.startsWith("%PDF-") && written.contains("(Basic Salary)") && written.contains("(15000)"));
    }

    @Test
    public void wrongPasswordGetsNoMonths() throws Exception {
        login("1001", "5", "1990");
        // commit writes synchronously, so the bad password is in place before the screen reads it.
        new SecureSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("empPassword", "wrong").commit();
        MySalaryActivity months = start(MySalaryActivity.class);
        await(() -> rows(months).getAdapter() != null);
        assertEquals(0, rows(months).getAdapter().getItemCount());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadOrRefreshStopsSpinning() throws Exception {
        login("1001", "5", "1990");
        // With the server stopped, both the first load and the later refresh fail.
        server.stop();
        MySalaryActivity months = start(MySalaryActivity.class);
        SuperRecyclerView list = months.findViewById(R.id.list);
        await(() -> ShadowToast.shownToastCount() == 1);
        // The progress view is a private field of SuperRecyclerView, so it is read by reflection.
        Field progress = SuperRecyclerView.class.getDeclaredField("mProgressView");
        progress.setAccessible(true);
        assertFalse(((View) progress.get(list)).isShown());

        list.getSwipeToRefresh().setRefreshing(true); // as the pull does before it calls the listener
        refresh(list.getSwipeToRefresh());
        // Each failure shows one toast, so a second toast marks the end of the failed refresh.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(list.getSwipeToRefresh().isRefreshing());
    }

}
