/*
 * Connects BillApply's annotated fields and click handler to the views in its inflated layout. The
 * constructor looks up each required view, casts it into the matching field and routes clicks on
 * apply, bill_person and bill_company to onViewClicked. unbind reverses this once, clearing the
 * fields and listeners.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;

public class BillApply_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillApply target;

  /**
   * The clickable views are kept so unbind can remove their listeners; bill_person and
   * bill_company have no field in BillApply, so these references are the only handle on them.
   */
  private View applyView;

  private View personView;

  private View companyView;

  @UiThread
  public BillApply_ViewBinding(BillApply target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or holds another view type, so a
    // layout that drops one of these ids fails at bind time.
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    applyView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which limits double taps on apply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pname = Utils.findRequiredViewAsType(source, R.id.pname, "field 'pname'", MClearEditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", MClearEditText.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", MClearEditText.class);
    target.shuihao = Utils.findRequiredViewAsType(source, R.id.shuihao, "field 'shuihao'", MClearEditText.class);
    target.caddress = Utils.findRequiredViewAsType(source, R.id.caddress, "field 'caddress'", MClearEditText.class);
    target.cphone = Utils.findRequiredViewAsType(source, R.id.cphone, "field 'cphone'", MClearEditText.class);
    target.cbank = Utils.findRequiredViewAsType(source, R.id.cbank, "field 'cbank'", MClearEditText.class);
    target.cbankuser = Utils.findRequiredViewAsType(source, R.id.cbankuser, "field 'cbankuser'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bill_person, "method 'onViewClicked'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_company, "method 'onViewClicked'");
    companyView = view;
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
    BillApply target = this.target;
    // Unbinding twice is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person = null;
    target.company = null;
    target.apply = null;
    target.pname = null;
    target.idcard = null;
    target.cname = null;
    target.shuihao = null;
    target.caddress = null;
    target.cphone = null;
    target.cbank = null;
    target.cbankuser = null;

    // Removing the listeners stops these views from calling into the activity after its fields are
    // cleared.
    applyView.setOnClickListener(null);
    applyView = null;
    personView.setOnClickListener(null);
    personView = null;
    companyView.setOnClickListener(null);
    companyView = null;
  }
}
