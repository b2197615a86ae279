/*
 * Binds ReportRepairUploadActivity's annotated view fields and click handlers to the inflated
 * layout, and clears them again in unbind. The constructor finds each view by id with required
 * lookups, assigns the typed fields on target, and attaches debouncing listeners that forward
 * clicks on both update_Button and location_ImageView to onViewClicked. It keeps both clickable
 * views so that unbind can remove their listeners; unbind also nulls every bound field and works
 * only once.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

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

import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

public class ReportRepairUploadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private ReportRepairUploadActivity target;

    private View updateButtonView;
    private View locationImageView;

    @UiThread
    public ReportRepairUploadActivity_ViewBinding(final ReportRepairUploadActivity target, View source) {
        this.target = target;

        // Each required lookup takes a description naming the field, which goes into the error
        // raised when the id is missing or the view has the wrong type.
        View view;
        target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_TextView, "field 'locationTextView'", TextView.class);
        target.elevatorCodeTextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCodeTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'nameTextView'", TextView.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_EditText, "field 'nameEditText'", EditText.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_TextView, "field 'phoneTextView'", TextView.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_EditText, "field 'phoneEditText'", EditText.class);
        target.repairTextView = Utils.findRequiredViewAsType(source, R.id.repair_TextView, "field 'repairTextView'", TextView.class);
        target.others_EditText = Utils.findRequiredViewAsType(source, R.id.others_EditText, "field 'others_EditText'", EditText.class);
        target.others_TextView = Utils.findRequiredViewAsType(source, R.id.others_TextView, "field 'others_TextView'", TextView.class);
        target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);
        // update_Button is both a bound field and a click source, so it is found once and then
        // cast; location_ImageView has no field and is stored only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.update_Button, "field 'update_Button' and method 'onViewClicked'");
        target.update_Button = Utils.castView(view, R.id.update_Button, "field 'update_Button'", Button.class);
        updateButtonView = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_ImageView, "method 'onViewClicked'");
        locationImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportRepairUploadActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_LinearLayout = null;
        target.locationTextView = null;
        target.elevatorCodeTextView = null;
        target.nameTextView = null;
        target.nameEditText = null;
        target.phoneTextView = null;
        target.phoneEditText = null;
        target.repairTextView = null;
        target.others_EditText = null;
        target.others_TextView = null;
        target.pictureView = null;
        target.update_Button = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous classes that capture target.
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        locationImageView.setOnClickListener(null);
        locationImageView = null;
    }
}
