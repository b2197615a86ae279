/*
 * Shows a row of four tabs, elevator, news, work and my, each an icon plus a label, with the work
 * tab highlighted at start. A tap on a tab's layout reaches onClick, which maps it to an index and
 * calls selectTab; setSelectedTab reaches the same method from code. selectTab stores the index,
 * restyles all four tabs and notifies the OnTabSelectedListener.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.R;

public class TabView extends LinearLayout implements View.OnClickListener{

    private LinearLayout elevatorLayout;

    private ImageView elevatorIcon;

    private TextView elevatorText;

    private LinearLayout newsLayout;

    private ImageView newsIcon;

    private TextView newsText;

    private LinearLayout workLayout;

    private ImageView workIcon;

    private TextView workText;

    private LinearLayout myLayout;

    private ImageView myIcon;

    private TextView myText;

    private int normalColor;

    private int selectedColor;

    /**
     * Starts at 2, matching the work tab the constructor highlights. A tab whose index equals the
     * stored value is not restyled by selectTab.
     */
    private int selectedIndex = 2;

    private OnTabSelectedListener tabListener;
    /**
     * Also used by TabMultiView to report its own tab indices.
     */
    public interface OnTabSelectedListener{
        /**
         *
         * @param selected 0.电梯, 1.消息, 2.工作, 3.我的
         */
        public void onTabSelected(int selected);
    }
    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_tab,this);

        elevatorLayout = (LinearLayout) findViewById(R.id.elevator_LinearLayout);
        elevatorIcon = (ImageView) findViewById(R.id.elevator_ImageView);
        elevatorText = (TextView) findViewById(R.id.elevator_TextView);

        newsLayout = (LinearLayout) findViewById(R.id.news_LinearLayout);
        newsIcon = (ImageView) findViewById(R.id.news_ImageView);
        newsText = (TextView) findViewById(R.id.news_TextView);

        workLayout = (LinearLayout) findViewById(R.id.work_LinearLayout);
        workIcon = (ImageView) findViewById(R.id.work_ImageView);
        workText = (TextView) findViewById(R.id.work_TextView);

        myLayout = (LinearLayout) findViewById(R.id.My_LinearLayout);
        myIcon = (ImageView) findViewById(R.id.My_ImageView);
        myText = (TextView) findViewById(R.id.My_TextView);

        normalColor = context.getResources().getColor(R.color.deputy_text);
        selectedColor = context.getResources().getColor(R.color.login_register_bt);

        // The work tab is highlighted directly rather than through selectTab, so no listener hears
        // about this initial selection.
        workIcon.setSelected(true);
        workText.setTextColor(selectedColor);
        elevatorLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        myLayout.setOnClickListener(this);




    }
    /**
     * Returns early when the index equals the stored one, so a repeated tap sends nothing.
     * Otherwise all four tabs get unselected icons and normal text before one is marked. An index
     * outside 0 to 3 leaves every tab unselected but is still stored and reported. Example: from
     * 2, selectTab(0) selects the elevator icon, colours its label and reports 0.
     */
    private void selectTab(int index){
        if(this.selectedIndex != index){
            this.selectedIndex = index;
            elevatorIcon.setSelected(false);
            elevatorText.setTextColor(normalColor);
            newsIcon.setSelected(false);
            newsText.setTextColor(normalColor);
            workIcon.setSelected(false);
            workText.setTextColor(normalColor);
            myIcon.setSelected(false);
            myText.setTextColor(normalColor);

            switch (this.selectedIndex){
                case 0:
                    elevatorIcon.setSelected(true);
                    elevatorText.setTextColor(selectedColor);
                    break;
                case 1:
                    newsIcon.setSelected(true);
                    newsText.setTextColor(selectedColor);
                    break;
                case 2:
                    workIcon.setSelected(true);
                    workText.setTextColor(selectedColor);
                    break;
                case 3:
                    myIcon.setSelected(true);
                    myText.setTextColor(selectedColor);
                    break;
            }

            if(tabListener != null){
                tabListener.onTabSelected(index);
            }

        }
    }
    /**
     * Notifies the listener just as a tap does, unless the index is already selected.
     */
    public void setSelectedTab(int index){
        selectTab(index);
    }
    public void setOnTabSelectedListener(OnTabSelectedListener listener){
        this.tabListener = listener;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.elevator_LinearLayout){
            selectTab(0);
        }else if(id == R.id.news_LinearLayout){
            selectTab(1);
        }else if(id == R.id.work_LinearLayout){
            selectTab(2);
        }else if(id == R.id.My_LinearLayout){
            selectTab(3);
        }
    }
}
