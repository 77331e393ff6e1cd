/*
 * Keeps the signed-in employee's profile and the last known app update status in
 * SecureSharedPreferences, under the key constants declared here. login writes the whole profile
 * and sets the logged-in flag, logout overwrites every profile key with an empty value and clears
 * the flag, and the getters read those same keys back. Each method builds a new
 * SecureSharedPreferences from the given context, and each writer saves with commit, which
 * finishes before returning.
 */
package com.ixlato.samarth.common;

import android.content.Context;
import android.widget.Toast;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.model.Update;

public class SecureSharedPrefsUtil {
	public static final String SECURE_SHARED_PREFS = "secureSharedPrefs";

	/**
	 * Written true by login and false by logout; isEmployeeLoggedIn reads it with false as the
	 * default.
	 */
	public static final String EMP_IS_LOGGED_IN = "empIsloggedin";

	public static final String EMP_NAME = "empName";
	public static final String EMP_MOBILE = "empMobile";
	public static final String EMP_EMPCODE = "empEmployeeCode";
	public static final String EMP_PASSWORD = "empPassword";
	public static final String EMP_IMAGELINK = "empImagelink";
	public static final String EMP_DEPARTMENT_NAME = "empDeptName";
    public static final String EMP_UNIT = "empUnit";
	public static final String EMP_SECTION = "empSection";
	public static final String EMP_USER_TYPE = "empUserType";
    public static final String EMP_IS_ADMIN = "empIsAdmin";

    public static final String APP_VERSION = "appVersion";
    public static final String APP_UPDATE_CRITICAL = "appUpdateCritical";
    public static final String APP_UPDATE_MESSAGE = "appUpdateMessage";

    public static final String FIREBASE_TOKEN = "firebaseToken";
    public static final String FIREBASE_TOKEN_UPDATED = "firebaseTokenUpdated";

	/**
	 * responseCode must be non-null, since every profile field is read from it.
	 */
	public static void login(Context context, ResponseCode responseCode) {

		SecureSharedPreferences sharedPref = new SecureSharedPreferences(context);
		SecureSharedPreferences.Editor editor = sharedPref.edit();

		editor.putBoolean(EMP_IS_LOGGED_IN, true);

		editor.putString(EMP_NAME, responseCode.getName());
		editor.putString(EMP_MOBILE, responseCode.getContact());
		editor.putString(EMP_EMPCODE, responseCode.getEmpCode());
		editor.putString(EMP_PASSWORD, responseCode.getPassword());
		editor.putString(EMP_IMAGELINK, responseCode.getImagelink());
		editor.putString(EMP_DEPARTMENT_NAME, responseCode.getDepartmentName());
		editor.putString(EMP_UNIT, responseCode.getUnit());
		editor.putString(EMP_SECTION, responseCode.getSection());
		editor.putString(EMP_USER_TYPE, responseCode.getUserType());
		// The admin value is stored as an int, and logout resets it to 0.
		editor.putInt(EMP_IS_ADMIN, responseCode.getIsAdmin());

		editor.commit();
	}

	public static boolean isEmployeeLoggedIn(Context context) {
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		return prefs.getBoolean(EMP_IS_LOGGED_IN,false);
	}

	public static boolean isEmployeeThirdParty(Context context) {
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		// This is an exact, case-sensitive match on the stored user type. Before any login, or
		// after logout, the type is empty, so the result is false.
		return prefs.getString(EMP_USER_TYPE,"").equals("thirdparty");
	}

	public static void logout(Context context){
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		SecureSharedPreferences.Editor editor = prefs.edit();

		// Keys are overwritten with empty strings and 0 rather than removed, so later reads return
		// those values instead of each getter's default.
		editor.putBoolean(EMP_IS_LOGGED_IN, false);

		editor.putString(EMP_NAME, "");
		editor.putString(EMP_MOBILE, "");
		editor.putString(EMP_EMPCODE, "");
		editor.putString(EMP_PASSWORD, "");
		editor.putString(EMP_IMAGELINK, "");
		editor.putString(EMP_DEPARTMENT_NAME, "");
		editor.putString(EMP_UNIT, "");
		editor.putString(EMP_SECTION, "");
		editor.putString(EMP_USER_TYPE, "");
		editor.putInt(EMP_IS_ADMIN, 0);

		editor.commit();

		Toast.makeText(context, "Logout Successfully", Toast.LENGTH_LONG).show();
	}

	/**
	 * Only the stored password changes; the logged-in flag and the other profile fields are left
	 * as they are.
	 */
	public static void changePassword(Context context, String newPassword){
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		SecureSharedPreferences.Editor editor = prefs.edit();
		editor.putString(EMP_PASSWORD, newPassword);

		editor.commit();
	}


	/**
	 * All three update keys are overwritten in one commit, so getUpdateStatus reads them as one
	 * set.
	 */
	public static void setUpdate(Context context, int appVersion, boolean appUpdateCritical, String appUpdateMessage) {
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		SecureSharedPreferences.Editor editor = prefs.edit();
		editor.putInt(APP_VERSION, appVersion);
		editor.putBoolean(APP_UPDATE_CRITICAL, appUpdateCritical);
		editor.putString(APP_UPDATE_MESSAGE, appUpdateMessage);

		editor.commit();
	}

	/**
	 * Before setUpdate has ever run, the defaults give version 1, not critical, and an empty
	 * message.
	 */
	public static Update getUpdateStatus(Context context){
		SecureSharedPreferences prefs = new SecureSharedPreferences(context);
		Update update = new Update();
		update.setVersion(prefs.getInt(APP_VERSION,1));
		update.setCritical(prefs.getBoolean(APP_UPDATE_CRITICAL, false));
		update.setMessage(prefs.getString(APP_UPDATE_MESSAGE,""));
		return update;
	}
}
