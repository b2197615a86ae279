/*
 * Shows a row of four tabs, each with a title, a tappable button and a count badge, and reports
 * taps through TabView.OnTabSelectedListener. A tap on one of the four button views reaches
 * onClick, which maps it to an index and calls selectTab. selectTab restyles the four title views
 * and then notifies the listener. setTabTitles fills titles from string resources and hides the
 * first unused tab, setTabHidden hides or shows a whole tab, and setBadgeCount updates one badge.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonmodule.R;

public class TabMultiView extends LinearLayout implements View.OnClickListener {
    /**
     * Drawn behind the selected tab's title only; the other titles get a null background.
     */
    private Drawable selectedBackground;
    private int selectedTextColor;
    private int normalTextColor;
    private TextView tab0Text;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab0Button;
    private TextView tab1Button;
    private TextView tab2Button;
    private TextView tab3Button;
    private RelativeLayout tab0Layout;
    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private RelativeLayout tab3Layout;
    private TextView badge0;
    private TextView badge1;
    private TextView badge2;
    private TextView badge3;
    /**
     * Defaults to 0 while this class styles no title as selected. A first tap on tab 0 therefore
     * matches the stored value and neither restyles nor notifies.
     */
    private int selectedIndex;
    private TabView.OnTabSelectedListener tabChangeListener;

    public TabMultiView(Context context) {
        this(context, null);
    }

    public TabMultiView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TabMultiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's views as children, which is why
        // the lookups below find them here.
        inflate(context, R.layout.view_tab_multi,this);

        tab0Text  = findViewById(R.id.zero_TextView);
        tab1Text  = findViewById(R.id.one_TextView);
        tab2Text  = findViewById(R.id.two_TextView);
        tab3Text  = findViewById(R.id.three_TextView);

        badge0 = (TextView) findViewById(R.id.zero_spot_TextView);
        tab0Layout = (RelativeLayout) findViewById(R.id.zero_RelativeLayout);

        badge1 = (TextView) findViewById(R.id.one_spot_TextView);
        tab1Layout = (RelativeLayout) findViewById(R.id.one_RelativeLayout);

        badge2 = (TextView) findViewById(R.id.two_spot_TextView);
        tab2Layout = (RelativeLayout) findViewById(R.id.two_RelativeLayout);

        badge3 = (TextView) findViewById(R.id.three_spot_TextView);
        tab3Layout = (RelativeLayout) findViewById(R.id.three_RelativeLayout);


        tab0Button = (TextView) findViewById(R.id.zero_bt);
        tab1Button = (TextView) findViewById(R.id.one_bt);
        tab2Button = (TextView) findViewById(R.id.two_bt);
        tab3Button = (TextView) findViewById(R.id.three_bt);

        // Only the button views take clicks; the title, badge and layout views are styled or
        // hidden but not wired.
        findViewById(R.id.zero_bt).setOnClickListener(this);
        findViewById(R.id.one_bt).setOnClickListener(this);
        findViewById(R.id.two_bt).setOnClickListener(this);
        findViewById(R.id.three_bt).setOnClickListener(this);


        // Loaded once; selectTab reuses this same Drawable for every selected title.
        selectedBackground = context.getResources().getDrawable(R.drawable.bg_tab_multi_bt);
        selectedTextColor = context.getResources().getColor(R.color.white);
        normalTextColor = context.getResources().getColor(R.color.deputy_text);

    }
    /**
     * setBackground needs API 16, hence the annotation. An equal index returns early, so
     * re-tapping the current tab sends no event. All four titles are reset before one is
     * highlighted, so only the new tab stays marked, and the listener is told after the restyle.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void selectTab(int index){
        if(this.selectedIndex != index){
            this.selectedIndex = index;
            tab0Text.setBackground(null);
            tab0Text.setTextColor(normalTextColor);
            tab1Text.setBackground(null);
            tab1Text.setTextColor(normalTextColor);
            tab2Text.setBackground(null);
            tab2Text.setTextColor(normalTextColor);
            tab3Text.setBackground(null);
            tab3Text.setTextColor(normalTextColor);

            switch (selectedIndex){
                case 0:
                    tab0Text.setBackground(selectedBackground);
                    tab0Text.setTextColor(selectedTextColor);
                    break;
                case 1:
                    tab1Text.setBackground(selectedBackground);
                    tab1Text.setTextColor(selectedTextColor);
                    break;
                case 2:
                    tab2Text.setBackground(selectedBackground);
                    tab2Text.setTextColor(selectedTextColor);
                    break;
                case 3:
                    tab3Text.setBackground(selectedBackground);
                    tab3Text.setTextColor(selectedTextColor);
                    break;
            }
            if(tabChangeListener != null){
                tabChangeListener.onTabSelected(index);
            }
        }
    }

    /**
     * A count of 0 hides the badge; any other value, negative included, is shown as its decimal
     * text. Example: (2, 5) shows "5" on badge2, while (2, 0) hides it. An index outside 0 to 3
     * does nothing.
     */
    public void setBadgeCount(int tabIndex,int count){
        switch (tabIndex){
            case 0:
                badge0.setText(String.valueOf(count));
                badge0.setVisibility(count == 0?View.GONE:View.VISIBLE);
                break;
            case 1:
                badge1.setText(String.valueOf(count));
                badge1.setVisibility(count == 0?View.GONE:View.VISIBLE);
                break;
            case 2:
                badge2.setText(String.valueOf(count));
                badge2.setVisibility(count == 0?View.GONE:View.VISIBLE);
                break;
            case 3:
                badge3.setText(String.valueOf(count));
                badge3.setVisibility(count == 0?View.GONE:View.VISIBLE);
                break;
        }
    }
    /**
     * GONE makes the tab's views give up their space in the row. selectedIndex is not touched, so
     * a hidden tab can still be the selected one. An index outside 0 to 3 does nothing.
     */
    public void setTabHidden(int tabIndex,boolean hidden){
        switch (tabIndex){
            case 0:
                tab0Text.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab0Layout.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab0Button.setVisibility(hidden?View.GONE:View.VISIBLE);
                break;
            case 1:
                tab1Text.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab1Layout.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab1Button.setVisibility(hidden?View.GONE:View.VISIBLE);
                break;
            case 2:
                tab2Text.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab2Layout.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab2Button.setVisibility(hidden?View.GONE:View.VISIBLE);
                break;
            case 3:
                tab3Text.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab3Layout.setVisibility(hidden?View.GONE:View.VISIBLE);
                tab3Button.setVisibility(hidden?View.GONE:View.VISIBLE);
                break;
        }
    }
    public void setOnTabChangeListener(TabView.OnTabSelectedListener listener){
        this.tabChangeListener = listener;
    }
    /**
     * Each entry is a string resource id applied to the tab with the same index; entries past the
     * fourth are ignored. An id that cannot be resolved throws inside the try, which prints the
     * error and skips the remaining titles.
     */
    public void setTabTitles(int[] strings ){
        try {
            for (int i = 0; i < strings.length; i++) {
                switch (i) {
                    case 0:
                        tab0Text.setText(getContext().getResources().getString (strings[i])) ;
                        break;
                    case 1:
                        tab1Text.setText(getContext().getResources().getString (strings[i]));
                        break;
                    case 2:
                        tab2Text.setText(getContext().getResources().getString (strings[i]));
                        break;
                    case 3:
                        tab3Text.setText(getContext().getResources().getString (strings[i]));
                        break;
                }
            }
        }catch (Exception ex){ex.printStackTrace();}
        // Only the tab right after the last title is hidden. With two ids, tab 2 is hidden while
        // tab 3 keeps its state.
        if(strings.length<4){
            setTabHidden(strings.length, true);
        }
    }
    /**
     * Carries the same API 16 requirement as selectTab, which it calls; views with other ids are
     * ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.zero_bt){
            selectTab(0);
        }else if(id == R.id.one_bt){
            selectTab(1);
        }else if(id == R.id.two_bt){
            selectTab(2);
        }else if(id == R.id.three_bt){
            selectTab(3);
        }
    }
}
