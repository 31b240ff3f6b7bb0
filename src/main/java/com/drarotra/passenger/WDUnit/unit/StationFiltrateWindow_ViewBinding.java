/*
 * Connects a StationFiltrateWindow to the views found under a given root view. All ten check boxes
 * send their state changes to target.checkedChanged, and the confirm button calls
 * target.clickConfirm. After the listeners are set, the constructor fills the target's cbs1, cbs3
 * and cbs4 arrays with check boxes grouped by layout id. Every view that gets a listener is also
 * kept in a field, so unbind can detach it later. unbind may run only once; afterwards the
 * target's groups are null and this binding holds no views.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class StationFiltrateWindow_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as released; a second unbind call
   * throws.
   */
  private StationFiltrateWindow target;

  /**
   * Each of these view fields exists only so unbind can remove the listener this constructor set
   * on that view.
   */
  private View cb11View;

  private View cb12View;

  private View cb21View;

  private View cb31View;

  private View cb32View;

  private View cb33View;

  private View cb34View;

  private View cb35View;

  private View cb41View;

  private View cb42View;

  private View btConfirmView;

  @UiThread
  public StationFiltrateWindow_ViewBinding(final StationFiltrateWindow target, View source) {
    this.target = target;

    View view;
    // The cast assumes this id belongs to a CompoundButton; any other widget type with this id
    // would throw ClassCastException here.
    view = Utils.findRequiredView(source, R.id.cb_1_1, "method 'checkedChanged'");
    cb11View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every check box uses this same handler, so checkedChanged has to tell the boxes apart by
        // buttonView.
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1_2, "method 'checkedChanged'");
    cb12View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    // cb_2_1 gets the shared listener but is not put in any group array below, so the target sees
    // it only through checkedChanged.
    view = Utils.findRequiredView(source, R.id.cb_2_1, "method 'checkedChanged'");
    cb21View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3_1, "method 'checkedChanged'");
    cb31View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3_2, "method 'checkedChanged'");
    cb32View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3_3, "method 'checkedChanged'");
    cb33View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3_4, "method 'checkedChanged'");
    cb34View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3_5, "method 'checkedChanged'");
    cb35View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_1, "method 'checkedChanged'");
    cb41View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_2, "method 'checkedChanged'");
    cb42View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'clickConfirm'");
    btConfirmView = view;
    // The confirm button uses a DebouncingOnClickListener, which filters rapid repeated clicks
    // before doClick runs, instead of a plain OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    // These groups hold the same views that the listener fields hold, in id order; for example,
    // cbs3[0] is cb_3_1 and cbs3[4] is cb_3_5.
    target.cbs1 = Utils.arrayFilteringNull(new CheckBox[]{Utils.findRequiredViewAsType(source, R.id.cb_1_1, "field 'cbs1'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_1_2, "field 'cbs1'", CheckBox.class)});
    target.cbs3 = Utils.arrayFilteringNull(new CheckBox[]{Utils.findRequiredViewAsType(source, R.id.cb_3_1, "field 'cbs3'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_3_2, "field 'cbs3'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_3_3, "field 'cbs3'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_3_4, "field 'cbs3'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_3_5, "field 'cbs3'", CheckBox.class)});
    target.cbs4 = Utils.arrayFilteringNull(new CheckBox[]{Utils.findRequiredViewAsType(source, R.id.cb_4_1, "field 'cbs4'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_4_2, "field 'cbs4'", CheckBox.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the target's fields can still be cleared after this.target has been
    // set to null.
    StationFiltrateWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the groups stops the target from keeping references to views after unbinding.
    target.cbs1 = null;
    target.cbs3 = null;
    target.cbs4 = null;

    ((CompoundButton) cb11View).setOnCheckedChangeListener(null);
    cb11View = null;
    ((CompoundButton) cb12View).setOnCheckedChangeListener(null);
    cb12View = null;
    ((CompoundButton) cb21View).setOnCheckedChangeListener(null);
    cb21View = null;
    ((CompoundButton) cb31View).setOnCheckedChangeListener(null);
    cb31View = null;
    ((CompoundButton) cb32View).setOnCheckedChangeListener(null);
    cb32View = null;
    ((CompoundButton) cb33View).setOnCheckedChangeListener(null);
    cb33View = null;
    ((CompoundButton) cb34View).setOnCheckedChangeListener(null);
    cb34View = null;
    ((CompoundButton) cb35View).setOnCheckedChangeListener(null);
    cb35View = null;
    ((CompoundButton) cb41View).setOnCheckedChangeListener(null);
    cb41View = null;
    ((CompoundButton) cb42View).setOnCheckedChangeListener(null);
    cb42View = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
