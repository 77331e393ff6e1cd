/*
 * Builds one Retrofit service in onCreate and uses it for two background calls. The first is an
 * update check that stores the server's latest version and may show a blocking dialog; the second
 * is a one-time push token upload. Each dashboard button opens one activity, and login state, the
 * admin flag and third-party status decide which entries appear. Update state and token
 * bookkeeping live in SecureSharedPreferences, so they carry over between starts.
 */
package com.ixlato.samarth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.credential.LoginActivity;
import com.ixlato.samarth.model.Update;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dashboard with one button per screen. The entries are rebuilt in onResume, so the login-dependent
 * ones follow the stored session.
 */
public class MainActivity extends AppCompatActivity {

    LinearLayout dashboard;
    /**
     * Shared by checkUpdate and sendToken.
     */
    ApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dashboard = (LinearLayout) findViewById(R.id.dashboard);

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(ApiService.class);

        // Both calls are asynchronous, so onCreate returns before either answers, and their order
        // here does not order the responses.
        checkUpdate();
        sendToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setDashboard();
    }

    void setDashboard() {
        // The layout is cleared first because onResume runs on every return to this screen;
        // without this the buttons would pile up.
        dashboard.removeAllViews();

        // A logged-out user gets a Login entry in the profile's place.
        if (SecureSharedPrefsUtil.isEmployeeLoggedIn(this)) {
            addEntry("My Profile", MyProfileActivity.class);
        } else {
            addEntry("Login", LoginActivity.class);
        }
        addEntry("Notice Board", NoticeBoardActivity.class);
        addEntry("Job Openings", JobOpeningActivity.class);
        addEntry("Company Achievements", CompanyAchievementActivity.class);
        addEntry("Kaizen", KaizenActivity.class);
        addEntry("Important Links", ImportantLinkActivity.class);
        addEntry("Social Connect", SocialConnectActivity.class);
        addEntry("Know Samarth", KnowSamarthActivity.class);
        addEntry("Contact Us", ContactUsActivity.class);
        addEntry("Samarth Setu", SamarthSetuActivity.class);
        addEntry("Calendar", CalendarActivity.class);
        addEntry("Toppers", TopperEmployeeActivity.class);
        addEntry("Knowledge Bank", KnowledgeBankActivity.class);
        addEntry("Feedback", ComplaintActivity.class);
        addEntry("My Feedbacks", MyFeedbacksActivity.class);
        // The admin flag is stored as an int; only the value 1 shows the entry, and a missing flag
        // defaults to 0.
        if (new SecureSharedPreferences(this).getInt(SecureSharedPrefsUtil.EMP_IS_ADMIN, 0) == 1) {
            addEntry("Assigned Feedbacks", AssignedFeedbacksActivity.class);
        }
        addEntry("Pre Order", PreOrderActivity.class);
        addEntry("My Orders", MyOrdersActivity.class);
        addEntry("Salary", MySalaryActivity.class);
        // This entry is shown only to third-party employees.
        if (SecureSharedPrefsUtil.isEmployeeThirdParty(this)) {
            addEntry("Third Party Records", ThirdPartyActivity.class);
        }
    }

    /**
     * Appends one button, so the dashboard order follows the call order in setDashboard. The
     * screen class is final so the click listener can capture it.
     */
    void addEntry(String label, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
        dashboard.addView(button);
    }

    /**
     * A successful reply is stored before the dialog check, so the offline path below has it on a
     * later start.
     */
    void checkUpdate() {
        service.checkUpdate().enqueue(new Callback<Update>() {
            @Override
            public void onResponse(Call<Update> call, Response<Update> response) {
                Update update = response.body();
                if (update != null) {
                    SecureSharedPrefsUtil.setUpdate(getApplicationContext(), update.getVersion(), update.isCritical(), update.getMessage());
                    showUpdateDialog(update);
                }
            }

            @Override
            public void onFailure(Call<Update> call, Throwable t) {
                // Offline, the last stored update still gates the app.
                showUpdateDialog(SecureSharedPrefsUtil.getUpdateStatus(getApplicationContext()));
            }
        });
    }

    /** Sends a stored push token the back end has not had yet; a failed call is tried again at the next start. */
    void sendToken() {
        final SecureSharedPreferences prefs = new SecureSharedPreferences(this);
        String token = prefs.getString(SecureSharedPrefsUtil.FIREBASE_TOKEN, null);
        // Nothing is sent without a stored token, or once an earlier send was confirmed.
        if (token == null || prefs.getBoolean(SecureSharedPrefsUtil.FIREBASE_TOKEN_UPDATED, false)) {
            return;
        }
        // The device id and employee code go with the token; the code is empty when no one is
        // logged in.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        service.sendToken(token, deviceId, prefs.getString(SecureSharedPrefsUtil.EMP_EMPCODE, "")).enqueue(new Callback<Update>() {
            @Override
            public void onResponse(Call<Update> call, Response<Update> response) {
                // Any parsed body counts as confirmation, and its contents are not read.
                if (response.body() != null) {
                    SecureSharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(SecureSharedPrefsUtil.FIREBASE_TOKEN_UPDATED, true);
                    editor.commit();
                }
            }

            @Override
            public void onFailure(Call<Update> call, Throwable t) {
            }
        });
    }

    /**
     * Compares the offered version with the installed versionCode. For example, an offer of 12
     * against installed 11 shows the dialog, while 11 or lower returns silently.
     */
    void showUpdateDialog(final Update update) {
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, no dialog is shown.
            return;
        }
        if (update.getVersion() <= versionCode) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Available");
        builder.setMessage(update.getMessage());
        // A critical update cannot be dismissed with back or an outside tap.
        builder.setCancelable(!update.isCritical());
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens this package's store listing through the market scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                // A critical update leaves no way back into the app.
                if (update.isCritical()) {
                    finish();
                }
            }
        });
        // Only non-critical updates get a Later button, so a critical dialog offers Update alone.
        if (!update.isCritical()) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }
}
