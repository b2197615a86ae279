/*
 * Shows up to six tabs in a row, each with a name and an underline: a negative tab plus tabs zero
 * to four. Clicks are reported through ItemClickCallback. onClick turns the tapped view into a
 * position, restyles every tab through updateTabStyle, and passes the view and position to the
 * callback; selectTab does the same restyle without the callback. Positions are tab indices
 * shifted by tabOffset, and the negative tab is fixed at position 0.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ItemClickCallback;

public class TabTypeLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Both sizes go to TextView.setTextSize, which reads them as scaled pixels.
     */
    private int selectedTextSize = 17;
    private int normalTextSize = 15;
    private int selectedColor;
    private int normalColor;
    private RelativeLayout negativeLayout;
    private RelativeLayout zeroLayout;
    private RelativeLayout oneLayout;
    private RelativeLayout twoLayout;
    private RelativeLayout threeLayout;
    private RelativeLayout fourLayout;
    private TextView negativeText;
    private TextView zeroText;
    private TextView oneText;
    private TextView twoText;
    private TextView threeText;
    private TextView fourText;
    private TextView negativeName;
    private TextView zeroName;
    private TextView twoName;
    private TextView oneName;
    private TextView threeName;
    private TextView fourName;
    private View negativeLine;
    private View zeroLine;
    private View oneLine;
    private View twoLine;
    private View threeLine;
    private View fourLine;
    /**
     * Set to 0 here and never changed in this class. The zero tab therefore owns position 0, and
     * the negative tab's block in updateTabStyle is skipped.
     */
    private int tabOffset = 0;
    /**
     * Written only by onClick and selectTab; updateTabStyle takes its position as an argument
     * instead of reading this.
     */
    private int selectedPosition;
    private ItemClickCallback onItemClickListener;
    public TabTypeLayout(Context context) {
        this(context, null);
    }

    public TabTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tab_task_state_layout,this);

        negativeLayout = findViewById(R.id.negative_RelativeLayout);
        negativeText = findViewById(R.id.negative_TextView);
        negativeName = findViewById(R. id.negative_name );
        negativeLine = findViewById(R.id.negative_View);

        zeroLayout = findViewById(R.id.zero_RelativeLayout);
        zeroText = findViewById(R.id.zero_TextView);
        zeroName = findViewById(R.id.zero_name);
        zeroLine = findViewById(R.id.zero_View);

        oneLayout = findViewById(R.id.one_RelativeLayout);
        oneText = findViewById(R.id.one_TextView);
        oneName = findViewById(R. id.one_name );
        oneLine = findViewById(R.id.one_View);

        twoLayout = findViewById(R.id.two_RelativeLayout);
        twoText = findViewById(R.id.two_TextView);
        twoName = findViewById(R.id.two_name);
        twoLine = findViewById(R.id.two_View);

        threeLayout = findViewById(R.id.three_RelativeLayout);
        threeText = findViewById(R.id.three_TextView);
        threeName = findViewById(R.id.three_name);
        threeLine = findViewById(R.id.three_View);

        fourLayout = findViewById(R.id.four_RelativeLayout);
        fourText = findViewById(R.id.four_TextView);
        fourName = findViewById(R.id.four_name);
        fourLine = findViewById(R.id.four_View);

        selectedColor = context.getResources().getColor(R.color.title_text);
        normalColor = context.getResources().getColor(R.color.deputy_text);

        negativeLayout.setOnClickListener(this);
        zeroLayout.setOnClickListener(this);
        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
        fourLayout.setOnClickListener(this);



    }
    /**
     * The tab whose index plus tabOffset equals the argument gets the selected colour, 17sp bold
     * text and a visible underline. Every other tab gets the normal colour, 15sp regular text and
     * a gone underline. Example with tabOffset 0: position 2 highlights twoName and shows twoLine,
     * and resets zero, one, three and four. A position matching no tab resets them all.
     */
    public void updateTabStyle(int selectedPosition){
        // The negative tab is styled only when a positive offset leaves position 0 to it alone.
        if (tabOffset>0){
            negativeName.setTextColor(selectedPosition == 0 ? selectedColor : normalColor);
            negativeName.setTextSize(selectedPosition == 0 ? selectedTextSize : normalTextSize);
            negativeName .setTypeface(selectedPosition == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            negativeLine.setVisibility(selectedPosition == 0 ? View.VISIBLE : View.GONE);

        }
        zeroName.setTextColor(selectedPosition == 0 +tabOffset ? selectedColor : normalColor);
        zeroName.setTextSize(selectedPosition == 0 +tabOffset? selectedTextSize : normalTextSize);
        zeroName .setTypeface(selectedPosition == 0 +tabOffset? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        zeroLine.setVisibility(selectedPosition == 0 +tabOffset ? View.VISIBLE : View.GONE);

        oneName.setTextColor(selectedPosition == 1 +tabOffset? selectedColor : normalColor);
        oneName.setTextSize(selectedPosition == 1 +tabOffset ? selectedTextSize : normalTextSize);
        oneName .setTypeface(selectedPosition == 1 +tabOffset ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        oneLine.setVisibility(selectedPosition == 1 +tabOffset ? View.VISIBLE : View.GONE);

        twoName.setTextColor(selectedPosition == 2 +tabOffset? selectedColor : normalColor);
        twoName.setTextSize(selectedPosition == 2 +tabOffset ? selectedTextSize : normalTextSize);
        twoName .setTypeface(selectedPosition == 2 +tabOffset ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        twoLine.setVisibility(selectedPosition == 2 +tabOffset ? View.VISIBLE : View.GONE);

        threeName.setTextColor(selectedPosition == 3 +tabOffset ? selectedColor : normalColor);
        threeName.setTextSize(selectedPosition == 3 +tabOffset ? selectedTextSize : normalTextSize);
        threeName .setTypeface(selectedPosition == 3 +tabOffset ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        threeLine.setVisibility(selectedPosition == 3 +tabOffset ? View.VISIBLE : View.GONE);

        fourName.setTextColor(selectedPosition == 4 +tabOffset? selectedColor : normalColor);
        fourName.setTextSize(selectedPosition == 4 +tabOffset? selectedTextSize : normalTextSize);
        fourName .setTypeface(selectedPosition == 4 +tabOffset ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        fourLine.setVisibility(selectedPosition == 4 +tabOffset ? View.VISIBLE : View.GONE);
    }
    /**
     * Marks the tab at position as selected, as a click on it would, without telling the
     * listener.
     */
    public void selectTab(int position){
        // Any int is accepted; one matching no tab leaves every tab in the normal style.
        selectedPosition = position;
        updateTabStyle(position);
    }

    /** As setOnItemClickListener. */
    public void setOnTabClickCallback(ItemClickCallback listener){
        setOnItemClickListener(listener);
    }

    /** Lets the tabs take clicks (true) or ignore them (false). */
    public void setTabsEnabled(boolean enabled){
        negativeLayout.setEnabled(enabled);
        zeroLayout.setEnabled(enabled);
        oneLayout.setEnabled(enabled);
        twoLayout.setEnabled(enabled);
        threeLayout.setEnabled(enabled);
        fourLayout.setEnabled(enabled);
    }

    public void setOnItemClickListener(ItemClickCallback listener){
        this.onItemClickListener = listener;
    }

    public void setFourthTabVisible(boolean visible){
        // Only the layout is hidden, with GONE so it gives up its space; selectedPosition is left
        // as it was.
        fourLayout.setVisibility(visible?VISIBLE:GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // With no listener set, a click does nothing at all, not even the restyle.
        if (onItemClickListener!=null){
            // The negative tab always maps to 0 and the others add tabOffset. With offset 0 a tap
            // on either the negative or the zero tab reports 0, and with offset 1 a tap on the
            // zero tab reports 1.
            if (id == R.id.negative_RelativeLayout){
                selectedPosition = 0;
            }
            else if (id == R.id.zero_RelativeLayout){
                selectedPosition = 0 +tabOffset;
            }
            else if (id == R.id.one_RelativeLayout){
                selectedPosition = 1 +tabOffset;
            }else if (id == R.id.two_RelativeLayout){
                selectedPosition = 2 +tabOffset;
            }else if (id == R.id.three_RelativeLayout){
                selectedPosition = 3 +tabOffset;
            }else if (id == R.id.four_RelativeLayout){
                selectedPosition = 4 +tabOffset;
            }
            updateTabStyle(selectedPosition);
            // Called after the restyle, so the new selection is already drawn when the listener
            // runs.
            onItemClickListener.onItemClick(view, selectedPosition);
        }
    }
}
