// Stand-in for the NetEase NIM UIKit's HeadImageView (not served on Maven Central): an avatar ImageView; only local image files are shown.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class HeadImageView extends ImageView {
    private String avatarUrl;
    private String account;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image when url names a readable local file; any other url keeps the current image. */
    public void loadAvatar(String url) {
        avatarUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        if (new File(path).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        }
    }

    /** No avatar directory is kept for IM accounts: the account is recorded and the current image stays. */
    public void loadBuddyAvatar(String buddyAccount) {
        account = buddyAccount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAccount() {
        return account;
    }
}
