/*
 * Wires PublishActvity's views with ButterKnife. The constructor looks up the text field and the
 * grid in the given view, and it routes publish-button clicks through a debouncing listener to
 * onViewClicked. unbind reverses all of this, and a second call throws because target is already
 * null.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class PublishActvity_ViewBinding implements Unbinder {
    private PublishActvity target;

    private View pageSkipButtonView;

    @UiThread
    public PublishActvity_ViewBinding(final PublishActvity target, View source) {
        this.target = target;

        View view;
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.page_skip_button, "method 'onViewClicked'");
        pageSkipButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.recyclerView = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        pageSkipButtonView.setOnClickListener(null);
        pageSkipButtonView = null;
    }
}
