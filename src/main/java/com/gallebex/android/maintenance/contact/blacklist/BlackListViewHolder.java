/*
 * Binds one blacklisted contact to a list row showing the display name and avatar. inflate looks
 * up the row's views, and refresh fills them from the item and sets the click handlers. A click on
 * the row is passed to the event listener as onItemClick, and a click on the remove button is
 * passed as onRemove. That event listener is reached through the adapter, which this holder casts
 * to ContactActivity.
 */
package com.gallebex.android.maintenance.contact.blacklist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.contact.activity.ContactActivity;

/**
 * 
 * 黑名单联系人listview item
 *
 */

public class BlackListViewHolder extends TViewHolder{

	private HeadImageView headImage;
	private TextView accountText;
	private Button removeButton;
	
	/**
	 * Holds the item from the latest refresh. The click handlers read this field when a click
	 * happens, so a reused holder reports the contact it shows at that moment.
	 */
	private UserInfo userInfo;
	
	protected final ContactActivity getContactActivity(){
		// The cast throws ClassCastException if this holder is attached to an adapter that is not
		// a ContactActivity.
		return (ContactActivity)adapter;
	}
	
	@Override
	protected TAdapter getAdapter() {
		return getContactActivity();
	}

	@Override
	protected int getResId() {
		return R.layout.black_list_item;
	}

	@Override
	protected void inflate() {
		// These lookups must run before refresh, because refresh dereferences all three fields.
		headImage = (HeadImageView) findView(R.id.head_image);
		accountText = (TextView) findView(R.id.account);
		removeButton = (Button) findView(R.id.remove);
	}

	@Override
	protected void refresh(Object item) {
		// The item must be a NimUserInfo, or the cast throws.
		userInfo = (NimUserInfo)item;

        accountText.setText(UserInfoHelper.getUserDisplayName(userInfo.getAccount()));
        headImage.loadBuddyAvatar(userInfo.getAccount());

		// New listeners are set on every refresh and replace the ones from the previous item.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getContactActivity().getEventListener().onItemClick(userInfo);
				
			}
		});
		removeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getContactActivity().getEventListener().onRemove(userInfo);
				
			}
		});
		
	}
	
	

}
