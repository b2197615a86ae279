/*
 * Base activity for this app's screens, built on UI: onCreate records the screen size in pixels
 * and the session account, locks portrait, and on API 23+ sets a white status bar. Helpers set up
 * the shared header (title, colours, back button that finishes the activity), refresh colours and
 * list dividers. For paged lists, a scroll listener keeps lastVisiblePosition up to date in
 * onScrolled. When scrolling stops on the final row, it either calls a callback or, after 500 ms,
 * runs loadPage. loadPage cuts the next pageSize items out of an in-memory list with subList and
 * appends them to the adapter through addData.
 */
package com.gallebex.android.maintenance.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.activity.UI;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.util.ArrayList;

public abstract class BaseActivity<M extends BaseRecyclerAdapter> extends UI {

    /**
     * Paging starts at index 0.
     */
    protected final int initialPage = 0;//页数初始下标
    protected final int pageSize = 10;//默认每页加载条数

    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once when the activity object is built, so it keeps that creation timestamp rather than
     * the current time.
     */
    protected String dateFormat = getSimpleDateFormat();
    protected int loadThreshold = 10;
    /**
     * Shared by every scroll listener this activity adds; each listener's onScrolled overwrites
     * it, and onScrollStateChanged compares it with the adapter's item count.
     */
    protected int lastVisiblePosition = 0;

    protected int screenHeight;
    protected int screenWidth;
    protected String appKey;

    /**
     * The current time as yyyyMMddHHmmss, used to name uploaded files and their folders.
     */
    public String getSimpleDateFormat() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * Serialises the model with a new Gson instance; null input yields an empty string rather than
     * the text "null".
     */
    public String toJsonString(GsonModel data) {
        if (data != null) {
            Gson gson = new Gson();
            return gson.toJson(data);
        }
        return "";
    }

