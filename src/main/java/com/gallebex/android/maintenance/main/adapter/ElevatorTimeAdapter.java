/*
 * Shows a list of elevators followed by one extra footer row that reports how many there are.
 * getItemCount adds one to the data size, and onBindViewHolder treats the position equal to that
 * size as the footer, where it hides the data views and shows the total text. Every row, the
 * footer included, uses the same layout and holder. Clicks go to the ItemClickCallback captured
 * when each holder is created, so setItemClickListener has to be called before holders are
 * created.
 */
package com.gallebex.android.maintenance.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseRecyclerAdapter;

public class ElevatorTimeAdapter extends BaseRecyclerAdapter {
    private Context context;
    private ItemClickCallback itemClickListener;

    public ElevatorTimeAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row. With a null list the count is 1, so only the footer appears
        // and it reports a total of 0.
        return dataList !=null? dataList.size()+1:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position equal to the size is the footer: with 4 items, positions 0 to 3 bind data
        // and position 4 binds the total. A null list sends every position to the footer branch.
        if(dataList !=null && position !=dataList.size()){
            ((ElevatorViewHolder)holder).dataLayout.setVisibility(View.VISIBLE);
            ((ElevatorViewHolder)holder).totalView.setVisibility(View.GONE);
            ((ElevatorViewHolder)holder).elevatorImageView.setVisibility(View.VISIBLE);
            setTextOrDefault(((ElevatorViewHolder)holder).elevatorCodeView,((ElevatorData)dataList.get(position)).getElevatorCode());
            setTextOrDefault(((ElevatorViewHolder)holder).useUnitView,((ElevatorData)dataList.get(position)).getUseUnit());
        }else{
            ((ElevatorViewHolder)holder).totalView.setVisibility(View.VISIBLE);
            ((ElevatorViewHolder)holder).dataLayout.setVisibility(View.GONE);
            ((ElevatorViewHolder)holder).elevatorImageView.setVisibility(View.GONE);
            ((ElevatorViewHolder)holder).totalView.setText("共"+(dataList !=null? dataList.size():0)+"台电梯");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The current listener is handed over at creation; setting a different one later does not
        // reach holders that already exist.
        return new ElevatorViewHolder(LayoutInflater.from(context).inflate(R.layout.elevator_tiem,parent,false),itemClickListener);
    }

    class ElevatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ItemClickCallback clickListener;
        private ImageView elevatorImageView;
        private LinearLayout dataLayout;
        private TextView elevatorCodeView;
        private TextView useUnitView;
        private TextView totalView;

        public ElevatorViewHolder(View itemLayout, ItemClickCallback listener) {
            super(itemLayout);
            clickListener = listener;
            elevatorImageView = itemLayout.findViewById(R.id.elevator_imageView);
            dataLayout = itemLayout.findViewById(R.id.data_LinearLayout);
            elevatorCodeView = itemLayout.findViewById(R.id.elevatorCode_TextView);
            useUnitView = itemLayout.findViewById(R.id.useUnit_TextView);
            totalView = itemLayout.findViewById(R.id.total_TextView);
            // The whole row is clickable, so the footer also reports clicks, with a position equal
            // to the data size.
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v,getPosition());
        }
    }

}
