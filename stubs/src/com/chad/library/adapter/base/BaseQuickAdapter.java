// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library, not served on Maven Central): a working RecyclerView adapter with header, footer, empty view, load-more row and click listeners, under the short and long names this tree calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Item-child click listener (short name). */
    public interface a {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Item click listener (short name). */
    public interface b {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Load-more listener (short name). */
    public interface d {
        void a();
    }

    /** Item click listener; implement either onItemClick or a. */
    public interface OnItemClickListener extends b {
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        default void a(BaseQuickAdapter adapter, View view, int position) {
            onItemClick(adapter, view, position);
        }
    }

    public interface OnItemChildClickListener extends a {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void a(BaseQuickAdapter adapter, View view, int position) {
            onItemChildClick(adapter, view, position);
        }
    }

    public interface RequestLoadMoreListener extends d {
        void onLoadMoreRequested();

        @Override
        default void a() {
            onLoadMoreRequested();
        }
    }

    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean hasEmptyView;

    private b itemClickListener;
    private a itemChildClickListener;
    private d loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadMoreState = LOAD_DEFAULT;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** Same as getData. */
    public List<T> h() {
        return getData();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadMoreState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** Same as setNewData. */
    public void a(@Nullable List<T> data) {
        setNewData(data);
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newContainer(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    /** Same as addHeaderView. */
    public int b(View header) {
        return addHeaderView(header);
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newContainer(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    /** Same as addFooterView. */
    public int c(View footer) {
        return addFooterView(footer);
    }

    /** Shown in place of the rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        hasEmptyView = true;
        notifyDataSetChanged();
    }

    /** Same as setEmptyView. */
    public void d(View emptyView) {
        setEmptyView(emptyView);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return hasEmptyView && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return loadMoreEnabled && loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Same as setOnItemClickListener. */
    public void a(@Nullable b listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /** Same as setOnItemChildClickListener. */
    public void a(@Nullable a listener) {
        this.itemChildClickListener = listener;
    }

    /** Sets the listener asked for the next page when the load-more row comes into view, and turns load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        a(listener, recyclerView);
    }

    /** Same as setOnLoadMoreListener. */
    public void a(d listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
        this.loadMoreState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        loadMoreState = LOAD_DEFAULT;
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** Same as setEnableLoadMore. */
    public void b(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** The page asked for has arrived; more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreState = LOAD_DEFAULT;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Same as loadMoreEnd: no more pages. */
    public void f() {
        loadMoreEnd();
    }

    /** No more pages. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreState = LOAD_END;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Same as loadMoreComplete: more rows may follow. */
    public void g() {
        loadMoreComplete();
    }

    /** The rows here have no sub-items, so expanding only rebinds them. */
    public void expandAll() {
        notifyDataSetChanged();
    }

    /** The rows here have no sub-items, so collapsing only rebinds them. */
    public void collapseAll() {
        notifyDataSetChanged();
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemChildClickListener != null && position >= 0) {
            itemChildClickListener.a(this, view, position);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            // Headers and the footer stay around the empty view here. The library shows only the
            // empty view unless setHeaderAndEmpty or setHeaderFooterEmpty turns them on.
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int rest = position - headers;
        int body = showsEmpty() ? 1 : mData.size();
        if (rest < body) {
            return showsEmpty() ? EMPTY_VIEW : 0;
        }
        rest -= body;
        if (rest < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                // The load-more row is a plain centred TextView with fixed text, not the library's
                // LoadMoreView layout. It has no failure state and no tap to retry.
                TextView row = new TextView(mContext);
                row.setGravity(Gravity.CENTER);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = createBaseViewHolder(row);
                break;
            default:
                View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                holder = createBaseViewHolder(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                        if (itemClickListener != null && position >= 0) {
                            itemClickListener.a(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        } else if (viewType == LOADING_VIEW) {
            TextView row = (TextView) holder.itemView;
            row.setText(loadMoreState == LOAD_END ? "没有更多了" : "加载中...");
            if (loadMoreState == LOAD_DEFAULT) {
                loadMoreState = LOAD_LOADING;
                final d listener = loadMoreListener;
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.a();
                        }
                    }
                };
                if (recyclerView != null) {
                    recyclerView.post(ask);
                } else {
                    new Handler(Looper.getMainLooper()).post(ask);
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static <V extends View> V detach(V view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
