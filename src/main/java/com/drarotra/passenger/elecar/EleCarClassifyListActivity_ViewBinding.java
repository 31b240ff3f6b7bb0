/*
 * Connects the activity's fields and handlers to views found in its inflated layout. Seven views
 * are assigned to fields, five clickable views forward to click, and the search box forwards
 * finished edits to afterChange. The constructor sets all of this up and unbind reverses it,
 * nulling the fields and detaching each listener. unbind may run only once; a second call throws.
 */
package com.drarotra.passenger.elecar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EleCarClassifyListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private EleCarClassifyListActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View viewBack;

  private View viewSort;

  private View viewPrice;

  private View viewOther;

  private View viewPublish;

  private View viewInput;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener needs that exact
   * object to detach it.
   */
  private TextWatcher inputTextWatcher;

  @UiThread
  public EleCarClassifyListActivity_ViewBinding(final EleCarClassifyListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view is another
    // type, so the layout must contain all of these ids.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    viewBack = view;
    // Debounced listeners pass the tapped view to the single click method, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'click'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'click'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'click'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'click'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The cast further down requires et_input to be a TextView or one of its subclasses.
    view = Utils.findRequiredView(source, R.id.et_input, "method 'afterChange'");
    viewInput = view;
    inputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only the after-change callback forwards anything; the other two are left empty.
        target.afterChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleCarClassifyListActivity target = this.target;
    // Clearing target first makes a repeat call throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.tvSort = null;
    target.tvPrice = null;
    target.tvOther = null;
    target.rv = null;
    target.srl = null;
    target.hintSideBar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    ((TextView) viewInput).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    viewInput = null;
  }
}
