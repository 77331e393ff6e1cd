package com.ixlato.samarth;

import android.os.Bundle;

import com.ixlato.samarth.model.Feedback;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The admin's paged list of the feedbacks assigned to them; the detail screen then always shows
 * the remark.
 */
public class AssignedFeedbacksActivity extends MyFeedbacksActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Assigned Feedbacks");
        }
    }

    @Override
    Call<ArrayList<Feedback>> getFeedbacks(int offset) {
        return service.getAssignedFeddbacks(empCode, pass, offset);
    }
}
