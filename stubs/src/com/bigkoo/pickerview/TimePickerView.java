// Stand-in for bigkoo Android-PickerView's TimePickerView (not served on Maven Central): built on android.app.DatePickerDialog; it opens on the set date within the set range and hands the chosen Date to the select listener. Labels, colours and text sizes are kept but not applied.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    private final Builder builder;
    private DatePickerDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** Opens the date dialog. */
    public void show() {
        Calendar initial = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (builder.startDate != null && initial.before(builder.startDate)) {
            initial = (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && initial.after(builder.endDate)) {
            initial = (Calendar) builder.endDate.clone();
        }
        final Calendar base = initial;
        dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = (Calendar) base.clone();
                chosen.set(year, month, dayOfMonth);
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(chosen.getTime(), view);
                }
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void e() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String submitText = "确定";
        private String cancelText = "取消";
        private int contentSize = 17;
        private int titleColor;
        private boolean cyclic;
        private boolean cancelable = true;
        private int submitColor;
        private int cancelColor;
        private int titleBgColor;
        private int bgColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = new String[6];
        private boolean centerLabel = true;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Confirm button text. */
        public Builder a(String text) {
            this.submitText = text;
            return this;
        }

        /** Cancel button text. */
        public Builder b(String text) {
            this.cancelText = text;
            return this;
        }

        /** Wheel text size. */
        public Builder e(int size) {
            this.contentSize = size;
            return this;
        }

        /** Title text colour. */
        public Builder f(int color) {
            this.titleColor = color;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder b(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Whether a tap outside (or back) cancels. */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Confirm button colour. */
        public Builder a(int color) {
            this.submitColor = color;
            return this;
        }

        /** Cancel button colour. */
        public Builder b(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Title bar background colour. */
        public Builder d(int color) {
            this.titleBgColor = color;
            return this;
        }

        /** Wheel background colour. */
        public Builder c(int color) {
            this.bgColor = color;
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest dates that can be chosen. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Whether only the centre item shows its label. */
        public Builder c(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
