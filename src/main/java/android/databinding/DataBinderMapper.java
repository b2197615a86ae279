// Written for this tree in place of the class the data-binding build step generates (no build step here):
// DataBindingUtil (com.android.databinding:library 1.3.1) asks it which binding class belongs to a layout.
package android.databinding;

import android.view.View;

import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityAlarmNewsListBinding;
import com.gallebex.android.maintenance.binding.ActivityElevatorCodeBinding;
import com.gallebex.android.maintenance.binding.ActivityRescueBinding;
import com.gallebex.android.maintenance.binding.ActivityTaskNewsListBinding;
import com.gallebex.android.maintenance.binding.ItemAlarmNewsListBinding;
import com.gallebex.android.maintenance.binding.ItemCaptivityNewsBinding;
import com.gallebex.android.maintenance.binding.ItemEmergencyNewsBinding;
import com.gallebex.android.maintenance.binding.ItemFaultNewsBinding;
import com.gallebex.android.maintenance.binding.RescueItemBinding;

class DataBinderMapper {

    /** The app's minSdkVersion; 14 and up makes ViewDataBinding keep itself under R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /** The binding for a view inflated from layoutId, or null when that layout has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_alarm_news_list) {
            return ActivityAlarmNewsListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_elevator_code) {
            return ActivityElevatorCodeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_rescue) {
            return ActivityRescueBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_task_news_list) {
            return ActivityTaskNewsListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_alarm_news_list) {
            return ItemAlarmNewsListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_captivity_news) {
            return ItemCaptivityNewsBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_emergency_news) {
            return ItemEmergencyNewsBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_fault_news) {
            return ItemFaultNewsBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_rescue) {
            return RescueItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** None of these layouts has a merge root, so several root views never form one binding. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layout id for a root tag such as "layout/item_fault_news_0", or 0 when the tag names no binding layout. */
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        int end = tag.lastIndexOf('_');
        if (end <= "layout/".length()) {
            return 0;
        }
        switch (tag.substring("layout/".length(), end)) {
            case "activity_alarm_news_list":
                return R.layout.activity_alarm_news_list;
            case "activity_elevator_code":
                return R.layout.activity_elevator_code;
            case "activity_rescue":
                return R.layout.activity_rescue;
            case "activity_task_news_list":
                return R.layout.activity_task_news_list;
            case "item_alarm_news_list":
                return R.layout.item_alarm_news_list;
            case "item_captivity_news":
                return R.layout.item_captivity_news;
            case "item_emergency_news":
                return R.layout.item_emergency_news;
            case "item_fault_news":
                return R.layout.item_fault_news;
            case "item_rescue":
                return R.layout.item_rescue;
            default:
                return 0;
        }
    }

    /** Name of a variable id; the item bindings all report their one variable as id 1. */
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
