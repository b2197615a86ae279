/*
 * Base list adapter for paged lists. It keeps the loaded rows in dataList, with hasMore and
 * reachedEnd tracking paging. addData appends a page and setData replaces all rows. updateState
 * switches the load row between loading and empty and can clear the data. When the footer binds
 * with no more data, it shows the end text, then hides itself 500 ms later and sets reachedEnd,
 * which the activity's scroll listeners read to move their trigger position.
 */
package com.gallebex.android.maintenance.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.commonmodule.helper.DateUtils;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.holder.FooterViewHolder;
import com.gallebex.android.maintenance.base.holder.LoadViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes for data rows, the footer row and the loading or empty row.
     */
    protected int typeItem = 1;
    protected int typeFooter = 2;
    protected int typeLoad = 3;

    protected boolean hasMore = false;//是否还有更多数据
    /**
     * Set only by bindFooterViewHolder: false while more data is expected, and true 500 ms after
     * the end text is shown.
     */
    protected boolean reachedEnd = false;

    protected ArrayList<Object> dataList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    protected String loadingText = DateUtils.getLastMonthDate();
    protected String emptyText = DateUtils.getChineseDate();

    protected boolean loadVisible = true;//加载状态 是否加载完成
    protected boolean networkAvailable = true;//是否有网络

    /**
     * Counts data rows only; footer and load rows are excluded, which is why paging uses this
     * value as the next start index.
     */
    public int getDataCount() {
        return dataList != null ? dataList.size() : 0;
    }



    protected LoadViewHolder createLoadViewHolder(Context context, ViewGroup parent) {
        View holder = LayoutInflater.from(context).inflate(R.layout.load_layout, parent, false);
        return new LoadViewHolder(holder);
    }

    /**
     * Shows the spinner while loadVisible is true and the empty view otherwise; the message
     * depends on networkAvailable. Any other holder type is ignored.
     */
    protected void bindLoadViewHolder(RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof LoadViewHolder) {
            ((LoadViewHolder) viewHolder).loadingView.setVisibility(loadVisible ? View.VISIBLE : View.GONE);
            ((LoadViewHolder) viewHolder).emptyView.setVisibility(!loadVisible ? View.VISIBLE : View.GONE);
            ((LoadViewHolder) viewHolder).messageTextView.setText(networkAvailable ? R.string.obtain_information_empty : R.string.network_is_not_available);

        }
    }

    /**
     * Null text, empty text, or an exception while setting it all show the placeholder resource.
     */
    protected void setTextOrDefault(TextView textView, String text) {
        try {
            if (text != null) {
                if (text.length() > 0) {
                    textView.setText(text);

                } else {
                    textView.setText(R.string.TextView_Name);
                }
            } else {
                textView.setText(R.string.TextView_Name);
            }
        } catch (Exception e) {
            textView.setText(R.string.TextView_Name);
            e.printStackTrace();
        }
    }


    /**
     * 添加数据
     *
     * @param list
     */
    public <T> void addData(List<T> list, boolean hasMore) {
        this.hasMore = hasMore;
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            // The new rows sit just before the trailing footer row.
            notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
        } else {
            // With no new rows, larger lists refresh from the last position so the footer rebinds
            // with the new hasMore; lists of 9 items or fewer redraw completely.
            if (getItemCount() > 9) {
                notifyItemRangeChanged(getItemCount() - 1, getItemCount());
            } else {
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新状态
     *
     * @param visible   数据是否加载完成
     * @param available 是否有网络
     * @param pending   是否清空数据
     */
    public void updateState(boolean visible, boolean available, boolean pending) {
        this.loadVisible = visible;
        this.networkAvailable = available;
        if (pending) {
            dataList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * True only for the first position of a list that has no data rows.
     */
    protected boolean isEmptyPosition(int position) {
        return dataList.size() == 0 && position == 0;
    }


    protected FooterViewHolder createFooterViewHolder(Context context, ViewGroup parent) {
        View holder = LayoutInflater.from(context).inflate(R.layout.footview, parent, false);
        return new FooterViewHolder(holder);
    }

    /**
     * Each bind makes the footer text visible again, so a footer hidden earlier reappears when it
     * is rebound.
     */
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).loadMoreTextView.setVisibility(View.VISIBLE);
            if (hasMore) {
                reachedEnd = false;
                ((FooterViewHolder) viewHolder).loadMoreTextView.setText("正在加载更多...");
            } else {

                ((FooterViewHolder) viewHolder).loadMoreTextView.setText("没有更多数据了");
                // The footer hides itself and reachedEnd becomes true after 500 ms, so scroll
                // listeners keep using the footer position until then.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ((FooterViewHolder) viewHolder).loadMoreTextView.setVisibility(View.GONE);
                        reachedEnd = true;
                    }
                }, 500);

            }
        }
    }

    /**
     * 重新设置数据
     *
     * @param list
     */
    public <T> void setData(List<T> list, boolean hasMore) {
        this.hasMore = hasMore;
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        this.notifyDataSetChanged();
    }


    public boolean isReachedEnd() {
        return reachedEnd;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
