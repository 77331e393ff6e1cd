/*
 * Shows the records returned by a filtered server search and exports them. onCreate reads the
 * filter values from the launching Intent into fields, sets up the list and calls
 * setRecyclerViewData. That method formats the dates, sends the query with stored credentials and,
 * when a response has a body, replaces thirdParties and the adapter; pull-to-refresh repeats the
 * same call. The list in thirdParties is shared by the item click handler, which opens a detail
 * screen, and by the Excel export, which turns each record into one spreadsheet row. The PDF
 * export downloads one file from a fixed resource URL and ignores the search results. Both exports
 * first need the write-storage permission and save into Downloads on Android 10 and later, or into
 * a Samarth folder on external storage before that.
 */
package com.ixlato.samarth;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
 * Implements OnRefreshListener so that the list's pull gesture reaches onRefresh; the link is made
 * in onCreate through setRefreshListener.
 */
public class ThirdPartySearchActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last list received from the server, or null until the first response with a body arrives. It
     * is the same object handed to the adapter, so a click position indexes it directly, and the
     * Excel export reads it as well.
     */
    ArrayList<ThirdParty> thirdParties;
    /**
     * A new adapter is built on each response with a body; the old one is not updated in place.
     */
    ThirdPartyAdapter adapter;
    SuperRecyclerView recyclerView;
    /**
     * Request code sent with the storage permission request in hasPermission.
     */
    public static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Return-date range from the "startReturn" and "endReturn" extras; each stays null when its
     * extra is absent.
     */
    Date startReturnDate;
    Date endReturnDate;
    /**
     * Repair return range from the "startRepairReturn" and "endRepairReturn" extras; each stays
     * null when its extra is absent.
     */
    Date startRepairReturnDate;
    Date endRepairReturnDate;

    /**
     * Text filters from the "rpno" and "batchno" extras, passed to the query unchanged, or null
     * when absent.
     */
    String rpno;
    String batchno;
    /**
     * Main date range from the "start" and "end" extras.
     */
    Date startDate, endDate;
    /**
     * Values of the "labour", "pendingdays" and "repairpendingdays" extras, sent to the server as
     * strings without any parsing.
     */
    String labourAmount, pendingDays, repairPendingDays;


    /**
     * The three try blocks are separate, so a bad extra in one group does not stop the other
     * groups from being read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Search Results");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no extras at all, every filter field stays null and the query is sent with null
        // text filters and empty date strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Within this block, a cast failure on "start" stops "end" from being read, while the
            // five strings assigned earlier keep their values.
            try {
                rpno = extras.getString("rpno");
                batchno = extras.getString("batchno");
                labourAmount = extras.getString("labour");
                pendingDays = extras.getString("pendingdays");
                repairPendingDays = extras.getString("repairpendingdays");

                // The casts expect the sender to have put Date objects, which travel as
                // Serializable extras. Any other type throws ClassCastException, which is caught
                // below, and the field being assigned stays null.
                startDate = (Date) extras.get("start");
                endDate = (Date) extras.get("end");
            } catch (Exception ignored) {

            }

            try {
                startReturnDate = (Date) extras.get("startReturn");
                endReturnDate = (Date) extras.get("endReturn");
            } catch (Exception ignored) {

            }

            try {
                startRepairReturnDate = (Date) extras.get("startRepairReturn");
                endRepairReturnDate = (Date) extras.get("endRepairReturn");
            } catch (Exception ignored) {

            }
        }

        recyclerView = findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registers this activity, so the pull gesture calls onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));
        // The touch listener resolves a tap to a row position and calls onClick; long presses do
        // nothing.
        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reads from thirdParties, the same list given to the current adapter, so the
                // position matches the row the user tapped.
                ThirdParty thirdParty = thirdParties.get(position);
                Intent intent = new Intent(getApplicationContext(), ThirdPartyDetailActivity.class);
                // Passes the whole record to the detail screen under the "thirdparty" key.
                intent.putExtra("thirdparty", thirdParty);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Loads the list once when the screen is created; after that, loads come only from
        // onRefresh.
        setRecyclerViewData();
    }

    /**
     * Runs the same query with the same filters, because the fields set in onCreate never change
     * after that.
     */
    @Override
    public void onRefresh() {

        setRecyclerViewData();
    }

    /**
     * Builds the filtered query and sends it asynchronously. The list on screen changes only
     * later, when the callback runs.
     */
    void setRecyclerViewData() {
        // Each range is formatted as yyyy-MM-dd. If the start date is null, format throws before
        // either value is set, so both stay empty. If only the end is null, the start is sent and
        // the end goes as an empty string.
        String start = "";
        String end = "";
        try {
            start = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
            end = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
        } catch (Exception ignored) {

        }

        // Same rule for the return range: a null start leaves both strings empty.
        String startReturn = "", endReturn = "";
        try {
            startReturn = new SimpleDateFormat("yyyy-MM-dd").format(startReturnDate);
            endReturn = new SimpleDateFormat("yyyy-MM-dd").format(endReturnDate);
        } catch (Exception ignored) {

        }
        // Same rule for the repair return range.
        String startRepairReturn = "", endRepairReturn = "";
        try {
            startRepairReturn = new SimpleDateFormat("yyyy-MM-dd").format(startRepairReturnDate);
            endRepairReturn = new SimpleDateFormat("yyyy-MM-dd").format(endRepairReturnDate);
        } catch (Exception ignored) {

        }


        // Reads credentials saved elsewhere in the app. Missing entries become empty strings and
        // are still sent.
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(getApplicationContext());
        String employeeCode = sharedPreferences.getString("empEmployeeCode", "");
        String pwd = sharedPreferences.getString("empPassword", "");

        // Lenient mode accepts loosely formed JSON. The date format lets Gson turn yyyy-MM-dd
        // strings in the response into the Date fields that the export reads later.
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();

        // A new Retrofit instance is built on every load, with the base URL taken from resources.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        // Argument order must match the parameters of getThirdPartyFiltered4: credentials, rpno,
        // batchno, the three date ranges as start and end pairs, then the labour and pending-day
        // filters.
        Call<ArrayList<ThirdParty>> listCall = service.getThirdPartyFiltered4(employeeCode, pwd,
                rpno, batchno, start, end,
                startReturn, endReturn, startRepairReturn, endRepairReturn, labourAmount, pendingDays, repairPendingDays
        );

        // enqueue runs the call off the main thread. On Android, Retrofit delivers the callbacks
        // on the main thread, which is why they can touch views directly.
        listCall.enqueue(new Callback<ArrayList<ThirdParty>>() {
            @Override
            public void onResponse(Call<ArrayList<ThirdParty>> call, Response<ArrayList<ThirdParty>> response) {
                // A null body, as happens on an error status, leaves the previous list and adapter
                // on screen.
                if (response.body() != null) {
                    // Replacing the field keeps the click handler and the export working on the
                    // same list that the new adapter shows.
                    thirdParties = response.body();
                    adapter = new ThirdPartyAdapter(getApplicationContext(), thirdParties);
                    recyclerView.setAdapter(adapter);
                }
            }

            // Reached on transport or conversion failures; the list keeps whatever it showed
            // before.
            @Override
            public void onFailure(Call<ArrayList<ThirdParty>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // export_menu supplies the export items handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.export_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // When the permission is missing, the request dialog is raised and this tap exports
        // nothing. The user has to pick the item again after granting. Before the first response
        // with a body there is nothing to export. True is returned either way, so the item counts
        // as handled.
        if (id == R.id.action_export_excel) {
            if (thirdParties != null && hasPermission(this))
                writeToExcel(thirdParties);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Not gated on thirdParties, because the PDF comes from a fixed URL and not from the
        // search results.
        if (id == R.id.action_export_pdf) {
            if (hasPermission(this)) {
                exportPDF();
            }
            return true;
        }
        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks the write-storage permission. When it is missing, this starts the system request as a
     * side effect and returns false. This class does not handle the request's outcome, so a grant
     * only takes effect on the next tap.
     */
    private boolean hasPermission(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean flag = permission == PackageManager.PERMISSION_GRANTED;
        if (!flag) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
        return flag;
    }

    /**
     * Downloads a fixed PDF named in resources and saves it where the user can reach it. The save
     * location and the copy step depend on the Android version.
     */
    private void exportPDF() {
        // Shown before the download starts, so it appears even if the download then fails.
        Toast.makeText(getApplicationContext(), "PDF Downloading..", Toast.LENGTH_LONG).show();
        // Initialize runs on every export, always before the download request below is built.
        PRDownloader.initialize(getApplicationContext());

        String dirPath = "";

        // On Android 10 and later, the file first lands in the app's private cache and is copied
        // into Downloads once complete. Earlier versions download straight into the Samarth
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = getCacheDir().getAbsolutePath();
        } else {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(rootPath + "/Samarth");
            // mkdirs also creates any missing parent directories; its result is not checked here.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dirPath = rootPath + "/Samarth";

        }


        // The file name is fixed, so the completion step can find the cached file again under the
        // same name.
        PRDownloader.download(getString(R.string.pdf_file_url), dirPath, "SBARPNoInformation.pdf")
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
                        // Any failure in the copy, including a null Uri from insert, is shown with
                        // its message.
                        try {
                            // On Android 10 and later, the cached file is inserted into MediaStore
                            // Downloads, its bytes are copied through the returned stream, and
                            // then the cache copy is deleted. On earlier versions the file is
                            // already in place, so only a toast is shown.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ContentResolver resolver = getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "SBARPNoInformation.pdf");
                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                                // RELATIVE_PATH puts the new entry under the public Downloads
                                // directory.
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                                File pdfLocation = new File(getCacheDir(), "SBARPNoInformation.pdf");
                                // Each export inserts a new entry in the Downloads collection.
                                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));
                                // Reads the whole file into memory before writing it out.
                                byte[] bytes = Files.readAllBytes(pdfLocation.toPath());
                                outputStream.write(bytes);
                                outputStream.close();
                                Toast.makeText(ThirdPartySearchActivity.this, "PDF File Saved in Downloads Folder", Toast.LENGTH_LONG).show();
                                // Runs only after a successful copy. If any earlier step throws,
                                // the catch runs instead and the cache file stays.
                                pdfLocation.delete();
                            } else {
                                Toast.makeText(getApplicationContext(), "PDF File Saved in Samarth Folder", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Error : " + e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Download failures share the network error message used by the list load.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }


                });
    }

    /**
     * Builds an .xls workbook with one header row and one row per record, then saves it. Values
     * derived from several record fields are computed first, and plain fields go in as the getters
     * return them. Most measures have a paired column ending in _Topper whose content depends on
     * topper.getCode(): 1 writes the word Topper, 2 writes the matching value from the Topper
     * object, and any other code leaves it empty.
     */
    private void writeToExcel(ArrayList<ThirdParty> thirdParties) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Sheet1");
        // Holds the current time. It is replaced inside the loop while building a remark and is
        // read again for the ReturnDate column.
        Date date = new Date();
        // Header row 0 names 123 columns, indexes 0 to 122. Every data cell below must use the
        // same index as its header.
        Row row = sheet.createRow(0);
        row.createCell(0).setCellValue("SBA Code");
        row.createCell(1).setCellValue("RPNo");
        row.createCell(2).setCellValue("WorkType");
        row.createCell(3).setCellValue("BatchNo");
        row.createCell(4).setCellValue("KapanNo");
        row.createCell(5).setCellValue("Sieve");
        row.createCell(6).setCellValue("RoughPurity");
        row.createCell(7).setCellValue("RoughColour");
        row.createCell(8).setCellValue("IsDate");
        row.createCell(9).setCellValue("PendDays");
        row.createCell(10).setCellValue("InvoiceReceivedDt");
        row.createCell(11).setCellValue("ReturnDate");
        row.createCell(12).setCellValue("RtnDays");
        row.createCell(13).setCellValue("RoughWT");
        row.createCell(14).setCellValue("Pln %");
        row.createCell(15).setCellValue("Pln %" + "_Topper");
        row.createCell(16).setCellValue("VasExpYield");
        row.createCell(17).setCellValue("VasWtLossPer");
        row.createCell(18).setCellValue("VasWtLossPer" + "_Topper");
        row.createCell(19).setCellValue("VasExpEAV");
        row.createCell(20).setCellValue("VasEAVDiffPer");
        row.createCell(21).setCellValue("VasEAVDiffPer" + "_Topper");
        row.createCell(22).setCellValue("PolishWt");
        row.createCell(23).setCellValue("PolishPcs");
        row.createCell(24).setCellValue("RPChadtu");
        row.createCell(25).setCellValue("RPChadtu" + "_Topper");
        row.createCell(26).setCellValue("PolishChadtu");
        row.createCell(27).setCellValue("PolishChadtu" + "_Topper");
        row.createCell(28).setCellValue("RoughRejWt");
        row.createCell(29).setCellValue("Rej %");
        row.createCell(30).setCellValue("Rej %" + "_Topper");
        row.createCell(31).setCellValue("PerPc");
        row.createCell(32).setCellValue("PerPc" + "_Topper");
        row.createCell(33).setCellValue("TillDatePaybleAmt");
        row.createCell(34).setCellValue("Payment");
        row.createCell(35).setCellValue("SJFAmt");
        row.createCell(36).setCellValue("InterestCostAmt");
        row.createCell(37).setCellValue("PolDeductionAmt");
        row.createCell(38).setCellValue("OthDeductionAmt");
        row.createCell(39).setCellValue("MSYAmt");
        row.createCell(40).setCellValue("Back_LabourAmt");
        row.createCell(41).setCellValue("CV_CheckedWt");
        row.createCell(42).setCellValue("CV_CheckedPcs");
        row.createCell(43).setCellValue("R0WtPer");
        row.createCell(44).setCellValue("R0PcsPer");
        row.createCell(45).setCellValue("R0DedRate");
        row.createCell(46).setCellValue("R1WtPer");
        row.createCell(47).setCellValue("R1PcsPer");
        row.createCell(48).setCellValue("R1DedRate");
        row.createCell(49).setCellValue("R2WtPer");
        row.createCell(50).setCellValue("R2PcsPer");
        row.createCell(51).setCellValue("R2DedRate");
        row.createCell(52).setCellValue("PPLD");
        row.createCell(53).setCellValue("FinalPPLD");
        row.createCell(54).setCellValue("PPLD Status");
        row.createCell(55).setCellValue("RCFC");
        row.createCell(56).setCellValue("SamVas_LabDiff");
        row.createCell(57).setCellValue("RepIssueOn");
        row.createCell(58).setCellValue("RepPendDays");
        row.createCell(59).setCellValue("ReplssWt");
        row.createCell(60).setCellValue("RepReturnOn");
        row.createCell(61).setCellValue("RepRtnDays");
        row.createCell(62).setCellValue("RepReturnWt");
        row.createCell(63).setCellValue("RepairLossWt");
        row.createCell(64).setCellValue("Remark");
        row.createCell(65).setCellValue("Minus2RWtNCRNPer");
        row.createCell(66).setCellValue("Minus2RWtNCRNPer" + "_Topper");
        row.createCell(67).setCellValue("Minus2EAV");
        row.createCell(68).setCellValue("Minus2EAV" + "_Topper");
        row.createCell(69).setCellValue("StarRWtNCRNPer");
        row.createCell(70).setCellValue("StarRWtNCRNPer" + "_Topper");
        row.createCell(71).setCellValue("StarEAV");
        row.createCell(72).setCellValue("StarEAV" + "_Topper");
        row.createCell(73).setCellValue("MeleeRWtNCRNPer");
        row.createCell(74).setCellValue("MeleeRWtNCRNPer" + "_Topper");
        row.createCell(75).setCellValue("MeleeEAV");
        row.createCell(76).setCellValue("MeleeEAV" + "_Topper");
        row.createCell(77).setCellValue("Plus11RWtNCRNPer");
        row.createCell(78).setCellValue("Plus11RWtNCRNPer" + "_Topper");
        row.createCell(79).setCellValue("Plus11EAV");
        row.createCell(80).setCellValue("Plus11EAV" + "_Topper");
        row.createCell(81).setCellValue("PointerRWtNCRNPer");
        row.createCell(82).setCellValue("PointerRWtNCRNPer" + "_Topper");
        row.createCell(83).setCellValue("PointerEAV");
        row.createCell(84).setCellValue("PointerEAV" + "_Topper");
        row.createCell(85).setCellValue("NattsRWtNCPer");
        row.createCell(86).setCellValue("NattsRWtNCPer" + "_Topper");
        row.createCell(87).setCellValue("NattsEAV");
        row.createCell(88).setCellValue("NattsEAV" + "_Topper");
        row.createCell(89).setCellValue("ColourRWtPer");
        row.createCell(90).setCellValue("ColourRWtPer" + "_Topper");
        row.createCell(91).setCellValue("ColourEAV");
        row.createCell(92).setCellValue("ColourEAV" + "_Topper");
        row.createCell(93).setCellValue("RepairRWtPer");
        row.createCell(94).setCellValue("RepairEAV");
        row.createCell(95).setCellValue("SdRWtNCRPer");
        row.createCell(96).setCellValue("SdRWtNCRPer" + "_Topper");
        row.createCell(97).setCellValue("SdEAV");
        row.createCell(98).setCellValue("SdEAV" + "_Topper");
        row.createCell(99).setCellValue("Dlx0RWtNCRPer");
        row.createCell(100).setCellValue("Dlx0RWtNCRPer" + "_Topper");
        row.createCell(101).setCellValue("Dlx0EAV");
        row.createCell(102).setCellValue("Dlx0EAV" + "_Topper");
        row.createCell(103).setCellValue("Dlx1Ex0RWtNCRPer");
        row.createCell(104).setCellValue("Dlx1Ex0RWtNCRPer" + "_Topper");
        row.createCell(105).setCellValue("Dlx1Ex0EAV");
        row.createCell(106).setCellValue("Dlx1Ex0EAV" + "_Topper");
        row.createCell(107).setCellValue("Ex1Ex2RWtNCRPer");
        row.createCell(108).setCellValue("Ex1Ex2RWtNCRPer" + "_Topper");
        row.createCell(109).setCellValue("Ex1Ex2EAV");
        row.createCell(110).setCellValue("Ex1Ex2EAV" + "_Topper");
        row.createCell(111).setCellValue("Xx0toXx3RWtNCRPer");
        row.createCell(112).setCellValue("Xx0toXx3RWtNCRPer" + "_Topper");
        row.createCell(113).setCellValue("Xx0toXx3EAV");
        row.createCell(114).setCellValue("Xx0toXx3EAV" + "_Topper");
        row.createCell(115).setCellValue("Xx4toXx9RWtNCRPer");
        row.createCell(116).setCellValue("Xx4toXx9RWtNCRPer" + "_Topper");
        row.createCell(117).setCellValue("Xx4toXx9EAV");
        row.createCell(118).setCellValue("Xx4toXx9EAV" + "_Topper");
        row.createCell(119).setCellValue("NResultWt");
        row.createCell(120).setCellValue("NResultAmount");
        row.createCell(121).setCellValue("NResultEAV");
        row.createCell(122).setCellValue("NResultEAV" + "_Topper");

        // Taken once, so every row's day counts and past-or-future checks use the same instant.
        Date dateNow = Calendar.getInstance().getTime();
        // Index of the next data row, starting just below the header. An empty list gives a sheet
        // with only the header.
        int i = 1;
        for (ThirdParty thirdParty : thirdParties) {
            Topper topper = thirdParty.getTopper();


            // Net labour and per-piece value. If the repair loss amount cannot be parsed, both
            // stay 0. If only the piece count fails, labour keeps its value and per-piece is 0.
            // Example: labour 1000, repair loss 200 and 40 polished pieces give labour 800 and
            // per-piece 20.
            float repairLossAmt = 0;
            float labourAmt;
            float ourYield;
            try {
                repairLossAmt = Float.parseFloat(thirdParty.getRepairLossAmt());
                // A zero labour amount stays zero instead of going negative when the repair loss
                // is taken off, so labour 0 with loss 150 gives 0, not -150.
                if (Float.parseFloat(thirdParty.getLabourAmt()) == 0) {
                    labourAmt = 0;
                } else {
                    labourAmt = Float.parseFloat(thirdParty.getLabourAmt()) - repairLossAmt;
                }

                try {
                    float polishPcs = Float.parseFloat(thirdParty.getPolishPcs());
                    // Float division by zero does not throw, so this check is what keeps Infinity
                    // or NaN out of the per-piece value.
                    if (labourAmt == 0 || polishPcs == 0) {
                        ourYield = 0;
                    } else {
                        ourYield = labourAmt / polishPcs;
                    }
                } catch (Exception ignored) {
                    ourYield = 0;
                }
            } catch (Exception ignored) {
                labourAmt = 0;
                ourYield = 0;
            }

            // Same calculation for the Topper object. Any exception, including a null Topper
            // field, sets its per-piece value to 0.
            float topperYield;
            try {
                float repairLossAmount = Float.parseFloat(topper.getRepairLossAmt());
                float topperLabourAmt = 0;
                if (Float.parseFloat(topper.getLabourAmt()) == 0) {
                    topperLabourAmt = 0;
                } else {
                    topperLabourAmt = Float.parseFloat(topper.getLabourAmt()) - repairLossAmount;
                }

                float polishPcs = Float.parseFloat(topper.getPolishPcs());

                if (topperLabourAmt == 0 || polishPcs == 0) {
                    topperYield = 0;
                } else {
                    topperYield = topperLabourAmt / polishPcs;
                }
            } catch (Exception ignored) {
                topperYield = 0;
            }


            // Return weight minus issued weight, so a loss comes out negative: issued 4.5 and
            // returned 4.25 give -0.250 after formatting. A parse failure leaves 0.
            float repairWtDiff = 0;
            try {
                float issWt = Float.parseFloat(thirdParty.getRepIssWt());
                float returnWt = Float.parseFloat(thirdParty.getRepReturnWt());
                repairWtDiff = returnWt - issWt;
            } catch (Exception ignored) {

            }


            // Polished weight as a percentage of rough weight minus rejected weight: 3 over (12
            // minus 2) times 100 gives 30.00. If any of the three fails to parse, the value stays
            // empty.
            String yeildPercentage = "";
            try {
                yeildPercentage = String.format("%.2f", (Float.parseFloat(thirdParty.getPolishWt()) / (Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat(thirdParty.getRoughRejWt())) * 100F));
            } catch (Exception ignored) {

            }

            // Rejected weight as a percentage of rough weight: 2 over 12 times 100 gives 16.67.
            String rpPercentage = "";
            try {
                rpPercentage = String.format("%.2f", ((Float.parseFloat(thirdParty.getRoughRejWt()) / Float.parseFloat(thirdParty.getRoughWt())) * 100F));
            } catch (Exception ignored) {

            }

            // The same two percentages for the Topper object; they reach the sheet only when its
            // code is 2.
            String topperYeildPercentage = "";
            try {
                topperYeildPercentage = String.format("%.2f", (Float.parseFloat(topper.getPolishWt()) / (Float.parseFloat(topper.getRoughWt()) - Float.parseFloat(topper.getRoughRejWt())) * 100F));
            } catch (Exception ignored) {

            }

            String topperRpPercentage = "";
            try {
                topperRpPercentage = String.format("%.2f", ((Float.parseFloat(topper.getRoughRejWt()) / Float.parseFloat(topper.getRoughWt())) * 100F));
            } catch (Exception ignored) {

            }


            // String.format without a locale uses the device's default locale, so the decimal
            // separator follows it. Per-piece values get two decimals, the weight gets three, and
            // labour gets none with rounding, so 799.6 becomes 800.
            String perPcVal = String.format("%.2f", ourYield);
            String topperPerPcVal = String.format("%.2f", topperYield);
            String repairLossWt = String.format("%.3f", repairWtDiff);
            String labourStr = String.format("%.0f", labourAmt);

            // Gets exactly one suffix chosen below, or none if the date check throws.
            String remark = thirdParty.getRemark();

            // A positive repair loss amount takes priority. Otherwise, a repair issue date after
            // now gives the not-issued text, and one on or before now gives the pending text. A
            // null issue date throws and leaves the remark without a suffix.
            if (repairLossAmt > 0) {
                remark = remark + " Repair Loss Considered";
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date repIssueOnDate = thirdParty.getRepIssueOn();
                    // Refreshes date, which the ReturnDate column later in this row also compares
                    // against.
                    date = new Date();
                    if (repIssueOnDate.after(date)) {
                        remark = remark + " No repair Issued (yet)";
                    } else {
                        remark = remark + " Deduction of Repair Loss Amount Pending";
                    }

                } catch (Exception ignored) {

                }

            }

            // Column 9 is Returned when the invoice received date is on or before now. Otherwise
            // it is the whole days from IsDate to now, using 86,400,000 milliseconds per day. The
            // cast truncates, so 10 days and 20 hours give 10 Days. A null date that is read gives
            // an empty text.
            String isDateDays;
            try {
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) <= 0) {
                    isDateDays = "Returned";
                } else {
                    long diff = dateNow.getTime() - thirdParty.getIsDate().getTime();
                    isDateDays = (int) (diff / (1000 * 60 * 60 * 24)) + " Days";//between current date and IS  Date
                }
            } catch (Exception ignored) {
                isDateDays = "";
            }

            // Column 12 mirrors this. It is Not Return while the invoice date is in the future,
            // and otherwise the whole days from IsDate to the invoice date.
            String invoiceDateDays;
            try {
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) > 0) {
                    invoiceDateDays = "Not Return";
                } else {
                    long diff = thirdParty.getInvoiceReceivedDt().getTime() - thirdParty.getIsDate().getTime();
                    invoiceDateDays = (int) (diff / (1000 * 60 * 60 * 24)) + " Days";//between Invoice Returned and IS Date
                }
            } catch (Exception ignored) {
                invoiceDateDays = "";
            }

            // Column 58: a future issue date means no repair yet. With the issue in the past, a
            // return date on or before now gives Repair Returned, and otherwise the days since the
            // issue. A null return date throws here and gives an empty text.
            String repairDays;
            try {
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {
                    repairDays = "No Repair Issued (yet)";
                } else {
                    if (thirdParty.getRepReturnOn().compareTo(dateNow) <= 0) {
                        repairDays = "Repair Returned";
                    } else {
                        long diff = dateNow.getTime() - thirdParty.getRepIssueOn().getTime();
                        repairDays = (int) (diff / (1000 * 60 * 60 * 24)) + " Days";//between current date and RepairOn Date
                    }
                }


            } catch (Exception ignored) {
                repairDays = "";
            }

            // Column 61 uses the same checks, but a completed repair shows the days between issue
            // and return instead of a fixed text.
            String repairReturnDays;
            try {
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {
                    repairReturnDays = "No Repair Issued (yet)";
                } else {
                    if (thirdParty.getRepReturnOn().compareTo(dateNow) > 0) {
                        repairReturnDays = "Not Repair Return";
                    } else {
                        long diff = thirdParty.getRepReturnOn().getTime() - thirdParty.getRepIssueOn().getTime();
                        repairReturnDays = (int) (diff / (1000 * 60 * 60 * 24)) + " Days";//between RepairReturnOn and RepairissueOn Date
                    }
                }


            } catch (Exception ignored) {
                repairReturnDays = "";
            }

            // Polished pieces per unit of net rough weight, to two decimals: 40 over (12 minus 2)
            // gives 4.00. A zero net weight gives an empty text instead of a division result.
            String roughPergPercentage;
            try {
                if (Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat(thirdParty.getRoughRejWt()) == 0) {
                    roughPergPercentage = "";
                } else {
                    roughPergPercentage = String.format("%.2f", (Float.parseFloat(thirdParty.getPolishPcs()) / (Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat(thirdParty.getRoughRejWt()))));
                }
            } catch (Exception ignored) {
                roughPergPercentage = "";
            }
            // Polished pieces per unit of polished weight: 40 over 3 gives 13.33. A zero polished
            // weight gives an empty text.
            String perPcsPergPercentage;
            try {
                if (Float.parseFloat(thirdParty.getPolishWt()) == 0) {
                    perPcsPergPercentage = "";
                } else {
                    perPcsPergPercentage = String.format("%.2f", (Float.parseFloat(thirdParty.getPolishPcs()) / Float.parseFloat(thirdParty.getPolishWt())));
                }
            } catch (Exception ignored) {
                perPcsPergPercentage = "";
            }

            // Same two ratios for the Topper object, used only for its code 2 columns.
            String topperRoughPergPercentage;
            try {
                if (Float.parseFloat(topper.getRoughWt()) - Float.parseFloat(topper.getRoughRejWt()) == 0) {
                    topperRoughPergPercentage = "";
                } else {
                    topperRoughPergPercentage = String.format("%.2f", (Float.parseFloat(topper.getPolishPcs()) / (Float.parseFloat(topper.getRoughWt()) - Float.parseFloat(topper.getRoughRejWt()))));
                }
            } catch (Exception ignored) {
                topperRoughPergPercentage = "";
            }

            String topperPerPcsPergPercentage;
            try {
                if (Float.parseFloat(topper.getPolishWt()) == 0) {
                    topperPerPcsPergPercentage = "";
                } else {
                    topperPerPcsPergPercentage = String.format("%.2f", (Float.parseFloat(topper.getPolishPcs()) / Float.parseFloat(topper.getPolishWt())));
                }
            } catch (Exception ignored) {
                topperPerPcsPergPercentage = "";
            }


            // The post-increment gives this record row i and leaves i pointing at the next row.
            Row row1 = sheet.createRow(i++);

            row1.createCell(0).setCellValue(thirdParty.getVRNo());
            row1.createCell(1).setCellValue(thirdParty.getRPNo());
            row1.createCell(2).setCellValue(thirdParty.getWorkType());
            row1.createCell(3).setCellValue(thirdParty.getBatchNo());
            row1.createCell(4).setCellValue(thirdParty.getKapanNo());
            row1.createCell(5).setCellValue(thirdParty.getSieve());
            row1.createCell(6).setCellValue(thirdParty.getRoughPurity());
            row1.createCell(7).setCellValue(thirdParty.getRoughColour());
            // The try keeps a failure while setting IsDate from stopping the rest of the row.
            Cell cell = row1.createCell(8);
            try {
                cell.setCellValue(thirdParty.getIsDate());
            } catch (Exception ignored) {
            }
            row1.createCell(9).setCellValue(isDateDays);

            // Column 10 shows Not Received instead of a future invoice date. Any failure writes an
            // empty string.
            Cell cell2 = row1.createCell(10);
            try {
                if (thirdParty.getInvoiceReceivedDt().compareTo(dateNow) > 0) {
                    cell2.setCellValue("Not Received");
                } else {
                    cell2.setCellValue(thirdParty.getInvoiceReceivedDt());
                }
            } catch (Exception ignore) {
                cell2.setCellValue("");
            }

            // Column 11 compares against date, which holds the time set in the remark step when
            // that branch ran for this or an earlier record, or else the time taken at the start
            // of the method. A date not yet passed shows Not returned, and a null return date
            // leaves the cell with no value.
            Cell cell3 = row1.createCell(11);
            try {
                if (date.after(thirdParty.getReturnDate())) {
                    cell3.setCellValue(thirdParty.getReturnDate());
                } else {
                    cell3.setCellValue("Not returned");
                }
            } catch (Exception ignored) {
            }

            row1.createCell(12).setCellValue(invoiceDateDays);
            // String getters are written as text cells exactly as the server sent them, without
            // parsing.
            row1.createCell(13).setCellValue(thirdParty.getRoughWt());

            row1.createCell(14).setCellValue(yeildPercentage);//Plan percentage
            Cell topperCell1 = row1.createCell(15);//Plan percentage of Topper
            // Pattern repeated for every _Topper column: code 1 writes Topper, code 2 writes the
            // Topper's value for the same measure, and any other code writes an empty string.
            if (topper.getCode() == 1) {
                topperCell1.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell1.setCellValue(topperYeildPercentage);
            } else {
                topperCell1.setCellValue("");
            }

            row1.createCell(16).setCellValue(thirdParty.getVasExpYield());
            row1.createCell(17).setCellValue(thirdParty.getVasWtLossPer());
            Cell topperCell2 = row1.createCell(18);
            if (topper.getCode() == 1) {
                topperCell2.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell2.setCellValue(topper.getVasWtLossPer());
            } else {
                topperCell2.setCellValue("");
            }

            row1.createCell(19).setCellValue(thirdParty.getVasExpEAV());
            row1.createCell(20).setCellValue(thirdParty.getVasEAVDiffPer());
            Cell topperCell3 = row1.createCell(21);
            if (topper.getCode() == 1) {
                topperCell3.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell3.setCellValue(topper.getVasEAVDiffPer());
            } else {
                topperCell3.setCellValue("");
            }

            row1.createCell(22).setCellValue(thirdParty.getPolishWt());
            row1.createCell(23).setCellValue(thirdParty.getPolishPcs());

            row1.createCell(24).setCellValue(roughPergPercentage);
            Cell topperCell4 = row1.createCell(25);
            if (topper.getCode() == 1) {
                topperCell4.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell4.setCellValue(topperRoughPergPercentage);
            } else {
                topperCell4.setCellValue("");
            }

            row1.createCell(26).setCellValue(perPcsPergPercentage);
            Cell topperCell5 = row1.createCell(27);
            if (topper.getCode() == 1) {
                topperCell5.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell5.setCellValue(topperPerPcsPergPercentage);
            } else {
                topperCell5.setCellValue("");
            }

            row1.createCell(28).setCellValue(thirdParty.getRoughRejWt());
            row1.createCell(29).setCellValue(rpPercentage);
            Cell topperCell6 = row1.createCell(30);
            if (topper.getCode() == 1) {
                topperCell6.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell6.setCellValue(topperRpPercentage);
            } else {
                topperCell6.setCellValue("");
            }

            // Uses the net labour amount, so a zero labour amount or piece count shows 0.00.
            row1.createCell(31).setCellValue(perPcVal);
            Cell topperCell7 = row1.createCell(32);
            if (topper.getCode() == 1) {
                topperCell7.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell7.setCellValue(topperPerPcVal);
            } else {
                topperCell7.setCellValue("");
            }

            row1.createCell(33).setCellValue(thirdParty.getTillDatePaybleAmt());
            // The Payment column holds the labour amount net of repair loss, rounded, not a raw
            // getter value.
            row1.createCell(34).setCellValue(labourStr);
            row1.createCell(35).setCellValue(thirdParty.getSJFAmt());
            row1.createCell(36).setCellValue(thirdParty.getInterestCostAmt());
            row1.createCell(37).setCellValue(thirdParty.getPolDeductionAmt());
            row1.createCell(38).setCellValue(thirdParty.getOthDeductionAmt());
            row1.createCell(39).setCellValue(thirdParty.getMSYAmt());
            row1.createCell(40).setCellValue(thirdParty.getBack_LabourAmt());
            row1.createCell(41).setCellValue(thirdParty.getCV_CheckedWt());
            row1.createCell(42).setCellValue(thirdParty.getCV_CheckedPcs());
            row1.createCell(43).setCellValue(thirdParty.getR0WtPer());
            row1.createCell(44).setCellValue(thirdParty.getR0PcsPer());
            row1.createCell(45).setCellValue(thirdParty.getR0DedRate());
            row1.createCell(46).setCellValue(thirdParty.getR1WtPer());
            row1.createCell(47).setCellValue(thirdParty.getR1PcsPer());
            row1.createCell(48).setCellValue(thirdParty.getR1DedRate());
            row1.createCell(49).setCellValue(thirdParty.getR2WtPer());
            row1.createCell(50).setCellValue(thirdParty.getR2PcsPer());
            row1.createCell(51).setCellValue(thirdParty.getR2DedRate());
            row1.createCell(52).setCellValue(thirdParty.getPPLD());
            row1.createCell(53).setCellValue(thirdParty.getFinalPPLD());
            row1.createCell(54).setCellValue(thirdParty.getPPLDStatus());
            row1.createCell(55).setCellValue(thirdParty.getRCFC());
            row1.createCell(56).setCellValue(thirdParty.getSamVas_LabDiff());
            // Columns 57 and 60 write an empty string for a future issue or return date. A null
            // date throws and leaves the cell with no value.
            Cell cell4 = row1.createCell(57);
            try {
                if (thirdParty.getRepIssueOn().compareTo(dateNow) > 0) {//it is a future date
                    cell4.setCellValue("");
                } else {
                    cell4.setCellValue(thirdParty.getRepIssueOn());
                }
            } catch (Exception ignored) {
            }
            row1.createCell(58).setCellValue(repairDays);
            row1.createCell(59).setCellValue(thirdParty.getRepIssWt());
            Cell cell5 = row1.createCell(60);
            try {
                if (thirdParty.getRepReturnOn().compareTo(dateNow) > 0) {//it is a future date
                    cell5.setCellValue("");
                } else {
                    cell5.setCellValue(thirdParty.getRepReturnOn());
                }
            } catch (Exception ignored) {
            }
            row1.createCell(61).setCellValue(repairReturnDays);
            row1.createCell(62).setCellValue(thirdParty.getRepReturnWt());
            // Computed repair loss weight with three decimals, not a getter value.
            row1.createCell(63).setCellValue(repairLossWt);
            // Remark with the suffix chosen earlier in this iteration.
            row1.createCell(64).setCellValue(remark);
            row1.createCell(65).setCellValue(thirdParty.getMinus2RWtNCRNPer());
            Cell topperCell8 = row1.createCell(66);
            if (topper.getCode() == 1) {
                topperCell8.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell8.setCellValue(topper.getMinus2RWtNCRNPer());
            } else {
                topperCell8.setCellValue("");
            }

            row1.createCell(67).setCellValue(thirdParty.getMinus2EAV());
            Cell topperCell9 = row1.createCell(68);
            if (topper.getCode() == 1) {
                topperCell9.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell9.setCellValue(topper.getMinus2EAV());
            } else {
                topperCell9.setCellValue("");
            }

            row1.createCell(69).setCellValue(thirdParty.getStarRWtNCRNPer());
            Cell topperCell10 = row1.createCell(70);
            if (topper.getCode() == 1) {
                topperCell10.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell10.setCellValue(topper.getStarRWtNCRNPer());
            } else {
                topperCell10.setCellValue("");
            }

            row1.createCell(71).setCellValue(thirdParty.getStarEAV());
            Cell topperCell11 = row1.createCell(72);
            if (topper.getCode() == 1) {
                topperCell11.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell11.setCellValue(topper.getStarEAV());
            } else {
                topperCell11.setCellValue("");
            }

            row1.createCell(73).setCellValue(thirdParty.getMeleeRWtNCRNPer());
            Cell topperCell12 = row1.createCell(74);
            if (topper.getCode() == 1) {
                topperCell12.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell12.setCellValue(topper.getMeleeRWtNCRNPer());
            } else {
                topperCell12.setCellValue("");
            }

            row1.createCell(75).setCellValue(thirdParty.getMeleeEAV());
            Cell topperCell13 = row1.createCell(76);
            if (topper.getCode() == 1) {
                topperCell13.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell13.setCellValue(topper.getMeleeEAV());
            } else {
                topperCell13.setCellValue("");
            }

            row1.createCell(77).setCellValue(thirdParty.getPlus11RWtNCRNPer());
            Cell topperCell14 = row1.createCell(78);
            if (topper.getCode() == 1) {
                topperCell14.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell14.setCellValue(topper.getPlus11RWtNCRNPer());
            } else {
                topperCell14.setCellValue("");
            }

            row1.createCell(79).setCellValue(thirdParty.getPlus11EAV());
            Cell topperCell15 = row1.createCell(80);
            if (topper.getCode() == 1) {
                topperCell15.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell15.setCellValue(topper.getPlus11EAV());
            } else {
                topperCell15.setCellValue("");
            }

            row1.createCell(81).setCellValue(thirdParty.getPointerRWtNCRNPer());
            Cell topperCell16 = row1.createCell(82);
            if (topper.getCode() == 1) {
                topperCell16.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell16.setCellValue(topper.getPointerRWtNCRNPer());
            } else {
                topperCell16.setCellValue("");
            }

            row1.createCell(83).setCellValue(thirdParty.getPointerEAV());
            Cell topperCell17 = row1.createCell(84);
            if (topper.getCode() == 1) {
                topperCell17.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell17.setCellValue(topper.getPointerEAV());
            } else {
                topperCell17.setCellValue("");
            }

            row1.createCell(85).setCellValue(thirdParty.getNattsRWtNCPer());
            Cell topperCell18 = row1.createCell(86);
            if (topper.getCode() == 1) {
                topperCell18.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell18.setCellValue(topper.getNattsRWtNCPer());
            } else {
                topperCell18.setCellValue("");
            }

            row1.createCell(87).setCellValue(thirdParty.getNattsEAV());
            Cell topperCell19 = row1.createCell(88);
            if (topper.getCode() == 1) {
                topperCell19.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell19.setCellValue(topper.getNattsEAV());
            } else {
                topperCell19.setCellValue("");
            }

            row1.createCell(89).setCellValue(thirdParty.getColourRWtPer());//89
            Cell topperCell20 = row1.createCell(90);
            if (topper.getCode() == 1) {
                topperCell20.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell20.setCellValue(topper.getColourRWtPer());
            } else {
                topperCell20.setCellValue("");
            }

            row1.createCell(91).setCellValue(thirdParty.getColourEAV());
            Cell topperCell21 = row1.createCell(92);
            if (topper.getCode() == 1) {
                topperCell21.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell21.setCellValue(topper.getColourEAV());
            } else {
                topperCell21.setCellValue("");
            }

            // Columns 93 and 94 have no Topper pair, so the next pair starts at 95 and 96.
            row1.createCell(93).setCellValue(thirdParty.getRepairRWtPer());//93
            row1.createCell(94).setCellValue(thirdParty.getRepairEAV());
            row1.createCell(95).setCellValue(thirdParty.getSdRWtNCRPer());
            Cell topperCell22 = row1.createCell(96);
            if (topper.getCode() == 1) {
                topperCell22.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell22.setCellValue(topper.getSdRWtNCRPer());
            } else {
                topperCell22.setCellValue("");
            }

            row1.createCell(97).setCellValue(thirdParty.getSdEAV());
            Cell topperCell23 = row1.createCell(98);
            if (topper.getCode() == 1) {
                topperCell23.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell23.setCellValue(topper.getSdEAV());
            } else {
                topperCell23.setCellValue("");
            }

            row1.createCell(99).setCellValue(thirdParty.getDlx0RWtNCRPer());
            Cell topperCell24 = row1.createCell(100);
            if (topper.getCode() == 1) {
                topperCell24.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell24.setCellValue(topper.getDlx0RWtNCRPer());
            } else {
                topperCell24.setCellValue("");
            }

            row1.createCell(101).setCellValue(thirdParty.getDlx0EAV());
            Cell topperCell25 = row1.createCell(102);
            if (topper.getCode() == 1) {
                topperCell25.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell25.setCellValue(topper.getDlx0EAV());
            } else {
                topperCell25.setCellValue("");
            }

            row1.createCell(103).setCellValue(thirdParty.getDlx1Ex0RWtNCRPer());
            Cell topperCell26 = row1.createCell(104);
            if (topper.getCode() == 1) {
                topperCell26.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell26.setCellValue(topper.getDlx1Ex0RWtNCRPer());
            } else {
                topperCell26.setCellValue("");
            }

            row1.createCell(105).setCellValue(thirdParty.getDlx1Ex0EAV());
            Cell topperCell27 = row1.createCell(106);
            if (topper.getCode() == 1) {
                topperCell27.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell27.setCellValue(topper.getDlx1Ex0EAV());
            } else {
                topperCell27.setCellValue("");
            }

            row1.createCell(107).setCellValue(thirdParty.getEx1Ex2RWtNCRPer());
            Cell topperCell28 = row1.createCell(108);
            if (topper.getCode() == 1) {
                topperCell28.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell28.setCellValue(topper.getEx1Ex2RWtNCRPer());
            } else {
                topperCell28.setCellValue("");
            }

            row1.createCell(109).setCellValue(thirdParty.getEx1Ex2EAV());
            Cell topperCell29 = row1.createCell(110);
            if (topper.getCode() == 1) {
                topperCell29.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell29.setCellValue(topper.getEx1Ex2EAV());
            } else {
                topperCell29.setCellValue("");
            }

            row1.createCell(111).setCellValue(thirdParty.getXx0toXx3RWtNCRPer());
            Cell topperCell30 = row1.createCell(112);
            if (topper.getCode() == 1) {
                topperCell30.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell30.setCellValue(topper.getXx0toXx3RWtNCRPer());
            } else {
                topperCell30.setCellValue("");
            }

            row1.createCell(113).setCellValue(thirdParty.getXx0toXx3EAV());
            Cell topperCell31 = row1.createCell(114);
            if (topper.getCode() == 1) {
                topperCell31.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell31.setCellValue(topper.getXx0toXx3EAV());
            } else {
                topperCell31.setCellValue("");
            }

            row1.createCell(115).setCellValue(thirdParty.getXx4toXx9RWtNCRPer());
            Cell topperCell32 = row1.createCell(116);
            if (topper.getCode() == 1) {
                topperCell32.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell32.setCellValue(topper.getXx4toXx9RWtNCRPer());
            } else {
                topperCell32.setCellValue("");
            }

            row1.createCell(117).setCellValue(thirdParty.getXx4toXx9EAV());
            Cell topperCell33 = row1.createCell(118);
            if (topper.getCode() == 1) {
                topperCell33.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell33.setCellValue(topper.getXx4toXx9EAV());
            } else {
                topperCell33.setCellValue("");
            }

            // The row ends with NResultEAV and its Topper pair at index 122, matching the last
            // header.
            row1.createCell(119).setCellValue(thirdParty.getNResultWt());
            row1.createCell(120).setCellValue(thirdParty.getNResultAmount());
            row1.createCell(121).setCellValue(thirdParty.getNResultEAV());
            Cell topperCell34 = row1.createCell(122);
            if (topper.getCode() == 1) {
                topperCell34.setCellValue("Topper");
            } else if (topper.getCode() == 2) {
                topperCell34.setCellValue(topper.getNResultEAV());
            } else {
                topperCell34.setCellValue("");
            }//122


        }

        // Android 10 and later save through MediaStore; earlier versions write a file directly.
        // The name carries day, month and time to the second, so exports made in different seconds
        // get different names.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String currentDateAndTime = "Search_" + new SimpleDateFormat("dd-MM HH:mm:ss").format(new Date());
                currentDateAndTime += ".xls";
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, currentDateAndTime);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                // This inner catch takes every exception on the MediaStore path, so the outer
                // IOException handlers only see failures from the older path.
                try {
                    Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    // requireNonNull turns a failed insert into an exception, which the catch then
                    // reports.
                    OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(uri));
                    workbook.write(fos);
                    fos.close();
                    Toast.makeText(this, "Excel File Saved in Downloads Folder", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e("main", "error " + e.toString());
                    Toast.makeText(this, "Error : " + e.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                String currentDateAndTime = "Search_" + new SimpleDateFormat("dd-MM HH:mm:ss").format(new Date());
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                File dir = new File(rootPath + "/Samarth");
                if (!dir.exists()) {
                    dir.mkdirs();
                }


                File file = new File(dir, currentDateAndTime + ".xls");
                // try-with-resources closes the stream even when writing fails; the exception then
                // passes to the outer catches.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    workbook.write(fos);
                }
                Toast.makeText(getApplicationContext(), "File Saved successfully in Samarth Folder", Toast.LENGTH_LONG).show();
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException, for example when the folder is missing, is caught before the
            // broader IOException.
            Toast.makeText(getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "File Not Foundd", Toast.LENGTH_LONG).show();
        }
        // Runs after either save path returns, whether it succeeded or caught its own failure.
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);


    }
}
