/*
 * Fills a set of text fields in an inflated layout, either one at a time by resource id or all at
 * once through bindData, and shows null text as "--". Every setter catches its own exceptions and
 * only prints them.
 */
package com.example.commonmodule.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.R;

public class BasicsDataFrameView extends LinearLayout {

    private TextView serviceUnitView;
    private TextView userUnitDataView;
    private TextView typeDataView;
    private TextView elevatorCodeView;
    private TextView rescueDataView;
    private TextView userUnitNameView;
    private TextView locationDataView;

    public BasicsDataFrameView(Context context) {
        this(context, null);
    }

    public BasicsDataFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicsDataFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search them.
        inflate(context, R.layout.window_data_layout, this);
        serviceUnitView = findViewById(R.id.serviceUnitName_TextView);
        userUnitNameView = findViewById(R.id.userUnit_name_TextView);
        rescueDataView = findViewById(R.id.rescue_data_TextView);
        elevatorCodeView = findViewById(R.id.elevatorCode_data_TextView);
        typeDataView = findViewById(R.id.type_data_TextView);
        userUnitDataView = findViewById(R.id.userUnit_data_TextView);
        locationDataView = findViewById(R.id.location_data_TextView);
    }
    /**
     * 设置文本
     * @param id id
     * @param text 文本
     */
    public void setTextById(int id,String text){
        try {
            // If no view with that id exists, findViewById returns null and setText throws; the
            // catch prints the stack trace and leaves the screen unchanged. A view that is not a
            // TextView fails the cast and is handled the same way.
            TextView textView = findViewById(id);
            textView.setText(text == null?"--":text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisibilityById(int id,boolean isVisibility){
        try {
            View textView = findViewById(id);
            // false uses GONE, so the view also gives up its layout space.
            textView.setVisibility(isVisibility?View.VISIBLE:View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData(String serviceUnitName,String rescueData,String elevatorCode,String typeData,String userUnitDataText,String locationText,String managerUnitType){
        try {
            // For type "2" or "5" the two unit texts swap places: userUnitDataText goes in the top
            // field and serviceUnitName in the second, and the caption switches to the
            // maintenance-unit string.
            if ("2".equals(managerUnitType) || "5".equals(managerUnitType)) {
                serviceUnitView.setText(userUnitDataText == null?"--":userUnitDataText);
                userUnitDataView.setText(serviceUnitName == null?"--":serviceUnitName);
                userUnitNameView.setText(getResources().getString(R.string.maintenanceUnit_name));
            }else{
                serviceUnitView.setText(serviceUnitName == null?"--":serviceUnitName);
                userUnitDataView.setText(userUnitDataText == null?"--":userUnitDataText);
                userUnitNameView.setText(getResources().getString(R.string.userUnit_name));
            }

            rescueDataView.setText(rescueData == null?"--":rescueData);
            elevatorCodeView.setText(elevatorCode == null?"--":elevatorCode);
            typeDataView.setText(typeData == null?"--":typeData);
            locationDataView.setText(locationText == null?"--":locationText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
