/*
 * Exercises the notice board, job openings, company achievements and Kaizen screens against a
 * local back end on port 18080. Tests can change its data with SQL updates, stop and restart it,
 * or make it answer every request with an error. A typical test opens a list, taps a row to get
 * the detail intent, then checks the detail's text, its HTML and the send intent wrapped in its
 * share chooser. Expected dates are computed as days before today by ddMMyyyy. The Kaizen tests
 * follow the paged list: 10 rows at first, 12 after paging, and 10 again after a refresh.
 */
package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.standin.BackendStandIn;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notice board, job openings, company achievements and Kaizen: list, detail by id, share. */
public class NewsTest extends AppTestBase {

    /** The intent a chooser started from activity offers to share. */
    static Intent shared(Activity activity) {
        // Detail screens share through a chooser, so the outer intent must be ACTION_CHOOSER and
        // the real send intent is its EXTRA_INTENT.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Formats today minus daysAgo as dd-MM-yyyy in the default time zone; Calendar.add carries
     * across months, so daysAgo 1 on the first of a month gives the last day of the month before.
     */
    static String ddMMyyyy(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    @Test
    public void noticeListOpensNoticeThatSharesTitleDateDescriptionAndLink() throws Exception {
        NoticeBoardActivity list = start(NoticeBoardActivity.class);
        Intent open = tapRow(list, list.findViewById(R.id.recycler_view), 0);
        shows(list, "Safety training for all sections");
        assertEquals(NoticeBoardDetailActivity.class.getName(), open.getComponent().getClassName());

        NoticeBoardDetailActivity detail = open(open);
        // The date is filled only after the notice loads, so waiting for it ensures the detail has
        // loaded before its fields are read.
        await(() -> ((TextView) detail.findViewById(R.id.dateTV)).length() > 0);
        shows(detail, "Safety training for all sections", ddMMyyyy(1));
        assertTrue(html(detail, R.id.descriptionTV).contains("<b>fire safety training</b>"));

        detail.findViewById(R.id.fab).performClick();
        Intent send = shared(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is built from a header line, the title, a blank line, "Date : " with the
        // date, the description, and a share link ending in the notice's id, 4.
        assertEquals("Acme Gems Notice \nSafety training for all sections\n\nDate : " + ddMMyyyy(1)
                        + "\nEvery section attends the fire safety training this week.\n"
                        + "http://127.0.0.1:18080/share/notice?id=4",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void jobOpeningDetailSharesTheOpeningAndAppliesOnline() throws Exception {
        JobOpeningActivity list = start(JobOpeningActivity.class);
        // The list texts checked come from other rows; row 1 opens the Diamond Assorter job.
        Intent open = tapRow(list, list.findViewById(R.id.recycler_view), 1);
        shows(list, "Android Developer", "Mumbai", "B.E. / MCA");

        JobOpeningDetailActivity detail = open(open);
        shows(detail, "Diamond Assorter", "Palanpur", "1-3 years");
        // The description web view is filled with HTML data rather than a URL, and its HTML can be
        // read only after that load.
        await(() -> shadowOf((WebView) detail.findViewById(R.id.descriptionTV)).getLastLoadDataWithBaseURL() != null);
        // The detail puts bold labels for qualification, experience and location in front of the
        // description body.
        assertTrue(html(detail, R.id.descriptionTV).contains("<b>Qualification - </b>Any graduate<br />"
                + "<b>Experience - </b>1-3 years<br /><b>Location - </b>Palanpur<br /><p>Sorts rough diamonds"));

        detail.shareBtnClick(null);
        Intent send = shared(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Diamond Assorter", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Title : Diamond Assorter ,\nExperience : 1-3 years,"
                + "\nQualification : Any graduate , \nLocation : Palanpur ,\nDescription : Sorts rough diamonds"));

        // Applying online opens the apply link from the string resources directly in a viewer, not
        // through a chooser.
        detail.applyOnlineBtnClick(null);
        Intent apply = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, apply.getAction());
        assertEquals(detail.getString(R.string.apply_job_link), apply.getDataString());
    }

    @Test
    public void achievementDetailSharesItsTextAndPicture() throws Exception {
        CompanyAchievementActivity list = start(CompanyAchievementActivity.class);
        Intent open = tapRow(list, list.findViewById(R.id.recycler_view), 2);
        shows(list, "Best employer of the year", "Best employer of the year", "Green factory certificate");

        CompanyAchievementDetailActivity detail = open(open);
        await(() -> shadowOf((WebView) detail.findViewById(R.id.descriptionTV)).getLastLoadDataWithBaseURL() != null);
        shows(detail, "Green factory certificate", ddMMyyyy(30));
        assertTrue(html(detail, R.id.descriptionTV).contains("<b>green factory</b>"));

        detail.findViewById(R.id.fab).performClick();
        Intent send = shared(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Green factory certificate\n\nDate : " + ddMMyyyy(30) + "\nUnit 2 was certified as a green factory."
                + "\nhttp://127.0.0.1:18080/share/achievement?id=2", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void kaizenListPagesRefreshesAndOpensAnEntry() throws Exception {
        KaizenActivity kaizen = start(KaizenActivity.class);
        SuperRecyclerView list = kaizen.findViewById(R.id.list);
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter() != null);
        // The first page holds 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());

        // Scrolling to the last row calls the list's more listener, which appends the next page of
        // 2 rows, giving 12.
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);

        // Refresh reloads only the first page, so the 12 rows drop back to 10.
        refresh(list.getSwipeToRefresh());
        await(() -> rows.getAdapter().getItemCount() == 10);

        KaizenDetailActivity detail = open(tapRow(kaizen, rows, 1));
        shows(detail, "Suresh Shah", "Department : Planning", ddMMyyyy(6));
        // The Kaizen body is an HTML table, and its category values are joined with " , ".
        assertTrue(html(detail, R.id.webView).contains("Less coolant waste</td></tr><tr valign='top'>"
                + "<td><b>Category&nbsp;: </b></td><td>Productivity , Quality</td>"));
    }

    @Test
    public void noticeAndJobListsHideTheirSpinnerOnAnErrorAnswer() throws Exception {
        answerAllWith(500);
        NoticeBoardActivity notices = start(NoticeBoardActivity.class);
        JobOpeningActivity jobs = start(JobOpeningActivity.class);
        await(() -> notices.progressBar.getVisibility() == View.GONE && jobs.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void noticeAndAchievementWithoutADateShowAndShareTheRest() throws Exception {
        // Both rows are changed in the back end's database before the screens start, so the
        // screens load records whose date is NULL.
        server.update("UPDATE NoticeBoard SET Date = NULL WHERE Id = ?", 2);
        server.update("UPDATE CompanyAchievement SET Date = NULL WHERE Id = ?", 1);
        NoticeBoard notice = new NoticeBoard();
        notice.setId(2);
        // The detail gets a model carrying only its id, as withObject builds it, and loads the
        // rest from the back end.
        NoticeBoardDetailActivity n = start(NoticeBoardDetailActivity.class, withObject(NoticeBoardDetailActivity.class, notice));
        await(() -> n.progressBar.getVisibility() == View.GONE);
        shows(n, "Holiday on account of the festival");
        // With no date the date view stays empty and shows no placeholder.
        assertEquals("", text(n, R.id.dateTV));

        CompanyAchievement achievement = new CompanyAchievement();
        achievement.setId(1);
        CompanyAchievementDetailActivity a = start(CompanyAchievementDetailActivity.class,
                withObject(CompanyAchievementDetailActivity.class, achievement));
        await(() -> texts(a).contains("Export excellence award"));
        a.findViewById(R.id.fab).performClick();
        Intent send = shared(a);
        // Without a date the share text drops both the blank line and the "Date :" line; compare
        // the dated form in achievementDetailSharesItsTextAndPicture.
        assertEquals("Export excellence award\nThe company received the export excellence award."
                + "\nhttp://127.0.0.1:18080/share/achievement?id=1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
    }

    /** A refresh or next page that fails keeps the list shown, usable and paging on from where it was. */
    @Test
    public void kaizenRefreshOrPageThatFailsKeepsTheListAndItsPaging() throws Exception {
        KaizenActivity kaizen = start(KaizenActivity.class);
        SuperRecyclerView list = kaizen.findViewById(R.id.list);
        SwipeRefreshLayout swipe = list.getSwipeToRefresh();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter() != null);

        // With the server stopped, both the refresh and the next-page request fail.
        server.stop();
        // Setting the spinner on first gives the failure handler something to clear, so the wait
        // below can see it go off.
        swipe.setRefreshing(true);
        refresh(swipe);
        await(() -> !swipe.isRefreshing());
        rows.scrollToPosition(9);
        // Two toasts are expected, one after the failed refresh and one after the failed page
        // request.
        await(() -> ShadowToast.shownToastCount() == 2);
        // After a failed page the more-progress view must be hidden, so the list stays usable.
        assertEquals(View.GONE, list.getMoreProgressView().getVisibility());

        // A new server on the same port replaces the stopped one; the server field is reassigned
        // so later helpers reach it.
        server = BackendStandIn.start(18080);
        // A small scroll fires the list's scroll handling again, so paging retries from where it
        // stopped and reaches 12 rows.
        rows.scrollBy(0, -1);
        await(() -> rows.getAdapter().getItemCount() > 10);
        assertEquals(12, rows.getAdapter().getItemCount());

        // A refresh that fails on error answers must keep the 12 rows shown and still open a
        // detail when a row is tapped.
        answerAllWith(500);
        swipe.setRefreshing(true);
        refresh(swipe);
        await(() -> !swipe.isRefreshing());
        assertEquals(KaizenDetailActivity.class.getName(), tapRow(kaizen, rows, 1).getComponent().getClassName());
    }

    @Test
    public void kaizenPagesAgainAfterItsEndWasReachedAndTheListRefreshed() throws Exception {
        KaizenActivity kaizen = start(KaizenActivity.class);
        SuperRecyclerView list = kaizen.findViewById(R.id.list);
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter() != null);
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        // Once the last page is reached, the SuperRecyclerView's private mOnMoreListener field is
        // cleared; the test reads that field by reflection.
        await(() -> ReflectionHelpers.getField(list, "mOnMoreListener") == null);

        // After a refresh the more listener must be set back, so scrolling to row 9 pages to 12
        // rows again.
        refresh(list.getSwipeToRefresh());
        await(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
    }

    /** A push names the notice, job or achievement by id alone: the screen loads the rest by that id. */
    @Test
    public void detailOpenedFromPushWithOnlyTheIdLoadsTheRest() {
        // A model with only its id set is the form a push hands to the detail screen.
        NoticeBoard notice = new NoticeBoard();
        notice.setId(2);
        NoticeBoardDetailActivity n = start(NoticeBoardDetailActivity.class, withObject(NoticeBoardDetailActivity.class, notice));
        // The date can only come from the fetched record, since the id alone carries none, so
        // seeing it proves the load finished.
        await(() -> texts(n).contains(ddMMyyyy(9)));
        shows(n, "Holiday on account of the festival", ddMMyyyy(9));

        JobOpening job = new JobOpening();
        job.setId(3);
        JobOpeningDetailActivity j = start(JobOpeningDetailActivity.class, withObject(JobOpeningDetailActivity.class, job));
        await(() -> texts(j).contains("Android Developer"));
        shows(j, "Android Developer", "Mumbai", "3-5 years");

        CompanyAchievement achievement = new CompanyAchievement();
        achievement.setId(1);
        CompanyAchievementDetailActivity a = start(CompanyAchievementDetailActivity.class,
                withObject(CompanyAchievementDetailActivity.class, achievement));
        await(() -> texts(a).contains(ddMMyyyy(60)));
        shows(a, "Export excellence award", ddMMyyyy(60));
    }

    /**
     * Builds the intent a detail screen expects, with its model passed as a Serializable under the
     * extra "object".
     */
    static Intent withObject(Class<?> screen, Serializable object) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("object", object);
    }
}
