/*
 * Fetches one salary slip's line items from the server, shows them in a list and can export them
 * as a PDF. onCreate reads the SalaryMonthYear extra "object" and the stored employee code and
 * password. getData then enqueues a Retrofit call whose callback fills `salary`, and setData turns
 * it into the numbered `list` shown in the recycler view. The export menu item first checks
 * write-storage permission. exportPDF then draws `list` into a paged document and saves it:
 * through MediaStore into Downloads on Android 10 and later, or into a folder on external storage
 * with a tap-to-open notification on older versions.
 */
package com.ixlato.samarth;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.SalaryDetailAdapter;
import com.ixlato.samarth.model.Salary;
import com.ixlato.samarth.model.SalaryDetail;
import com.ixlato.samarth.model.SalaryMonthYear;
import com.ixlato.samarth.service.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MySalaryDetailActivity extends AppCompatActivity {
  ProgressBar progressBar;
  SuperRecyclerView recyclerView;
  /**
   * Raw rows from the server; stays null until a response with a body arrives.
   */
  ArrayList<Salary> salary;
  String empCode;
  String pass;
  SalaryMonthYear data;
  SalaryDetailAdapter adapter;
  /**
   * Numbered rows built from `salary`; both the list view and the PDF read from it, so an export
   * before the response arrives shows "No Data Found".
   */
  ArrayList<SalaryDetail> list;
  /**
   * Request code sent with the write-storage permission request in hasPermission.
   */
  public static final int REQUEST_WRITE_STORAGE = 112;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_salary_detail);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      data = (SalaryMonthYear) bundle.getSerializable("object");

    }
    // Without the month/year extra there is no id to request, so the screen closes before anything
    // dereferences `data`.
    if (data == null) {
      finish();
      return;
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(data.getNote());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // Credentials default to empty strings when nothing is stored, and they are sent as they are
    // with the salary request.
    SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(getApplicationContext());
    empCode = sharedPreferences.getString("empEmployeeCode", "");
    pass = sharedPreferences.getString("empPassword", "");
    // The progress bar is looked up after the call is started; this works because Retrofit
    // delivers the callback later on the main thread, once onCreate has returned.
    getData();
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
  }

  private void getData() {
    Gson gson = new GsonBuilder()
            .setLenient()
            .setDateFormat("yyyy-MM-dd")
            .create();

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(getResources().getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    ApiService service = retrofit.create(ApiService.class);

    // The numeric id is turned into a string by concatenation because the endpoint takes it as
    // text.
    Call<ArrayList<Salary>> call = service.getMySalaryDetail(empCode, pass, "" + data.getId());
    call.enqueue(new Callback<ArrayList<Salary>>() {
      @Override
      public void onResponse(Call<ArrayList<Salary>> call, Response<ArrayList<Salary>> response) {
        // The bar is hidden whether or not a body came back; a null body skips setData, so neither
        // the list nor the no-data text appears.
        progressBar.setVisibility(View.GONE);
        if (response.body() != null) {
          salary = response.body();
          if (salary != null) {
            setData();
          }
        }
      }

      @Override
      public void onFailure(Call<ArrayList<Salary>> call, Throwable t) {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
      }

    });
  }

  private void setData() {
    // An empty list shows the no-data text instead of the recycler view.
    if (salary != null && salary.size() != 0) {
      recyclerView = (SuperRecyclerView) findViewById(R.id.list);
      recyclerView.setVisibility(View.VISIBLE);
      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
      recyclerView.setLayoutManager(mLayoutManager);
      recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
      list = new ArrayList<>();
      // Row numbers start at 1, so three server rows become "1", "2" and "3"; the loop variable
      // `data` shadows the field of the same name.
      int no = 1;
      for (Salary data : salary) {
        // The constructor takes the number, the Gujarati title, the English title and the value,
        // in that order.
        SalaryDetail sal = new SalaryDetail("" + no, data.getGuj(), data.getEng(), data.getVal());
        list.add(sal);
        no++;
      }
      adapter = new SalaryDetailAdapter(getApplicationContext(), list);
      recyclerView.setAdapter(adapter);
    } else findViewById(R.id.nodataTV).setVisibility(View.VISIBLE);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.export_pdf_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_export_pdf) {
      if (hasPermission(this)) {
        exportPDF();
      }
      // The click is consumed even when permission is missing, so after granting it the user has
      // to tap export again.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Returns the current grant state. When permission is not yet granted it starts the asynchronous
   * system prompt and returns false at once.
   */
  private boolean hasPermission(Activity activity) {
    boolean p = (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED);
    if (!p) {
      ActivityCompat.requestPermissions(activity,
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
              REQUEST_WRITE_STORAGE);
    }
    return p;
  }

  private void exportPDF() {
    if (salary != null && salary.size() != 0) {
      // Both lists are checked because `list` is only built once `salary` has arrived and is
      // non-empty.
      if (list != null && list.size() != 0) {
        DateFormat df = DateFormat.getDateTimeInstance();
        String date = df.format(new Date());

        // create a new document
        PdfDocument document = new PdfDocument();
        // 595 by 842 points is A4 portrait; every page uses this single PageInfo.
        int pageHeight = 842;
        int pagewidth = 595;


        // crate a page description
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, 1).create();

// start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(12);
        paint.setFakeBoldText(true);
        // The title is drawn in red bold at size 12, horizontally centred on the baseline y = 24.
        drawCenter(canvas, paint, data.getNote(), 24);


// header row
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setFakeBoldText(true);
        paint.setTextSize(8);

        // Text columns start at x (16), x + 29 (45) and x + 199 (215). The vertical lines at 15,
        // 38, 205 and 580 frame them.
        int x = 16, y = 50;

        canvas.drawText("SrNo", (x), (y), paint);
        canvas.drawText("Column Name", (x + 29), (y), paint);
        canvas.drawText("Detail", (x + 199), (y), paint);

        paint.setFakeBoldText(false);
        paint.setTextSize(8);
        // The export timestamp goes in the top-right corner, 120 points in from the right edge, at
        // baseline 10.
        canvas.drawText(date, (pagewidth - 120), 10, paint);

        // The header box spans y 36 to 59 around the header baseline at 50.
        canvas.drawLine(15, 36f, 15, 59f, paint);
        canvas.drawLine(38, 36f, 38, 59f, paint);
        canvas.drawLine(205, 36f, 205, 59f, paint);
        canvas.drawLine(580, 36f, 580, 59f, paint);
        canvas.drawLine(15, 36f, 580, 36f, paint);
        canvas.drawLine(15, 59f, 580, 59f, paint);

        // The first row's baseline is 70, and its box spans y - 11 to y + 16, which is 59 to 86.
        // Each row then adds 27, so the next box spans 86 to 113 and the boxes touch without gaps.
        y += 20;
        for (SalaryDetail detail :
                list) {
          // The break is checked before drawing, so the last row drawn on a page has a baseline of
          // at most 800 and its bottom at 816, inside the 842 height. Later pages have no header;
          // the row at y = 30 has its top edge at 19, which the line below draws.
          if (y > 800) {
            document.finishPage(page);
            page = document.startPage(pageInfo);
            canvas = page.getCanvas();
            canvas.drawLine(15, 19, 580f, 19, paint);
            y = 30;
          }
          // Null fields are replaced with empty strings so drawText is never handed null.
          if (detail.no == null)
            detail.no = "";
          if (detail.eng_title == null)
            detail.eng_title = "";
          if (detail.guj_title == null)
            detail.guj_title = "";
          // The number and the value sit at y + 4, roughly centred between the two-line title:
          // English at y and Gujarati at y + 12.
          canvas.drawText(detail.no, (x + 6), (y + 4), paint);//char no
          canvas.drawText(detail.eng_title, (x + 29), (y), paint);//column english
          canvas.drawText(detail.guj_title, (x + 29), (y + 12), paint);//column guj
          if (detail.value != null)
            canvas.drawText(detail.value, x + 199, (y + 4), paint);//value

//draw a box
          canvas.drawLine(15, (y + 16f), 580f, (y + 16f), paint);
          canvas.drawLine(15, (y - 11f), 15, (y + 16f), paint);
          canvas.drawLine(38f, (y - 11f), 38f, (y + 16f), paint);
          canvas.drawLine(205, (y - 11f), 205, (y + 16f), paint);
          canvas.drawLine(580, (y - 11f), 580, (y + 16f), paint);

          y += 27;
        }

        // The last page must be finished before writeTo, or its content is not written.
        document.finishPage(page);

        // The name carries a timestamp down to the second, so exports made at different seconds
        // never overwrite each other.
        String fileName = "Salary_" + (new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date())) + ".pdf";
        String directory_path = Environment.getExternalStorageDirectory().getPath() + "/Acme/";
        // On Android 10 and later the file goes through MediaStore into Downloads, so no file path
        // or directory creation is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          final ContentValues values = new ContentValues();
          values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
          values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
          values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

          ContentResolver resolver = getContentResolver();

          try {
            Uri uri = resolver.insert(MediaStore.Downloads
                    .EXTERNAL_CONTENT_URI, values);
            // A null insert result becomes an exception here and is reported by the catch below as
            // an error toast.
            try (OutputStream out = resolver.openOutputStream(Objects.requireNonNull(uri))) {
              document.writeTo(out);
            }
            Toast.makeText(this, "PDF File Saved in Downloads Folder", Toast.LENGTH_LONG).show();
            document.close();
          } catch (Exception e) {
            Log.e("main", "error " + e.toString());
            Toast.makeText(this, "Error : " + e.toString(), Toast.LENGTH_LONG).show();
          }

        } else {
          File dir = new File(directory_path);
          if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
            // throws an IOException that the catch below reports.
            dir.mkdirs();
          }
          String targetPdf = directory_path + fileName;
          File filePath = new File(targetPdf);
          try {
            try (FileOutputStream out = new FileOutputStream(filePath)) {
              document.writeTo(out);
            }
            Toast.makeText(this, "PDF File Saved in " + "Acme" + " Folder", Toast.LENGTH_LONG).show();
            document.close();
            // Only this branch posts a notification, because it needs a real file path for
            // FileProvider.
            setupNotification(targetPdf, "pdf");
          } catch (IOException e) {
            Log.e("main", "error " + e.toString());
            Toast.makeText(this, "Error : " + e.toString(), Toast.LENGTH_LONG).show();
          }
        }
      } else
        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();

    } else
      Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
  }

  /**
   * `type` is a file extension, such as "pdf", used to look up the MIME type for the viewer
   * intent. The content URI comes from the FileProvider whose authority is the package name plus
   * ".provider", and that provider must cover the saved path.
   */
  private void setupNotification(String path, String type) {
    File file = new File(path);
    Uri fileUri = FileProvider.getUriForFile(
            getApplicationContext(),
            getApplicationContext().getPackageName() + ".provider",
            file);

    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
    Intent notificationIntent = new Intent(Intent.ACTION_VIEW);

    notificationIntent.setDataAndType(fileUri, mime);
    // The viewer app needs read permission on the content URI to open the file.
    notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    stackBuilder.addParentStack(MainActivity.class);

    stackBuilder.addNextIntent(notificationIntent);

    // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing pending intent but replaces its
    // data, so the notification opens the latest export.
    PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
    String FLAG = "download";
    // Channels are required from Android 8 on; creating one with an existing id does not change
    // its importance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String NOTIFICATION_CHANNEL_ID = "1003";
      NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, FLAG, NotificationManager.IMPORTANCE_DEFAULT);

      notificationChannel.setDescription("To show downloaded files");
      NotificationManager manager = getSystemService(NotificationManager.class);


      manager.createNotificationChannel(notificationChannel);
    }

    // The channel id "1003" must match the channel created above.
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1003")
            .setSmallIcon(R.drawable.ic_stat_samarth)
            .setContentTitle("PDF Download Complete")
            .setContentText("Click to open file")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true);

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

    // The fixed id 195 means each new export replaces the previous notification instead of
    // stacking another one.
    notificationManager.notify(195, mBuilder.build());
  }

  /**
   * Centres text on the canvas's clip width, which is the full page width here. textBounds first
   * holds the clip bounds and is then overwritten with the text bounds. For a 595-wide page and
   * text 200 wide with left 1, x = 297.5 - 100 - 1 = 196.5.
   */
  private void drawCenter(Canvas canvas, Paint paint, String text, float yPos) {
    Rect textBounds = new Rect();
    canvas.getClipBounds(textBounds);
    int cHeight = textBounds.height();
    int cWidth = textBounds.width();
    // Left alignment is forced because the formula computes the text's left start; any other
    // alignment would shift it.
    paint.setTextAlign(Paint.Align.LEFT);
    paint.getTextBounds(text, 0, text.length(), textBounds);
    float x = cWidth / 2f - textBounds.width() / 2f - textBounds.left;
    canvas.drawText(text, x, yPos, paint);
  }

}
