package com.gallebex.android.maintenance.maintenance.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Builds the Alibaba Cloud OSS client every upload screen uses.
 * The endpoint is a setting: a host may point it at another object store (for example
 * "http://127.0.0.1:8813", with the proxy set to the same address) before a screen opens. With an
 * aliyuncs.com host the SDK sends objects to bucket.host/key; with any other host the bucket is
 * not in the URL (host/key, or host//key for an IP address).
 */
public class OssClientFactory {
    /** Object-store endpoint, scheme and host (and port), without a trailing "/". */
    public static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
    /** Bucket whose public URL {@link OssPathBuilder#getBaseUrl()} gives. */
    public static String bucket = "hzsafer";
    /**
     * Optional HTTP proxy for the uploads (null: none). Requests then go out in absolute form;
     * with an IP-address endpoint the SDK writes the path as "//key", which some servers only
     * accept that way, so a host pointing the endpoint at http://127.0.0.1:PORT sets the same
     * address here.
     */
    public static String proxyHost = null;
    public static int proxyPort = 0;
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
        if (proxyHost != null) {
            conf.setProxyHost(proxyHost);
            conf.setProxyPort(proxyPort);
        }
        // For an IP-address endpoint the SDK sends this value as the Host header (it has none else).
        String authority = Uri.parse(endpoint.trim().startsWith("http") ? endpoint.trim() : "http://" + endpoint.trim()).getEncodedAuthority();
        if (authority != null) {
            conf.setIpWithHeader(authority);
        }
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }
}
