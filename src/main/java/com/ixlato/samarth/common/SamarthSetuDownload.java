/*
 * Downloads the record with Retrofit and stores it through the static database handle that
 * DatabaseHelper shares. doInBackground only builds the client and enqueues the call, then returns
 * null at once, so the task finishes before any response arrives and the storing happens later in
 * the callback. The execute parameters are never read.
 */
package com.ixlato.samarth.common;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.R;
import com.ixlato.samarth.model.SamarthSetu;
import com.ixlato.samarth.service.ApiService;

import java.io.IOException;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches one SamarthSetu by id, inserts it into the local SamarthSetu table, and shows a toast
 * once it is stored.
 */
public class SamarthSetuDownload extends AsyncTask<String, String, String> {

    private Context context;
    private int setuID;

    /**
     * Written only inside the callback, after doInBackground has returned, so it reads false until
     * a response or failure is delivered.
     */
    boolean setuDownloaded = false;
    SamarthSetu setu;

    public SamarthSetuDownload(Context context, int setuID) {
        this.context = context;
        this.setuID = setuID;
    }

    @Override
    protected String doInBackground(String... params) {
        // The yyyy-MM-dd date format is the same pattern used below to write the date column, so a
        // date keeps its text form from response to row.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        // enqueue runs the request off this thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which the Toast relies on.
        service.getSamarthSetuById(setuID).enqueue(new Callback<SamarthSetu>() {
            @Override
            public void onResponse(Call<SamarthSetu> call, Response<SamarthSetu> response) {
                // body is null for an unsuccessful HTTP response, and in that case nothing is
                // stored and the flag stays false.
                setu = response.body();
                if (setu == null) {
                    setuDownloaded = false;
                    return;
                }
                DatabaseHelper myDbHelper = new DatabaseHelper(context);
                // The database is opened only while no shared handle exists: createDataBase copies
                // the bundled file when none can be opened yet, then openDataBase opens it
                // read-write.
                if (DatabaseHelper.myDataBase == null) {
                    try {
                        myDbHelper.createDataBase();
                    } catch (IOException ioe) {
                        // ignored, the database is opened below anyway
                    }
                    myDbHelper.openDataBase();
                }
                ContentValues values = new ContentValues();
                // With no date, the Date key is left out of the values rather than put as null.
                if (setu.getDate() != null) {
                    values.put(DataHelper.TBL_SAMARTH_SETU_DATE, new SimpleDateFormat("yyyy-MM-dd").format(setu.getDate()));
                }
                values.put(DataHelper.TBL_SAMARTH_SETU_ID, setu.getId());
                values.put(DataHelper.TBL_SAMARTH_SETU_TITLE, setu.getTitle());
                values.put(DataHelper.TBL_SAMARTH_SETU_DESCRIPTION, setu.getDescription());
                values.put(DataHelper.TBL_SAMARTH_SETU_TITLE_GUJ, setu.getTitle_g());
                values.put(DataHelper.TBL_SAMARTH_SETU_DESCRIPTION_GUJ, setu.getDescription_g());
                values.put(DataHelper.TBL_SAMARTH_SETU_CATEGORY, setu.getCategory());
                values.put(DataHelper.TBL_SAMARTH_SETU_IMAGELINK, setu.getImagelink());
                values.put(DataHelper.TBL_SAMARTH_SETU_THUMBNAIL, setu.getThumbnail());
                values.put(DataHelper.TBL_SAMARTH_SETU_PLAIN_DESCRIPTION, setu.getPlainDescription());
                values.put(DataHelper.TBL_SAMARTH_SETU_PLAIN_DESCRIPTION_GUJ, setu.getPlainDescription_g());

                DatabaseHelper.myDataBase.insert(DataHelper.TBL_SAMARTH_SETU, null, values);
                setuDownloaded = true;
                Toast.makeText(context, setu.getTitle()+"Saved Successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<SamarthSetu> call, Throwable t) {
                setuDownloaded = false;
            }
        });
        return null;
    }
}
