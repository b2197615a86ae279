/*
 * Builds three side-by-side NumberPicker wheels with a title row above them. Each wheel holds
 * exactly three displayed entries and always rests on the middle one, so values can wrap around
 * endlessly. When a wheel moves, onValueChange re-centres that wheel's three-entry window on the
 * chosen value through updatePicker. It then reports the middle entry of every wheel to the
 * PickValueListener. Each wheel's full value list (values1..3) and step (step1..3) decide the
 * window contents, and displayValues1..3 hold what each wheel currently shows.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class PickValueView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private MyNumberPicker pickerOne, pickerTwo, pickerThree;
    /**
     * Each wheel shows this many entries. Index 1 is the selected one and the other two are its
     * neighbours.
     */
    private final int visibleCount = 3;
    private int pickerSpacing = 1;
    private Object values1[], values2[], values3[];
    /**
     * Parallel to the strings shown by each wheel. onValueChange reads these by the picker's new
     * index to learn the chosen value.
     */
    private Object displayValues1[] = new Object[visibleCount];
    private Object displayValues2[] = new Object[visibleCount];
    private Object displayValues3[] = new Object[visibleCount];
    private Context context;
    private TextView separatorLabel1, separatorLabel2, separatorLabel3;
    private TextView titleLabel1, titleLabel2, titleLabel3;
    private PickValueListener listener;
    /**
     * Gap between neighbouring entries in Integer value lists. The first wheel moves in fives by
     * default, the others in ones.
     */
    private int step1 = 5, step2 = 1, step3 = 1;


    public PickValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    public PickValueView(Context context,  AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded. Example: density 2.0 and 12 dp give
     * (int) 24.5 = 24 px.
     */
    private int dpToPx(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a vertical layout: a row of three title labels with a 12 dp bottom margin, then a row
     * with each wheel followed by its separator label.
     */
    private void initViews() {
        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0, 0, 0, dpToPx(12));
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLabel1 = new TextView(context);
        titleLabel2 = new TextView(context);
        titleLabel3 = new TextView(context);
        // Width 0 with weight 1, shared by all labels and wheels, so each row splits its width
        // equally among its weighted children.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        TextView[] labels = {titleLabel1, titleLabel2, titleLabel3};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setLayoutParams(layoutParams);
            labels[i].setGravity(Gravity.CENTER);
            labels[i].setTextColor(Color.parseColor("#3434EE"));
        }
        titleLayout.addView(titleLabel1);
        titleLayout.addView(titleLabel2);
        titleLayout.addView(titleLabel3);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickerOne = new MyNumberPicker(context);
        pickerTwo = new MyNumberPicker(context);
        pickerThree = new MyNumberPicker(context);
        separatorLabel1 = new TextView(context);
        separatorLabel2 = new TextView(context);
        separatorLabel3 = new TextView(context);
        MyNumberPicker[] pickers1 = {pickerOne, pickerTwo, pickerThree};
        for (int i = 0; i < pickers1.length; i++) {
            pickers1[i].setLayoutParams(layoutParams);
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values change only by scrolling.
            pickers1[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers1[i].setOnValueChangedListener(this);
        }
        pickers.addView(pickerOne);
        pickers.addView(separatorLabel1);
        pickers.addView(pickerTwo);
        pickers.addView(separatorLabel2);
        pickers.addView(pickerThree);
        pickers.addView(separatorLabel3);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(titleLayout);
        this.addView(pickers);
    }

    private void updateFirstPicker(Object object) {
        updatePicker(object, 0);
    }


    private void updateSecondPicker(Object object) {
        updatePicker(object, 1);
    }

    private void updateThirdPicker(Object object) {
        updatePicker(object, 2);
    }

    /**
     * Fills one wheel's three-entry window so that the given value sits in the middle. It then
     * resets the wheel to index 1. type 0, 1 and 2 select the first, second and third wheel with
     * its own arrays and step.
     */
    private void updatePicker(Object object, int type) {
        NumberPicker picker;
        Object values[], displayValues[];
        String vs[] = new String[3];
        int step=1;
        if (type == 0) {
            picker = pickerOne;
            displayValues = displayValues1;
            values = values1;
            step=step1;
        } else if (type == 1) {
            picker = pickerTwo;
            displayValues = displayValues2;
            values = values2;
            step=step2;
        } else {
            picker = pickerThree;
            displayValues = displayValues3;
            values = values3;
            step=step3;
        }
        // This branch runs only when the array's runtime type is Integer[]. Any other array goes
        // to the lookup branch below, which casts each entry to String.
        if (values instanceof Integer[]) {
            for (int i = 0; i < visibleCount; i++) {
                displayValues[i] = (int) object - (1 - i)*step;
                // range is the span of one full cycle, so stepping past either end wraps once to
                // the other end.
                int range=((int)values[values.length - 1] - (int)values[0])+step;
                if ((int) displayValues[i] <(int) values[0]) {
                    // Example: values 0,5,...,55 with step 5 and object 0 give a range of 60.
                    // Entry 0 is -5, which becomes 55, and the window reads 55, 0, 5.
                    displayValues[i]=(int) displayValues[i]+range;
                }
                if ((int) displayValues[i] > (int) values[values.length - 1]) {
                    displayValues[i]=(int) displayValues[i]-range;
                }
                vs[i] = displayValues[i] + "";
            }
        } else {
            // Finds the value by equals(). If it is not found, index stays 0 and the window is
            // centred on the first value.
            int index = 0;
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(object)) {
                    index = i;
                    break;
                }
            }
            for (int i = 0; i < visibleCount; i++) {
                int x = (index - (1 - i));
                if (x < 0) {
                    // Example: with 4 values and index 0, x runs -1, 0, 1. The -1 wraps to 3, so
                    // the window shows values[3], values[0], values[1].
                    x = values.length + x;
                }
                if (x >= values.length) {
                    x = x - values.length;
                }
                displayValues[i] = values[x];
                vs[i] = (String) values[x];
            }
        }
        picker.setDisplayedValues(vs);
        // The wheel is put back on its middle entry after every change, so neighbours always exist
        // on both sides and scrolling never hits an end.
        picker.setValue(1);
        picker.postInvalidate();
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == pickerOne) {
            updateFirstPicker(displayValues1[newVal]);
        } else if (picker == pickerTwo) {
            updateSecondPicker(displayValues2[newVal]);
        } else if (picker == pickerThree) {
            updateThirdPicker(displayValues3[newVal]);
        }
        if (listener != null) {
            // Index 1 of each window is the selected value, because updatePicker always re-centres
            // there.
            listener.onValuesChanged(this, displayValues1[1], displayValues2[1], displayValues3[1]);
        }
    }

    public interface PickValueListener {
        void onValuesChanged(PickValueView view, Object value1, Object value2, Object value3);
    }

}
