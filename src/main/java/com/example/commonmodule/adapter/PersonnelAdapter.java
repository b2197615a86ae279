/*
 * Binds each PersonnelData to a row with a selection icon, a name and a phone number.
 */
package com.example.commonmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.PersonnelData;

import java.util.List;

public class PersonnelAdapter extends BaseQuickAdapter<PersonnelData, BaseViewHolder> {

    public PersonnelAdapter(int layoutResId, @Nullable List<PersonnelData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelData item) {
        try {
            // isState() true shows personnel_choice and false shows personnel_lose; the icon is
            // set first, so a failure there skips the name and phone.
            helper.c(R.id.state_ImageView, item.isState()? R.drawable.personnel_choice: R.drawable.personnel_lose)
                    .setText(R.id.name_TextView, item.getName())
                    .setText(R.id.number_TextView, item.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
