/*
 * Lists NoticeBoard entries in a RecyclerView, each row showing the title and the entry's date
 * split into separate day, month and year views. The constructor stores the given list by
 * reference. onCreateViewHolder inflates list_notice_board and the holder caches its four views.
 * onBindViewHolder reads the entry at the position and fills them.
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
import com.ixlato.samarth.model.NoticeBoard;

import java.util.Calendar;
import java.util.List;

public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.NoticeBoardViewHolder> {

    private List<NoticeBoard> noticeBoards;
    Context context;

    @Override
    public int getItemCount() {
        return noticeBoards.size();
    }

    public NoticeBoardAdapter(Context context, List<NoticeBoard> noticeBoardList) {
        this.context = context;
        this.noticeBoards = noticeBoardList;
    }

    public class NoticeBoardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView, monthView, yearView;

        public NoticeBoardViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);
            dateView = (TextView) view.findViewById(R.id.dateTV);
            monthView = (TextView) view.findViewById(R.id.monthTV);
            yearView = (TextView) view.findViewById(R.id.yearTV);

        }
    }

    @Override
    public NoticeBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_notice_board, parent, false);
        return new NoticeBoardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoticeBoardViewHolder holder, int position) {
        NoticeBoard noticeBoard = noticeBoards.get(position);
        holder.titleView.setText(noticeBoard.getTitle());

        holder.titleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));

        // Day, month and year views show the date when one is present, and are cleared otherwise.
        if (noticeBoard.getDate() != null) {

            // Calendar.getInstance uses the device's default time zone, so the day shown depends
            // on that zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(noticeBoard.getDate());
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);

            // Calendar.MONTH is zero-based, so March gives 2; Util.getMonthShortName receives that
            // raw index.
            int month = calendar.get(Calendar.MONTH);
            String strMonth = Util.getMonthShortName(month);


            // Day and year become plain strings without padding, so day 5 shows as "5".
            String date = day + "";
            String dateYear = year + "";
            holder.dateView.setText(date);
            holder.monthView.setText(strMonth);
            holder.yearView.setText(dateYear);
        } else {
            // Clearing is needed because a reused holder still shows the previous row's date.
            holder.dateView.setText("");
            holder.monthView.setText("");
            holder.yearView.setText("");
        }
    }
}
