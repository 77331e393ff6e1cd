/*
 * Shows Product entries as pre-order rows in a RecyclerView: a thumbnail loaded by Glide, the
 * name, price details and stock state. onBindViewHolder chooses between a discounted and a plain
 * price layout by the product's discount. It also chooses between a stock line and a red
 * out-of-stock warning by the remaining stock. Each branch sets every view it touches, because
 * holders are reused.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Product;

import java.util.List;

public class PreOrderAdapter extends RecyclerView.Adapter<PreOrderAdapter.PreOrderViewHolder> {

    private List<Product> products;
    Context context;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return products == null ? 0 : products.size();
    }

    public PreOrderAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public class PreOrderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView, discountView, priceView, stockView, discountPercentView;

        public PreOrderViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            titleView = (TextView) view.findViewById(R.id.title);
            priceView = (TextView) view.findViewById(R.id.price);

            discountView = (TextView) view.findViewById(R.id.discountPrice);
            discountPercentView = (TextView) view.findViewById(R.id.discountPercentage);

            stockView = (TextView) view.findViewById(R.id.stock);


        }
    }

    @Override
    public PreOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_preorder, parent, false);

        return new PreOrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PreOrderViewHolder holder, int position) {
        Product product = products.get(position);

        // The image URL is the sadmin_url string resource followed by the product's thumbnail
        // path. Glide caches the image on disk in all forms and shows it without animation.
        Glide.with(context)
                .load(context.getResources().getString(R.string.sadmin_url) + product.getThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.imageView);

        holder.titleView.setText(product.getName());

        // With a positive discount, the discount view is struck through and ends up holding the
        // list price. The percent view shows "(10 %)" for a discount of 10, and the price line
        // shows the net price to two decimals, so 90.0 appears as "Price : 90.00".
        if (product.getDiscount() > 0) {
            holder.discountView.setText(product.getDiscount() + "");
            holder.discountView.setPaintFlags(holder.discountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.discountPercentView.setText("(" + product.getDiscount() + " %)");

            holder.discountView.setText(product.getPrice() + "");
            holder.priceView.setText("Price : " + String.format("%.2f", product.getNetPrice()));
        } else {
            holder.discountView.setText("");
            // The strike-through flag is masked off, because a reused holder may still carry it
            // from a discounted product.
            holder.discountView.setPaintFlags(holder.discountView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.discountPercentView.setText("");
            holder.priceView.setText("Price : " + product.getPrice());
        }


        if (product.getRemainingStock() > 0) {
            holder.stockView.setText("");
            // Copying the price view's colors undoes the red that this holder may have shown for
            // an earlier out-of-stock product.
            holder.stockView.setTextColor(holder.priceView.getTextColors());
            // The count appears only when getIsStockVisible is positive; otherwise the line stays
            // empty. For example, 12 with unit kg shows "Stock : 12 kg".
            if (product.getIsStockVisible() > 0) {
                holder.stockView.setText("Stock : " + product.getRemainingStock() + " " + product.getUnit());
            }
        } else {
            holder.stockView.setText("Out of stock");
            holder.stockView.setTextColor(Color.RED);
        }


        holder.titleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.priceView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.discountView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.stockView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));


    }
}
