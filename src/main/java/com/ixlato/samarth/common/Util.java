/*
 * Static helpers shared by the screens: a typeface cache, the stored Samarth Setu language, month
 * short names, status badge tints and the runtime permission check.
 */
package com.ixlato.samarth.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Util {

    private static final String PREFS = "samarthPrefs";
    private static final String SAMARTH_SETU_LANGUAGE = "samarthSetuLanguage";
    private static final int RECORD_AUDIO_REQUEST_CODE = 202;

    /**
     * Keyed by font file name, so each file is loaded from assets once per process and then shared
     * by every caller.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, String fontFileName) {
        Typeface typeface = typefaces.get(fontFileName);
        if (typeface == null) {
            // Fonts are read from the assets fonts folder; for example "muktavani-bold.ttf" loads
            // fonts/muktavani-bold.ttf.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fontFileName);
            typefaces.put(fontFileName, typeface);
        }
        return typeface;
    }

    public static String getSamarthSetuLanguagePrefs(Context context) {
        // Returns "EN" when nothing has been saved yet.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SAMARTH_SETU_LANGUAGE, "EN");
    }

    public static void setSamarthSetuLanguagePrefs(Context context, String language) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SAMARTH_SETU_LANGUAGE, language).apply();
    }

    public static String getMonthShortName(int month) {
        // month is a 0-based index as in Calendar.MONTH: 0 gives "Jan" and 11 gives "Dec", always
        // in English whatever the device locale.
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month];
    }

    public static void changeStatusViewBG(TextView view, String status) {
        // String.valueOf turns a null status into "null", which falls to the default tint instead
        // of throwing in the switch.
        switch (String.valueOf(status)) {
            case "Pending":
                setBackgroundColor(view, "#AD5700");
                break;
            case "Delivered":
                setBackgroundColor(view, "#2E7D32");
                break;
            case "Cancelled":
                setBackgroundColor(view, "#C62828");
                break;
            default:
                setBackgroundColor(view, "#757575");
        }
    }

    public static void changeComplaintStatusViewBG(TextView view, String status) {
        switch (String.valueOf(status)) {
            case "Pending":
                setBackgroundColor(view, "#AD5700");
                break;
            case "In Progress":
                setBackgroundColor(view, "#1565C0");
                break;
            case "Resolved":
                setBackgroundColor(view, "#2E7D32");
                break;
            default:
                setBackgroundColor(view, "#757575");
        }
    }

    private static void setBackgroundColor(TextView view, String color) {
        // Tints the existing background, so its shape is kept and only the color changes.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static boolean checkRuntimePermission(Activity activity, int requestCode) {
        // Request code 202 asks for storage and audio together; any other code asks for storage
        // alone.
        String[] permissions = requestCode == RECORD_AUDIO_REQUEST_CODE
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested as soon as one missing permission is found, and false
                // is returned at once. The answer arrives later in the activity's permission
                // result with the same request code.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        // Returns true only when every permission in the set is already granted.
        return true;
    }
}
