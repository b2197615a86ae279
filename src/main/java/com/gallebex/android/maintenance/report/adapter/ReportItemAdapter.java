/*
 * Draws horizontal bar-chart rows. The constructor finds the largest value in the list and stores
 * its reciprocal. convert then sets each bar's pixel width to containerWidth × ratio × value, so
 * the largest value fills the full width. With showElevator set, each row has one bar for number.
 * Otherwise each row has two bars, emergency and non-emergency, and both use one scale taken from
 * the larger of the two fields across all rows.
 */
package com.gallebex.android.maintenance.report.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.model.Gson.ReportBean;
import com.gallebex.android.maintenance.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

public class ReportItemAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    /**
     * The pixel width that the largest value's bar fills.
     */
    private int containerWidth;
    /**
     * Chooses the single-count layout over the two-count layout, both for finding the max and for
     * setting bar widths.
     */
    private boolean showElevator;
    /**
     * The reciprocal of the largest value. It stays 0 if that value cannot be computed.
     */
    private double widthRatio;

    public ReportItemAdapter(boolean showElevator,int containerWidth,
                             int layoutResId, @Nullable List<ReportBean> data) {
        super(layoutResId, data);
        this.containerWidth = containerWidth;
        this.showElevator = showElevator;
        try {
            // The max starts at 0, so negative values never raise it.
            int maxNumber = 0;
            for (int i = 0;i < data.size();i++){
                if (showElevator){
                    maxNumber = maxNumber < data.get(i).getNumber() ? data.get(i).getNumber(): maxNumber;
                }else{
                    maxNumber = maxNumber < data.get(i).getEmergency() ? data.get(i).getEmergency(): maxNumber;
                    maxNumber = maxNumber < data.get(i).getNoEmergency() ? data.get(i).getNoEmergency(): maxNumber;
                }
            }
            // scale so that the largest value fills the whole bar width
            BigDecimal bigDecimal = new BigDecimal(Double.toString(1));
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(maxNumber));
            // The ratio is kept to sixteen significant digits: a max of 8 gives 0.125, and a max
            // of 3 gives 0.3333333333333333. If max is 0 or data is null, the
            // exception is caught and widthRatio stays 0, so every bar gets zero width.
            widthRatio = bigDecimal.divide(bigDecimal2, MathContext.DECIMAL64).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        try {
            helper.a(R.id.elevator_LinearLayout, showElevator)
                    .a(R.id.taskTime_LinearLayout, !showElevator)
                    .setText(R.id.number_TextView, String.valueOf(item.getNumber()))
                    .setText(R.id.emergency_TextView, String.valueOf(item.getEmergency()))
                    .setText(R.id.noEmergency_TextView, String.valueOf(item.getNoEmergency()))
                    .a(R.id.number_TextView, item.getNumber() != 0)
                    .a(R.id.emergency_TextView, item.getEmergency() != 0)
                    .a(R.id.noEmergency_TextView, item.getNoEmergency() != 0)

                    .setText(R.id.areaName_TextView, item.getAreaName() != null ? item.getAreaName() : "")
                    .setText(R.id.month_TextView, item.getMonth() != null ? item.getMonth() + "月" : "");

            // Worked example: with containerWidth 600 and a max of 8, the ratio is 0.125. A number
            // of 4 gives 600 × 0.125 × 4 = 300px, and 8 gives 600px. The int cast drops any
            // fraction.
            if (showElevator){
                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.number_ImageView).getLayoutParams();
                layoutParams.width = (int) (containerWidth * widthRatio * item.getNumber());
                helper.getView(R.id.number_ImageView).setLayoutParams(layoutParams);
            }else{
                // Both bars share one ratio, so an emergency count and a non-emergency count of
                // the same size are drawn at the same length.
                ViewGroup.LayoutParams layoutParams1 = helper.getView(R.id.emergency_ImageView).getLayoutParams();
                layoutParams1.width = (int) (containerWidth * widthRatio * item.getEmergency());
                helper.getView(R.id.emergency_ImageView).setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = helper.getView(R.id.noEmergency_ImageView).getLayoutParams();
                layoutParams2.width = (int) (containerWidth * widthRatio * item.getNoEmergency());
                helper.getView(R.id.noEmergency_ImageView).setLayoutParams(layoutParams2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
