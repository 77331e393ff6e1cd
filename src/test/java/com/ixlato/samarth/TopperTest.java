/*
 * Exercises the topper screens end to end. The first test opens the monthly list, checks which
 * names show and which do not, taps the second row and starts the detail screen with the Intent
 * that tap produced. The second test starts the detail screen as a push would, with a record
 * holding only id 4, and waits for the remaining fields to appear.
 */
package com.ixlato.samarth;

import android.content.Intent;

import com.ixlato.samarth.model.TopperEmployee;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TopperTest extends AppTestBase {
    @Test
    public void listsThisMonthsToppersAndOpensOne() {
        TopperEmployeeActivity list = start(TopperEmployeeActivity.class);
        // The list fills in after the screen starts, so the checks below wait until one known name
        // is shown.
        await(() -> texts(list).contains("Mahesh Desai"));
        assertTrue(texts(list).contains("Ramesh Patel\nDepartment : Production"));
        // The second test loads this name by id 4, so it exists but must not appear in this
        // month's list.
        assertFalse(texts(list).contains("Nilesh Mehta"));

        Intent intent = tapRow(list, list.findViewById(R.id.recycler_view), 1);
        assertEquals(TopperRewardedDetailActivity.class.getName(), intent.getComponent().getClassName());
        TopperRewardedDetailActivity detail = start(TopperRewardedDetailActivity.class, intent);
        // The expected date is today's date in dd-MM-yyyy form, built when the test runs.
        assertTrue(texts(detail).contains("Suresh Shah\nDepartment : Human Resources\nFull Attendance\n"
                + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "\nNo leave and always on time."));
    }

    @Test
    public void detailFromAPushLoadsTheTopperById() {
        TopperEmployee pushed = new TopperEmployee();
        pushed.setId(4);
        // Only the id is set on the pushed record; name, department and the other fields must come
        // from the load by id.
        Intent intent = new Intent().putExtra("object", pushed).putExtra("isOnline", true);
        TopperRewardedDetailActivity detail = start(TopperRewardedDetailActivity.class, intent);
        await(() -> texts(detail).contains("Nilesh Mehta"));
        assertTrue(texts(detail).contains("Department : Planning\nKaizen Champion\n"));
        assertTrue(texts(detail).contains("Most kaizen ideas."));
    }
}
