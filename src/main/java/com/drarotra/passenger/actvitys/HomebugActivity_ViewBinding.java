/*
 * Binds HomebugActivity's views by id into its fields and routes clicks on btn_feedback to onClcik
 * through a debouncing listener. unbind clears those fields and the listener. It may run only
 * once; a second call throws IllegalStateException because target is already null.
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

public class HomebugActivity_ViewBinding implements Unbinder {
  private HomebugActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View buttonView;

  @UiThread
  public HomebugActivity_ViewBinding(HomebugActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    buttonView = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClcik'");
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the null check above.
    this.target = null;

    target.rv = null;
    target.recyclerView = null;
    target.edit = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
