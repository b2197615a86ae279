/*
 * Shows alarm messages for one chosen calendar day. The alarm list for the logged-in account is
 * requested through ApiPresenter in initData and again in onRestart. onModelLoaded keeps the whole
 * model in alarmData, and refreshList copies into newsList only the entries whose date equals
 * selectedYear, selectedMonth and selectedDay, then redraws the calendar and the list. bindDay
 * draws each calendar cell from the same selected fields and alarmData, highlighting the chosen
 * day and marking days that have alarms. Day taps and page changes update the selection, while the
 * expand bar and the layout callback keep expanded and the arrow in step.
 */
package com.gallebex.android.maintenance.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.calendar.BooleanCallback;
import com.example.commonmodule.calendar.CalendarDay;
import com.example.commonmodule.calendar.CalendarView;
import com.example.commonmodule.calendar.DensityUtils;
import com.example.commonmodule.calendar.ViewCreator;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.AlarmNewsListData;
import com.example.commonmodule.helper.DateUtils;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityAlarmNewsListBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.news.adapter.AlarmNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警消息页面
 */
public class AlarmNewsListActivity extends BaseBindingActivity implements ModelCallback<List<AlarmNewsListData>> {
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    protected ApiPresenter createApiPresenter() {
        // The activity passes itself, since it implements ModelCallback for the alarm list.
        return new ApiPresenter(this);
    }

