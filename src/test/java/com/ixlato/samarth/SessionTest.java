/*
 * Covers the login session: which dashboard buttons show for no login, an employee and a
 * third-party user, and the update dialog driven by the server's update status. It also covers the
 * two-step OTP login, the profile, password change and logout. Login state and the employee
 * password live in SecureSharedPreferences, read here through prefs and SecureSharedPrefsUtil.
 * requestOtp fills the code, month and year and waits for the OTP panel; verify then types the
 * code, so the two run in that order. The test server keeps the last OTP and an SMS log, which the
 * tests compare against.
 */
package com.ixlato.samarth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.credential.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Dashboard by session, update gate, OTP login, profile, change password, log out. */
public class SessionTest extends AppTestBase {

    @Test
    public void dashboardEntriesFollowTheSession() throws Exception {
        // While logged out, Login is the only one of these entries shown.
        List<String> entries = entries(start(MainActivity.class));
        assertTrue(entries.contains("Login"));
        assertFalse(entries.contains("My Profile") || entries.contains("Third Party Records"));

        login("1001", "5", "1990");
        entries = entries(start(MainActivity.class));
        assertTrue(entries.contains("My Profile"));
        assertFalse(entries.contains("Login") || entries.contains("Third Party Records"));

        // 1003 is a third-party user, so its session adds Third Party Records.
        login("1003", "11", "1988");
        assertTrue(entries(start(MainActivity.class)).contains("Third Party Records"));
    }