    /**
     * Copies the items at positions fromIndex up to toIndex - 1 that exist, skipping indices past
     * the end: a list of 23 with range 20 to 30 yields 3 items, and a fromIndex at or past the
     * size yields an empty list, which loadPage reads as no more data.
     */
    protected ArrayList<Object> subList(ArrayList<Object> list, int fromIndex, int toIndex) {
        ArrayList<Object> subList = new ArrayList<>();
        // An exception such as a negative index is printed and the items collected so far are
        // returned.
        try {
            if (list != null) {
                for (int i = fromIndex; i < toIndex; i++) {
                    if (i < list.size()) {
                        subList.add(list.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * 功能：自定义标题实现
     *
     * @param headerLayout (自定义标题)
     * @param data_Text     (显示标题)
     */
    public void setToolbarTitle(int headerLayout, int data_Text) {
        try {
            TextView h_textView = findViewById(headerLayout).findViewById(R.id.data_TextView);
            h_textView.setText(getResources().getText(data_Text));
            findViewById(headerLayout).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param headerLayout (自定义标题)
     * @param data_Text     (显示标题)
     * @param title_color   (标题颜色)
     * @param header_color  (标题背景颜色)
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setToolbarStyle(int headerLayout, int data_Text, int title_color, int header_color) {
        try {
            findViewById(headerLayout).setBackgroundColor(getResources().getColor(header_color));
            findViewById(headerLayout).findViewById(R.id.fanhui_ImageView).setBackground(getResources().getDrawable(R.drawable.return_1_bg));

            TextView fanView_textView = findViewById(headerLayout).findViewById(R.id.fanhui_TextView);
            fanView_textView.setTextColor(getResources().getColor(title_color));

            TextView h_textView = findViewById(headerLayout).findViewById(R.id.data_TextView);
            h_textView.setTextColor(getResources().getColor(title_color));
            h_textView.setText(getResources().getText(data_Text));

            findViewById(headerLayout).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能：自定义标题实现
     *
     * @param headerLayout (自定义标题)
     * @param str_yuchuli   (显示标题)
     */
    public void setToolbarTitleText(int headerLayout, String str_yuchuli) {
        try {
            TextView h_textView = findViewById(headerLayout).findViewById(R.id.data_TextView);
            // A null title is replaced with a fixed placeholder string, so the header is never
            // blank.
            h_textView.setText(str_yuchuli == null ? "空" : str_yuchuli);
            findViewById(headerLayout).findViewById(R.id.fanhui_RelativeLayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    /**
     * 添加recyclerView 分割线
     *
     * @param recyclerView
     * @param dividerHeight
     */
    protected void addDivider(RecyclerView recyclerView, int dividerHeight) {
        // dividerHeight is given in dp and converted to pixels by DensityUtil, and that same pixel
        // value is passed twice.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, ContextCompat.getColor(this, R.color.color_background), DensityUtil.dip2px(this, dividerHeight), DensityUtil.dip2px(this, dividerHeight)));
    }

    /**
     * 添加RecyclerView 加载更多
     *
     * @param recyclerView
     * @param adapter
     * @param layoutManager
     */
    protected void addLoadMoreListener(RecyclerView recyclerView, M adapter, LinearLayoutManager layoutManager, ItemClickCallback itemClickCallback) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Before the end is reached, the last visible position must be the final
                    // adapter position: with 11 items, position 10 gives 10 + 1 = 11.
                    if (!adapter.isReachedEnd() && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        itemClickCallback.onItemClick(recyclerView, newState);
                    }
                    // Once reachedEnd is set, the footer is hidden, so the trigger moves to the
                    // position before it: with 11 items, position 9 gives 9 + 2 = 11.
                    if (adapter.isReachedEnd() && lastVisiblePosition + 2 == adapter.getItemCount()) {
                        itemClickCallback.onItemClick(recyclerView, newState);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 初始化分页列表滑动监听
     */
    protected void addPagedScrollListener(RecyclerView recyclerView, BaseRecyclerAdapter adapter, LinearLayoutManager layoutManager, ArrayList<Object> list) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!adapter.isReachedEnd() && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The data count is read when the runnable executes, not when it
                                // is posted. With 20 rows and a list of 23, it loads positions 20
                                // to 29, gets 3 rows, and still reports more.
                                loadPage(list, adapter.getDataCount(), adapter.getDataCount() + pageSize, adapter);
                            }
                        }, 500);
                    }

                    if (adapter.isReachedEnd() && lastVisiblePosition + 2 == adapter.getItemCount()) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                loadPage(list, adapter.getDataCount(), adapter.getDataCount() + pageSize, adapter);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 设置视图大小
     *
     * @param view
     * @param height 高度
     * @param width  宽度
     */
    protected void setViewSize(View view, int height, int width) {

        // Mutates the view's existing layout params, so the view must already have them, for
        // example from being inflated into a parent.
        ViewGroup.LayoutParams btnParams = view.getLayoutParams();
        btnParams.height = height;
        btnParams.width = width;
        view.setLayoutParams(btnParams);

    }

    /**
     * 加载数据并更新列表
     *
     * @param list
     * @param formIndex
     * @param endIndex
     * @param adapter
     */
    public void loadPage(ArrayList<Object> list, int formIndex, int endIndex, BaseRecyclerAdapter adapter) {
        try {
            ArrayList<Object> page = subList(list, formIndex, endIndex);
            if (page.size() > 0) {
                adapter.addData(page, true);
            } else {
                adapter.addData(null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen metrics are read in pixels from the default display.
        super.onCreate(savedInstanceState);
        //获取屏幕的宽和高
        final Display display = getWindow().getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;

        // Stores the current session account for subclasses.
        appKey = SessionStore.getAccount();
        try {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The light status bar flag draws dark icons so they stay visible on the white bar.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = getResources().getColor(R.color.white);
                window.setStatusBarColor(color);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text, or the placeholder text when it is null or empty.
     */
    public void FillData(TextView textView, String text) {
        // Empty and null text both fall back to the placeholder resource.
        textView.setText(text != null && text.length() > 0 ? text : getString(R.string.TextView_Name));
    }
}
