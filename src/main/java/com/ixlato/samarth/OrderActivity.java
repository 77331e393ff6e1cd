/*
 * Confirms and submits a pre-order for one product that arrives through the "object" extra.
 * onCreate fills the product views and then keeps the total label in step with the quantity field
 * through a text watcher. placeOrderBtnClick checks the quantity against zero, the product's max
 * order limit and its remaining stock. It then builds a Retrofit call that carries the stored
 * employee code and password and the device's ANDROID_ID, and sends it only after the user accepts
 * a confirmation dialog. The ResponseCode that comes back decides between a success alert and an
 * error alert, and an error code of "1" also offers a jump to MyOrdersActivity.
 */
package com.ixlato.samarth;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Product;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The views, dialog and product are kept in fields so the text watcher and the order callbacks,
 * which run after onCreate has returned, can reach them.
 */
public class OrderActivity extends AppCompatActivity {

    ImageView imageView;
    TextView productTV, productNameTV, codeTV, empcodeTV, quantityTV, unitTV, priceTV, totalTV, totalpriceTV;
    EditText quantityET;

    ProgressDialog progressDialog;

    /**
     * Set once in onCreate from the intent. Every later method relies on it being non-null,
     * because onCreate closes the screen when it is missing.
     */
    Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            product = (Product) b.getSerializable("object");
        }

        // Without a product there is nothing to price or order, so the screen closes before any
        // view is set up, and the return keeps the rest of onCreate from using a null product.
        if (product == null) {
            finish();
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pre Order Checkout");
        }

        // Built here but shown only after the user presses Accept, and dismissed in both Retrofit
        // callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Order");
        progressDialog.setMessage("Please Wait...");


        imageView = (ImageView) findViewById(R.id.imageView);
        productTV = (TextView) findViewById(R.id.product);
        productNameTV = (TextView) findViewById(R.id.productNameTV);
        codeTV = (TextView) findViewById(R.id.code);
        empcodeTV = (TextView) findViewById(R.id.empcodeTV);
        quantityTV = (TextView) findViewById(R.id.quantity);
        unitTV = (TextView) findViewById(R.id.unitTV);
        priceTV = (TextView) findViewById(R.id.priceTV);
        totalTV = (TextView) findViewById(R.id.total);
        totalpriceTV = (TextView) findViewById(R.id.totalPriceTV);

        // The product's image link is appended to the sadmin_url string resource, and the
        // placeholder drawable shows while Glide loads it.
        Glide.with(this)
                .load(getResources().getString(R.string.sadmin_url) + product.getImagelink())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.achievementdefault)
                .into(imageView);

        productNameTV.setText(product.getName());
        unitTV.setText(product.getUnit());

        priceTV.setText("( Price = " + String.valueOf(product.getNetPrice()) + " per " + product.getUnit() + " )");

        SecureSharedPreferences secureSharedPreferences = new SecureSharedPreferences(getApplicationContext());
        // Shows the employee code held in the secure preferences, or an empty string if none is
        // stored.
        empcodeTV.setText(secureSharedPreferences.getString("empEmployeeCode", ""));



        productTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-bold.ttf"));
        productNameTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-bold.ttf"));
        codeTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-bold.ttf"));
        empcodeTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-bold.ttf"));

        quantityTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-regular.ttf"));
        unitTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-regular.ttf"));
        priceTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-regular.ttf"));
        totalTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-regular.ttf"));
        totalpriceTV.setTypeface(Util.getTypeface(getApplicationContext(), "muktavani-regular.ttf"));


        quantityET = (EditText) findViewById(R.id.quantityET);

        // Recomputes the total on every edit, so a quantity of 3 at a net price of 12 shows a
        // total of 36. Empty or non-numeric text makes parseInt throw, the exception is swallowed,
        // and the last total stays on screen.
        quantityET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int quantity = Integer.parseInt(s.toString());
                    totalpriceTV.setText("Rs. " + String.valueOf(quantity * product.getNetPrice()) + " /-");
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher fires only on later edits, so any quantity the layout already puts in the
        // field is priced once here under the same parse rules.
        try {
            int quantity = Integer.parseInt(quantityET.getText().toString());
            totalpriceTV.setText("Rs. " + String.valueOf(quantity * product.getNetPrice()) + " /-");
        } catch (Exception e) {

        }
    }


    public void cancelBtnClick(View view) {
        finish();
    }

    /**
     * Validates the entered quantity and then asks for confirmation before sending anything. Each
     * click builds a fresh Retrofit call, because a single Call can be enqueued only once.
     */
    public void placeOrderBtnClick(View view) {


        int quantity = 0;

        try {

            // Blank text, non-integer text and values beyond int range all land in the catch and
            // stop here with a toast.
            quantity = Integer.parseInt(quantityET.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please Enter Valid Quantity", Toast.LENGTH_LONG).show();
            return;
        }


        if (quantity == 0) {
            Toast.makeText(getApplicationContext(), "Please Enter Valid Quantity", Toast.LENGTH_LONG).show();

            return;
        }

        // The max-limit check runs before the stock check, so with a limit of 5 and stock of 3, a
        // quantity of 6 shows the limit message and a quantity of 4 shows the stock message.
        if (quantity > product.getMaxOrderLimit()) {
            Toast.makeText(getApplicationContext(), "Max Order Limit for " + product.getName() + " is " + product.getMaxOrderLimit() + " " + product.getUnit(), Toast.LENGTH_LONG).show();
            return;
        }

        if (quantity > product.getRemainingStock()) {
            Toast.makeText(getApplicationContext(), "Only " + product.getRemainingStock() + " " + product.getUnit() + " " + product.getName() + " Available", Toast.LENGTH_LONG).show();
            return;
        }


        // Lenient parsing accepts loosely formed JSON in the reply, and dates are read with the
        // yyyy-MM-dd pattern.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        // The stored employee code and password are sent with each order as credentials, and
        // missing entries become empty strings.
        SecureSharedPreferences secureSharedPreferences = new SecureSharedPreferences(getApplicationContext());
        String empCode = secureSharedPreferences.getString("empEmployeeCode", "");
        String password = secureSharedPreferences.getString("empPassword", "");

        // Computed once and used both in the request and in the confirmation text, so the two
        // always agree.
        float totalPrice = product.getNetPrice() * quantity;

        // The device's ANDROID_ID goes to the server together with the order.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The call is created now but not executed. Only the Accept button enqueues it, so
        // pressing Cancel leaves it unsent.
        final Call<ResponseCode> call = service.order(empCode,
                password,
                product.getId(),
                product.getName(),
                quantity,
                product.getNetPrice(),
                totalPrice,
                deviceId);


        AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderActivity.this);
        builder1.setTitle("Attention...");
        // The confirmation text is in Gujarati. It states the quantity, unit, product name and
        // rupee total, then tells the user to press Accept to place the order or Cancel to drop
        // it.
        builder1.setMessage(
                        "તમે " +
                        quantity +
                        " " +
                        product.getUnit() +
                        " " +
                        product.getName() +
                        " માટે ₹" +
                        totalPrice +
                        " નો ઓર્ડર આપી રહ્યા છો.\n\nઓર્ડર નોંધવા માટે Accept બટન ક્લિક કરો.\nઓર્ડર રદ કરવા માટે Cancel બટન ક્લિક કરો."
        );
        builder1.setIcon(R.drawable.cart);
        builder1.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                progressDialog.show();
                // Runs asynchronously. Retrofit on Android delivers these callbacks on the main
                // thread, so the dialogs and views can be touched directly.
                call.enqueue(new Callback<ResponseCode>() {
                    @Override
                    public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                        progressDialog.dismiss();
                        ResponseCode result = response.body();
                        // A missing body, as on a non-2xx response, shows the connection error
                        // instead.
                        if (result != null) {
                            final AlertDialog alert = new AlertDialog.Builder(OrderActivity.this).create();

                            Toast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();

                            // Only the string "1" takes the success branch, and every other code
                            // gets the error icon and just the Done button.
                            if (result.getErrorCode().equals("1")) {
                                // Resets the field for another order, and the text watcher
                                // reprices the total for one unit.
                                quantityET.setText("1");
                                alert.setIcon(R.drawable.success);
                                // Only a successful order gets this second button. It opens the
                                // order list and finishes this screen, so pressing back does not
                                // return to an order that has already been placed.
                                alert.setButton(AlertDialog.BUTTON_NEGATIVE, "View Order", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alert.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), MyOrdersActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                            } else {
                                alert.setIcon(R.drawable.error);
                            }

                            alert.setTitle("Order");
                            alert.setMessage(result.getErrorMessage());
                            // Both outcomes get a Done button that closes the alert and keeps the
                            // user on this screen.
                            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alert.dismiss();


                                }
                            });
                            alert.show();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCode> call, Throwable t) {
                        progressDialog.dismiss();
                        // A network failure also hides the progress dialog before the toast
                        // appears, so the screen does not stay blocked.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();

                    }

                });


            }
        });
        // Cancelling only closes the dialog with a toast, and the prepared call is never enqueued.
        builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getApplicationContext(), "You clicked on Cancel Order", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        builder1.show();



    }


}