    @Test
    public void criticalUpdateCannotBeDismissedEvenOffline() {
        // Version 2 is above the app's own version, which the later test sets as 1. With critical
        // set to true, the Later button is hidden.
        server.setUpdate(2, true, "Version 2 is required");
        Dialog dialog = updateDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Version 2 is required"));
        assertEquals(View.GONE, ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).getVisibility());
        // Back is ignored while the update is critical.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // With the server gone, the stored update still gates the app.
        server.stop();
        assertTrue(texts(updateDialog().getWindow().getDecorView()).contains("Version 2 is required"));
    }

    @Test
    public void nonCriticalUpdateCanBeDismissed() {
        server.setUpdate(2, false, "Version 2 is out");
        Dialog dialog = updateDialog();
        assertEquals("Later", ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        dialog.onBackPressed();
        // A non-critical dialog closes on back.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noUpdateDialogForTheAppsOwnVersion() {
        server.setUpdate(1, true, "Same version");
        start(MainActivity.class);
        // Waiting until the status message is stored shows that the check ran; no dialog follows,
        // since version 1 is the app's own.
        await(() -> SecureSharedPrefsUtil.getUpdateStatus(RuntimeEnvironment.getApplication()).getMessage().equals("Same version"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginFromTheDashboardStoresTheSessionAndReturns() {
        MainActivity main = start(MainActivity.class);
        press(main, "Login");
        // The dashboard's Login starts LoginActivity, and that same intent is used to start it
        // here.
        LoginActivity login = requestOtp(nextStarted(main), "1001", "5", "1990");
        // Only the last four digits of 9876543210 are shown.
        assertEquals("OTP sent to XXXXXX3210", ((TextView) login.findViewById(R.id.otpTV)).getText().toString());
        verify(login, server.lastOtp("1001"));
        // On success the screen finishes and starts MainActivity, read next.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The name and the password are kept for later employee calls, such as the salary list
        // that reads empPassword.
        assertEquals("Ramesh Patel", prefs().getString("empName", ""));
        assertEquals("pass1001", prefs().getString("empPassword", ""));
    }

    @Test
    public void loginOpensTheRedirectionClass() {
        // With a redirection class extra, success opens PreOrderActivity instead of the dashboard.
        LoginActivity login = requestOtp(new Intent().putExtra("redirection", PreOrderActivity.class), "1003", "11", "1988");
        verify(login, server.lastOtp("1003"));
        await(login::isFinishing);
        assertEquals(PreOrderActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(SecureSharedPrefsUtil.isEmployeeThirdParty(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void emptyFieldsAndWrongOtpAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        press(login, "Login");
        // An empty submit marks all three fields with an error and leaves the OTP panel hidden.
        for (int id : new int[]{R.id.empcodeET, R.id.monthET, R.id.yearET}) {
            assertNotNull(((EditText) login.findViewById(id)).getError());
        }
        assertEquals(View.GONE, login.findViewById(R.id.otpLayout).getVisibility());

        requestOtp(login, "1001", "5", "1990");
        // A wrong code gets a toast, with no session stored and no next screen started.
        verify(login, "0");
        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SecureSharedPrefsUtil.isEmployeeLoggedIn(login));
        assertNull(nextStarted(login));
    }

    @Test
    public void resendOtpAndForgotPasswordSendAnSms() {
        LoginActivity login = requestOtp(new Intent(), "1001", "5", "1990");
        press(login, "Resend OTP");
        // The first request already logged one SMS, so the resent OTP is entry 1.
        await(() -> server.smsLog.size() == 2 && "OTP sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9876543210: Your login OTP is " + server.lastOtp("1001"), server.smsLog.get(1));

        press(login, "Forgot Password");
        await(() -> server.smsLog.size() == 3);
        // Forgot Password sends the stored password by SMS as entry 2.
        assertEquals("9876543210: Your password is pass1001", server.smsLog.get(2));
        await(() -> "Password sent to your registered mobile number".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myProfileShowsTheStoredProfileAndPhoto() throws Exception {
        login("1001", "5", "1990");
        MyProfileActivity profile = start(MyProfileActivity.class);
        String shown = texts(profile);
        assertTrue(shown, shown.contains("Name\nRamesh Patel\nEmp. Code\n1001\nMobile\n9876543210\nDepartment\nProduction\n"));
        ImageView photo = profile.findViewById(R.id.imageView);
        // The photo is set asynchronously; a drawable class from Glide shows that the load
        // finished.
        await(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getName().contains("glide"));
    }

    @Test
    public void changePasswordStoresTheNewOne() throws Exception {
        login("1001", "5", "1990");
        MyProfileActivity profile = start(MyProfileActivity.class);
        press(profile, "Change Password");
        ChangePasswordActivity change = start(ChangePasswordActivity.class, nextStarted(profile));
        changePassword(change, "pass1001", "secret7");
        await(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The stored password changes to the new one after the server accepts it.
        assertEquals("secret7", prefs().getString("empPassword", ""));
        // A later employee call with the stored password is accepted.
        assertFalse(api().getMySalary("1001", prefs().getString("empPassword", "")).execute().body().isEmpty());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        login("1001", "5", "1990");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        changePassword(change, "wrong", "secret7");
        await(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open and the old password stored.
        assertFalse(change.isFinishing());
        assertEquals("pass1001", prefs().getString("empPassword", ""));
    }

    @Test
    public void logoutClearsTheProfileAndOpensTheDashboard() throws Exception {
        login("1001", "5", "1990");
        MyProfileActivity profile = start(MyProfileActivity.class);
        press(profile, "Logout");
        assertTrue(profile.isFinishing());
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(SecureSharedPrefsUtil.isEmployeeLoggedIn(profile));
        // Logging out empties the stored employee code. The dashboard started from the screen's
        // next intent then offers Login again.
        assertEquals("", prefs().getString("empEmployeeCode", ""));
        assertTrue(entries(start(MainActivity.class, nextStarted(profile))).contains("Login"));
    }

    private static SecureSharedPreferences prefs() {
        return new SecureSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the dashboard's children in order; every child must be a Button, or the cast throws.
     */
    private static List<String> entries(MainActivity main) {
        LinearLayout dashboard = main.findViewById(R.id.dashboard);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            labels.add(((Button) dashboard.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** Starts MainActivity and returns the update dialog it shows after checkUpdate.php. */
    private static Dialog updateDialog() {
        // Starting MainActivity runs the update check, and the wait holds until a dialog is
        // showing.
        start(MainActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Starts LoginActivity with the given intent, so extras such as redirection reach it, then
     * requests the OTP.
     */
    private static LoginActivity requestOtp(Intent intent, String code, String month, String year) {
        return requestOtp(start(LoginActivity.class, intent), code, month, year);
    }

    /**
     * All three fields are filled before Login is pressed. It then waits for otpTV to show the
     * masked number and checks that the OTP panel became visible.
     */
    private static LoginActivity requestOtp(LoginActivity login, String code, String month, String year) {
        ((EditText) login.findViewById(R.id.empcodeET)).setText(code);
        ((EditText) login.findViewById(R.id.monthET)).setText(month);
        ((EditText) login.findViewById(R.id.yearET)).setText(year);
        press(login, "Login");
        await(() -> ((TextView) login.findViewById(R.id.otpTV)).getText().toString().startsWith("OTP sent to "));
        assertEquals(View.VISIBLE, login.findViewById(R.id.otpLayout).getVisibility());
        return login;
    }

    /**
     * Does not wait: callers await the outcome, either the screen finishing or an Invalid OTP
     * toast.
     */
    private static void verify(LoginActivity login, String otp) {
        ((EditText) login.findViewById(R.id.otpET)).setText(otp);
        press(login, "Verify");
    }

    /**
     * Fills the old and new passwords and submits; the result arrives asynchronously, so callers
     * await it.
     */
    private static void changePassword(ChangePasswordActivity change, String oldPassword, String newPassword) {
        ((EditText) change.findViewById(R.id.oldPasswordET)).setText(oldPassword);
        ((EditText) change.findViewById(R.id.newPasswordET)).setText(newPassword);
        change.findViewById(R.id.changePasswordBtn).performClick();
    }
}
