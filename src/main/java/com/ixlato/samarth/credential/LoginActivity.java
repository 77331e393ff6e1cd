/*
 * Signs an employee in with a one-time password. loginBtnClick checks the three fields, stores
 * their trimmed values and asks the server to send an OTP; on success it shows the OTP section and
 * fetches the mobile number the OTP went to. verifyBtnClick sends the stored values with the OTP,
 * saves the returned profile through SecureSharedPrefsUtil and opens the next screen. Resend and
 * forgot-password share sendEmpCode. Every request shows the same modal progress dialog until its
 * callback dismisses it.
 */
package com.ixlato.samarth.credential;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.MainActivity;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.model.UploadCheck;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Two-step login: employee code with month and year asks the server for an OTP, the OTP then
 * returns the profile. Afterwards the Class extra "redirection" opens, or MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    EditText empcodeET, monthET, yearET, otpET;
    TextView otpTV;
    View otpLayout;

    /**
     * Not cancelable, so the user cannot tap again until a callback dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Built once in onCreate and used for every login request.
     */
    ApiService service;

    // The values the OTP was requested with; verify and resend use these.
    String empCode, month, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Login");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        empcodeET = (EditText) findViewById(R.id.empcodeET);
        monthET = (EditText) findViewById(R.id.monthET);
        yearET = (EditText) findViewById(R.id.yearET);
        otpET = (EditText) findViewById(R.id.otpET);
        otpTV = (TextView) findViewById(R.id.otpTV);
        otpLayout = findViewById(R.id.otpLayout);

        otpTV.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);

        // Lenient parsing tolerates slightly malformed JSON; dates arrive in year-month-day form.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(ApiService.class);
    }

    /**
     * Returns true and marks the field when it is blank after trimming, so a field holding only
     * spaces counts as empty.
     */
    private boolean isEmpty(EditText editText, String error) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(error);
            return true;
        }
        return false;
    }

    public void loginBtnClick(View view) {
        // Single | so every empty field gets its error, not just the first.
        if (isEmpty(empcodeET, "Enter Employee Code") | isEmpty(monthET, "Enter Month") | isEmpty(yearET, "Enter Year")) {
            return;
        }
        // Trimmed, so leading or trailing spaces never reach the server.
        empCode = empcodeET.getText().toString().trim();
        month = monthET.getText().toString().trim();
        year = yearET.getText().toString().trim();

        progressDialog.show();
        // Arguments go in the order month, year, employee code.
        service.loginNew(month, year, empCode).enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                progressDialog.dismiss();
                ResponseCode result = response.body();
                if (result == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                } else if ("1".equals(result.getErrorCode())) {
                    otpLayout.setVisibility(View.VISIBLE);
                    // Runs only after the OTP was sent, to tell the user which number it went to.
                    getMobileNo();
                } else {
                    Toast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    void getMobileNo() {
        service.getMobileNo(empCode).enqueue(new Callback<UploadCheck>() {
            @Override
            public void onResponse(Call<UploadCheck> call, Response<UploadCheck> response) {
                UploadCheck result = response.body();
                // A null body or a failed call leaves the OTP label as it was.
                if (result != null) {
                    otpTV.setText("OTP sent to " + result.no);
                }
            }

            @Override
            public void onFailure(Call<UploadCheck> call, Throwable t) {

            }
        });
    }

    public void verifyBtnClick(View view) {
        if (isEmpty(otpET, "Enter OTP")) {
            return;
        }

        progressDialog.show();
        // Uses the stored month, year and code with the typed OTP, so it assumes loginBtnClick
        // succeeded first.
        service.otp(month, year, empCode, otpET.getText().toString().trim()).enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                progressDialog.dismiss();
                ResponseCode result = response.body();
                if (result == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                } else if ("1".equals(result.getErrorCode())) {
                    // The profile is saved before the next screen starts.
                    SecureSharedPrefsUtil.login(getApplicationContext(), result);
                    Toast.makeText(getApplicationContext(), "Login Successfully", Toast.LENGTH_LONG).show();

                    // MainActivity is the default; a screen that sent the user here can pass its
                    // own Class as the "redirection" extra to come back to it.
                    Class<?> redirection = MainActivity.class;
                    Bundle b = getIntent().getExtras();
                    if (b != null && b.getSerializable("redirection") != null) {
                        redirection = (Class<?>) b.getSerializable("redirection");
                    }
                    Intent intent = new Intent(getApplicationContext(), redirection);
                    // Reuses the screen already below in the stack instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish removes the login screen, so Back from the next screen does not
                    // return to it.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void resendOtpBtnClick(View view) {
        // Sends the code stored by the last loginBtnClick, not the field's current text.
        sendEmpCode(service.sendOTP(empCode));
    }

    public void forgotPasswordBtnClick(View view) {
        if (isEmpty(empcodeET, "Enter Employee Code")) {
            return;
        }
        // Unlike resend, this reads the code straight from the field, so it works before any OTP
        // has been requested.
        sendEmpCode(service.forgotPass(empcodeET.getText().toString().trim()));
    }

    /**
     * Runs a call that only needs the employee code and shows the server's message.
     */
    void sendEmpCode(Call<ResponseCode> call) {
        progressDialog.show();
        call.enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                progressDialog.dismiss();
                ResponseCode result = response.body();
                // A null body only closes the dialog, with no message.
                if (result != null) {
                    Toast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }
        });
    }
}
