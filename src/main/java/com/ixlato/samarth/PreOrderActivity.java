/*
 * Lists the products open for pre-order, fetched with ApiService.getProducts, and opens
 * PreOrderDetailActivity for a tapped row. The same fetch runs at start and on every
 * swipe-to-refresh. Each reply replaces the products list and wraps it in a new adapter. Tap
 * positions index straight into that list, so the list and the adapter must always come from the
 * same reply.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.PreOrderAdapter;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.model.Product;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PreOrderActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SuperRecyclerView recyclerView;
    PreOrderAdapter adapter;
    /**
     * Holds only the latest server reply, and the click handler reads from it by adapter position.
     */
    ArrayList<Product> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pre Order Booking");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView imageView = (ImageView) findViewById(R.id.imageView);

        Glide.with(this).load(R.drawable.preorder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);


        recyclerView = (SuperRecyclerView) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Pulling the list down calls onRefresh on this activity, which repeats the fetch.
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));

        // Passes the tapped product as a Serializable extra under the "object" key, which is the
        // key PreOrderDetailActivity reads.
        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Product product = products.get(position);
                Intent intent = new Intent(getApplicationContext(), PreOrderDetailActivity.class);
                intent.putExtra("object", product);
                startActivity(intent);
            }


            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        setRecyclerViewData();
    }

    /**
     * Builds a Retrofit client on each call and fetches in the background, with the results
     * delivered on the main thread.
     */
    void setRecyclerViewData() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        Call<ArrayList<Product>> call = service.getProducts();
        call.enqueue(new Callback<ArrayList<Product>>() {
            @Override
            public void onResponse(Call<ArrayList<Product>> call, Response<ArrayList<Product>> response) {
                // The reply replaces the whole list rather than being merged into it, so a refresh
                // shows exactly what the server sent.
                products = response.body();

                adapter = new PreOrderAdapter(getApplicationContext(), products);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<ArrayList<Product>> call, Throwable t) {
                // On a network failure the previous list stays. The refresh spinner and the
                // progress view are stopped so the screen does not look busy forever.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                recyclerView.setRefreshing(false);
                recyclerView.hideProgress();

            }
        });

    }

    @Override
    public void onRefresh() {
        setRecyclerViewData();
    }
}
