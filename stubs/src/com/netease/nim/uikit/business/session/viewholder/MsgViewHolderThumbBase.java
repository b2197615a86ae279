// Stand-in for the NetEase NIM UIKit's MsgViewHolderThumbBase (not served on Maven Central): the largest edge of an image thumbnail.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
    /** Half the shorter screen side, in pixels. */
    public static int getImageMaxEdge() {
        android.util.DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / 2;
    }
}
