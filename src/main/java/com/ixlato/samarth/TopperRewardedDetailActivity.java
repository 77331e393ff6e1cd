/*
 * Shows one topper's photo, name, department, title, date and description. onCreate reads the
 * TopperEmployee from the "object" extra and closes the screen when there is none. It then either
 * fills the views from that object straight away or, with isOnline true, fetches the topper by its
 * id and fills them from the response. setData is the one place that writes the views, so both
 * paths show the same fields.
 */
package com.ixlato.samarth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.model.TopperEmployee;
import com.ixlato.samarth.service.ApiService;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows one topper passed in under "object". With "isOnline" true (a push message, only the id
 * set) the topper is first loaded by its id.
 */
public class TopperRewardedDetailActivity extends AppCompatActivity {
    ImageView imageView;
    TextView nameView, departmentView, titleView, dateView, descriptionView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topper_rewarded_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Topper");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TopperEmployee topper = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topper = (TopperEmployee) bundle.getSerializable("object");
        }
        // Finishing before findViewById means no view field is touched when the extra is missing
        // or null.
        if (topper == null) {
            finish();
            return;
        }

        imageView = (ImageView) findViewById(R.id.imageView);
        nameView = (TextView) findViewById(R.id.nameTV);
        departmentView = (TextView) findViewById(R.id.departmentTV);
        titleView = (TextView) findViewById(R.id.titleTV);
        dateView = (TextView) findViewById(R.id.dateTV);
        descriptionView = (TextView) findViewById(R.id.descriptionTV);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // With isOnline the passed object only supplies the id; the fields shown come from the
        // server.
        if (getIntent().getBooleanExtra("isOnline", false)) {
            getTopperData(topper.getId());
        } else {
            // No load is pending on this path, so the bar goes away at once.
            progressBar.setVisibility(View.GONE);
            setData(topper);
        }
    }

    private void getTopperData(int id) {
        // Lenient parsing tolerates slightly malformed JSON; dates arrive in year-month-day form.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        Call<TopperEmployee> call = service.getTopperEmployeeById(id);
        call.enqueue(new Callback<TopperEmployee>() {
            @Override
            public void onResponse(Call<TopperEmployee> call, Response<TopperEmployee> response) {
                progressBar.setVisibility(View.GONE);
                // A null body hides the bar but leaves every view empty, with no message.
                if (response.body() != null) {
                    setData(response.body());
                }
            }

            @Override
            public void onFailure(Call<TopperEmployee> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setData(TopperEmployee topper) {
        // The image URL is the sadmin_user_url string with the topper's image link appended. The
        // defaultuser drawable shows until the image loads, DiskCacheStrategy.ALL keeps it in the
        // disk cache, and dontAnimate skips the fade-in.
        Glide.with(this)
                .load(getResources().getString(R.string.sadmin_user_url) + topper.getImagelink())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.defaultuser)
                .into(imageView);
        nameView.setText(topper.getName());
        departmentView.setText("Department : " + topper.getDepartmentName());
        titleView.setText(topper.getTitle());
        // The date is shown as day-month-year. Any exception while formatting leaves the date view
        // unchanged.
        try {
            dateView.setText(new SimpleDateFormat("dd-MM-yyyy").format(topper.getDate()));
        } catch (Exception e) {
        }
        descriptionView.setText(topper.getDescription());
    }
}
