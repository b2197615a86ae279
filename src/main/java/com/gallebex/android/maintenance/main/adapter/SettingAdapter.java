/*
 * Renders a list of SettingItem rows from one inflated layout, switching that layout's parts on
 * and off by item type. getView reuses or builds a SettingViewHolder, resets the height and
 * background, and hides every part. It then dispatches on getType to one bind method that shows
 * only what that type needs. Header rows show the current account from NotificationHelper, toggle
 * rows forward switch changes to the OnToggleListener given to the constructor, and spacer and
 * line rows are fixed-height separators.
 */
package com.gallebex.android.maintenance.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.gallebex.android.maintenance.NotificationHelper;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.model.SettingItem;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    private int itemLayoutId;

    /**
     * Caches the views found in one row layout; it is stored as the row's tag so recycled rows
     * skip the findViewById lookups.
     */
    private class SettingViewHolder {
        private View rootView;
        private HeadImageView headImage;
        private TextView titleLabel;
        private TextView detailLabel;
        private SwitchButton toggleView;
        private View lineView;
        private ImageView indicatorView;

        // for header
        private TextView headTitleLabel;
        private TextView headDetailLabel;
    }

    /**
     * A null view or empty text leaves the view untouched. Because getView has already hidden it,
     * an item with no title or detail keeps that view hidden.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }

        if (textView.getVisibility() != View.VISIBLE) {
            textView.setVisibility(View.VISIBLE);
        }

        textView.setText(text);
    }

    /**
     * Gives the header a fixed height of 200 pixels (LayoutParams heights are in pixels) and a
     * transparent background, replacing the height and background that getView just set.
     */
    private void bindHeaderItem(SettingViewHolder holder) {
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        if (params != null) {
            params.height = 200;
            holder.rootView.setLayoutParams(params);
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.headImage.setVisibility(View.VISIBLE);
        holder.headTitleLabel.setVisibility(View.VISIBLE);
        // The display name is looked up from the account id, and the detail line shows the raw
        // account.
        holder.headTitleLabel.setText(UserInfoHelper.getUserDisplayName(NotificationHelper.getAccount()));
        holder.headDetailLabel.setVisibility(View.VISIBLE);
        holder.headDetailLabel.setText(String.format("帐号:%s", NotificationHelper.getAccount()));

        holder.titleLabel.setVisibility(View.GONE);

        // load user photo
        holder.headImage.loadBuddyAvatar(NotificationHelper.getAccount());

        holder.indicatorView.setImageResource(R.drawable.nim_arrow_right);
        holder.indicatorView.setVisibility(View.VISIBLE);
    }

    private void bindToggleItem(SettingViewHolder holder, SettingItem item) {
        // The null check lets layouts that have no switch still bind text items.
        if (holder.toggleView != null) {
            holder.toggleView.setVisibility(View.VISIBLE);
            holder.toggleView.setCheck(item.isChecked());
            // This must run before setOnChangedListener. It replaces the shared switchListener
            // field with a listener bound to this item, so the switch reports the item it
            // currently shows rather than an earlier one.
            createSwitchListener(item);
            holder.toggleView.setOnChangedListener(switchListener);
        }
    }

    private void bindNormalItem(SettingViewHolder holder, SettingItem item, int position) {
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        if (params != null) {
            // Uses itemHeight when it is positive and wrap content otherwise, so a zero dimension
            // lets normal rows size to their text.
            if (itemHeight > 0) {
                params.height = itemHeight;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.rootView.setLayoutParams(params);
        }

        setTextIfNotEmpty(holder.titleLabel, item.getTitle());
        setTextIfNotEmpty(holder.detailLabel, item.getDetail());
    }

    private void createSwitchListener(SettingItem item) {
        // The listener closes over item. The field keeps only the most recent listener, while each
        // switch keeps its own reference once setOnChangedListener has run.
        switchListener = new SwitchButton.OnChangedListener() {
            public void OnChanged(View v, boolean checkState) {
                toggleCallback.onToggle(item, checkState);
            }
        };
    }

    /**
     * Produces a 50 pixel transparent gap with all content hidden.
     */
    private void bindSpacerItem(SettingViewHolder holder) {
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        if (params != null) {
            params.height = 50;
            holder.rootView.setLayoutParams(params);
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.headImage.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.detailLabel.setVisibility(View.GONE);
        holder.toggleView.setVisibility(View.GONE);
    }

    private void bindTextItem(SettingViewHolder holder, SettingItem item, int position) {
        setTextIfNotEmpty(holder.titleLabel, item.getTitle());

        bindToggleItem(holder, item);
    }

    /**
     * Produces a 2 pixel row that shows only the divider view; the background stays the selector
     * that getView set.
     */
    private void bindLineItem(SettingViewHolder holder) {
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        if (params != null) {
            params.height = 2;
            holder.rootView.setLayoutParams(params);
        }
        holder.headImage.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.detailLabel.setVisibility(View.GONE);
        holder.toggleView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.VISIBLE);
    }

    /**
     * Scratch field that createSwitchListener writes just before bindToggleItem attaches it.
     */
    private SwitchButton.OnChangedListener switchListener;

    private OnToggleListener toggleCallback;

    protected Context context;
    protected List<SettingItem> items;
    /**
     * Default row height in pixels, read once from a dimension resource in the constructor.
     */
    protected int itemHeight;

    public SettingAdapter(Context context, OnToggleListener toggleCallback, List<SettingItem> items) {
        this(context, toggleCallback, items, R.layout.setting_item_base);
    }

    public SettingAdapter(Context context, OnToggleListener toggleCallback, List<SettingItem> items, int itemLayoutId) {
        this.context = context;
        this.toggleCallback = toggleCallback;
        this.items = items;
        this.itemLayoutId = itemLayoutId;

        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.isetting_item_height);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SettingViewHolder holder;
        // A null convertView means a fresh inflate. A recycled view supplies its holder through
        // its tag, and if that tag is missing the holder is rebuilt below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = null;
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new SettingViewHolder();

            holder.rootView = convertView;

            holder.headImage = ((HeadImageView) convertView.findViewById(R.id.head_image));
            holder.titleLabel = ((TextView) convertView.findViewById(R.id.title_label));
            holder.detailLabel = ((TextView) convertView.findViewById(R.id.detail_label));

            holder.toggleView = ((SwitchButton) convertView.findViewById(R.id.setting_item_toggle));

            holder.lineView = convertView.findViewById(R.id.line);
            holder.indicatorView = ((ImageView) convertView.findViewById(R.id.setting_item_indicator));

            holder.headTitleLabel = ((TextView) convertView.findViewById(R.id.head_title_label));
            holder.headDetailLabel = ((TextView) convertView.findViewById(R.id.head_detail_label));

            convertView.setTag(holder);
        }

        // Reset step: a recycled row may still carry a header's 200 pixel height, a transparent
        // background, or views left visible by its previous type. Restoring every part to its
        // default before binding keeps leftover content out of the new row.
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        if (params != null) {
            params.height = itemHeight;
            holder.rootView.setLayoutParams(params);
        }

        holder.rootView.setBackgroundResource(R.drawable.nim_semitransparency_selector);
        holder.headImage.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.detailLabel.setVisibility(View.GONE);
        holder.toggleView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        holder.indicatorView.setVisibility(View.GONE);
        holder.headTitleLabel.setVisibility(View.GONE);
        holder.headDetailLabel.setVisibility(View.GONE);

        SettingItem item = items.get(position);

        // item types: 2 text, 3 header, 4 spacer, 5 line, anything else normal
        if (item.getType() == 2) {
            // Text rows show only the title plus the switch, with no detail line and no height
            // override.
            bindTextItem(holder, item, position);
        } else if (item.getType() == 3) {
            bindHeaderItem(holder);
        } else if (item.getType() == 4) {
            bindSpacerItem(holder);
        } else if (item.getType() == 5) {
            bindLineItem(holder);
        } else {
            bindNormalItem(holder, item, position);
        }

        return convertView;
    }

    public interface OnToggleListener {
        /**
         * Called with the item and the switch's new state each time a toggle row's switch changes.
         */
        public void onToggle(SettingItem item, boolean toggle);
    }
}
