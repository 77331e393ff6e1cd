/*
 * Lists notices fetched from the server and opens a detail screen for a tapped row. onCreate sets
 * up the toolbar and banner image, finds the progress bar, then setRecyclerView attaches a touch
 * listener and enqueues the request. On success the callback stores the list in `noticeBoards` and
 * sets the adapter, so rows only exist once that field is filled. The list is fetched again on
 * each onCreate.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.NoticeBoardAdapter;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoticeBoardActivity extends AppCompatActivity {
  RecyclerView recyclerView;
  Toolbar toolbar;
  NoticeBoardAdapter mAdapter;
  ArrayList<NoticeBoard> noticeBoards;
  ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notice_board);
    setToolbar();
    setImageView();
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    setRecyclerView();
  }

  private void setToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The title is blanked so only the banner image identifies the screen.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  private void setImageView() {
    ImageView imageView = (ImageView) findViewById(R.id.imageView);
    Glide.with(this)
        .load(R.drawable.noticeboard)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .crossFade()
        .into(imageView);
  }

  private void setRecyclerView(){
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    recyclerView.setLayoutManager(mLayoutManager);

    // `position` indexes `noticeBoards`, the same list handed to the adapter, so tapped rows match
    // their notices.
    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
      @Override
      public void onClick(View view, final int position) {
        NoticeBoard noticeBoard = noticeBoards.get(position);
        Intent intent=new Intent(getApplicationContext(), NoticeBoardDetailActivity.class);
        // The notice is passed under the key "object", which NoticeBoardDetailActivity reads back
        // with getSerializable.
        intent.putExtra("object",noticeBoard);
        startActivity(intent);
      }

      @Override
      public void onLongClick(View view, int position) {

      }
    }));
    /**
     * Init retrofit and prepare call
     */
    Gson gson = new GsonBuilder()
        .setLenient()
        .setDateFormat("yyyy-MM-dd")
        .create();

    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(getResources().getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();

    ApiService service = retrofit.create(ApiService.class);

    Call<ArrayList<NoticeBoard>> call = service.getNoticeBoardNew();
        call.enqueue(new Callback<ArrayList<NoticeBoard>>() {
      @Override
      public void onResponse(Call<ArrayList<NoticeBoard>> call, Response<ArrayList<NoticeBoard>> response) {
        // A failed HTTP status also yields a null body here and is handled like an empty reply.
        noticeBoards = response.body();
        if (noticeBoards != null) {
          mAdapter = new NoticeBoardAdapter(getApplicationContext(), noticeBoards);
          recyclerView.setAdapter(mAdapter);
          progressBar.setVisibility(View.GONE);
        }else
        {
          // A null body leaves the list empty.
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailure(Call<ArrayList<NoticeBoard>> call, Throwable t) {
        // Only transport failures reach this branch, so the message refers to the connection.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
      }

    });
  }
}
