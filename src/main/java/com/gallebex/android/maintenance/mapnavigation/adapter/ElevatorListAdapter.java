/*
 * Feeds a RecyclerView with elevator rows followed by one extra row, choosing the view type by
 * position. typeFooter marks an elevator row bound through ElevatorViewHolder. typeLoad marks the
 * final row, built by createFooterViewHolder, and typeItem, chosen when isEmptyPosition holds, is
 * built by createLoadViewHolder. Clicks on elevator rows go to the ItemClickCallback given through
 * setListener.
 */
package com.gallebex.android.maintenance.mapnavigation.adapter;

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
import com.gallebex.android.maintenance.mapnavigation.model.ElevatorListItem;

public class ElevatorListAdapter extends BaseRecyclerAdapter
{

  private Context context;
  
  private ItemClickCallback listener;
  

  /**
   * Each holder copies the callback when it is created, so this must be set before rows are
   * created for them to receive clicks.
   */
  public void setListener(ItemClickCallback itemClickCallback)
  {
	  listener = itemClickCallback;
  }

  public ElevatorListAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public int getItemCount()
  {
    // Either branch yields size+1: the extra row sits after the data, at position 0 when there is
    // none.
    if (dataList.size() == 0)
      return 1;
    return 1 + dataList.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    if (isEmptyPosition(position))
      return this.typeItem;
    // The last position, e.g. 3 when there are three items, is the extra row.
    if (position == -1 + getItemCount())
      return this.typeLoad;
    return this.typeFooter;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // bindLoadViewHolder and bindFooterViewHolder run for every holder, before and after the
    // elevator binding.
    bindLoadViewHolder(holder);
    if ((holder instanceof ElevatorViewHolder) && dataList != null)
    {
    	// position indexes dataList directly, which holds because elevator rows come before the
    	// extra row.
    	setTextOrDefault(((ElevatorViewHolder)holder).codeView, ((ElevatorListItem)dataList.get(position)).getElevatorCode());
    	setTextOrDefault(((ElevatorViewHolder)holder).locationView, ((ElevatorListItem)dataList.get(position)).getLocation());
    	setTextOrDefault(((ElevatorViewHolder)holder).unitNameView, ((ElevatorListItem)dataList.get(position)).getServiceUnitName());

      // Tagging "0" or null shows the not-located icon and any other value shows the navigation
      // icon.
    	  if (((ElevatorListItem)this.dataList.get(position)).getTagging() == null
    	      || ((ElevatorListItem)this.dataList.get(position)).getTagging().equals("0"))
    	  {
    		  ((ElevatorViewHolder)holder).stateIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.map_location_not));
    	  }
    	  else
    	    ((ElevatorViewHolder)holder).stateIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.navigation_blue));
    }
    bindFooterViewHolder(holder);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // typeFooter inflates an elevator row here, not a footer.
    if (viewType == typeFooter)
    {
      View view = LayoutInflater.from(this.context).inflate(R.layout.elevator_list_layout, parent, false);
      return new ElevatorViewHolder(view, listener);
    }
    if (viewType == typeLoad)
      return createFooterViewHolder(this.context, parent);
    if (viewType == typeItem)
      return createLoadViewHolder(this.context, parent);
    // Any other view type gets no holder.
    return null;
  }

  public class ElevatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    private TextView codeView;
    private TextView locationView;
    private TextView unitNameView;
    private ImageView stateIcon;
    private ItemClickCallback listener;

    public ElevatorViewHolder(View view, ItemClickCallback listener)
    {
      super(view);
      this.listener = listener;
      view.setOnClickListener(this);
      this.codeView = ((TextView)view.findViewById(R.id.elevatorCode));
      this.locationView = ((TextView)view.findViewById(R.id.location));
      this.unitNameView = ((TextView)view.findViewById(R.id.serviceUnitName));
      this.stateIcon = ((ImageView)view.findViewById(R.id.location_state));
    }
    
    @Override
	public void onClick(View v) {
    	// Sends the clicked view and this holder's position, which matches the dataList index.
    	listener.onItemClick(v, getPosition());
	}
  }
}
