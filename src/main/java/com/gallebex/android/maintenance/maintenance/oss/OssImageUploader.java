package com.gallebex.android.maintenance.maintenance.oss;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads one local image file to bucket/objectKey and reports the outcome to the screen's
 * Handler.
 * upload(): one message with what 0 once the upload has ended, whether it succeeded or not
 * (obj is the object key; arg1 is 1 on success, 0 on failure). Screens count these down and
 * send their request when none are pending, so a failure must still be reported.
 * uploadWithStatusCodes(): what 7 on success, what 8 on failure (obj as above).
 */
public class OssImageUploader {
    public static final int WHAT_FINISHED = 0;
    public static final int WHAT_SUCCESS = 7;
    public static final int WHAT_FAILURE = 8;
    private static final String TAG = "OssImageUploader";

    private final OSS oss;
    private final String bucketName;
    private final String objectKey;
    private final String localFilePath;
    private final Handler handler;

    public OssImageUploader(OSS oss, String bucketName, String objectKey, String localFilePath, Handler handler) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.localFilePath = localFilePath;
        this.handler = handler;
    }

    /** Starts the upload; what 0 follows when it has ended. */
    public void upload() {
        start(WHAT_FINISHED, WHAT_FINISHED);
    }

    /** Starts the upload; what 7 follows on success, what 8 on failure. */
    public void uploadWithStatusCodes() {
        start(WHAT_SUCCESS, WHAT_FAILURE);
    }

    private void start(final int successWhat, final int failureWhat) {
        try {
            PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localFilePath);
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    send(successWhat, 1);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Log.w(TAG, "upload of " + objectKey + " failed: "
                            + (clientException != null ? clientException.getMessage() : "")
                            + (serviceException != null ? " " + serviceException.getStatusCode() + " " + serviceException.getErrorCode() : ""));
                    send(failureWhat, 0);
                }
            });
        } catch (RuntimeException e) {
            // e.g. no client or a file that cannot be read: reported like a failed upload
            Log.w(TAG, "upload of " + objectKey + " not started: " + e);
            send(failureWhat, 0);
        }
    }

    private void send(int what, int succeeded) {
        if (handler == null) return;
        Message message = handler.obtainMessage(what);
        message.obj = objectKey;
        message.arg1 = succeeded;
        handler.sendMessage(message);
    }
}
