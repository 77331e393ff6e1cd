/*
 * Shows a paged list of records fetched from a remote service, lets the user build a search
 * filter, and exports either all records as a spreadsheet or a downloaded PDF. onCreate builds the
 * Retrofit service from credentials kept in secure preferences and loads the first page;
 * onMoreAsked then appends pages, using the shared offset field as the start position. The filter
 * dialog keeps its values in activity fields, so they persist between openings and are handed to
 * the search screen on Confirm. Both export menu actions first pass a storage permission check.
 * The spreadsheet export fetches pages one after another into thirdPartiesExcel until an empty
 * page arrives, then writeToExcel builds the workbook and saves it to storage.
 */
package com.ixlato.samarth;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.adapter.ThirdPartyAdapter;
import com.ixlato.samarth.model.ThirdParty;
import com.ixlato.samarth.model.Topper;
import com.ixlato.samarth.service.ApiService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as both the pull-to-refresh listener and the load-more listener for its own list view, so
 * both gestures end in the network methods below.
 */
public class ThirdPartyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /**
     * List view that wraps the refresh, load-more and progress behaviour used by
     * setRecyclerViewData and onMoreAsked.
     */
    SuperRecyclerView recyclerView;
    /**
     * Rows shown in the list; the tap handler reads positions from it, so it must stay the list
     * that was handed to the current adapter.
     */
    ArrayList<ThirdParty> thirdParties;

    /**
     * Replaced with a new instance on every first-page load; onMoreAsked only appends to it.
     */
    ThirdPartyAdapter adapter;
    /**
     * Built once in onCreate; every list, paging and export request goes through it.
     */
    ApiService service;
    /**
     * Credentials read from preferences in onCreate, with an empty string as the default, and sent
     * with every request.
     */
    String empCode,pass;
    /**
     * Number of rows already shown, used as the start position of the next page request.
     * setRecyclerViewData resets it to 0 and sets it to the first page's size; each non-empty
     * extra page adds its size, e.g. pages of 20 and 15 rows give 20, then 35.
     */
    int offset = 0;
    /**
     * Result of the most recent date-range check in the filter dialog, or true after Clear.
     * Confirm does nothing while it is false.
     */
    boolean isOk = true;

    /**
     * Filter text values, saved only when Confirm passes its checks or Clear is pressed, and
     * written back into the dialog each time it opens.
     */
    String rpNo,batchNo,pendingDays,repairPendingDays;

    /**
     * Issue-date range; the start is stored as soon as it is picked, and the end is set to null
     * when it falls before the start.
     */
    Date startIsDate,endIsDate;
    /**
     * Return-date range, kept by the same rules as the issue-date range.
     */
    Date startReturnDate,endReturnDate;
    /**
     * Repair-return-date range, kept by the same rules; its error message uses a separate view.
     */
    Date startRepairReturnDate,endRepairReturnDate;
    float labourAmountF;
    /**
     * Labour amount filter text, saved by Confirm and restored into the dialog.
     */
    String labourAmountStr;
    /**
     * Holds every record fetched during a spreadsheet export; a new list is created only when
     * exportToExcel is called with offset 0.
     */
    ArrayList<ThirdParty> thirdPartiesExcel;
    /**
     * Request code passed with the storage permission request in hasPermission.
     */
    public static final int REQUEST_WRITE_STORAGE = 112;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party);
        // One preferences instance supplies both the action bar title and the stored credentials.
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(this);
        if(getSupportActionBar()!=null) {
            // Shows the stored employee name, or the given default when none is stored.
            getSupportActionBar().setTitle(sharedPreferences.getString("empName", "Samarth Diamond"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setRefreshListener(this);
        // Registers this activity for load-more callbacks; the listener is later removed after an
        // empty page and added again on each first-page load.
        recyclerView.setupMoreListener(this, 1);
        // Colours cycled by the refresh spinner while a pull-to-refresh is in progress.
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));
        // A tap opens the detail screen with the tapped record; a long press does nothing.
        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this,recyclerView , new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes thirdParties, which is the same list given to the adapter
                // on the first-page load.
                ThirdParty thirdParty = thirdParties.get(position);
                Intent intent = new Intent(getApplicationContext(),ThirdPartyDetailActivity.class);
                // The record goes into the intent as an extra, so its class must be Serializable
                // or Parcelable for this putExtra overload to compile.
                intent.putExtra("thirdparty",thirdParty);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button is the only way to open the filter dialog.
                showFilterDialog();
            }
        });

        // Both credentials default to an empty string, so requests are still sent when none are
        // stored.
        empCode = sharedPreferences.getString("empEmployeeCode","");
        pass = sharedPreferences.getString("empPassword","");

        // Lenient Gson accepts loosely formed JSON, and Date fields in responses are parsed with
        // the pattern yyyy-MM-dd.
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();
        // The base URL comes from a string resource, so every endpoint in ApiService is resolved
        // against it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getResources().getString(R.string.base_url)).addConverterFactory(GsonConverterFactory.create(gson)).build();
        service = retrofit.create(ApiService.class);
        // Loads the first page as soon as the screen is created.
        setRecyclerViewData();
    }

    @Override
    public void onRefresh() {
        setRecyclerViewData();
    }

    /**
     * Loads the first page (offset 0) and replaces the adapter with one built on the result. On
     * success it also registers the load-more listener again, because onMoreAsked removes it after
     * an empty page. A null body leaves an empty list; a failed request leaves the current list
     * unchanged and shows a toast.
     */
    void setRecyclerViewData()
    {
        // Reset before the request so that a page count left from earlier scrolling is not reused.
        offset = 0;
        service.getThirdParty(empCode, pass, 0).enqueue(new Callback<ArrayList<ThirdParty>>() {
            @Override
            public void onResponse(Call<ArrayList<ThirdParty>> call, Response<ArrayList<ThirdParty>> response) {
                // In Retrofit, body() is null when the response is not successful, so a server
                // error takes the else branch and shows an empty list.
                thirdParties = response.body();
                if (thirdParties!=null) {
                    adapter = new ThirdPartyAdapter(getApplicationContext(), thirdParties);
                    recyclerView.setAdapter(adapter);
                    // offset is 0 here, so it becomes the first page's size; with 25 rows the next
                    // load-more request starts at 25.
                    offset +=  thirdParties.size();
                    // Adds the listener again in case an earlier empty page removed it, so paging
                    // works again after a refresh.
                    recyclerView.setupMoreListener(ThirdPartyActivity.this, 1);
                    // Clears the library's loading-more state left over from earlier paging.
                    recyclerView.setLoadingMore(false);
                }
                else
                {
                    // An empty list keeps both the adapter and the tap handler working on a
                    // non-null list.
                    thirdParties = new ArrayList<>();
                    adapter = new ThirdPartyAdapter(getApplicationContext(), thirdParties);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ThirdParty>> call, Throwable t) {
                // On a failed request the list keeps whatever it showed before.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        service.getThirdParty(empCode, pass, offset).enqueue(new Callback<ArrayList<ThirdParty>>() {
            @Override
            public void onResponse(Call<ArrayList<ThirdParty>> call, Response<ArrayList<ThirdParty>> response) {
                if (response.body()!=null) {
                    if (response.body().size()>0) {
                        // Appends through the adapter; offset grows by the same count, so the next
                        // request starts right after the last row shown.
                        adapter.add(response.body());
                        offset += response.body().size();
                    }
                    else
                    {
                        // An empty page means there are no more rows. Removing the listener stops
                        // further page requests until a refresh brings a fresh first page.
                        recyclerView.removeMoreListener();
                        recyclerView.hideMoreProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ThirdParty>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new filter dialog each time it is called, filled from the activity fields. Date
     * pickers write their picks straight into the activity's date fields, so those survive Cancel,
     * while the text fields are saved only when Confirm passes its checks. Confirm starts the
     * search screen with every criterion as an extra.
     */
    private  void showFilterDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_thirdparty_filter);
        // Back and outside taps do not close the dialog; only the Cancel button dismisses it.
        dialog.setCancelable(false);
        final EditText rpnoET = dialog.findViewById(R.id.rpnoET);
        final EditText batchnoET = dialog.findViewById(R.id.batchnoET);
        final EditText isdateET1 = dialog.findViewById(R.id.isdateET1);
        final EditText isdateET2 = dialog.findViewById(R.id.isdateET2);
        final EditText returndateET1 = dialog.findViewById(R.id.returndateET1);
        final EditText returndateET2 = dialog.findViewById(R.id.returndateET2);
        final EditText labourET = dialog.findViewById(R.id.labourET);
        final EditText pendingDaysET = dialog.findViewById(R.id.pendingDaysET);
        final EditText repairPendingDaysET = dialog.findViewById(R.id.repairpendingDaysET);
        final EditText repairReturnDateET1 = dialog.findViewById(R.id.repairreturndateET1);
        final EditText repairReturnDateET2 = dialog.findViewById(R.id.repairreturndateET2);
        // TYPE_NULL stops the keyboard on the six date fields, so their text comes only from the
        // date pickers.
        isdateET1.setInputType(InputType.TYPE_NULL);
        isdateET2.setInputType(InputType.TYPE_NULL);
        returndateET1.setInputType(InputType.TYPE_NULL);
        returndateET2.setInputType(InputType.TYPE_NULL);
        repairReturnDateET1.setInputType(InputType.TYPE_NULL);
        repairReturnDateET2.setInputType(InputType.TYPE_NULL);
        // SimpleDateFormat.format throws on a null Date, which the catch absorbs. With a start set
        // and no end, the start text is filled and the end stays empty.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            isdateET1.setText(simpleDateFormat.format(startIsDate));
            isdateET2.setText(simpleDateFormat.format(endIsDate));
        }
        catch (Exception ignored)
        {

        }
        // Same filling for the return-date range, with the same effect of the catch when a date is
        // null.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            returndateET1.setText(simpleDateFormat.format(startReturnDate));
            returndateET2.setText(simpleDateFormat.format(endReturnDate));
        }
        catch (Exception ignored)
        {

        }
        // Same filling for the repair-return-date range.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            repairReturnDateET1.setText(simpleDateFormat.format(startRepairReturnDate));
            repairReturnDateET2.setText(simpleDateFormat.format(endRepairReturnDate));
        }
        catch (Exception ignored)
        {

        }
        // Starts at the current date and time and remembers the last pick only while this dialog
        // lives; the next dialog starts again at today.
        final Calendar myCalendarIsDate1 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerIsDate1 = new DatePickerDialog.OnDateSetListener() {

            // Stores the start date in the activity field at once, before Confirm, so it stays
            // even if the dialog is cancelled.
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarIsDate1.set(Calendar.YEAR, year);
                    myCalendarIsDate1.set(Calendar.MONTH, monthOfYear);
                    myCalendarIsDate1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Only year, month and day are set, so the stored Date keeps the time of day
                    // at which this Calendar was created.
                    startIsDate = myCalendarIsDate1.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    isdateET1.setText(isDateSdf.format(myCalendarIsDate1.getTime()));
                    isdateET1.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        isdateET1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the Calendar's current value, which is the last date picked
                // in this dialog or today.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerIsDate1, myCalendarIsDate1
                        .get(Calendar.YEAR), myCalendarIsDate1.get(Calendar.MONTH),
                        myCalendarIsDate1.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // Created after the start Calendar, so its time of day is a little later. Picking the same
        // day for start and end therefore gives start before end, and the check below accepts it.
        final Calendar myCalendarIsDate2 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerIsDate2 = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarIsDate2.set(Calendar.YEAR, year);
                    myCalendarIsDate2.set(Calendar.MONTH, monthOfYear);
                    myCalendarIsDate2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // The end date is stored before it is checked, and set back to null below if
                    // it comes before the start.
                    endIsDate = myCalendarIsDate2.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    // Start and end of each range are compared only here, when the end date is
                    // picked; a rejected end date is not kept. isOk is one flag shared by all three
                    // ranges, so it holds the result of whichever end date was picked last.
                    if (startIsDate != null && startIsDate.after(endIsDate)) {
                        isOk = false;
                        endIsDate = null;
                        // The issue and return ranges share this error view, so a valid pick in
                        // either range hides an error raised by the other.
                        dialog.findViewById(R.id.error).setVisibility(View.VISIBLE);
                        isdateET2.setText("");
                    } else {
                        isOk = true;
                        dialog.findViewById(R.id.error).setVisibility(View.GONE);
                        // Example: a start on the 10th and an end on the 5th of the same month is
                        // rejected and leaves this field empty; an end on the 12th is shown here.
                        isdateET2.setText(isDateSdf.format(myCalendarIsDate2.getTime()));
                    }
                    isdateET2.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        isdateET2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the end-date picker on its own Calendar, separate from the start picker.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerIsDate2, myCalendarIsDate2
                        .get(Calendar.YEAR), myCalendarIsDate2.get(Calendar.MONTH),
                        myCalendarIsDate2.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // Return-date start Calendar; it follows the same rules as the issue-date start Calendar.
        final Calendar myCalendarReturnDate1 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerReturnDate1 = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarReturnDate1.set(Calendar.YEAR, year);
                    myCalendarReturnDate1.set(Calendar.MONTH, monthOfYear);
                    myCalendarReturnDate1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Stored at once, like the issue start date, so it stays even if the dialog is
                    // cancelled.
                    startReturnDate = myCalendarReturnDate1.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    returndateET1.setText(isDateSdf.format(myCalendarReturnDate1.getTime()));
                    returndateET1.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        returndateET1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the return-date start picker on its own Calendar.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerReturnDate1, myCalendarReturnDate1
                        .get(Calendar.YEAR), myCalendarReturnDate1.get(Calendar.MONTH),
                        myCalendarReturnDate1.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // Return-date end Calendar, created after the start Calendar, so a same-day pick passes
        // the check below.
        final Calendar myCalendarReturnDate2 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerReturnDate2 = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarReturnDate2.set(Calendar.YEAR, year);
                    myCalendarReturnDate2.set(Calendar.MONTH, monthOfYear);
                    myCalendarReturnDate2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    endReturnDate = myCalendarReturnDate2.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    // Same range rule as the issue dates: an end before the start is rejected, the
                    // field is cleared and isOk becomes false.
                    if (startReturnDate != null && startReturnDate.after(endReturnDate)) {
                        isOk = false;
                        endReturnDate = null;
                        dialog.findViewById(R.id.error).setVisibility(View.VISIBLE);
                        returndateET2.setText("");
                    } else {
                        isOk = true;
                        dialog.findViewById(R.id.error).setVisibility(View.GONE);
                        returndateET2.setText(isDateSdf.format(myCalendarReturnDate2.getTime()));
                    }
                    returndateET2.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        returndateET2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the return-date end picker on its own Calendar.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerReturnDate2, myCalendarReturnDate2
                        .get(Calendar.YEAR), myCalendarReturnDate2.get(Calendar.MONTH),
                        myCalendarReturnDate2.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // Repair-return-date start Calendar; it follows the same rules as the other start
        // Calendars.
        final Calendar myCalendarRepairReturnDate1 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerRepairReturnDate1 = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarRepairReturnDate1.set(Calendar.YEAR, year);
                    myCalendarRepairReturnDate1.set(Calendar.MONTH, monthOfYear);
                    myCalendarRepairReturnDate1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Stored at once, so it stays even if the dialog is cancelled.
                    startRepairReturnDate = myCalendarRepairReturnDate1.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    repairReturnDateET1.setText(isDateSdf.format(myCalendarRepairReturnDate1.getTime()));
                    repairReturnDateET1.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        repairReturnDateET1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the repair-return start picker on its own Calendar.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerRepairReturnDate1, myCalendarRepairReturnDate1
                        .get(Calendar.YEAR), myCalendarRepairReturnDate1.get(Calendar.MONTH),
                        myCalendarRepairReturnDate1.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // Repair-return end Calendar, created after its start Calendar, so a same-day pick is
        // accepted.
        final Calendar myCalendarRepairReturnDate2 = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListenerRepairReturnDate2 = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    myCalendarRepairReturnDate2.set(Calendar.YEAR, year);
                    myCalendarRepairReturnDate2.set(Calendar.MONTH, monthOfYear);
                    myCalendarRepairReturnDate2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    endRepairReturnDate = myCalendarRepairReturnDate2.getTime();
                    String isDateFormat = "dd-MM-yyyy";

                    SimpleDateFormat isDateSdf = new SimpleDateFormat(isDateFormat);
                    // Same range rule, but the error is shown in error2, so it does not share a
                    // message with the other two ranges.
                    if (startRepairReturnDate != null && startRepairReturnDate.after(endRepairReturnDate)) {
                        isOk = false;
                        endRepairReturnDate = null;
                        dialog.findViewById(R.id.error2).setVisibility(View.VISIBLE);
                        repairReturnDateET2.setText("");
                    } else {
                        isOk = true;
                        dialog.findViewById(R.id.error2).setVisibility(View.GONE);
                        repairReturnDateET2.setText(isDateSdf.format(myCalendarRepairReturnDate2.getTime()));
                    }
                    repairReturnDateET2.clearFocus();
                }
                catch (Exception ignored)
                {

                }
            }

        };
        repairReturnDateET2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the repair-return end picker on its own Calendar.
                new DatePickerDialog(ThirdPartyActivity.this, dateSetListenerRepairReturnDate2, myCalendarRepairReturnDate2
                        .get(Calendar.YEAR), myCalendarRepairReturnDate2.get(Calendar.MONTH),
                        myCalendarRepairReturnDate2.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        TextView cancel_action = dialog.findViewById(R.id.cancelBtn);
        TextView confirm_action = dialog.findViewById(R.id.submitBtn);
        TextView clearBtn = dialog.findViewById(R.id.clearBtn);
        // Restores the text filters saved by the last accepted Confirm or by Clear.
        rpnoET.setText(rpNo);
        batchnoET.setText(batchNo);
        labourET.setText(labourAmountStr);
        pendingDaysET.setText(pendingDays);
        repairPendingDaysET.setText(repairPendingDays);
        // Does nothing while isOk is false. Otherwise it saves the text fields, requires at least
        // one criterion, and requires an end date for each range whose start is set. Only then
        // does it start the search screen.
        confirm_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOk) {
                    rpNo = rpnoET.getText().toString();
                    batchNo = batchnoET.getText().toString();
                    labourAmountStr = labourET.getText().toString();
                    pendingDays = pendingDaysET.getText().toString();
                    repairPendingDays = repairPendingDaysET.getText().toString();
                    // Only start dates count as date criteria here, so a dialog with only an end
                    // date and empty text fields gets the "enter any one field" toast.
                    if (rpNo.isEmpty() && batchNo.isEmpty() && startIsDate==null&&startReturnDate==null&&startRepairReturnDate==null&&labourAmountStr.isEmpty()&&pendingDays.isEmpty()&&repairPendingDays.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please enter value of any one of the fields", Toast.LENGTH_LONG).show();
                    } else {
                        // Each return stops at the first range that has a start but no end, so
                        // only that range's message is shown.
                        if (startIsDate != null && endIsDate == null) {
                            Toast.makeText(getApplicationContext(), "Please Select End Issue Date", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (startReturnDate != null && endReturnDate == null) {
                            Toast.makeText(getApplicationContext(), "Please Select End Return Date", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (startRepairReturnDate != null && endRepairReturnDate == null) {
                            Toast.makeText(getApplicationContext(), "Please Select End Repair Return Date", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Every criterion is sent, including empty strings and null dates; Date is
                        // Serializable, so the putExtra overload for Serializable values carries
                        // it.
                        Intent intent = new Intent(getApplicationContext(), ThirdPartySearchActivity.class);
                        intent.putExtra("rpno", rpNo);
                        intent.putExtra("batchno", batchNo);
                        intent.putExtra("start", startIsDate);
                        intent.putExtra("end", endIsDate);
                        intent.putExtra("startReturn", startReturnDate);
                        intent.putExtra("endReturn", endReturnDate);
                        intent.putExtra("startRepairReturn", startRepairReturnDate);
                        intent.putExtra("endRepairReturn", endRepairReturnDate);
                        intent.putExtra("labour", labourAmountStr);
                        intent.putExtra("pendingdays", pendingDays);
                        intent.putExtra("repairpendingdays", repairPendingDays);
                        startActivity(intent);
                    }
                }
            }
        });
        // Resets both the activity fields and the dialog views, and sets isOk back to true so that
        // Confirm works again after a rejected end date.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labourAmountStr= "";
                rpNo="";
                batchNo ="";
                pendingDays ="";
                repairPendingDays ="";
                startIsDate=null;
                startReturnDate=null;
                endReturnDate=null;
                endIsDate = null;
                startRepairReturnDate = null;
                endRepairReturnDate = null;
                isOk = true;
                // Hides both error views, since the shared isOk flag is reset for all three ranges
                // at once.
                dialog.findViewById(R.id.error).setVisibility(View.GONE);
                dialog.findViewById(R.id.error2).setVisibility(View.GONE);
                rpnoET.setText("");
                batchnoET.setText("");
                labourET.setText("");
                isdateET1.setText("");
                isdateET2.setText("");
                returndateET1.setText("");
                returndateET2.setText("");
                repairReturnDateET1.setText("");
                repairReturnDateET2.setText("");
                pendingDaysET.setText("");
                repairPendingDaysET.setText("");
            }
        });
        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing keeps any dates already picked, because the pickers stored them at
                // once; text typed since the last Confirm is lost.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.export_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==R.id.action_export_excel)
        {
            if(hasPermission(ThirdPartyActivity.this))
                exportToExcel(0);
            return  true;
        }
        else if(id == R.id.action_export_pdf)
        {
            if(hasPermission(ThirdPartyActivity.this))
                exportPDF();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the PDF at a URL from a string resource. On API 29 and above it downloads into the
     * cache directory, copies the file into Downloads through MediaStore and deletes the cache
     * copy; on older versions it downloads straight into a Samarth folder at the root of external
     * storage.
     */
    private void exportPDF() {

        Toast.makeText(getApplicationContext(),"PDF Downloading..",Toast.LENGTH_LONG).show();

        // The downloader is initialized before each download, because download() below needs it.
        PRDownloader.initialize(getApplicationContext());
        String fPath = "";
        // Q is API 29; from there the file is first placed in app-private cache and then published
        // through MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            fPath = getCacheDir().getAbsolutePath();
        }
        else
        {
            fPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // mkdirs is needed because the download target folder must exist before the file is
            // written into it.
            File dir = new File(fPath + "/Samarth");
            if(!dir.exists())
            {
                dir.mkdirs();
            }
            fPath = fPath +"/Samarth";
        }
        // The file name is fixed, so the download and the copy step below both refer to the same
        // name.
        PRDownloader.download(getString(R.string.pdf_file_url),fPath,"SBARPNoInformation.pdf")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        try
                        {
                            // Runs after the download has finished, so the cache file is complete
                            // before it is read.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
                            {
                                ContentResolver resolver = getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,"SBARPNoInformation.pdf");
                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"application/pdf");
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                                File file = new File(getCacheDir(),"SBARPNoInformation.pdf");
                                // Each export inserts a new Downloads entry; requireNonNull turns
                                // a failed insert into an exception that the catch below reports.
                                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI,contentValues);
                                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));
                                // Reads the whole file into memory; Files needs API 26, which the
                                // Q check above guarantees.
                                byte[] bytes = Files.readAllBytes(file.toPath());
                                outputStream.write(bytes);
                                outputStream.close();
                                Toast.makeText(ThirdPartyActivity.this,"PDF File Saved in Downloads Folder",Toast.LENGTH_LONG).show();
                                // Removes the cache copy only after its bytes have been written
                                // and the stream closed.
                                file.delete();
                            }
                            else
                            {
                                // On older versions the downloader already wrote the file into the
                                // Samarth folder, so only a message is shown.
                                Toast.makeText(getApplicationContext(), "PDF File Saved in Samarth Folder",Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(getApplicationContext(), "Error : " + e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Any download failure is reported with the same network-error message as
                        // the list requests.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the export data one page at a time, starting at the given offset, which shadows the
     * offset field used for the visible list. Each non-empty page is appended and the next request
     * starts at the collected total, e.g. 0, then 50 after 50 rows, then 80 after 30 more. An
     * empty page writes all 80; a null body stops without writing.
     */
    private void exportToExcel(int offset) {

        if (offset == 0)
        {
            // A call with 0 starts a new export; later calls append to the same list.
            thirdPartiesExcel = new ArrayList<>();

        }
        // Shown again for every page request. It is hidden once the file is written, or when a null
        // page or a failed request ends paging.
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Uses the export endpoint, not the one used for the visible list.
        service.getThirdPartyForExcel(empCode, pass, offset).enqueue(new Callback<ArrayList<ThirdParty>>() {
            @Override
            public void onResponse(Call<ArrayList<ThirdParty>> call, Response<ArrayList<ThirdParty>> response) {

                if (response.body() == null)
                {
                    Toast.makeText(getApplicationContext(),"Data Not Found",Toast.LENGTH_SHORT).show();
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
                else
                {
                    if (response.body().size() == 0)
                    {
                        // An empty page marks the end, and everything collected is written at
                        // once; Retrofit delivers this callback on the main thread.
                        writeToExcel(thirdPartiesExcel);
                    }
                    else
                    {
                        thirdPartiesExcel.addAll(response.body());
                        // The next request starts from inside this callback, so the pages are
                        // fetched one after another.
                        exportToExcel(thirdPartiesExcel.size());
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<ThirdParty>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes one header row and then one row for each record into a single-sheet .xls workbook,
     * computing derived values in float; a parse or date failure leaves that value empty or zero.
     * Every _Topper column shows "Topper" when the topper code is 1, the topper's value when it is
     * 2, and an empty cell otherwise. The workbook is saved to the Samarth folder before API 29
     * and to Downloads from API 29.
     */
    private void writeToExcel(ArrayList<ThirdParty> thirdPartiesExcel) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Sheet1"); //creating a blank sheet

        // Row 0 holds the headers, 123 columns numbered 0 to 122; every data row uses the same
        // column numbers.
        Row header = sheet.createRow(0);
        // Also set again inside the loop for rows without a positive repair loss; the return-date
        // column compares against its latest value.
        Date now = new Date();
        header.createCell(0).setCellValue("SBA Code");
        header.createCell(1).setCellValue("RPNo");
        header.createCell(2).setCellValue("WorkType");
        header.createCell(3).setCellValue("BatchNo");
        header.createCell(4).setCellValue("KapanNo");
        header.createCell(5).setCellValue("Sieve");
        header.createCell(6).setCellValue("RoughPurity");
        header.createCell(7).setCellValue("RoughColour");
        header.createCell(8).setCellValue("IsDate");
        header.createCell(9).setCellValue("PendDays");
        header.createCell(10).setCellValue("InvoiceReceivedDt");
        header.createCell(11).setCellValue("ReturnDate");
        header.createCell(12).setCellValue("RtnDays");
        header.createCell(13).setCellValue("RoughWT");
        header.createCell(14).setCellValue("Pln %");
        header.createCell(15).setCellValue("Pln %"+"_Topper");
        header.createCell(16).setCellValue("VasExpYield");
        header.createCell(17).setCellValue("VasWtLossPer");
        header.createCell(18).setCellValue("VasWtLossPer"+"_Topper");
        header.createCell(19).setCellValue("VasExpEAV");
        header.createCell(20).setCellValue("VasEAVDiffPer");
        header.createCell(21).setCellValue("VasEAVDiffPer"+"_Topper");
        header.createCell(22).setCellValue("PolishWt");
        header.createCell(23).setCellValue("PolishPcs");
        header.createCell(24).setCellValue("RPChadtu");
        header.createCell(25).setCellValue("RPChadtu"+"_Topper");
        header.createCell(26).setCellValue("PolishChadtu");
        header.createCell(27).setCellValue("PolishChadtu"+"_Topper");
        header.createCell(28).setCellValue("RoughRejWt");
        header.createCell(29).setCellValue("Rej %");
        header.createCell(30).setCellValue("Rej %"+"_Topper");
        header.createCell(31).setCellValue("PerPc");
        header.createCell(32).setCellValue("PerPc"+"_Topper");
        header.createCell(33).setCellValue("TillDatePaybleAmt");
        header.createCell(34).setCellValue("Payment");
        header.createCell(35).setCellValue("SJFAmt");
        header.createCell(36).setCellValue("InterestCostAmt");
        header.createCell(37).setCellValue("PolDeductionAmt");
        header.createCell(38).setCellValue("OthDeductionAmt");
        header.createCell(39).setCellValue("MSYAmt");
        header.createCell(40).setCellValue("Back_LabourAmt");
        header.createCell(41).setCellValue("CV_CheckedWt");
        header.createCell(42).setCellValue("CV_CheckedPcs");
        header.createCell(43).setCellValue("R0WtPer");
        header.createCell(44).setCellValue("R0PcsPer");
        header.createCell(45).setCellValue("R0DedRate");
        header.createCell(46).setCellValue("R1WtPer");
        header.createCell(47).setCellValue("R1PcsPer");
        header.createCell(48).setCellValue("R1DedRate");
        header.createCell(49).setCellValue("R2WtPer");
        header.createCell(50).setCellValue("R2PcsPer");
        header.createCell(51).setCellValue("R2DedRate");
        header.createCell(52).setCellValue("PPLD");
        header.createCell(53).setCellValue("FinalPPLD");
        header.createCell(54).setCellValue("PPLD Status");
        header.createCell(55).setCellValue("RCFC");
        header.createCell(56).setCellValue("SamVas_LabDiff");
        header.createCell(57).setCellValue("RepIssueOn");
        header.createCell(58).setCellValue("RepPendDays");
        header.createCell(59).setCellValue("ReplssWt");
        header.createCell(60).setCellValue("RepReturnOn");
        header.createCell(61).setCellValue("RepRtnDays");
        header.createCell(62).setCellValue("RepReturnWt");
        header.createCell(63).setCellValue("RepairLossWt");
        header.createCell(64).setCellValue("Remark");
        header.createCell(65).setCellValue("Minus2RWtNCRNPer");
        header.createCell(66).setCellValue("Minus2RWtNCRNPer"+"_Topper");
        header.createCell(67).setCellValue("Minus2EAV");
        header.createCell(68).setCellValue("Minus2EAV"+"_Topper");
        header.createCell(69).setCellValue("StarRWtNCRNPer");
        header.createCell(70).setCellValue("StarRWtNCRNPer"+"_Topper");
        header.createCell(71).setCellValue("StarEAV");
        header.createCell(72).setCellValue("StarEAV"+"_Topper");
        header.createCell(73).setCellValue("MeleeRWtNCRNPer");
        header.createCell(74).setCellValue("MeleeRWtNCRNPer"+"_Topper");
        header.createCell(75).setCellValue("MeleeEAV");
        header.createCell(76).setCellValue("MeleeEAV"+"_Topper");
        header.createCell(77).setCellValue("Plus11RWtNCRNPer");
        header.createCell(78).setCellValue("Plus11RWtNCRNPer"+"_Topper");
        header.createCell(79).setCellValue("Plus11EAV");
        header.createCell(80).setCellValue("Plus11EAV"+"_Topper");
        header.createCell(81).setCellValue("PointerRWtNCRNPer");
        header.createCell(82).setCellValue("PointerRWtNCRNPer"+"_Topper");
        header.createCell(83).setCellValue("PointerEAV");
        header.createCell(84).setCellValue("PointerEAV"+"_Topper");
        header.createCell(85).setCellValue("NattsRWtNCPer");
        header.createCell(86).setCellValue("NattsRWtNCPer"+"_Topper");
        header.createCell(87).setCellValue("NattsEAV");
        header.createCell(88).setCellValue("NattsEAV"+"_Topper");
        header.createCell(89).setCellValue("ColourRWtPer");
        header.createCell(90).setCellValue("ColourRWtPer"+"_Topper");
        header.createCell(91).setCellValue("ColourEAV");
        header.createCell(92).setCellValue("ColourEAV"+"_Topper");
        header.createCell(93).setCellValue("RepairRWtPer");
        header.createCell(94).setCellValue("RepairEAV");
        header.createCell(95).setCellValue("SdRWtNCRPer");
        header.createCell(96).setCellValue("SdRWtNCRPer"+"_Topper");
        header.createCell(97).setCellValue("SdEAV");
        header.createCell(98).setCellValue("SdEAV"+"_Topper");
        header.createCell(99).setCellValue("Dlx0RWtNCRPer");
        header.createCell(100).setCellValue("Dlx0RWtNCRPer"+"_Topper");
        header.createCell(101).setCellValue("Dlx0EAV");
        header.createCell(102).setCellValue("Dlx0EAV"+"_Topper");
        header.createCell(103).setCellValue("Dlx1Ex0RWtNCRPer");
        header.createCell(104).setCellValue("Dlx1Ex0RWtNCRPer"+"_Topper");
        header.createCell(105).setCellValue("Dlx1Ex0EAV");
        header.createCell(106).setCellValue("Dlx1Ex0EAV"+"_Topper");
        header.createCell(107).setCellValue("Ex1Ex2RWtNCRPer");
        header.createCell(108).setCellValue("Ex1Ex2RWtNCRPer"+"_Topper");
        header.createCell(109).setCellValue("Ex1Ex2EAV");
        header.createCell(110).setCellValue("Ex1Ex2EAV"+"_Topper");
        header.createCell(111).setCellValue("Xx0toXx3RWtNCRPer");
        header.createCell(112).setCellValue("Xx0toXx3RWtNCRPer"+"_Topper");
        header.createCell(113).setCellValue("Xx0toXx3EAV");
        header.createCell(114).setCellValue("Xx0toXx3EAV"+"_Topper");
        header.createCell(115).setCellValue("Xx4toXx9RWtNCRPer");
        header.createCell(116).setCellValue("Xx4toXx9RWtNCRPer"+"_Topper");
        header.createCell(117).setCellValue("Xx4toXx9EAV");
        header.createCell(118).setCellValue("Xx4toXx9EAV"+"_Topper");
        header.createCell(119).setCellValue("NResultWt");
        header.createCell(120).setCellValue("NResultAmount");
        header.createCell(121).setCellValue("NResultEAV");
        header.createCell(122).setCellValue("NResultEAV"+"_Topper");

        // Data rows start at 1, below the header, and follow the list order.
        int index = 1;
        // One timestamp taken before the loop, so every row's day counts and date checks use the
        // same moment.
        Date dateNow = Calendar.getInstance().getTime();
        for (ThirdParty thirdParty : thirdPartiesExcel) {
            // Supplies the values shown in the _Topper columns.
            Topper topper = thirdParty.getTopper();
            // These default to 0, so a failed parse below shows as 0, e.g. "0.00" per-piece
            // labour.
            float repairLoss = 0;
            float labournew = 0;
            float perPiceLabour = 0;
            float perPiceLabourTopper = 0;
            float repairLossNew = 0;
            try
            {
                 // Repair loss is parsed first; if it fails, the rest of this block is skipped and
                 // labour stays 0. Labour that parses to 0 stays 0; otherwise the repair loss is
                 // subtracted. Example: labour 5000, repair loss 200 and 40 polished pieces give
                 // 4800 and 120.00 per piece.
                 repairLossNew = Float.parseFloat(thirdParty.getRepairLossAmt());
                labournew = Float.parseFloat(thirdParty.getLabourAmt()) == 0 ? 0 : Float.parseFloat(thirdParty.getLabourAmt()) - repairLossNew;
                float b = Float.parseFloat(thirdParty.getPolishPcs());
                perPiceLabour = ((labournew != 0 && b != 0) ? (labournew / b) : 0);

            }catch(Exception ignored){}
            try
            {
                // The same labour-per-piece calculation done on the topper's values.
                float c = Float.parseFloat(topper.getRepairLossAmt());
                float labourTopper = Float.parseFloat(topper.getLabourAmt()) == 0 ? 0 : Float.parseFloat(topper.getLabourAmt()) - c;
                float d = Float.parseFloat(topper.getPolishPcs());
                perPiceLabourTopper = ((labourTopper != 0 && d != 0) ? (labourTopper / d) : 0);

            }catch(Exception ignored){}
            try {
                // Returned weight minus issued weight, e.g. 10.5 issued and 10.2 returned gives
                // -0.300 once formatted with three decimals.
                float issueWt =  Float.parseFloat(thirdParty.getRepIssWt());
                float c = Float.parseFloat(thirdParty.getRepReturnWt());
                repairLoss = c - issueWt;

            }
            catch (Exception ignored)
            {

            }
            String polishPerLD="";
            try {
                float a = Float.parseFloat(thirdParty.getPolishWt());
                float b = Float.parseFloat(thirdParty.getRoughWt());
                float c = Float.parseFloat(thirdParty.getRoughRejWt());
                // Polished weight as a percentage of net rough weight, e.g. 40 / (100 - 20) * 100
                // = 50.00. Float division by zero does not throw, so equal rough and rejected
                // weights give Infinity or NaN text.
                polishPerLD = String.format("%.2f", a/(b-c)*100);
            }
            catch (Exception ignored)
            {

            }
            String lossPerLD = "";
            try
            {
                float c = Float.parseFloat(thirdParty.getRoughRejWt());
                float b = Float.parseFloat(thirdParty.getRoughWt());
                // Rejected weight as a percentage of rough weight, e.g. 20 / 100 * 100 = 20.00.
                lossPerLD = String.format("%.2f",(c/b)*100);
            }
            catch (Exception ignored)
            {

            }
            String polishPerLDTopper="";
            try {
                float a = Float.parseFloat(topper.getPolishWt());
                float b = Float.parseFloat(topper.getRoughWt());
                float c = Float.parseFloat(topper.getRoughRejWt());
                polishPerLDTopper = String.format("%.2f", a/(b-c)*100);
            }
            catch (Exception ignored)
            {

            }
            String lossPerLDTopper = "";
            try
            {
                float c = Float.parseFloat(topper.getRoughRejWt());
                float b = Float.parseFloat(topper.getRoughWt());
                lossPerLDTopper = String.format("%.2f",(c/b)*100);
            }
            catch (Exception ignored)
            {

            }

            // String.format uses the default locale, so the decimal separator follows the device
            // settings; labour is rounded to a whole number, e.g. 4800.0 becomes "4800".
            String finalPerLD = String.format("%.2f",perPiceLabour);
            String finalPerLDTopper = String.format("%.2f",perPiceLabourTopper);
            String repairLossStr = String.format("%.3f",repairLoss);
            String labourStr = String.format("%.0f",labournew);
            String remark = thirdParty.getRemark();


            // A positive repair loss adds one remark. Otherwise the remark depends on whether the
            // repair issue date is still in the future, and a null date leaves the remark
            // unchanged through the catch.
            if(repairLossNew > 0)
            {
                remark = remark + " Repair Loss Considered";
            }
            else
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try
                {
                    Date repairIssueOn = thirdParty.getRepIssueOn();
                    now = new Date();
                    // A repair issue date later than now means the repair has not been issued yet.
                    if (repairIssueOn.after(now))
                    {
                        remark = remark + " No repair Issued (yet)";
                    }
                    else
                    {
                        remark = remark + " Deduction of Repair Loss Amount Pending";
                    }
                }
                catch (Exception ignored)
                {

                }
            }
            String pendingString = "";
            try {
                // An invoice received on or before now marks the row as returned. Otherwise it
                // shows whole days since the issue date, truncated, so 3.5 days shows as "3 Days".
                // A null date leaves the text empty.
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) <= 0) {
                    pendingString = "Returned";
                } else {
                    // 1000 * 60 * 60 * 24 is 86,400,000 ms per day, which fits in an int.
                    int days = (int) ((dateNow.getTime() - thirdParty.getIsDate().getTime()) / (1000 * 60 * 60 * 24));
                    pendingString = days + " Days";
                }
            } catch (Exception ignored) {

            }
            String returnDaysString = "";
            try
            {
                // The opposite test to the pending column: a future invoice date means not
                // returned; otherwise it counts whole days from issue to invoice.
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) > 0) {

                    returnDaysString = "Not Return";
                } else {
                    int days = (int) ((thirdParty.getInvoiceReceivedDt().getTime() - thirdParty.getIsDate().getTime()) / (1000 * 60 * 60 * 24));
                    returnDaysString = days + " Days";
                }
            }
            catch (Exception ignored){

            }
            String repairPendingDays="";
            try
            {

                // No repair issued while the issue date is in the future. A return date on or
                // before now means returned; otherwise it counts whole days since the repair was
                // issued.
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {
                    repairPendingDays = "No Repair Issued (yet)";
                } else {
                    if (thirdParty.getRepReturnOn().compareTo(dateNow) <= 0)
                        repairPendingDays = "Repair Returned";
                    else {
                        int days = (int) ((dateNow.getTime() - thirdParty.getRepIssueOn().getTime()) / (1000 * 60 * 60 * 24));
                        repairPendingDays = days + " Days";
                    }
                }

            }catch (Exception ignored)
            {

            }
            String repairRtnDays = "";
            try
            {
                // Same issue-date test; for a returned repair it counts whole days from repair
                // issue to repair return.
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {
                    repairRtnDays = "No Repair Issued (yet)";
                } else {
                    if (thirdParty.getRepReturnOn().compareTo(dateNow) > 0)
                        repairRtnDays = "Not Repair Return";
                    else {
                        int days = (int) ((thirdParty.getRepReturnOn().getTime() - thirdParty.getRepIssueOn().getTime()) / (1000 * 60 * 60 * 24));
                        repairRtnDays = days + " Days";
                    }
                }
            }
            catch (Exception ignored){

            }
            String rpPcsstr = "";
            try
            {
                // Polished pieces per unit of net rough weight, e.g. 40 / (100 - 20) = 0.50, left
                // empty when the net weight is 0.
                float a = Float.parseFloat(thirdParty.getRoughWt());
                float c = Float.parseFloat(thirdParty.getRoughRejWt());
                float d = Float.parseFloat(thirdParty.getPolishPcs());
                if (a-c != 0)
                rpPcsstr = String.format("%.2f",(d/(a-c)));
                else
                rpPcsstr = "";
            }
            catch (Exception ignored)
            {

            }
            String rtnPcsStr = "";
            try
            {
                // Polished pieces per unit of polished weight, e.g. 40 / 50 = 0.80, left empty
                // when the polished weight is 0.
                float f = Float.parseFloat(thirdParty.getPolishWt());
                float e = Float.parseFloat(thirdParty.getPolishPcs());
                if (f != 0f)
                rtnPcsStr = String.format("%.2f",(e/f));
                else
                rtnPcsStr = "";
            }
            catch (Exception ignored)
            {

            }

            String rpPcsstrTopper = "";
            try
            {
                // The same pieces-per-net-rough-weight figure computed from the topper's values.
                float a = Float.parseFloat(topper.getRoughWt());
                float c = Float.parseFloat(topper.getRoughRejWt());
                float d = Float.parseFloat(topper.getPolishPcs());
                if (a-c != 0)
                    rpPcsstrTopper = String.format("%.2f",(d/(a-c)));
                else
                    rpPcsstrTopper = "";
            }
            catch (Exception ignored)
            {

            }
            String rtnPcsStrTopper = "";
            try
            {
                // The same pieces-per-polished-weight figure computed from the topper's values.
                float f = Float.parseFloat(topper.getPolishWt());
                float e = Float.parseFloat(topper.getPolishPcs());
                if (f != 0f)
                    rtnPcsStrTopper = String.format("%.2f",(e/f));
                else
                    rtnPcsStrTopper = "";
            }
            catch (Exception ignored)
            {

            }

            Row dataRow = sheet.createRow(index++);
            // The header above this column is "SBA Code", but the cell is filled from getVRNo.
            dataRow.createCell(0).setCellValue((thirdParty.getVRNo()));
            dataRow.createCell(1).setCellValue(thirdParty.getRPNo());
            dataRow.createCell(2).setCellValue(thirdParty.getWorkType());
            dataRow.createCell(3).setCellValue(thirdParty.getBatchNo());
            dataRow.createCell(4).setCellValue(thirdParty.getKapanNo());
            dataRow.createCell(5).setCellValue(thirdParty.getSieve());
            dataRow.createCell(6).setCellValue(thirdParty.getRoughPurity());
            dataRow.createCell(7).setCellValue(thirdParty.getRoughColour());


            Cell isDateCell = dataRow.createCell(8);
            try
            {
                // A Date cell gets no date format in its style here, so a spreadsheet shows the
                // stored serial number unless the column is formatted.
                isDateCell.setCellValue(thirdParty.getIsDate());
            }
            catch (Exception ignored){

            }

            // Pending Days
            dataRow.createCell(9).setCellValue(pendingString);

            Cell invoiceDateCell = dataRow.createCell(10);
            try
            {
                // Shows "Not Received" for a future invoice date; a null date ends up in the
                // catch, which writes an empty cell.
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) > 0) {
                    invoiceDateCell.setCellValue("Not Received");
                } else {
                    invoiceDateCell.setCellValue(thirdParty.getInvoiceReceivedDt() );
                }
            }
            catch (Exception ignored)
            {
                invoiceDateCell.setCellValue("");
            }
            Cell returnDateCell = dataRow.createCell(11);
            try
            {
                // Compares against now, not dateNow; a return date earlier than now is written as
                // a date, otherwise the text "Not returned".
                if (now.after(thirdParty.getReturnDate())) {
                    returnDateCell.setCellValue(thirdParty.getReturnDate());
                } else {
                    returnDateCell.setCellValue("Not returned");
                }

            }
            catch (Exception ignored)
            {

            }


            dataRow.createCell(12).setCellValue(returnDaysString);

            // The model values are strings (they are passed to parseFloat above), so weights and
            // amounts like this one go into the sheet as text cells.
            dataRow.createCell(13).setCellValue(thirdParty.getRoughWt());

            //Pln  %
            dataRow.createCell(14).setCellValue(polishPerLD);
            Cell polishPerLDTopperCell = dataRow.createCell(15);
            // Code 1 writes the word "Topper", code 2 writes the topper's computed figure, and any
            // other code leaves the cell empty.
            if (topper.getCode() == 1)
            {
                polishPerLDTopperCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                polishPerLDTopperCell.setCellValue(polishPerLDTopper);
            }
            else {
                polishPerLDTopperCell.setCellValue("");
            }

            dataRow.createCell(16).setCellValue(thirdParty.getVasExpYield());
            dataRow.createCell(17).setCellValue(thirdParty.getVasWtLossPer());
            Cell vasWtLossPerCell = dataRow.createCell(18);
            if (topper.getCode() == 1)
            {
                vasWtLossPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                // This _Topper column copies the topper's raw value, not a computed figure.
                vasWtLossPerCell.setCellValue(topper.getVasWtLossPer());
            }
            else {
                vasWtLossPerCell.setCellValue("");
            }
            dataRow.createCell(19).setCellValue( thirdParty.getVasExpEAV());
            dataRow.createCell(20).setCellValue(thirdParty.getVasEAVDiffPer());
            Cell vasEAVPerCell = dataRow.createCell(21);
            if (topper.getCode() == 1)
            {
                vasEAVPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                vasEAVPerCell.setCellValue(topper.getVasEAVDiffPer());
            }
            else {
                vasEAVPerCell.setCellValue("");
            }

            dataRow.createCell(22).setCellValue(thirdParty.getPolishWt());
            dataRow.createCell(23).setCellValue(thirdParty.getPolishPcs());

            // Column 24 is headed RPChadtu and holds the pieces-per-net-rough-weight figure
            // computed above.
            dataRow.createCell(24).setCellValue(rpPcsstr);
            Cell rpPcsStrCell = dataRow.createCell(25);
            if (topper.getCode() == 1)
            {
                rpPcsStrCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                rpPcsStrCell.setCellValue(rpPcsstrTopper);
            }
            else {
                rpPcsStrCell.setCellValue("");
            }

            // Column 26 is headed PolishChadtu and holds the pieces-per-polished-weight figure.
            dataRow.createCell(26).setCellValue(rtnPcsStr);
            Cell rtnPcsStrCell = dataRow.createCell(27);
            if (topper.getCode() == 1)
            {
                rtnPcsStrCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                rtnPcsStrCell.setCellValue(rtnPcsStrTopper);
            }
            else {
                rtnPcsStrCell.setCellValue("");
            }

            dataRow.createCell(28).setCellValue(thirdParty.getRoughRejWt());

            dataRow.createCell(29).setCellValue(lossPerLD);
            Cell lossPerLDTopperCell = dataRow.createCell(30);
            if (topper.getCode() == 1)
            {
                lossPerLDTopperCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                lossPerLDTopperCell.setCellValue(lossPerLDTopper);
            }
            else {
                lossPerLDTopperCell.setCellValue("");
            }
            // Per-piece labour after repair loss, computed at the top of the loop.
            dataRow.createCell(31).setCellValue(finalPerLD);
            Cell finalPerLDTopperCell = dataRow.createCell(32);
            if (topper.getCode() == 1)
            {
                finalPerLDTopperCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                finalPerLDTopperCell.setCellValue(finalPerLDTopper);
            }
            else {
                finalPerLDTopperCell.setCellValue("");
            }
            dataRow.createCell(33).setCellValue(thirdParty.getTillDatePaybleAmt());
            // The Payment column holds labour after repair loss, not a field read straight from
            // the record.
            dataRow.createCell(34).setCellValue(labourStr);
            dataRow.createCell(35).setCellValue(thirdParty.getSJFAmt());
            dataRow.createCell(36).setCellValue(thirdParty.getInterestCostAmt());
            dataRow.createCell(37).setCellValue(thirdParty.getPolDeductionAmt());

            dataRow.createCell(38).setCellValue(thirdParty.getOthDeductionAmt());
            dataRow.createCell(39).setCellValue(thirdParty.getMSYAmt());
            dataRow.createCell(40).setCellValue(thirdParty.getBack_LabourAmt());

            dataRow.createCell(41).setCellValue(thirdParty.getCV_CheckedWt());
            dataRow.createCell(42).setCellValue(thirdParty.getCV_CheckedPcs());

            dataRow.createCell(43).setCellValue(thirdParty.getR0WtPer());
            dataRow.createCell(44).setCellValue(thirdParty.getR0PcsPer());
            dataRow.createCell(45).setCellValue(thirdParty.getR0DedRate());

            dataRow.createCell(46).setCellValue(thirdParty.getR1WtPer());
            dataRow.createCell(47).setCellValue(thirdParty.getR1PcsPer());
            dataRow.createCell(48).setCellValue(thirdParty.getR1DedRate());
            dataRow.createCell(49).setCellValue(thirdParty.getR2WtPer());
            dataRow.createCell(50).setCellValue(thirdParty.getR2PcsPer());
            dataRow.createCell(51).setCellValue(thirdParty.getR2DedRate());

            dataRow.createCell(52).setCellValue(thirdParty.getPPLD());
            dataRow.createCell(53).setCellValue(thirdParty.getFinalPPLD());
            dataRow.createCell(54).setCellValue(thirdParty.getPPLDStatus());
            dataRow.createCell(55).setCellValue(thirdParty.getRCFC());

            dataRow.createCell(56).setCellValue(thirdParty.getSamVas_LabDiff());

            Cell repairIssueOnCell = dataRow.createCell(57);
            try {
                // A repair issue date still in the future leaves the cell empty instead of showing
                // the date.
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {
                    repairIssueOnCell.setCellValue("");
                } else {

                    repairIssueOnCell.setCellValue(thirdParty.getRepIssueOn());
                }
            }
            catch (Exception ignored)
            {
            }
            // Repair pending text computed above.
            dataRow.createCell(58).setCellValue(repairPendingDays);

            dataRow.createCell(59).setCellValue(thirdParty.getRepIssWt());

            Cell repairReturnOnCell = dataRow.createCell(60);
            try {
                // A repair return date still in the future leaves the cell empty.
                if (thirdParty.getRepReturnOn().compareTo(dateNow) > 0) {
                    repairReturnOnCell.setCellValue("");
                } else {
                    repairReturnOnCell.setCellValue(thirdParty.getRepReturnOn());
                }
            }
            catch (Exception ignored)
            {
            }
            dataRow.createCell(61).setCellValue(repairRtnDays);
            dataRow.createCell(62).setCellValue(thirdParty.getRepReturnWt());
            // Returned minus issued repair weight, with three decimals.
            dataRow.createCell(63).setCellValue(repairLossStr);

            dataRow.createCell(64).setCellValue(remark);

            // The category columns from here on pair each record value with a _Topper column that
            // follows the topper-code rule.
            dataRow.createCell(65).setCellValue(thirdParty.getMinus2RWtNCRNPer());
            Cell minus2RWtNCRNPerCell = dataRow.createCell(66);
            if (topper.getCode() == 1)
            {
                minus2RWtNCRNPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                minus2RWtNCRNPerCell.setCellValue(topper.getMinus2RWtNCRNPer());
            }
            else {
                minus2RWtNCRNPerCell.setCellValue("");
            }

            dataRow.createCell(67).setCellValue(thirdParty.getMinus2EAV());
            Cell minus2EAVCell = dataRow.createCell(68);
            if (topper.getCode() == 1)
            {
                minus2EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                minus2EAVCell.setCellValue(topper.getMinus2EAV());
            }
            else {
                minus2EAVCell.setCellValue("");
            }
            dataRow.createCell(69).setCellValue(thirdParty.getStarRWtNCRNPer());
            Cell starRWtNCRNPerCell = dataRow.createCell(70);
            if (topper.getCode() == 1)
            {
                starRWtNCRNPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                starRWtNCRNPerCell.setCellValue(topper.getStarRWtNCRNPer());
            }
            else {
                starRWtNCRNPerCell.setCellValue("");
            }
            dataRow.createCell(71).setCellValue(thirdParty.getStarEAV());
            Cell starEAVCell = dataRow.createCell(72);
            if (topper.getCode() == 1)
            {
                starEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                starEAVCell.setCellValue(topper.getStarEAV());
            }
            else {
                starEAVCell.setCellValue("");
            }

            dataRow.createCell(73).setCellValue(thirdParty.getMeleeRWtNCRNPer());
            Cell meleeRWtNCRNPerCell = dataRow.createCell(74);
            if (topper.getCode() == 1)
            {
                meleeRWtNCRNPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                meleeRWtNCRNPerCell.setCellValue(topper.getMeleeRWtNCRNPer());
            }
            else {
                meleeRWtNCRNPerCell.setCellValue("");
            }
            dataRow.createCell(75).setCellValue(thirdParty.getMeleeEAV());
            Cell meleeEAVCell = dataRow.createCell(76);
            if (topper.getCode() == 1)
            {
                meleeEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                meleeEAVCell.setCellValue(topper.getMeleeEAV());
            }
            else {
                meleeEAVCell.setCellValue("");
            }

            dataRow.createCell(77).setCellValue(thirdParty.getPlus11RWtNCRNPer());
            Cell plus11RWtNCRNPerCell = dataRow.createCell(78);
            if (topper.getCode() == 1)
            {
                plus11RWtNCRNPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                plus11RWtNCRNPerCell.setCellValue(topper.getPlus11RWtNCRNPer());
            }
            else {
                plus11RWtNCRNPerCell.setCellValue("");
            }
            dataRow.createCell(79).setCellValue(thirdParty.getPlus11EAV());
            Cell plus11EAVCell = dataRow.createCell(80);
            if (topper.getCode() == 1)
            {
                plus11EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                plus11EAVCell.setCellValue(topper.getPlus11EAV());
            }
            else {
                plus11EAVCell.setCellValue("");
            }

            dataRow.createCell(81).setCellValue(thirdParty.getPointerRWtNCRNPer());
            Cell pointerRWtNCRNPerCell = dataRow.createCell(82);
            if (topper.getCode() == 1)
            {
                pointerRWtNCRNPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                pointerRWtNCRNPerCell.setCellValue(topper.getPointerRWtNCRNPer());
            }
            else {
                pointerRWtNCRNPerCell.setCellValue("");
            }
            dataRow.createCell(83).setCellValue(thirdParty.getPointerEAV());
            Cell pointerEAVCell = dataRow.createCell(84);
            if (topper.getCode() == 1)
            {
                pointerEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                pointerEAVCell.setCellValue(topper.getPointerEAV());
            }
            else {
                pointerEAVCell.setCellValue("");
            }

            dataRow.createCell(85).setCellValue(thirdParty.getNattsRWtNCPer());
            Cell nattsRWtNCPerCell = dataRow.createCell(86);
            if (topper.getCode() == 1)
            {
                nattsRWtNCPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                nattsRWtNCPerCell.setCellValue(topper.getNattsRWtNCPer());
            }
            else {
                nattsRWtNCPerCell.setCellValue("");
            }
            dataRow.createCell(87).setCellValue(thirdParty.getNattsEAV());
            Cell nattsEAVCell = dataRow.createCell(88);
            if (topper.getCode() == 1)
            {
                nattsEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                nattsEAVCell.setCellValue(topper.getNattsEAV());
            }
            else {
                nattsEAVCell.setCellValue("");
            }

            dataRow.createCell(89).setCellValue(thirdParty.getColourRWtPer());
            Cell colourRWtPerCell = dataRow.createCell(90);
            if (topper.getCode() == 1)
            {
                colourRWtPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                colourRWtPerCell.setCellValue(topper.getColourRWtPer());
            }
            else {
                colourRWtPerCell.setCellValue("");
            }
            dataRow.createCell(91).setCellValue(thirdParty.getColourEAV());
            Cell colourEAVCell = dataRow.createCell(92);
            if (topper.getCode() == 1)
            {
                colourEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                colourEAVCell.setCellValue(topper.getColourEAV());
            }
            else {
                colourEAVCell.setCellValue("");
            }

            // Columns 93 and 94 have no _Topper column.
            dataRow.createCell(93).setCellValue(thirdParty.getRepairRWtPer());
            dataRow.createCell(94).setCellValue(thirdParty.getRepairEAV());

            dataRow.createCell(95).setCellValue(thirdParty.getSdRWtNCRPer());
            Cell sdRWtNCRPerCell = dataRow.createCell(96);
            if (topper.getCode() == 1)
            {
                sdRWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                sdRWtNCRPerCell.setCellValue(topper.getSdRWtNCRPer());
            }
            else {
                sdRWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(97).setCellValue(thirdParty.getSdEAV());
            Cell sdEAVCell = dataRow.createCell(98);
            if (topper.getCode() == 1)
            {
                sdEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                sdEAVCell.setCellValue(topper.getSdEAV());
            }
            else {
                sdEAVCell.setCellValue("");
            }

            dataRow.createCell(99).setCellValue(thirdParty.getDlx0RWtNCRPer());
            Cell dlx0RWtNCRPerCell = dataRow.createCell(100);
            if (topper.getCode() == 1)
            {
                dlx0RWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                dlx0RWtNCRPerCell.setCellValue(topper.getDlx0RWtNCRPer());
            }
            else {
                dlx0RWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(101).setCellValue(thirdParty.getDlx0EAV());
            Cell dlx0EAVCell = dataRow.createCell(102);
            if (topper.getCode() == 1)
            {
                dlx0EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                dlx0EAVCell.setCellValue(topper.getDlx0EAV());
            }
            else {
                dlx0EAVCell.setCellValue("");
            }

            dataRow.createCell(103).setCellValue(thirdParty.getDlx1Ex0RWtNCRPer());
            Cell dlx1Ex0RWtNCRPerCell = dataRow.createCell(104);
            if (topper.getCode() == 1)
            {
                dlx1Ex0RWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                dlx1Ex0RWtNCRPerCell.setCellValue(topper.getDlx1Ex0RWtNCRPer());
            }
            else {
                dlx1Ex0RWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(105).setCellValue(thirdParty.getDlx1Ex0EAV());
            Cell dlx1Ex0EAVCell = dataRow.createCell(106);
            if (topper.getCode() == 1)
            {
                dlx1Ex0EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                dlx1Ex0EAVCell.setCellValue(topper.getDlx1Ex0EAV());
            }
            else {
                dlx1Ex0EAVCell.setCellValue("");
            }

            dataRow.createCell(107).setCellValue(thirdParty.getEx1Ex2RWtNCRPer());
            Cell ex1Ex2RWtNCRPerCell = dataRow.createCell(108);
            if (topper.getCode() == 1)
            {
                ex1Ex2RWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                ex1Ex2RWtNCRPerCell.setCellValue(topper.getEx1Ex2RWtNCRPer());
            }
            else {
                ex1Ex2RWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(109).setCellValue(thirdParty.getEx1Ex2EAV());
            Cell ex1Ex2EAVCell = dataRow.createCell(110);
            if (topper.getCode() == 1)
            {
                ex1Ex2EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                ex1Ex2EAVCell.setCellValue(topper.getEx1Ex2EAV());
            }
            else {
                ex1Ex2EAVCell.setCellValue("");
            }

            dataRow.createCell(111).setCellValue(thirdParty.getXx0toXx3RWtNCRPer());
            Cell xx0toXx3RWtNCRPerCell = dataRow.createCell(112);
            if (topper.getCode() == 1)
            {
                xx0toXx3RWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                xx0toXx3RWtNCRPerCell.setCellValue(topper.getXx0toXx3RWtNCRPer());
            }
            else {
                xx0toXx3RWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(113).setCellValue(thirdParty.getXx0toXx3EAV());
            Cell xx0toXx3EAVCell = dataRow.createCell(114);
            if (topper.getCode() == 1)
            {
                xx0toXx3EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                xx0toXx3EAVCell.setCellValue(topper.getXx0toXx3EAV());
            }
            else {
                xx0toXx3EAVCell.setCellValue("");
            }

            dataRow.createCell(115).setCellValue(thirdParty.getXx4toXx9RWtNCRPer());
            Cell xx4toXx9RWtNCRPerCell = dataRow.createCell(116);
            if (topper.getCode() == 1)
            {
                xx4toXx9RWtNCRPerCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                xx4toXx9RWtNCRPerCell.setCellValue(topper.getXx4toXx9RWtNCRPer());
            }
            else {
                xx4toXx9RWtNCRPerCell.setCellValue("");
            }
            dataRow.createCell(117).setCellValue(thirdParty.getXx4toXx9EAV());
            Cell xx4toXx9EAVCell = dataRow.createCell(118);
            if (topper.getCode() == 1)
            {
                xx4toXx9EAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                xx4toXx9EAVCell.setCellValue(topper.getXx4toXx9EAV());
            }
            else {
                xx4toXx9EAVCell.setCellValue("");
            }

            // Result columns; only the EAV value has a _Topper column.
            dataRow.createCell(119).setCellValue(thirdParty.getNResultWt());
            dataRow.createCell(120).setCellValue(thirdParty.getNResultAmount());
            dataRow.createCell(121).setCellValue(thirdParty.getNResultEAV());
            Cell nResultEAVCell = dataRow.createCell(122);
            if (topper.getCode() == 1)
            {
                nResultEAVCell.setCellValue("Topper");
            }else if (topper.getCode() == 2)
            {
                nResultEAVCell.setCellValue(topper.getNResultEAV());
            }
            else {
                nResultEAVCell.setCellValue("");
            }
        }
        try {
            // Before API 29 the file goes into a Samarth folder at the root of external storage;
            // from API 29 it goes into Downloads through MediaStore. Both names come from the
            // current day, month and time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String fName = new SimpleDateFormat("dd-MM HH:mm:ss").format(new Date());
                String fPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                File dir = new File(fPath + "/Samarth");
                if(!dir.exists())
                {
                    dir.mkdirs();
                }
                File file = new File(dir, fName+".xls");
                // try-with-resources closes the stream even when the write throws, and the outer
                // catches report the error.
                try (FileOutputStream outFile = new FileOutputStream(file)) {
                    workbook.write(outFile);
                }
                Toast.makeText(getApplicationContext(),"File Saved successfully in Samarth Folder", Toast.LENGTH_LONG).show();
            } else {
                String fileName = new SimpleDateFormat("dd-MM HH:mm:ss").format(new Date())+ ".xls";
                ContentResolver resolver = getContentResolver();

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                // This inner catch handles every API 29+ failure itself, so the outer catches only
                // see failures from the pre-29 path.
                try {
                    Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    // insert returns null on failure; requireNonNull turns that into an exception
                    // caught and shown just below.
                    OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(uri));
                    workbook.write(fos);
                    fos.close();
                    Toast.makeText(this, "Excel File Saved in Downloads Folder", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e("main", "error " + e.toString());
                    Toast.makeText(this, "Error : "+ e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(),"File Not Found", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(),"File Not Foundd", Toast.LENGTH_LONG).show();
        }
        // Hides the spinner that exportToExcel showed, after any of the save paths above finishes.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    /**
     * Returns whether storage write permission is already granted. When it is not, it starts the
     * system request and still returns false, so the caller skips the export instead of waiting
     * for the user's answer.
     */
    private boolean hasPermission(Activity context) {
        boolean storageFlag = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!storageFlag) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
        return storageFlag;
    }
}
