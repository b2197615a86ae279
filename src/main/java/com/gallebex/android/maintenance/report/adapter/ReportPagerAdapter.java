/*
 * Builds and holds the report pages as ready-made views. loadReport clears them and inflates two
 * pages: page 0 charts elevator counts per area and shows their total, and page 1 charts emergency
 * and non-emergency counts from the task-time list. Each page gets its own RecyclerView and
 * ReportItemAdapter. The PagerAdapter methods only attach and detach these stored views.
 */
package com.gallebex.android.maintenance.report.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.commonmodule.model.Gson.ReportBean;
import com.example.commonmodule.model.Gson.ReportData;
import com.gallebex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class ReportPagerAdapter extends PagerAdapter {

    /**
     * Each stored view is also the key that instantiateItem returns, which matches the identity
     * check in isViewFromObject.
     */
    private List<View> pages = new ArrayList<>();
    private int containerWidth;

    public ReportPagerAdapter(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public void loadReport(Context context, ReportData reportBean){
        try {
            // Clearing first makes a reload replace the pages instead of adding to them.
            pages.clear();
            for (int i = 0 ; i < 2;i++ ){
                int number = 0;
                // Sums number over every area. For example, areas with 3 and 5 show "8/台" on page
                // 0. The sum is repeated on both passes but shown only on the first.
                for (int j = 0;j < reportBean.getElevatorArea().size();j++){
                    number = number + ((ReportBean) reportBean.getElevatorArea().get(j)).getNumber();
                }
                View v = View.inflate(context, R.layout.layout_report,null);
                ((TextView)v.findViewById(R.id.name_TextView)).setText(i == 0?"区域统计":"应急次数/非应急次数");
                ((TextView)v.findViewById(R.id.number_TextView)).setText(i == 0 ? number+ "/台" : "");
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                // Page 0 passes true and uses the elevator-area list. Page 1 passes false and uses
                // the task-time list.
                ReportItemAdapter adapter = new ReportItemAdapter(i == 0,containerWidth, R.layout.item_report,i == 0 ?
                        reportBean.getElevatorArea():reportBean.getTaskTime());
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                pages.add(v);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // The pager is refreshed even after a failure, so getCount reports whatever pages were
            // added before the exception.
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but kept in the list, so the same instance is re-added when the
        // page comes back.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
