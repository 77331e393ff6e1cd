/*
 * Binds a list of Order objects to rows inflated from list_my_orders in a RecyclerView. The
 * constructor keeps the caller's list, getItemCount reports its size, and onBindViewHolder fills
 * each reused holder with the product name, the status, a prefixed order id and a reformatted
 * timestamp. It then applies the custom typefaces and finally hands the status view and status to
 * Util.changeStatusViewBG.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> {

    /**
     * Held by reference, not copied, so the caller's later changes to this list appear once the
     * adapter is notified.
     */
    private List<Order> orders;
    Context context;

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Caches the row's five text views so that binding does not repeat findViewById; date and
     * dateView are separate views.
     */
    public class MyOrderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, statusView, orderIdView, date, dateView;

        public MyOrderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);
            statusView = (TextView) view.findViewById(R.id.statusTV);
            orderIdView = (TextView) view.findViewById(R.id.orderIdTV);
            date = (TextView) view.findViewById(R.id.date);
            dateView = (TextView) view.findViewById(R.id.dateTV);

        }
    }


    public MyOrderAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_my_orders, parent, false);

        return new MyOrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.titleView.setText(order.getProductName());

        holder.statusView.setText(order.getStatus());
        holder.orderIdView.setText("Order Id : " + order.getId());
        // The date view gets the fontawesome-webfont icon font, while dateView below gets the
        // regular text font.
        holder.date.setTypeface(Util.getTypeface(context, "fontawesome-webfont.ttf"));

        try {
            // One formatter parses the stored timestamp and is then re-patterned twice to format
            // it. For example, a time of 14:30:00 becomes "02:30 PM" in an English locale, joined
            // to the dd/MM/yyyy day by two spaces.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date yourDate = sdf.parse(order.getTimestamp());

            sdf.applyPattern("dd/MM/yyyy");
            String keyDate = sdf.format(yourDate);

            sdf.applyPattern("hh:mm a");
            String eventTime = sdf.format(yourDate);

            holder.dateView.setText(keyDate + "  " + eventTime);

        } catch (Exception e) {
            // If the timestamp is null or not in yyyy-MM-dd HH:mm:ss form, the raw string is shown
            // as it is.
            holder.dateView.setText(order.getTimestamp());
        }

        holder.titleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.statusView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.orderIdView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.dateView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));

        Util.changeStatusViewBG(holder.statusView, order.getStatus());

    }
}
