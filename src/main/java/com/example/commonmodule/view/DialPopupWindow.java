/*
 * Shows a full-screen popup listing PeopleModel entries in a vertical RecyclerView and reports a
 * chosen entry to an ItemClickCallback. The constructor wires the adapter, the cancel text and a
 * touch rule, and setItems then supplies the data. Choosing an entry, tapping the cancel text, or
 * releasing a touch below the top of the title_LinearLayout view each dismiss the popup.
 */
package com.example.commonmodule.view;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.R;
import com.example.commonmodule.adapter.PeopleAdapter;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.model.PeopleModel;

import java.util.ArrayList;
import java.util.List;

public class DialPopupWindow extends PopupWindow {
    /**
     * Starts empty and is the list the adapter is built with, so no rows show until setItems is
     * called.
     */
    private List<PeopleModel> items = new ArrayList<>();
    private PeopleAdapter adapter;
    private View contentView;
    private RecyclerView recyclerView;
    private TextView cancelText;
    public DialPopupWindow(Activity context, ItemClickCallback callback) {
                super(context);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout. dial_popupwindow, null);
        recyclerView = (RecyclerView) contentView.findViewById(R. id.recyclerView);
        cancelText = (TextView) contentView. findViewById(R.id.tv_cancel);
        //创建适配器
        adapter = new PeopleAdapter(R. layout.item_dial, items);
        recyclerView .setLayoutManager( new LinearLayoutManager( context)) ;
        recyclerView .setAdapter(adapter) ;
        cancelText .setOnClickListener( new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                      dismiss() ;
                  }
        }) ;
        contentView.getBackground().setAlpha(30);
        // The ItemClickCallback receives the view and position this handler gets, and the popup
        // closes only after the callback returns.
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                callback.onItemClick(view, position);
                dismiss();
            }
        });

        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true );
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Returning true consumes every touch on the content view; only ACTION_UP compares the y
        // coordinate with the title's top edge.
        contentView.setOnTouchListener( new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.title_LinearLayout).getTop();
                //获取的y坐标
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
    public void setItems(List<PeopleModel> results){
        // A null list is ignored and the current rows stay. Otherwise the list reference itself is
        // kept and handed to adapter.a.
        if(results!=null){
            this.items = results;
            adapter.a(results);
        }
    }
}
