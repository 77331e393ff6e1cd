/*
 * Validates the two password fields, then posts the stored employee code with the old and new
 * passwords to the server and shows the server's message. A modal progress dialog covers the
 * request and is dismissed in both callbacks. Only an error code of "1" counts as success; then
 * the new password is written to the stored session and the screen closes.
 */
package com.ixlato.samarth;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Changes the logged-in employee's password on the server and then in the stored session.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * These hold the old and new password inputs; their text is read only when the button is
     * clicked.
     */
    EditText oldPasswordET, newPasswordET;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Change Password");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        oldPasswordET = (EditText) findViewById(R.id.oldPasswordET);
        newPasswordET = (EditText) findViewById(R.id.newPasswordET);

        // The dialog is not cancelable, so the user cannot start a second request while one is in
        // flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
    }

    /**
     * Click handler receiving the tapped view. It checks the old field first, so with both fields
     * empty only the old one shows an error.
     */
    public void changePasswordBtnClick(View view) {
        String oldPassword = oldPasswordET.getText().toString();
        // This is final because the response callback stores it once the server accepts it.
        final String newPassword = newPasswordET.getText().toString();

        if (oldPassword.isEmpty()) {
            oldPasswordET.setError("Enter Old Password");
            return;
        }
        if (newPassword.isEmpty()) {
            newPasswordET.setError("Enter New Password");
            return;
        }

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        SecureSharedPreferences securePrefs = new SecureSharedPreferences(getApplicationContext());
        // The value is an empty string when no employee code is stored; the request is still sent
        // and the server decides.
        String empCode = securePrefs.getString("empEmployeeCode", "");

        progressDialog.show();
        service.changePassword(empCode, oldPassword, newPassword).enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                progressDialog.dismiss();
                ResponseCode result = response.body();
                // A null body means an error status or an unparsable reply. It is reported like a
                // network failure and the screen stays open.
                if (result == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                // Comparing on the literal avoids a NullPointerException when the error code is
                // missing. Any other code keeps the screen open so the user can try again.
                if ("1".equals(result.getErrorCode())) {
                    SecureSharedPrefsUtil.changePassword(getApplicationContext(), newPassword);
                    finish();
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
