/*
 * Tests the third-party record screens as user 1003: paging of the record list, the filter dialog
 * that opens a search screen, the detail screen comparing a record with its sieve's topper, and
 * the Excel and PDF exports. The @Before hook logs in, grants storage permission and points the
 * first Downloads insert at an in-memory stream. Each export's bytes can then be read back with
 * POI or compared whole. Helpers read RP numbers from the rows on screen, set the filter's date
 * pickers relative to today and submit the filter. The first page holds ten of the twelve records,
 * and the second page holds the other two.
 */
package com.ixlato.samarth;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Third-party user 1003 (records 1-12 of the seed; 13-16 belong to 1004). A tall screen shows a few rows. */
@Config(qualifiers = "h1000dp")
public class ThirdPartyTest extends AppTestBase {
    /** The first row each screen inserts into Downloads: Robolectric numbers inserts from 1 per resolver. */
    private static final Uri SAVED = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
    /**
     * Receives whatever a screen writes to the first Downloads row; each test instance gets a
     * fresh stream.
     */
    private final ByteArrayOutputStream saved = new ByteArrayOutputStream();

    @Before
    public void thirdPartyUser() throws Exception {
        login("1003", "11", "1988");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered on the application's resolver, whose insert statements savedName reads back.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(SAVED, saved);
    }

    @Test
    public void recordsPageInAndOpenAgainstTheTopper() {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        RecyclerView rows = rows(list);
        await(() -> rows.getChildCount() > 0);
        // The first page holds ten of 1003's twelve records.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("RP24001", rpNos(list).get(0));
        // Scrolling to the last row asks for the next page, which adds the remaining two.
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(0);
        // Scrolling back up is needed because rpNos reads only the rows laid out on screen.
        await(() -> rpNos(list).contains("RP24001"));

        Intent detail = tapRow(list, rows, 0);
        assertEquals(ThirdPartyDetailActivity.class.getName(), detail.getComponent().getClassName());
        ThirdPartyDetailActivity shown = start(ThirdPartyDetailActivity.class, detail);
        // Record 1 (sieve Pointer, EAV 337) against its sieve's topper, record 7 (EAV 379, Dlx1Ex0 257).
        assertEquals("337.00  (379.00)", text(shown, R.id.NResultEAV));
        assertEquals("251  (257)", text(shown, R.id.Dlx1Ex0EAV));
    }

    @Test
    public void searchAppliesEveryFilledFieldTogether() {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        Dialog filter = openFilter(list);
        ((EditText) filter.findViewById(R.id.batchnoET)).setText("B101");
        // Batch B101 matches records 1, 5 and 9.
        assertEquals(Arrays.asList("RP24001", "RP24005", "RP24009"), rpNos(search(list, filter)));
        // Issued 6 days ago (record 1) and 12 days ago (record 2): only record 1 also has batch B101.
        pick(filter, R.id.isdateET1, -13);
        pick(filter, R.id.isdateET2, -5);
        assertEquals(Arrays.asList("RP24001"), rpNos(search(list, filter)));
    }

    @Test
    public void clearAlsoDropsTheRepairReturnRange() {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        Dialog filter = openFilter(list);
        // Record 1 comes back from repair in 2 days, outside this range.
        pick(filter, R.id.repairreturndateET1, -30);
        pick(filter, R.id.repairreturndateET2, -1);
        assertFalse(rpNos(search(list, filter)).contains("RP24001"));
        // An end date before the start is refused, and Clear must still empty both fields.
        pick(filter, R.id.repairreturndateET2, -31); // before the start: rejected, and Clear drops that too
        filter.findViewById(R.id.clearBtn).performClick();
        assertEquals("", text(filter, R.id.repairreturndateET1) + text(filter, R.id.repairreturndateET2));
        ((EditText) filter.findViewById(R.id.rpnoET)).setText("RP24001");
        // With the repair range cleared, the RP number alone finds record 1 again.
        assertEquals(Arrays.asList("RP24001"), rpNos(search(list, filter)));
    }

