/*
 * Connects the search activity's annotated view fields and its click handler to views found in the
 * given source view. The constructor looks up each view by id and stores it in the activity's
 * field. It gives the seven clickable views a debouncing listener that forwards to onViewClicked,
 * and keeps those seven here as well so that unbind can detach their listeners. unbind clears
 * every reference set up here and may succeed only once.
 */
package com.gallebex.android.maintenance.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ElevatorFuzzySearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ElevatorFuzzySearchActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views after the activity's own
     * fields have been nulled.
     */
    private View elevatorCodeView;
    private View locationView;
    private View useUnitView;
    private View serviceUnitNameView;
    private View phoneNumberView;
    private View queryView;
    private View stateView;

    @UiThread
    public ElevatorFuzzySearchActivity_ViewBinding(final ElevatorFuzzySearchActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.progressBar_LinearLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_LinearLayout, "field 'progressBar_LinearLayout'", LinearLayout.class);
        target.search_LinearLayout = Utils.findRequiredViewAsType(source, R.id.search_LinearLayout, "field 'search_LinearLayout'", LinearLayout.class);
        target.elevatorCode_EditText = Utils.findRequiredViewAsType(source, R.id.elevatorCode_EditText, "field 'elevatorCode_EditText'", EditText.class);
        target.location_EditText = Utils.findRequiredViewAsType(source, R.id.location_EditText, "field 'location_EditText'", EditText.class);
        target.useUnit_EditText = Utils.findRequiredViewAsType(source, R.id.useUnit_EditText, "field 'useUnit_EditText'", EditText.class);
        target.serviceUnitName_EditText = Utils.findRequiredViewAsType(source, R.id.serviceUnitName_EditText, "field 'serviceUnitName_EditText'", EditText.class);
        target.phoneNumber_EditText = Utils.findRequiredViewAsType(source, R.id.phoneNumber_EditText, "field 'phoneNumber_EditText'", EditText.class);
        // Found as a plain View first because the same object receives both the typed field and
        // the click listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.elevatorCode_ImageView, "field 'elevatorCode_ImageView' and method 'onViewClicked'");
        target.elevatorCode_ImageView = Utils.castView(view, R.id.elevatorCode_ImageView, "field 'elevatorCode_ImageView'", ImageView.class);
        elevatorCodeView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been let through, so a fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_ImageView, "field 'location_ImageView' and method 'onViewClicked'");
        target.location_ImageView = Utils.castView(view, R.id.location_ImageView, "field 'location_ImageView'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.useUnit_ImageView, "field 'useUnit_ImageView' and method 'onViewClicked'");
        target.useUnit_ImageView = Utils.castView(view, R.id.useUnit_ImageView, "field 'useUnit_ImageView'", ImageView.class);
        useUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.serviceUnitName_ImageView, "field 'serviceUnitName_ImageView' and method 'onViewClicked'");
        target.serviceUnitName_ImageView = Utils.castView(view, R.id.serviceUnitName_ImageView, "field 'serviceUnitName_ImageView'", ImageView.class);
        serviceUnitNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneNumber_ImageView, "field 'phoneNumber_ImageView' and method 'onViewClicked'");
        target.phoneNumber_ImageView = Utils.castView(view, R.id.phoneNumber_ImageView, "field 'phoneNumber_ImageView'", ImageView.class);
        phoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.query_Button, "field 'query_Button' and method 'onViewClicked'");
        target.query_Button = Utils.castView(view, R.id.query_Button, "field 'query_Button'", Button.class);
        queryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout' and method 'onViewClicked'");
        target.state_LinearLayout = Utils.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'", LinearLayout.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are only looked up, without listeners, because toggleSearchPanel changes them
        // but they are not click targets.
        target.state_TextView = Utils.findRequiredViewAsType(source, R.id.state_TextView, "field 'state_TextView'", TextView.class);
        target.state_ImageView = Utils.findRequiredViewAsType(source, R.id.state_ImageView, "field 'state_ImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElevatorFuzzySearchActivity target = this.target;
        // A second call finds target already null and throws, so the bindings are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds these views after
        // unbinding.
        target.recycler = null;
        target.progressBar_LinearLayout = null;
        target.search_LinearLayout = null;
        target.elevatorCode_EditText = null;
        target.location_EditText = null;
        target.useUnit_EditText = null;
        target.serviceUnitName_EditText = null;
        target.phoneNumber_EditText = null;
        target.elevatorCode_ImageView = null;
        target.location_ImageView = null;
        target.useUnit_ImageView = null;
        target.serviceUnitName_ImageView = null;
        target.phoneNumber_ImageView = null;
        target.query_Button = null;
        target.state_LinearLayout = null;
        target.state_TextView = null;
        target.state_ImageView = null;

        // Each listener refers to the activity through target, so removing it drops that reference
        // from the view before the stored view is cleared.
        elevatorCodeView.setOnClickListener(null);
        elevatorCodeView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        useUnitView.setOnClickListener(null);
        useUnitView = null;
        serviceUnitNameView.setOnClickListener(null);
        serviceUnitNameView = null;
        phoneNumberView.setOnClickListener(null);
        phoneNumberView = null;
        queryView.setOnClickListener(null);
        queryView = null;
        stateView.setOnClickListener(null);
        stateView = null;
    }
}
