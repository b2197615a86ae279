/*
 * Receives clicks on a list item, with the clicked view and its position.
 */
package com.example.commonmodule.callback;

import android.view.View;

public interface ItemClickCallback {

    void onItemClick(View view, int position);
}
