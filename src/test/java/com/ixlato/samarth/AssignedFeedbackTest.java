package com.ixlato.samarth;


import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import static com.ixlato.samarth.KnowledgeBankTest.dashboard;
import static com.ixlato.samarth.KnowledgeBankTest.html;
import static com.ixlato.samarth.KnowledgeBankTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J33: an admin's assigned feedbacks, each opening its detail with the remark. */
public class AssignedFeedbackTest extends AppTestBase {

    @Test
    public void adminListsFeedbacksAssignedToHimAndTheDetailShowsTheRemark() throws Exception {
        login("1001", "5", "1990");
        assertFalse(texts(start(MainActivity.class)).contains("Assigned Feedbacks"));

        login("1002", "8", "1985");
        AssignedFeedbacksActivity assigned = dashboard("Assigned Feedbacks");
        RecyclerView list = ((SuperRecyclerView) assigned.findViewById(R.id.list)).getRecyclerView();
        await(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(texts(assigned).contains("Add more benches in the canteen."));

        MyFeedbackDetailActivity detail = tap(assigned, list, 1);
        assertTrue(detail.getIntent().getBooleanExtra("from_assiged", false));
        assertTrue(texts(detail).contains("1002 - Suresh Shah"));
        assertTrue(html(detail, R.id.webView).contains("Remark/Reply : </b><br>The issue was fixed by the maintenance team."));
    }
}
