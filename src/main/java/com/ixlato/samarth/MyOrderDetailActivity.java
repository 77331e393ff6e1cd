/*
 * Shows one order passed in the intent under "object", with its product image loaded through Glide
 * and its fields in label/value pairs. Two actions depend on the order: a rating bar and button
 * once the status is "Delivered" and no rating exists, and a cancel button while it is "Pending"
 * and the cancellation date is still ahead. Both actions read the stored employee code and
 * password when clicked, call ApiService, and change the screen only when the returned error code
 * is "1". The service is created at the end of onCreate, so both click handlers rely on onCreate
 * having run to completion.
 */
package com.ixlato.samarth;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Order;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.service.ApiService;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyOrderDetailActivity extends AppCompatActivity {

    /**
     * Non-null after the check in onCreate; the handlers read its id when they send requests.
     */
    Order order;
    /**
     * Each plain name is a label and each TV name holds the matching value.
     */
    TextView total,totalTV,ordertv,orderTV,status,statusTV,price,priceTV,quantity,quantityTV,delivery,deliveryTV;
    RatingBar ratingBar;
    Button ratingBtn,cancelBtn;
    Gson gson;
    ApiService service;
    Retrofit retrofit;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);

        Bundle bundle = getIntent().getExtras();
        if (bundle !=  null){
            order = (Order) bundle.getSerializable("object");
        }
        // The return is required because the next lines dereference order.
        if (order == null){
            finish();
            return;
        }

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle(order.getProductName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The image URL is the admin base URL plus the order's image link; the placeholder is
        // shown while it loads, and ALL caches both the source and the resized image on disk.
        Glide.with(this).load(getResources().getString(R.string.sadmin_url)+order.getImagelink()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                .placeholder(R.drawable.imagenotavailable).into((ImageView) findViewById(R.id.imageView));

        ordertv = (TextView)findViewById(R.id.order);
        orderTV = (TextView)findViewById(R.id.orderIdTV);
        status = (TextView)findViewById(R.id.status);
        statusTV = (TextView)findViewById(R.id.statusTV);
        price = (TextView)findViewById(R.id.price);
        priceTV = (TextView)findViewById(R.id.priceTV);
        quantity = (TextView)findViewById(R.id.quantity);
        quantityTV = (TextView)findViewById(R.id.quantityTV);
        total = (TextView)findViewById(R.id.total);
        totalTV = (TextView)findViewById(R.id.totalTV);
        delivery = (TextView)findViewById(R.id.delivery);
        deliveryTV = (TextView)findViewById(R.id.deliveryTV);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
        ratingBtn = (Button)findViewById(R.id.ratingBtn);
        cancelBtn = (Button)findViewById(R.id.cancelBtn);

        ordertv.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-bold.ttf"));
        orderTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-bold.ttf"));
        status.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        statusTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        price.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        priceTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        quantity.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        quantityTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        total.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        totalTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        delivery.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));
        deliveryTV.setTypeface(Util.getTypeface(MyOrderDetailActivity.this,"muktavani-regular.ttf"));

        // The empty-string prefix turns the numbers into text, so an int value is never taken as a
        // resource id by setText.
        orderTV.setText(""+ order.getId());
        statusTV.setText(order.getStatus());
        Util.changeStatusViewBG(statusTV,order.getStatus());
        priceTV.setText(""+order.getPrice());
        quantityTV.setText(""+order.getQuantity());
        totalTV.setText(""+order.getTotalPrice());
        // Converts a year-month-day delivery date to day-month-year; if parsing fails the delivery
        // value keeps the layout's text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(order.getExpectedDeliveryDate());
            sdf.applyPattern("dd-MM-yyyy");
            deliveryTV.setText(sdf.format(date));
        }
        catch (Exception e){
        }

        // The match is exact and case-sensitive, so only the status string "Delivered" reveals the
        // rating controls.
        if(order.getStatus().equals("Delivered")){
            ratingBar.setVisibility(View.VISIBLE);
            ratingBtn.setVisibility(View.VISIBLE);
        }

        if(order.getStatus().equals("Pending"))
        {
            // Cancel is offered only while the current time is strictly before the cancellation
            // date.
            Date today = new Date();
            if(today.before(order.getCancellationDate())){
                cancelBtn.setVisibility(View.VISIBLE);
            }
        }

        // A rating above zero means the order was already rated: the stored value is shown, the
        // bar is locked and the submit button is hidden.
        if (order.getRating() > 0){
            ratingBar.setEnabled(false);
            ratingBtn.setEnabled(false);
            ratingBar.setRating(order.getRating());
            ratingBtn.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar)findViewById(R.id.progressBar);

          // This Gson and Retrofit pair serves both the rating and the cancel request.
          gson = new GsonBuilder()
                .setLenient()
                .create();
          retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

            service = retrofit.create(ApiService.class);

    }

    /**
     * Sends the chosen star value for this order with the stored credentials and an empty string
     * as the final argument. A non-null response always shows the server's message; only error
     * code "1" locks the controls, so any other code leaves them enabled for another try.
     */
    public void ratingSubmitBtnClick(View view) {
        float rating = ratingBar.getRating();
        // A rating of 0 means no star is chosen, so nothing is sent.
        if (rating == 0){
            Toast.makeText(getApplicationContext(),"Please Rate First",Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(getApplicationContext());
        String username = sharedPreferences.getString("empEmployeeCode","");
        String password = sharedPreferences.getString("empPassword","");
        service.setOrderRating(username,password,order.getId(),rating,"").enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                // Hidden before the body is checked, so the bar also goes away on a null response.
                progressBar.setVisibility(View.GONE);
                ResponseCode responseCode = response.body();
                if (responseCode!= null){
                    Toast.makeText(getApplicationContext(),responseCode.getErrorMessage(),Toast.LENGTH_LONG).show();
                    if (responseCode.getErrorCode().equals("1")){
                        ratingBar.setEnabled(false);
                        ratingBtn.setEnabled(false);
                        ratingBtn.setVisibility(View.GONE);
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),"Problem Occured Please Try Again Later",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Opens a dialog with a spinner of four fixed reasons, and the selected reason's text is sent
     * as the cancellation message. On error code "1" the dialog closes, the status view is updated
     * locally to "Cancelled" and the cancel button is hidden; any other code shows the server's
     * message and leaves the dialog open for another try.
     */
    public void cancelBtnClick(View v){
        final Dialog dialog = new Dialog(MyOrderDetailActivity.this);
        dialog.setContentView(R.layout.dialog_cancel_order);
        final String[] cancelDropdown = {"Order placed by mistake",
                "Ordered out of excitement and realised its of no need",
                "Product is taking too long to be delivered",
                "Got the same product cheaper from somewhere else"};
        final Spinner spinner = (Spinner)dialog.findViewById(R.id.messageET);
        // Same view id as the progressBar field, so both names point at the activity's one
        // progress bar.
        final ProgressBar progressBar2= (ProgressBar)findViewById(R.id.progressBar);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(MyOrderDetailActivity.this, android.R.layout.simple_spinner_item, cancelDropdown) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A new TextView is styled for every drop-down row and handed to getView as the
                // recycled view; ArrayAdapter then fills in the text while keeping the ellipsis,
                // 17dp size, padding in pixels and grey color.
                TextView tv = new TextView(getApplicationContext());
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                tv.setPadding(22, 24, 22, 24);
                tv.setTextColor(Color.parseColor("#424242"));
                return getView(position, tv, parent);
            }
        };
        spinner.setAdapter(spinnerArrayAdapter);
        TextView cancel = (TextView)dialog.findViewById(R.id.cancelBtn);
        TextView submit = (TextView)dialog.findViewById(R.id.submitBtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar2.setVisibility(View.VISIBLE);
                String message;
                // A spinner with entries starts on the first one, so a reason is always selected,
                // even if the user never opens it.
                message = spinner.getSelectedItem().toString();
                SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(getApplicationContext());
                String username = sharedPreferences.getString("empEmployeeCode","");
                String password = sharedPreferences.getString("empPassword","");
                progressBar.setVisibility(View.VISIBLE);
                service.cancelOrder(username,password,order.getId(),message).enqueue(new Callback<ResponseCode>() {
                    @Override
                    public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                        // Only the progress bar is reset when the body is null; the dialog stays
                        // open and no message is shown.
                        progressBar2.setVisibility(View.GONE);
                        ResponseCode responseCode = response.body();
                        if (responseCode != null) {
                            if (responseCode.getErrorCode().equals("1")) {
                                dialog.dismiss();
                                statusTV.setText("Cancelled");
                                Util.changeStatusViewBG(statusTV,"Cancelled");
                                cancelBtn.setVisibility(View.GONE);
                            }
                            // The server's message appears whether or not the cancellation
                            // succeeded.
                            Toast.makeText(getApplicationContext(), responseCode.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCode> call, Throwable t) {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_LONG).show();
                        progressBar2.setVisibility(View.GONE);
                    }
                });
            }});
        dialog.show();
    }



}
