/*
 * Connects PointsActivity's annotated fields to its layout. The constructor looks up each required
 * view by id in the source view, casts it to the field's type and reads the connection error
 * string from resources, and unbind later clears the view fields. A binding can be unbound only
 * once, because the first call drops its activity reference.
 */
package com.calvoro.petronascustomers.ui.points;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class PointsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PointsActivity activity;

    @UiThread
    public PointsActivity_ViewBinding(PointsActivity activity, View source) {
        super(activity, source.getContext());
        this.activity = activity;
        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type, and the message names the field.
        activity.textView_points = Utils.findRequiredViewAsType(source, R.id.textView_points, "field 'textView_points'", TextView.class);
        activity.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ConstraintLayout.class);
        activity.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", ViewGroup.class);
        activity.textView_errorMessage = Utils.findRequiredViewAsType(source, R.id.textView_errorMessage, "field 'textView_errorMessage'", TextView.class);
        activity.button_retry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'button_retry'", Button.class);
        activity.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", ViewGroup.class);
        activity.connectionErrorText = source.getContext().getResources().getString(R.string.connection_error);
    }

    @Override
    public void unbind() {
        // On a second unbind the activity reference is already null, so the call throws instead of
        // clearing the fields again.
        PointsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.textView_points = null;
            activity.layout_content = null;
            activity.layout_error = null;
            activity.textView_errorMessage = null;
            activity.button_retry = null;
            // connectionErrorText is left as set, since only the view references are cleared here.
            activity.layout_progress = null;
            super.unbind();
        }
    }
}
