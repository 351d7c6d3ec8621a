/*
 * Shows a list of strings as ViewPager2 pages, one string per page. The list comes from the
 * three-argument constructor or from setViewPager2Data. getItemCount reports the list size,
 * onCreateViewHolder inflates item_viewpager2_recyclerview for each page, and onBindViewHolder
 * writes the string at that position into the page's tvTitle view.
 */
package com.fenrafen.ttys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrafen.ttys.R;

import java.util.List;

public class ViewPager2OneAdapter extends RecyclerView.Adapter<ViewPager2OneAdapter.ViewHolder>  {

    /**
     * Stays null after the two-argument constructor until setViewPager2Data supplies a list.
     */
    private List<String> mLists;
    private LayoutInflater mInflater;
    private ViewPager2 viewPager2;

    public ViewPager2OneAdapter(Context context,ViewPager2 viewPager2) {
        this.mInflater = LayoutInflater.from(context);
        this.viewPager2 = viewPager2;
    }

    private int[] colorArray = new int[]{
            android.R.color.black,
            android.R.color.holo_blue_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_red_dark};

    public ViewPager2OneAdapter(Context context, List<String> data, ViewPager2 viewPager2) {
        this.mInflater = LayoutInflater.from(context);
        this.mLists = data;
        this.viewPager2 = viewPager2;
    }

    /**
     * 设置数据并刷新view
     */
    public void setViewPager2Data(List<String> datas){
        this.mLists = datas;
        // Refreshes everything, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no pages, so onBindViewHolder never reads it.
        return mLists != null ? mLists.size() : 0;

    }

    @Override
    public ViewPager2OneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.item_viewpager2_recyclerview, parent, false);
        return new ViewPager2OneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewPager2OneAdapter.ViewHolder holder, int position) {

        String str = mLists.get(position);
        holder.myTextView.setText(str);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView myTextView;
        RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tvTitle);
            relativeLayout = itemView.findViewById(R.id.container);
        }
    }
}
