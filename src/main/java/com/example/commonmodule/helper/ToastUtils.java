/*
 * Shows short toasts and writes long error text to logcat. Every toast a show method creates is
 * kept in one static list, and each show method first calls cancelAll. The new toast then replaces
 * the one on screen instead of waiting behind it. The two result methods build a centred custom
 * layout with a success or failure icon when the text is short, and a plain system toast
 * otherwise. Their exceptions are printed and swallowed. logError is independent of the toast
 * state and only splits the message into logcat entries.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.commonmodule.R;

import java.util.ArrayList;

/**
 * Toast辅助工具类
 * 统一管理Toast
 */

public class ToastUtils {
    /**
     * Shared by every show method. Because each show clears it before adding, it holds at most one
     * toast after any single show call.
     */
    private static ArrayList<Toast> toasts = new ArrayList<>();

    //取消全部Toast
    public static void cancelAll() {
        // Cancels each stored toast, then clears the list after the loop. Removing entries inside
        // the for-each would throw ConcurrentModificationException.
        if (!toasts.isEmpty()) {
            for (Toast toast : toasts) {
                toast.cancel();
            }
            toasts.clear();
        }
    }

    /**
     * 显示短Toast
     *
     * @param context 上下文
     * @param msgId   内容id
     */
    public static void showToastRes(Context context, int msgId) {
        // Cancelling first stops the new toast from queuing behind a previous one that is still
        // showing.
        cancelAll();
        Toast t = Toast.makeText(context, context.getResources().getText(msgId), Toast.LENGTH_SHORT);
        toasts.add(t);
        t.show();
    }

    /**
     * 显示短Toast（带结果图标 支持api16以上）
     *
     * @param context 上下文
     * @param msgId   内容id
     * @param isOk    结果
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showResultToastRes(Context context, int msgId, boolean isOk) {
        try {
            cancelAll();
            String timeText = context.getResources().getText(msgId).toString();
            // Text of 0 to 12 characters gets the custom layout with the icon. A 20-character
            // message has length 20 and is not under 13, so it goes to the plain toast without an
            // icon.
            if (timeText.length() < 13) {
                View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                Toast toast = new Toast(context);

                ImageView toast_ImageView = (ImageView) layout.findViewById(R.id.toast_ImageView);
                // isOk true picks the success drawable and false picks the fail drawable. The
                // single-argument Resources.getDrawable is used here.
                toast_ImageView.setBackground(context.getResources().getDrawable(isOk ? R.drawable.bg_upload_success : R.drawable.bg_upload_fail));

                TextView toast_TextView = (TextView) layout.findViewById(R.id.toast_TextView);
                toast_TextView.setText(timeText);

                // Centred with zero x and y offsets, unlike the default position of plain toasts.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);

                toasts.add(toast);
                toast.show();
            } else {
                Toast t = Toast.makeText(context, timeText, Toast.LENGTH_SHORT);
                toasts.add(t);
                t.show();
            }
        } catch (Exception e) {
            // If anything above throws, earlier toasts are already cancelled and no new one is
            // shown. The caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 显示短Toast
     *
     * @param context 上下文
     * @param msg     内容
     */
    public static void showToast(Context context, String msg) {
        cancelAll();
        Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toasts.add(t);
        t.show();
    }

    /**
     * 显示短Toast（带结果图标 支持api16以上）
     *
     * @param context 上下文
     * @param content 内容
     * @param isOk    结果
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showResultToast(Context context, String content, boolean isOk) {
        try {
            cancelAll();
            // Same 13-character cut as the resource variant, applied to the passed string. A null
            // content throws inside the try and is caught below.
            if (content.length() < 13) {
                View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                Toast toast = new Toast(context);

                ImageView toast_ImageView = (ImageView) layout.findViewById(R.id.toast_ImageView);
                toast_ImageView.setBackground(context.getResources().getDrawable(isOk ? R.drawable.bg_upload_success : R.drawable.bg_upload_fail));

                TextView toast_TextView = (TextView) layout.findViewById(R.id.toast_TextView);
                toast_TextView.setText(content);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);

                toasts.add(toast);
                toast.show();
            } else {
                Toast t = Toast.makeText(context, content, Toast.LENGTH_SHORT);
                toasts.add(t);
                t.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解决打印Log不完整问题
     * @param tag    标签
     * @param msgError    log内容
     */
    public static void logError(String tag, String msgError) {
        // A null or empty tag or message logs nothing at all.
        if (tag == null || tag.length() == 0 || msgError == null || msgError.length() == 0) {
            return;
        }
        // Each logcat entry carries at most 3072 characters. For a 7000-character message the loop
        // logs characters 0–3071, then 3072–6143, and the final call logs the remaining 856.
        int segmentSize = 3 * 1024;
        long length = msgError.length();
        if (length <= segmentSize) {
            Log.e(tag, msgError);
        } else {
            // The strict comparison leaves a remainder of exactly 3072 characters for the Log.e
            // after the loop, so no empty entry is written.
            while (msgError.length() > segmentSize) {
                String logContent = msgError.substring(0, segmentSize);
                msgError = msgError.substring(segmentSize);
                Log.e(tag, logContent);
            }
            Log.e(tag, msgError);
        }
    }
}
