/*
 * Binds the views of MapNavigationActivity's layout to the activity's fields and connects seven
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id inside the given source view and assigns it to the matching field on the target. It
 * also keeps each clickable view in a field of its own, so unbind can detach the listeners later.
 * unbind clears the target reference first, then nulls every bound field and removes every
 * listener. It may run only once per binding.
 */
package com.gallebex.android.maintenance.mapnavigation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.commonmodule.view.PickerScrollView;
import com.gallebex.android.maintenance.R;

public class MapNavigationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the binding is live. unbind sets it to null, and that null also
     * marks the binding as already cleared.
     */
    private MapNavigationActivity target;

    /**
     * Each of these fields keeps one clickable view, so unbind can remove that view's listener
     * after the activity's own field has been nulled.
     */
    private View viewBtYes;
    private View viewRangeTextView;
    private View viewLocationButton;
    private View viewModifyButton;
    private View viewReturnButton;

    private View viewNavigationButton;

    @UiThread
    public MapNavigationActivity_ViewBinding(MapNavigationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type. The quoted description is only used in that error message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.picker_LinearLayout = Utils.findRequiredViewAsType(source, R.id.picker_LinearLayout, "field 'picker_LinearLayout'", LinearLayout.class);
        target.picker_ScrollView = Utils.findRequiredViewAsType(source, R.id.picker_ScrollView, "field 'picker_ScrollView'", PickerScrollView.class);
        // The button is fetched as a plain View first so that the same reference can be cast into
        // the target field, kept for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.bt_yes, "field 'bt_yes' and method 'onViewClicked'");
        target.bt_yes = Utils.castView(view, R.id.bt_yes, "field 'bt_yes'", Button.class);
        viewBtYes = view;
        // The debouncing listener drops a click that arrives too soon after the previous one.
        // Every clickable view routes to the same onViewClicked with the clicked view, so the
        // activity must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.range_textView, "field 'range_textView' and method 'onViewClicked'");
        target.range_textView = Utils.castView(view, R.id.range_textView, "field 'range_textView'", TextView.class);
        viewRangeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound without listeners. unbind only nulls their target fields.
        target.change_data_LinearLayout = Utils.findRequiredViewAsType(source, R.id.change_data_LinearLayout, "field 'change_data_LinearLayout'", LinearLayout.class);
        target.elevatorCode_LinearLayout = Utils.findRequiredViewAsType(source, R.id.elevatorCode_LinearLayout, "field 'elevatorCode_LinearLayout'", LinearLayout.class);
        target.elevatorCode_TextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCode_TextView'", TextView.class);
        target.location_EditText = Utils.findRequiredViewAsType(source, R.id.location_EditText, "field 'location_EditText'", EditText.class);
        // A second local, view1, is used for the remaining clickable views. The pattern is
        // unchanged: find, cast, remember, listen.
        View view1 = Utils.findRequiredView(source, R.id.location_Button, "field 'location_Button' and method 'onViewClicked'");
        target.location_Button = Utils.castView(view1, R.id.location_Button, "field 'location_Button'", Button.class);
        viewLocationButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.modify_button, "field 'modify_button' and method 'onViewClicked'");
        target.modify_button = Utils.castView(view1, R.id.modify_button, "field 'modify_button'", Button.class);
        viewModifyButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.return_button, "field 'return_button' and method 'onViewClicked'");
        target.return_button = Utils.castView(view1, R.id.return_button, "field 'return_button'", Button.class);
        viewReturnButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.navigation_button, "field 'navigation_button' and method 'onViewClicked'");
        target.navigation_button = Utils.castView(view1, R.id.navigation_button, "field 'navigation_button'", Button.class);
        viewNavigationButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The upload button is the seventh clickable view. Its reference is kept in rangeView,
        // which is declared after the constructor.
        view1 = Utils.findRequiredView(source, R.id.upload_button, "field 'upload_button' and method 'onViewClicked'");
        target.upload_button = Utils.castView(view1, R.id.upload_button, "field 'upload_button'", Button.class);
        rangeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    private View rangeView;

    @Override
    @CallSuper
    public void unbind() {
        MapNavigationActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call reaches the check above.
        this.target = null;

        // All fourteen fields bound in the constructor are nulled, so the activity no longer holds
        // its views.
        target.mapView = null;
        target.picker_LinearLayout = null;
        target.picker_ScrollView = null;
        target.bt_yes = null;
        target.range_textView = null;
        target.change_data_LinearLayout = null;
        target.elevatorCode_LinearLayout = null;
        target.elevatorCode_TextView = null;
        target.location_EditText = null;
        target.location_Button = null;
        target.modify_button = null;
        target.return_button = null;
        target.navigation_button = null;
        target.upload_button = null;

        // Each anonymous listener captures target. Detaching the listeners drops the views'
        // references back to the activity.
        viewBtYes.setOnClickListener(null);
        viewBtYes = null;
        viewRangeTextView.setOnClickListener(null);
        viewRangeTextView = null;
        viewLocationButton.setOnClickListener(null);
        viewLocationButton = null;
        viewModifyButton.setOnClickListener(null);
        viewModifyButton = null;
        viewReturnButton.setOnClickListener(null);
        viewReturnButton = null;
        viewNavigationButton.setOnClickListener(null);
        viewNavigationButton = null;
        rangeView.setOnClickListener(null);
        rangeView = null;
    }
}
