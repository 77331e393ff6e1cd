/*
 * Logs in first as employee 1001 to check the dashboard hides the entry, then as 1002 opens the
 * assigned list from the dashboard and taps a row into its detail.
 */
package com.ixlato.samarth;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An admin's assigned feedbacks, each opening its detail with the remark. */
public class AssignedFeedbackTest extends AppTestBase {

    @Test
    public void adminListsFeedbacksAssignedToHimAndTheDetailShowsTheRemark() throws Exception {
        login("1001", "5", "1990");
        // 1001's dashboard must lack the entry; the next login stores 1002's profile for the
        // screens started after it.
        assertFalse(texts(start(MainActivity.class)).contains("Assigned Feedbacks"));

        login("1002", "8", "1985");
        AssignedFeedbacksActivity assigned = dashboard("Assigned Feedbacks");
        RecyclerView list = rows(assigned);
        await(() -> list.getAdapter() != null);
        // The test back end seeds six feedbacks assigned to 1002.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(texts(assigned).contains("Add more benches in the canteen."));

        MyFeedbackDetailActivity detail = open(tapRow(assigned, list, 1));
        // The detail must know it was opened from the assigned list, through the from_assiged
        // extra.
        assertTrue(detail.getIntent().getBooleanExtra("from_assiged", false));
        assertTrue(texts(detail).contains("1002 - Suresh Shah"));
        assertTrue(html(detail, R.id.webView).contains("Remark/Reply : </b><br>The issue was fixed by the maintenance team."));
    }
}
