package com.ixlato.samarth;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        await(() -> texts(list).contains("Mahesh Desai"));
        assertTrue(texts(list).contains("Ramesh Patel\nDepartment : Production"));
        assertFalse(texts(list).contains("Nilesh Mehta"));

        tap(list.findViewById(R.id.recycler_view), 1);
        Intent intent = nextStarted(list);
        assertEquals(TopperRewardedDetailActivity.class.getName(), intent.getComponent().getClassName());
        TopperRewardedDetailActivity detail = start(TopperRewardedDetailActivity.class, intent);
        assertTrue(texts(detail).contains("Suresh Shah\nDepartment : Human Resources\nFull Attendance\n"
                + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "\nNo leave and always on time."));
    }

    @Test
    public void detailFromAPushLoadsTheTopperById() {
        TopperEmployee pushed = new TopperEmployee();
        pushed.setId(4);
        Intent intent = new Intent().putExtra("object", pushed).putExtra("isOnline", true);
        TopperRewardedDetailActivity detail = start(TopperRewardedDetailActivity.class, intent);
        await(() -> texts(detail).contains("Nilesh Mehta"));
        assertTrue(texts(detail).contains("Department : Planning\nKaizen Champion\n"));
        assertTrue(texts(detail).contains("Most kaizen ideas."));
    }

    /** Taps the row at position as a finger does, down then up at its centre. */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