    @Test
    public void refreshAfterTheLastPageLoadsLaterPagesAgain() throws Exception {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        RecyclerView rows = rows(list);
        await(() -> rows.getChildCount() > 0);
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        // The third page comes back empty: paging ends with its progress hidden.
        await(() -> list.recyclerView.isLoadingMore() && list.recyclerView.getMoreProgressView().getVisibility() == View.GONE);
        refresh(list.recyclerView.getSwipeToRefresh());
        // A refresh reloads the first page of ten rows, and paging then works again.
        await(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void excelBeforeAnySearchResultSavesNothing() throws Exception {
        // Every request fails, so there are no results, and the export must insert nothing into
        // Downloads.
        answerAllWith(500);
        ThirdPartySearchActivity results = start(ThirdPartySearchActivity.class,
                new Intent().putExtra("rpno", "RP24001"));
        shadowOf(results).clickMenuItem(R.id.action_export_excel);
        assertTrue(shadowOf(results.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void excelOfAllRecordsShowsEachRecordAgainstItsTopper() throws Exception {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        await(() -> rows(list).getChildCount() > 0);
        shadowOf(list).clickMenuItem(R.id.action_export_excel);
        await(() -> "Excel File Saved in Downloads Folder".equals(ShadowToast.getTextOfLatestToast()));
        // The name is two two-digit date parts followed by the time to the second, ending in .xls.
        assertTrue(savedName().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.xls"));
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(saved.toByteArray())).getSheetAt(0);
        // getLastRowNum is zero-based, so 12 means a header row plus twelve records.
        assertEquals(12, sheet.getLastRowNum());
        // Column 106 holds the topper's Dlx1Ex0EAV, beside the record's own value at 105.
        assertEquals("Dlx1Ex0EAV_Topper", sheet.getRow(0).getCell(106).getStringCellValue());
        assertEquals("RP24001", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("251", sheet.getRow(1).getCell(105).getStringCellValue());
        assertEquals("257", sheet.getRow(1).getCell(106).getStringCellValue());
        // Row 7 is record 7, the topper itself, so its topper column reads Topper.
        assertEquals("Topper", sheet.getRow(7).getCell(106).getStringCellValue());
    }

    @Test
    public void excelOfSearchResultsHoldsJustThoseRecords() throws Exception {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        Dialog filter = openFilter(list);
        ((EditText) filter.findViewById(R.id.batchnoET)).setText("B101");
        ThirdPartySearchActivity results = search(list, filter);
        shadowOf(results).clickMenuItem(R.id.action_export_excel);
        await(() -> "Excel File Saved in Downloads Folder".equals(ShadowToast.getTextOfLatestToast()));
        // Exports of search results are named with a Search_ prefix.
        assertTrue(savedName().startsWith("Search_"));
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(saved.toByteArray())).getSheetAt(0);
        // Three data rows follow the header: records 1, 5 and 9, with 9 last at row 3.
        assertEquals(3, sheet.getLastRowNum());
        assertEquals("RP24009", sheet.getRow(3).getCell(1).getStringCellValue());
    }

    @Test
    public void pdfOfRpNumbersArrivesInDownloads() throws Exception {
        ThirdPartyActivity list = start(ThirdPartyActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_export_pdf);
        await(() -> "PDF File Saved in Downloads Folder".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SBARPNoInformation.pdf", savedName());
        // The saved bytes must equal the file at this path exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/sadmin/pdf/SBARPNoInformation.pdf")),
                saved.toByteArray());
        // No copy of the file is left in the cache directory once it is saved.
        assertFalse(new File(list.getCacheDir(), "SBARPNoInformation.pdf").exists());
    }

    /** The RP numbers of the rows on screen, top to bottom. */
    private static List<String> rpNos(Activity screen) {
        RecyclerView rows = rows(screen);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.rpno_text)).getText().toString());
        }
        return out;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog openFilter(ThirdPartyActivity list) {
        // The floating button opens the filter dialog, which is then the latest dialog.
        list.findViewById(R.id.fab).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a date field of the filter and sets its picker to today plus days. */
    private static void pick(Dialog filter, int field, int days) {
        filter.findViewById(field).performClick();
        // Tapping a date field shows a DatePickerDialog, which becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so 31 days back lands in the right earlier
        // month.
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback, so the field shows the date before the next step.
        shadowOf(getMainLooper()).idle();
    }

    /** Confirms the filter and opens the search screen it starts, once its results show. */
    private static ThirdPartySearchActivity search(ThirdPartyActivity list, Dialog filter) {
        filter.findViewById(R.id.submitBtn).performClick();
        ThirdPartySearchActivity results = start(ThirdPartySearchActivity.class, nextStarted(list));
        // Waits until the results have loaded and every result has a row.
        await(() -> results.thirdParties != null && rows(results).getChildCount() == results.thirdParties.size());
        return results;
    }

    /** The file name the last insert into Downloads gave. */
    private static String savedName() {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(
                RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // Takes the last insert, so the name comes from the most recent export.
        return inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    }
}
