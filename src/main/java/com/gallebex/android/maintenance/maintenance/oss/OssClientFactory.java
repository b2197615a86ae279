package com.gallebex.android.maintenance.maintenance.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Builds the Alibaba Cloud OSS client every upload screen uses.
 * The endpoint is a setting: a host may point it at another object store (for example
 * "http://127.0.0.1:8813") before a screen opens. With an IP address as host the SDK addresses
 * objects path-style, as endpoint/bucket/key; with an aliyuncs.com host as bucket.host/key.
 */
public class OssClientFactory {
    /** Object-store endpoint, scheme and host (and port), without a trailing "/". */
    public static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
    /** Bucket whose public URL {@link OssPathBuilder#getBaseUrl()} gives. */
    public static String bucket = "hzsafer";
    /** Placeholder credentials. */
    public static String accessKeyId = "ACCESS_KEY_ID";
    public static String accessKeySecret = "ACCESS_KEY_SECRET";

    public OSS createOssClient(Context context) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }
}
