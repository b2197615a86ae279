/*
 * Runs a three-step city, area and project picker in a full-screen popup. Each row tap records the
 * pick for the current level, advances the level and requests the next level's rows. A pick at the
 * last level instead joins the names into a path for RegionCallback. level and selectedRegions are
 * shared by the row handler, the tab handlers, updateTabs and the request builder, so level has to
 * be right before any of them runs. Rows for every level come from a network check followed by a
 * POST. They are handled on the main thread, sorted by the pinyin initial of each name and put
 * into the regions list. The city, area and project tabs jump back to an earlier level, discarding
 * the picks from that level onward.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.R;
import com.example.commonmodule.adapter.RegionAdapter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.RegionCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.RegionData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class RegionSelectPopupWindow extends PopupWindow implements ResponseListener {
    private String tag = "MultiplePopupWindow";
    private RelativeLayout closeLayout, choiceLayout;
    private TextView cityTextView, areaTextView, nameTextView, projectTextView;
    private ImageView areaSpotImageView, projectSpotImageView;
    private View contentView, cityLineView, projectLineView, lineView,anchorView;
    private RecyclerView recyclerView;
    private RegionAdapter adapter;
    /**
     * The same list object is cleared and refilled for every level and handed to the adapter each
     * time.
     */
    private List<RegionData> regions = new ArrayList<>();
    private Context context;
    /**
     * Current level: 0 city, 1 area, 2 project. It indexes both titles and selectedRegions.
     */
    private int level = 0;
    /**
     * Index i holds the pick made at level i.
     */
    private List<RegionData> selectedRegions = new ArrayList<>();
    private String[] titles = {"选择城市", "选择区", "选择项目"};
    private Handler handler;
    /**
     * regionPath is rebuilt from selectedRegions on the final pick and reset by show().
     */
    private String sessionToken, regionPath;
    private RequestPresenter presenter;
    /**
     * Region requests sent and not yet answered. Only the answer to the last one fills the list, so
     * a level the user has left by a tab does not replace the current one.
     */
    private int pendingRequests;

    /**
     * The callback is captured by the row click listener and used only for the final pick. All
     * setup is in one try block, so an exception part-way is only logged and leaves the later
     * views null.
     */
    public RegionSelectPopupWindow(Activity activity,View anchorView, RegionCallback callback) {
        super(activity);
        try {
            handler = new Handler(Looper.getMainLooper());
            context = activity;
            this.anchorView = anchorView;
            presenter = new RequestPresenter(this);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_multile, null);
            closeLayout = (RelativeLayout) contentView.findViewById(R.id.close_RelativeLayout);
            choiceLayout = (RelativeLayout) contentView.findViewById(R.id.choice_RelativeLayout);
            cityLineView = contentView.findViewById(R.id.city_line_View);
            cityTextView = (TextView) contentView.findViewById(R.id.city_TextView);
            areaSpotImageView = (ImageView) contentView.findViewById(R.id.area_spot_ImageView);
            areaTextView = (TextView) contentView.findViewById(R.id.area_TextView);
            projectLineView = contentView.findViewById(R.id.project_line_View);
            projectSpotImageView = (ImageView) contentView.findViewById(R.id.project_spot_ImageView);
            projectTextView = (TextView) contentView.findViewById(R.id.project_TextView);
            nameTextView = (TextView) contentView.findViewById(R.id.name_TextView);
            lineView = contentView.findViewById(R.id.line_View);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            adapter = new RegionAdapter(R.layout.item_multileveselection, regions);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // The first visit to a level appends the pick; coming back to a level
                        // after going back overwrites the pick stored at that index.
                        if (selectedRegions.size() < level + 1) {
                            selectedRegions.add(regions.get(position));
                        } else {
                            selectedRegions.set(level, regions.get(position));
                        }
                        // updateTabs has to run before level changes, because it reads level to
                        // decide which tab shows the name.
                        updateTabs(regions.get(position));
                        if (level < 2) {
                            level++;
                            nameTextView.setText(titles[level]);
                            // Clearing first empties the visible list until the next level's
                            // answer arrives.
                            regions.clear();
                            adapter.a(regions);
                            // Leads to onSecondaryNetworkChecked, which posts, then onSecondaryResponse,
                            // which fills regions.
                            presenter.checkNetwork(activity, Constants.POST);
                        } else {
                            // Joins the picked names with "-" in level order: picks A, B and C
                            // give "A-B-C".
                            for (int i = 0; i < selectedRegions.size(); i++) {
                                if (i == 0) {
                                    regionPath = selectedRegions.get(i).getName();
                                } else {
                                    regionPath = regionPath + "-" + selectedRegions.get(i).getName();
                                }
                            }
                            // The callback gets the last-level row itself, together with the path.
                            callback.onRegionSelected(regions.get(position), regionPath);
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            cityTextView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // The city tab always reloads level 0, which drops every pick.
                    level = 0;
                    reloadLevel();
                }
            });

            areaTextView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // The area tab reacts only once an area has been named, that is, while it does
                    // not show the placeholder title.
                    if (!titles[1].equals(areaTextView.getText().toString())) {
                        level = 1;
                        reloadLevel();
                    }
                }
            });

            projectTextView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // Same rule for the project tab; reloading level 2 keeps the city and area
                    // picks and drops only the project pick.
                    if (!titles[2].equals(projectTextView.getText().toString())) {
                        level = 2;
                        reloadLevel();
                    }
                }
            });

            this.setContentView(contentView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setClippingEnabled(false);
            int color = 0xB0000000;   // 指定阴影区域的颜色
            this.setBackgroundDrawable(new ColorDrawable(color));

            // Touches on the root are consumed so they do not pass to views behind the full-screen
            // popup.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is the name's upper-case pinyin initial followed by the name, so sorting the keys
     * orders by initial and then by raw name: "beta" and "Alpha" give keys "Bbeta" and "AAlpha",
     * sorted "AAlpha", "Bbeta". "#" sorts before "A" by character value.
     */
    private List<RegionData> sortByLetter(List<RegionData> list) {
        List<RegionData> regionDatas = new ArrayList<>();
        // An empty name makes initialLetter throw while the keys are built, and the catch then
        // returns the still-empty result.
        try {
            List<String> letterList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                letterList.add(initialLetter(toPinyin(list.get(i).getName())) + list.get(i).getName());
            }
            Collections.sort(letterList);
            // Each sorted key takes the first remaining region with the same name and removes it,
            // so duplicate names map to distinct regions.
            List<RegionData> remaining = new ArrayList<>(list);
            for (String word : letterList) {
                if (word.length() > 1) {
                    for (RegionData model : remaining) {
                        if (word.substring(1, word.length()).equals(model.getName())) {
                            // The same initial used in the key is stored on the region.
                            model.setLetter(initialLetter(toPinyin(model.getName())));
                            regionDatas.add(model);
                            remaining.remove(model);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regionDatas;
    }

    /**
     * Takes the first character upper-cased; anything outside A–Z, such as a digit, becomes "#".
     * The name must not be empty, or substring throws.
     */
    private String initialLetter(String name) {
        String initial = name.substring(0, 1).toUpperCase();
        if (!initial.matches("[A-Z]")) {
            initial = "#";
        }
        return initial;
    }

    /**
     * Called after a tab sets level. It drops the picks at that level and deeper, redraws the
     * remaining tabs, shows the level's title and requests its rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void reloadLevel() {
        try {
            int sLevel = level;
            if (selectedRegions.size() > sLevel) {
                //移除被选择层级及其后面所有数据
                int ind = 0;
                // i and ind grow together, so i - ind stays at sLevel and index sLevel is removed
                // until the list is sLevel long: 3 picks with sLevel 1 remove index 1 twice,
                // leaving only the city.
                for (int i = sLevel; i-ind < selectedRegions.size(); i++) {
                    ind++;
                    selectedRegions.remove(sLevel);
                }
            }
            // At level 0 no pick remains, so the breadcrumb row and the project tab are hidden.
            if (level == 0) {
                choiceLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                projectLineView.setVisibility(View.GONE);
                projectSpotImageView.setVisibility(View.GONE);
                projectTextView.setVisibility(View.GONE);
            }
            if (selectedRegions.size() >= sLevel) {
                // updateTabs reads the level field, so level is set to each kept index in turn to
                // redraw that tab, and then restored below.
                for (int i = 0; i < sLevel; i++) {
                    level = i;
                    updateTabs(selectedRegions.get(i));
                }
            }
            nameTextView.setText(titles[sLevel]);
            level = sLevel;
            regions.clear();
            adapter.a(regions);
            // Rows come back through onSecondaryNetworkChecked and onSecondaryResponse, just as
            // after a row click.
            presenter.checkNetwork(context, Constants.POST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the breadcrumb row and puts the picked name on the tab of the current level. The next
     * level's tab gets its placeholder title, with a different spot drawable and text colour. The
     * project tab stays hidden while level is 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateTabs(RegionData model) {
        try {
            choiceLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            projectLineView.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
            projectSpotImageView.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
            projectTextView.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
            switch (level) {
                case 0:
                    cityTextView.setText(model.getName());
                    // View.setBackground needs API 16, which is why these methods carry the
                    // JELLY_BEAN annotation.
                    areaSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_multievelsecion_pre));
                    areaTextView.setText(titles[1]);
                    areaTextView.setTextColor(context.getResources().getColor(R.color.login_register_bt));
                    break;
                case 1:
                    areaSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_tab_multi_bt));
                    areaTextView.setText(model.getName());
                    areaTextView.setTextColor(context.getResources().getColor(R.color.deputy_text));
                    projectSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_multievelsecion_pre));
                    projectTextView.setText(titles[2]);
                    projectTextView.setTextColor(context.getResources().getColor(R.color.login_register_bt));
                    break;
                case 2:
                    projectSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_tab_multi_bt));
                    projectTextView.setText(model.getName());
                    projectTextView.setTextColor(context.getResources().getColor(R.color.deputy_text));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither level nor the picks are reset here, so reopening resumes at the last level, with tab
     * visibility worked out from the number of picks.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void show(String sessionToken) {
        try {
            this.sessionToken = sessionToken;
            regionPath = "";
            // With no picks, the area and project tabs go back to their placeholder titles and
            // spot drawable.
            if (selectedRegions.size() == 0) {
                areaSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_multievelsecion_pre));
                areaTextView.setText(titles[1]);
                projectTextView.setText(titles[2]);
                projectSpotImageView.setBackground(context.getResources().getDrawable(R.drawable.bg_multievelsecion_pre));
            }
            choiceLayout.setVisibility(selectedRegions.size() == 0 ? View.GONE : View.VISIBLE);
            lineView.setVisibility(selectedRegions.size() == 0 ? View.GONE : View.VISIBLE);
            projectLineView.setVisibility(selectedRegions.size() > 1 ? View.VISIBLE : View.GONE);
            projectSpotImageView.setVisibility(selectedRegions.size() > 1 ? View.VISIBLE : View.GONE);
            projectTextView.setVisibility(selectedRegions.size() > 1 ? View.VISIBLE : View.GONE);
            // Rows for the current level are requested before the popup is shown; the answer is
            // handled later on the main thread.
            presenter.checkNetwork(context,Constants.POST);
            this.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The primary callbacks are unused; this window's requests are handled through the secondary
     * ones.
     */
    @Override
    public void onNetworkChecked(boolean unavailable) {

    }

    /**
     * Trims the input, then turns each character in the range U+4E00–U+9FA5 into its first
     * pinyin4j reading, lower-case, without tones and with ü written as v. Other characters are
     * kept as they are. A format error returns what was converted so far.
     */
    public String toPinyin(String str) {
        String convert = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char word[] = str.trim().toCharArray();
        try {
            for (char c : word) {
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    convert += PinyinHelper.toHanyuPinyinStringArray(c, format)[0];
                } else {
                    convert += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return convert;
    }

    @Override
    public void onResponse(boolean success, String result) {

    }

    @Override
    public void onSecondaryNetworkChecked(boolean unavailable) {
        try {
            // With no network only a toast is shown, and the list is left as it is.
            if (unavailable) {
                ToastUtils.showToastRes(context, R.string.network_is_not_available);
            } else {
                GsonModel gsonModel = new GsonModel("", sessionToken);
                InitData initData = new InitData();
                // Level 0 sends no parent. Level 1 uses the picked city's city ID and level 2 the
                // picked area's area ID, so selectedRegions must hold a pick at index level - 1.
                if (level != 0) {
                    initData.setParentID(level == 1 ? selectedRegions.get(level - 1).getCityId() : selectedRegions.get(level - 1).getAreaId());
                }
                gsonModel.setData(initData);
                // Counted before the post so that onSecondaryResponse can tell whether a newer
                // request is still outstanding.
                pendingRequests++;
                // Level 0 calls GetCityInfo and levels 1 and 2 call GetAreaInfo. The body carries
                // sessionToken, while the session argument comes from BasicsData.
                presenter.post("APP/" + (level == 0 ? "GetCityInfo" : "GetAreaInfo"), new Gson().toJson(gsonModel), BasicsData.getUserSESSION());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondaryResponse(final boolean success, final String result) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // With two requests outstanding, the first answer brings the count to 1 and is
                    // dropped; the second brings it to 0 and fills the list.
                    if (--pendingRequests > 0) {
                        return;
                    }
                    // A failed request still clears the list, so the level shows empty rather than
                    // keeping the previous rows.
                    regions.clear();
                    if (success) {
                        BaseModel<List<RegionData>> model = new Gson().fromJson(result, new TypeToken<BaseModel<List<RegionData>>>() {
                        }.getType());
                        regions.addAll(sortByLetter(model.getData()));
                    }
                    adapter.a(regions);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