    /**
     * Left empty, so a failed load keeps the previous alarmData and rows as they were.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    /**
     * 消息列表
     */
    private AlarmNewsAdapter newsAdapter;
    /**
     * Holds the rows for the selected day; refreshList clears and refills this same instance and
     * never replaces it.
     */
    private List<AlarmNewsListData> newsList = new ArrayList<>();
    //选中年 月 日
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    //收缩扩展
    private boolean expanded = true;

    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, AlarmNewsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The last full response; it stays null until the first load, and both bindDay and refreshList
     * read it.
     */
    private BaseModel<List<AlarmNewsListData>> alarmData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_news_list;
    }

    @Override
    public void onModelLoaded(BaseModel<List<AlarmNewsListData>> model) {
        // The model is stored first because refreshList filters alarmData, not the argument.
        try {
            alarmData = model;
            refreshList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        try {
            // BaseBindingActivity binds no ButterKnife views, so the @OnClick on the arrow bar
            // (AlarmNewsListActivity_ViewBinding) is wired here.
            ButterKnife.bind(this);
            setupTitleRes(R.id.toolbar,R.string.alarm_news_name);
            // Takes the date part before the space and splits it on "-" into year, month and day,
            // so the page opens on today; if parsing fails, the exception is printed and any field
            // not yet parsed stays 0.
            String today = DateUtils.getNowDateTime().split(" ")[0];
            String[] sDay = today.split("-");
            selectedYear = Integer.parseInt(sDay[0]);
            selectedMonth = Integer.parseInt(sDay[1]);
            selectedDay = Integer.parseInt(sDay[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        ((ActivityAlarmNewsListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Built with the still-empty newsList; rows appear once refreshList fills it after a
        // response.
        newsAdapter = new AlarmNewsAdapter(R.layout.item_alarm_news_list,newsList);
        ((ActivityAlarmNewsListBinding) binding).recyclerView.setAdapter(newsAdapter);
        newsAdapter.d(createLineView(false));

        ((ActivityAlarmNewsListBinding) binding).calendarDateView.setViewCreator(new ViewCreator() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View createView(View convertView, ViewGroup parentView, CalendarDay bean) {
                // A 40 by 40 dp cell is inflated only when no view is recycled; a reused
                // convertView keeps its size and is just rebound.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(
                            R.layout.calendar_item, null);
                    convertView.setLayoutParams(
                            new ViewGroup.LayoutParams(
                                    DensityUtils.dpToPx(40),
                                    DensityUtils.dpToPx(40)));
                }
                bindDay((TextView) convertView.findViewById(R.id.name_TextView),
                        (ImageView) convertView.findViewById(R.id.spot_ImageView), bean);
                return convertView;
            }
        });

        ((ActivityAlarmNewsListBinding) binding).calendarDateView.setOnCalendarSelectListener(
                new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onItemClick(View view, int occurDateRemain, CalendarDay bean) {
                        // A tap selects that exact day and refilters the list to it.
                        selectedYear = bean.year;
                        selectedMonth = bean.month;
                        selectedDay = bean.day;
                        refreshList();
                    }

                    @Override
                    public void onPageChange(View view, int occurDateRemain, CalendarDay bean) {
                        // Paging moves only the year and month; selectedDay keeps its earlier
                        // value.
                        selectedYear = bean.year;
                        selectedMonth = bean.month;
                        // A non-zero monthOffset shifts the month back one when occurDateRemain is
                        // above 6 and forward one otherwise, wrapping the year at the ends.
                        // Example: bean month 1 with occurDateRemain 8 gives month 12 of the year
                        // before, and bean month 12 with occurDateRemain 3 gives month 1 of the
                        // next year.
                        if (bean.monthOffset != 0) {
                            if (occurDateRemain > 6) {
                                if (bean.month > 1) {
                                    selectedYear = bean.year;
                                    selectedMonth = bean.month - 1;
                                } else {
                                    selectedYear = bean.year - 1;
                                    selectedMonth = 12;
                                }
                            } else {
                                if (bean.month < 12) {
                                    selectedYear = bean.year;
                                    selectedMonth = bean.month + 1;
                                } else {
                                    selectedYear = bean.year + 1;
                                    selectedMonth = 1;
                                }
                            }
                        }
                        refreshList();
                    }
                });
        ((ActivityAlarmNewsListBinding) binding).calendarLayout.setExpandCallback(
                new BooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // Takes the layout's own state before turning the arrow, so the flag
                        // matches what is on screen.
                        expanded = result;
                        startArrowAnimation();
                    }
                });

        ((ApiPresenter) presenter).loadYesterdayAlarms(SessionStore.getAccount());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindDay(TextView nameTextView, ImageView spotImageView, CalendarDay bean) {
        try {
            nameTextView.setText(String.valueOf(bean.day));
            // Each cell is reset first because recycled views keep the spot, colour and background
            // of their previous day.
            spotImageView.setVisibility(View.GONE);
            nameTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (bean.monthOffset != 0) {
                nameTextView.setTextColor(getResources().getColor(R.color.search_hint_cl));
            } else {
                nameTextView.setTextColor(getResources().getColor(R.color.title_text));
                if (bean.month == selectedMonth && bean.day == selectedDay) {
                    nameTextView.setBackground(getResources().getDrawable(R.drawable.bg_tab_multi_bt));
                }
                // Alarms are scanned only for the selected month, and a null alarmData skips the
                // scan, so no spots show before the first response.
                if (bean.month == selectedMonth && alarmData != null) {
                    for (int i = 0; i < alarmData.getData().size(); i++) {
                        String times = alarmData.getData().get(i).getTime().split(" ")[0];
                        String m[] = times.split("-");
                        // Dates are compared as integers, so a month written "03" matches 3.
                        if (Integer.parseInt(m[0]) == bean.year
                                && Integer.parseInt(m[1]) == bean.month
                                && Integer.parseInt(m[2]) == bean.day) {
                            // The selected day already carries the highlight, so its spot stays
                            // hidden.
                            if (bean.day != selectedDay) {
                                spotImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void releaseResources() {

    }

    /**
     * The inner try means a null alarmData or a malformed time only leaves the list empty or
     * partly filled. The calendar refresh and the adapter update below still run, so the highlight
     * follows the new selection.
     */
    public void refreshList() {
        try {
            newsList.clear();
            try {
                for (int i = 0; i < alarmData.getData().size(); i++) {
                    // Splits the date the same way as bindDay: the text before the first space,
                    // then year, month and day separated by "-".
                    String times = alarmData.getData().get(i).getTime().split(" ")[0];
                    String m[] = times.split("-");
                    if (Integer.parseInt(m[0]) == selectedYear
                            && Integer.parseInt(m[1]) == selectedMonth
                            && Integer.parseInt(m[2]) == selectedDay) {
                        newsList.add(alarmData.getData().get(i));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ((ActivityAlarmNewsListBinding) binding).calendarDateView.refresh();
            newsAdapter.a(newsList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    @OnClick(R.id.extend_LinearLayout)
    protected void onViewClicked(View view) {
        // Flipped first because both the branch and startArrowAnimation read the new value.
        expanded = !expanded;
        if (expanded) {
            ((ActivityAlarmNewsListBinding) binding).calendarLayout.expand();
        } else {
            ((ActivityAlarmNewsListBinding) binding).calendarLayout.collapse();
        }
        startArrowAnimation();
    }

    public void startArrowAnimation() {
        // A duration of 0 with fillAfter makes the arrow snap about its centre to 180 degrees when
        // collapsed, or 0 when expanded, and stay there. Each run starts from 0, so the end angle
        // depends only on expanded.
        RotateAnimation animation = new RotateAnimation(0, expanded ? 0 : 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(0);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDetachWallpaper(true);
        ((ActivityAlarmNewsListBinding) binding).extendImageView.startAnimation(animation);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation response ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    @Override
    protected void onRestart() {
        // Reloads on return to the page, so onModelLoaded replaces alarmData and refilters for the
        // current selection.
        super.onRestart();
        ((ApiPresenter) presenter).loadYesterdayAlarms(SessionStore.getAccount());
    }
}
