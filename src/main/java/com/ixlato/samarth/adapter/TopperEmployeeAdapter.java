/*
 * Shows top employees in a RecyclerView, each row with a profile image, the name and a department
 * line. The holder caches the three views from list_tooper_employee. onBindViewHolder loads the
 * image with Glide and sets both text views with their typefaces.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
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
import com.ixlato.samarth.model.TopperEmployee;

import java.util.List;

public class TopperEmployeeAdapter extends RecyclerView.Adapter<TopperEmployeeAdapter.TopperEmployeeViewHolder> {

    /**
     * Held by reference; getItemCount reads its current size.
     */
    private List<TopperEmployee> employeeList;
    Context context;

    @Override
    public int getItemCount() {
        return employeeList.size();
    }

    public TopperEmployeeAdapter(Context context, List<TopperEmployee> employeeList) {
        this.context = context;
        this.employeeList = employeeList;
    }

    public class TopperEmployeeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView, departmentView;

        public TopperEmployeeViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.profile_image);
            nameView = (TextView) view.findViewById(R.id.nameTV);
            departmentView = (TextView) view.findViewById(R.id.departmentTV);
        }
    }

    @Override
    public TopperEmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_tooper_employee, parent, false);

        return new TopperEmployeeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopperEmployeeViewHolder holder, int position) {
        TopperEmployee employee = employeeList.get(position);

        // The photo URL joins the sadmin_user_url string resource, not sadmin_url, with the
        // employee's image link. Glide caches the image on disk and shows it without animation.
        Glide.with(context)
                .load(context.getResources().getString(R.string.sadmin_user_url) + employee.getImagelink())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.imageView);

        holder.nameView.setText(employee.getName());
        // The name uses the rasa-bold face, unlike the muktavani face on the department line.
        holder.nameView.setTypeface(Util.getTypeface(context, "rasa-bold.ttf"));

        // The department name gets a fixed "Department : " prefix, so a null name shows as
        // "Department : null".
        holder.departmentView.setText("Department : " + employee.getDepartmentName());
        holder.departmentView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));


    }
}
