/*
 * Builds a full-screen popup from the security_protocol_popupwindow layout and sends its three
 * taps to one ActionCallback. Agree and disagree each fire their callback and then close the
 * popup. The protocol link fires onResult with two string resources and leaves the popup open, so
 * reading the protocol is not taken as an answer. The constructor only configures the window; the
 * caller must show it.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commonmodule.R;
import com.example.commonmodule.callback.ActionCallback;

/**
 * Privacy-protocol sheet shown until the user accepts it. Accepting calls onStart, declining calls
 * onFinish, and the protocol link calls onResult with the protocol's title and text.
 */
public class SecurityProtocolPopupWindow extends PopupWindow {

    public SecurityProtocolPopupWindow(final Activity context, final ActionCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout_ attributes are dropped, so the popup's size comes
        // only from setWidth and setHeight below.
        View contentView = inflater.inflate(R.layout.security_protocol_popupwindow, null);
        contentView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the popup is still on screen.
                callback.onStart();
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onFinish();
                dismiss();
            }
        });
        TextView protocolTextView = (TextView) contentView.findViewById(R.id.tv_protocol);
        protocolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both strings are resolved from the Activity passed in, so they follow its
                // current locale.
                callback.onResult(context.getString(R.string.security_protocol_title),
                        context.getString(R.string.security_protocol_text));
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An alpha of 0xB0 (176 of 255, about 69%) dims the screen behind the sheet without hiding
        // it.
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // The back key closes it, which counts as declining.
        this.setFocusable(true);
    }
}
