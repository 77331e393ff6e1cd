/*
 * Shows one product's details and controls whether it can be ordered. The product arrives as a
 * Serializable "object" extra, and without it the screen closes. The price line shows the net
 * price once a discount applies, and the stock line turns red when nothing is left or is hidden
 * when the product's flag says so. The floating button checks stock, then login, and then either
 * passes the same product to OrderActivity or sends the user to LoginActivity.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.credential.LoginActivity;
import com.ixlato.samarth.model.Product;

import java.text.SimpleDateFormat;

public class PreOrderDetailActivity extends AppCompatActivity {

    TextView title, description, price, maxorder, stock, expectedDelivery, discountView, discountPercentView;

    Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order_detail);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            product = (Product) b.getSerializable("object");
        }

        // Without a product extra there is nothing to show, so the screen closes before any view
        // is read.
        if (product == null) {
            finish();
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(product.getName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView imageView = (ImageView) findViewById(R.id.imageView);

        // The image link is relative and is appended to the sadmin_url string resource.
        Glide.with(this)
                .load(getResources().getString(R.string.sadmin_url) + product.getImagelink())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);

        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        price = (TextView) findViewById(R.id.price);
        maxorder = (TextView) findViewById(R.id.maxorder);
        stock = (TextView) findViewById(R.id.stock);
        expectedDelivery = (TextView) findViewById(R.id.expectedDelivery);
        discountView = (TextView) findViewById(R.id.discountPrice);
        discountPercentView = (TextView) findViewById(R.id.discountPercentage);

        title.setText(product.getName());
        description.setText(product.getDescription());

        // With a discount, the percentage appears in brackets, the list price is drawn struck
        // through, and the net price becomes the price line.
        if (product.getDiscount() > 0) {
            discountView.setText("" + product.getDiscount());
            discountView.setPaintFlags(discountView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            discountPercentView.setText("(" + product.getDiscount() + " %)");

            // This text is what stays in the struck-through view, which is the list price.
            discountView.setText("" + product.getPrice());


            // "%.2f" keeps two decimals and uses the device's default locale, so the decimal
            // separator may be a comma.
            price.setText("Price : " + String.format("%.2f",product.getNetPrice()));
        } else {
            // Without a discount, the plain list price is shown unformatted.
            price.setText("Price : " + product.getPrice());
        }
        maxorder.setText("Max. Order : " + product.getMaxOrderLimit() + " " + product.getUnit());

        // Zero or negative stock always shows a red "Out of stock", whatever the visibility flag
        // says.
        if(product.getRemainingStock() <= 0){
            stock.setText("Out of stock");
            stock.setTextColor(Color.RED);
        }else{

            // When stock is left, the count appears only if isStockVisible is positive. Otherwise
            // GONE removes the line from the layout as well as hiding it.
            if (product.getIsStockVisible() > 0) {
                stock.setText("Stock : " + String.valueOf(product.getRemainingStock() + " " + product.getUnit()));
            } else {
                stock.setVisibility(View.GONE);
            }
        }

        // Shown as day-month-year, while the list screen's Gson reads dates with the yyyy-MM-dd
        // pattern.
        SimpleDateFormat sdfNow = new SimpleDateFormat("dd-MM-yyyy");
        expectedDelivery.setText("Expected Delivery : " + sdfNow.format(product.getExpectedDeliveryDate()));

        title.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        description.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        price.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        maxorder.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        stock.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        expectedDelivery.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        discountView.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stock is checked against the same product object the list delivered, not against
                // a fresh fetch.
                if (product.getRemainingStock() <= 0) {
                    Toast.makeText(getApplicationContext(), "Out of stock", Toast.LENGTH_LONG).show();


                } else {

                    // Do Login first
                    boolean isEmployeeLoggedIn = SecureSharedPrefsUtil.isEmployeeLoggedIn(getApplicationContext());

                    // Logged-in employees go straight to checkout with the product under the same
                    // "object" key that OrderActivity reads.
                    if (isEmployeeLoggedIn) {
                        Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
                        intent.putExtra("object", product);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // A user who is not logged in goes to the login screen, with
                        // PreOrderActivity's class passed as the "redirection" extra.
                        intent.putExtra("redirection", PreOrderActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

}
