/*
 * Binds rows of ElevatorStateData2 to a RecyclerView list that ends in one extra footer slot, or
 * shows a single placeholder slot when there is no data. getItemViewType picks a type for each
 * position, onCreateViewHolder maps that type to a holder, and onBindViewHolder fills it. The base
 * class supplies dataList and the placeholder and footer holders. Row taps go through
 * ElevatorViewHolder to the callback set by setItemClickListener.
 */
package com.gallebex.android.maintenance.elevatorstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commonmodule.callback.ItemClickCallback;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseRecyclerAdapter;
import com.gallebex.android.maintenance.elevatorstate.model.ElevatorStateData2;

public class ElevatorStateAdapter extends BaseRecyclerAdapter
{

    private ItemClickCallback itemClickListener;

    private Context context;

    public ElevatorStateAdapter(Context context)
    {
        this.context = context;
    }

    public void setItemClickListener(ItemClickCallback clickListener)
    {
        itemClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type names are crossed: typeItem marks the placeholder slot, typeLoad the last slot
        // (the footer), and typeFooter a data row, and onCreateViewHolder uses the same mapping.
        // With 3 rows and no placeholder, positions 0 to 2 are rows and position 3 is the footer.
        if (isEmptyPosition(position))
        {
            return typeItem;
        }
        else if (position == getItemCount() - 1)
        {
            return typeLoad;
        }
        else
        {
            return typeFooter;
        }
    }

    @Override
    public int getItemCount()
    {
        // An empty list still reports 1 slot for the placeholder. n rows report n + 1 for the
        // trailing footer, so 10 rows give 11.
        return dataList.size() == 0 ? 1 : dataList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Both base-class binders are called for every holder, one before and one after the row
        // fields. Only an ElevatorViewHolder receives row data here.
        bindLoadViewHolder(holder);
        if (holder instanceof ElevatorViewHolder)
        {
            // The three icons follow the same rule: a state of exactly "1" gets circular_end, and
            // null or any other value gets maintenance_list_spot. The advertisement state drives
            // machineIcon.
            if (((ElevatorStateData2)dataList.get(position)).getGatewayState() != null && ((ElevatorStateData2)dataList.get(position)).getGatewayState().equals("1"))
            {
                ((ElevatorViewHolder)holder).gatewayIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_end));
            }
            else
            {
                ((ElevatorViewHolder)holder).gatewayIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.maintenance_list_spot));
            }

            if (((ElevatorStateData2)dataList.get(position)).getVideoState() != null && ((ElevatorStateData2)dataList.get(position)).getVideoState().equals("1"))
            {
                ((ElevatorViewHolder)holder).videoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_end));
            }
            else
            {
                ((ElevatorViewHolder)holder).videoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.maintenance_list_spot));
            }

            if (((ElevatorStateData2)dataList.get(position)).getAdvertisementState() != null && ((ElevatorStateData2)dataList.get(position)).getAdvertisementState().equals("1"))
            {
                ((ElevatorViewHolder)holder).machineIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_end));
            }
            else
            {
                ((ElevatorViewHolder)holder).machineIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.maintenance_list_spot));
            }

            ((ElevatorViewHolder)holder).numberText.setText(((ElevatorStateData2)dataList.get(position)).getElevatorCode());
            ((ElevatorViewHolder)holder).placeText.setText(((ElevatorStateData2)dataList.get(position)).getLocation());
            ((ElevatorViewHolder)holder).otherText.setText(((ElevatorStateData2)dataList.get(position)).getServiceUnitName());
        }
        bindFooterViewHolder(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        RecyclerView.ViewHolder holder = null;

        if (viewType == typeItem)
        {
            holder = createLoadViewHolder(context, parent);
        }
        else if (viewType == typeFooter)
        {
            View v = LayoutInflater.from(context).inflate(R.layout.elevator_state_layout,parent,false);
            // The holder keeps the listener that is current when it is created, so
            // setItemClickListener must be called before rows are created for their taps to reach
            // it.
            holder = new ElevatorViewHolder(v,itemClickListener);
        }
        else if (viewType == typeLoad)
        {
            holder = createFooterViewHolder(context, parent);
        }

        return holder;
    }

    /**
     * 运行状态列表界面ViewHolder
     */
    class ElevatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ImageView gatewayIcon;
        private ImageView videoIcon;
        private ImageView machineIcon;
        private TextView numberText;
        private TextView placeText;
        private TextView otherText;
        private ItemClickCallback listener;

        public ElevatorViewHolder(View itemView, ItemClickCallback itemClickListener)
        {
            super(itemView);
            this.listener = itemClickListener;
            gatewayIcon = (ImageView)itemView.findViewById(R.id.gateway);
            videoIcon = (ImageView)itemView.findViewById(R.id.video);
            machineIcon = (ImageView)itemView.findViewById(R.id.machine);
            numberText = (TextView)itemView.findViewById(R.id.number);
            placeText = (TextView)itemView.findViewById(R.id.place);
            otherText = (TextView)itemView.findViewById(R.id.other);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Passes the holder's list position, which the activity uses as an index into its
            // elevatorList.
            listener.onItemClick(v,this.getPosition());
        }
    }
}
