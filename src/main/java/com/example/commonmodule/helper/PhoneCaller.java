/*
 * Asks the user to confirm a phone number in an AlertDialog, then places the call directly with
 * ACTION_CALL. When the user confirms, showCallDialog checks the CALL_PHONE permission. If
 * granted, it calls callPhone; otherwise it only requests the permission with request code 7 and
 * places no call, so the activity must handle that result itself.
 */
package com.example.commonmodule.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.example.commonmodule.R;

public class PhoneCaller {

    private Activity activity;

    public PhoneCaller(Activity activity) {
        this.activity = activity;
    }

    public void showCallDialog(final String phone) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage("是否拨打" + phone + "号码")
                .setPositiveButton(R.string.phone_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    7);
                        } else {
                            callPhone(phone);
                        }
                    }
                })
                .setNegativeButton(R.string.phone_cancel, null)
                .show();
    }

    /**
     * ACTION_CALL dials without showing the dialer and throws a SecurityException when CALL_PHONE
     * is missing, so direct callers must hold that permission. A null or whitespace-only number
     * shows a failure toast instead.
     */
    public void callPhone(String phone) {
        if (phone == null || phone.trim().length() == 0) {
            ToastUtils.showToastRes(activity, R.string.phone_fail);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
