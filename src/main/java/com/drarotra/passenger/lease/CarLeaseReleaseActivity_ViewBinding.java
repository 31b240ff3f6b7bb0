/*
 * Wires a CarLeaseReleaseActivity to the views of an already inflated layout. The constructor
 * looks up each required view under the given root and stores the EditText and TextView references
 * and the image array in the activity's own fields. It attaches listeners that pass clicks to the
 * activity's onClick or onViewClicked, and check changes to checkedChanged. Views that only carry
 * listeners are kept in this object's fields so that unbind can detach them later. Two string
 * arrays are read from resources once, at bind time. unbind clears the activity fields, removes
 * every listener it set and drops the references; a second call throws.
 */
package com.drarotra.passenger.lease;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

/**
 * Implements Unbinder so the activity's owner can release every view reference and listener it set
 * up through one unbind call.
 */
public class CarLeaseReleaseActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled first in unbind; unbind treats null here as proof that it
     * has already run.
     */
    private CarLeaseReleaseActivity target;

    /**
     * The three clickable table cells are also kept here as plain Views, because unbind nulls the
     * activity's typed fields before it removes these listeners and needs its own references to
     * reach them.
     */
    private View tvTableCon5View;
    private View tvTableCon8View;
    private View tvTableCon14View;


    /**
     * The radio buttons and check boxes get no field on the activity and are held only for their
     * check listeners, so these references are the only way unbind can reach them.
     */
    private View radioButton31;
    private View radioButton32;
    private View checkBox41;
    private View checkBox42;
    private View checkBox43;
    private View checkBox44;
    private View checkBox51;
    private View checkBox52;
    private View checkBox53;
    private View checkBox54;
    private View checkBox55;

    /**
     * Six tappable layouts, one per photo slot, each passing clicks to onViewClicked; the matching
     * ImageViews go into imgImages in the same order: front, flank, 45 angle, back, front
     * interior, back interior.
     */
    private View frontImgLayout;
    private View flankImgLayout;
    private View angle45ImgLayout;
    private View backImgLayout;
    private View frontInteriorImgLayout;
    private View backInteriorImgLayout;


    /**
     * Its listener calls onClick, the same handler used by the three clickable table cells, so
     * onClick has to tell them apart by the view it receives.
     */
    private View releaseButton;

    /**
     * Must run on the main thread; each lookup below throws IllegalStateException if source has no
     * view with that id or if a typed lookup finds a view of another class, so a layout change
     * that drops or retypes one of these ids fails here.
     */
    @UiThread
    public CarLeaseReleaseActivity_ViewBinding(final CarLeaseReleaseActivity activity, View source) {
        target = activity;

        // The quoted description only names the field or method being bound; it appears in the
        // exception message when the lookup fails.
        activity.etDesctriction = Utils.findRequiredViewAsType(source, R.id.et_desctriction, "field 'etDesctriction'", EditText.class);
        activity.tvTableCon0 = Utils.findRequiredViewAsType(source, R.id.tv_table_con0, "field 'tvTableCon0'", EditText.class);
        activity.tvTableCon1 = Utils.findRequiredViewAsType(source, R.id.tv_table_con1, "field 'tvTableCon1'", EditText.class);
        activity.tvTableCon2 = Utils.findRequiredViewAsType(source, R.id.tv_table_con2, "field 'tvTableCon2'", EditText.class);
        activity.tvTableCon3 = Utils.findRequiredViewAsType(source, R.id.tv_table_con3, "field 'tvTableCon3'", EditText.class);
        activity.tvTableCon4 = Utils.findRequiredViewAsType(source, R.id.tv_table_con4, "field 'tvTableCon4'", EditText.class);

        // tv_table_con5 is both a field and a click target, so the untyped view is fetched once,
        // cast for the activity's TextView field, and also kept in tvTableCon5View for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_table_con5, "field 'tvTableCon5' and method 'onClick'");
        activity.tvTableCon5 = Utils.castView(view, R.id.tv_table_con5, "field 'tvTableCon5'", TextView.class);
        tvTableCon5View = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
        // re-enable step it posts after each accepted click, so near-simultaneous taps are not all
        // passed to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.tvTableCon6 = Utils.findRequiredViewAsType(source, R.id.tv_table_con6, "field 'tvTableCon6'", EditText.class);
        activity.tvTableCon7 = Utils.findRequiredViewAsType(source, R.id.tv_table_con7, "field 'tvTableCon7'", EditText.class);

        // Same pattern as tv_table_con5; the local view is reused because after setup only the
        // stored field references matter.
        view = Utils.findRequiredView(source, R.id.tv_table_con8, "field 'tvTableCon8' and method 'onClick'");
        activity.tvTableCon8 = Utils.castView(view, R.id.tv_table_con8, "field 'tvTableCon8'", TextView.class);
        tvTableCon8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.tvTableCon9 = Utils.findRequiredViewAsType(source, R.id.tv_table_con9, "field 'tvTableCon9'", EditText.class);
        activity.tvTableCon10 = Utils.findRequiredViewAsType(source, R.id.tv_table_con10, "field 'tvTableCon10'", EditText.class);
        activity.tvTableCon11 = Utils.findRequiredViewAsType(source, R.id.tv_table_con11, "field 'tvTableCon11'", EditText.class);
        activity.tvTableCon12 = Utils.findRequiredViewAsType(source, R.id.tv_table_con12, "field 'tvTableCon12'", EditText.class);
        activity.tvTableCon13 = Utils.findRequiredViewAsType(source, R.id.tv_table_con13, "field 'tvTableCon13'", EditText.class);

        // Last clickable table cell; of the ids tv_table_con0 to tv_table_con14, only 5, 8 and 14
        // are TextViews with click handlers, and the rest are bound as plain EditText fields.
        view = Utils.findRequiredView(source, R.id.tv_table_con14, "field 'tvTableCon14' and method 'onClick'");
        activity.tvTableCon14 = Utils.castView(view, R.id.tv_table_con14, "field 'tvTableCon14'", TextView.class);
        tvTableCon14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        activity.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);

        // The cast to CompoundButton is not checked by the binder, so if rb_3_1 stops being a
        // CompoundButton this line throws ClassCastException without the binder's descriptive
        // message.
        radioButton31 = Utils.findRequiredView(source, R.id.rb_3_1, "method 'checkedChanged'");
        ((CompoundButton) radioButton31).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView is passed through so checkedChanged can branch on which of the eleven
                // buttons changed; the listener fires on both checking and unchecking, including
                // changes made from code.
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        radioButton32 = Utils.findRequiredView(source, R.id.rb_3_2, "method 'checkedChanged'");
        ((CompoundButton) radioButton32).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });

        // The ids cb_4_1 to cb_4_4 and cb_5_1 to cb_5_5 follow the same pattern, all routed to the
        // one checkedChanged handler.
        checkBox41 = Utils.findRequiredView(source, R.id.cb_4_1, "method 'checkedChanged'");
        ((CompoundButton) checkBox41).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox42 = Utils.findRequiredView(source, R.id.cb_4_2, "method 'checkedChanged'");
        ((CompoundButton) checkBox42).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox43 = Utils.findRequiredView(source, R.id.cb_4_3, "method 'checkedChanged'");
        ((CompoundButton) checkBox43).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox44 = Utils.findRequiredView(source, R.id.cb_4_4, "method 'checkedChanged'");
        ((CompoundButton) checkBox44).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });

        checkBox51 = Utils.findRequiredView(source, R.id.cb_5_1, "method 'checkedChanged'");
        ((CompoundButton) checkBox51).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox52 = Utils.findRequiredView(source, R.id.cb_5_2, "method 'checkedChanged'");
        ((CompoundButton) checkBox52).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox53 = Utils.findRequiredView(source, R.id.cb_5_3, "method 'checkedChanged'");
        ((CompoundButton) checkBox53).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox54 = Utils.findRequiredView(source, R.id.cb_5_4, "method 'checkedChanged'");
        ((CompoundButton) checkBox54).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });
        checkBox55 = Utils.findRequiredView(source, R.id.cb_5_5, "method 'checkedChanged'");
        ((CompoundButton) checkBox55).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.checkedChanged(buttonView, isChecked);
            }
        });

        // Each photo layout passes its own view to onViewClicked, so the handler receives the
        // layout and not the ImageView inside it.
        frontImgLayout = Utils.findRequiredView(source, R.id.rl_front_img, "method 'onViewClicked'");
        frontImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        flankImgLayout = Utils.findRequiredView(source, R.id.rl_flank_img, "method 'onViewClicked'");
        flankImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        angle45ImgLayout = Utils.findRequiredView(source, R.id.rl_45_angle_img, "method 'onViewClicked'");
        angle45ImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        backImgLayout = Utils.findRequiredView(source, R.id.rl_back_img, "method 'onViewClicked'");
        backImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        frontInteriorImgLayout = Utils.findRequiredView(source, R.id.rl_front_interior_img, "method 'onViewClicked'");
        frontInteriorImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        backInteriorImgLayout = Utils.findRequiredView(source, R.id.rl_back_interior_img, "method 'onViewClicked'");
        backInteriorImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // Looked up only for its listener, so the activity has no field for this button.
        releaseButton = Utils.findRequiredView(source, R.id.btn_release, "method 'onClick'");
        releaseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // arrayFilteringNull drops null entries, but findRequiredViewAsType throws instead of
        // returning null, so imgImages always holds exactly six ImageViews, in the same slot order
        // as the layouts above.
        activity.imgImages = Utils.arrayFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.iv_front_img, "field 'imgImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_flank_img, "field 'imgImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_45_angle_img, "field 'imgImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'imgImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_front_interior_img, "field 'imgImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_back_interior_img, "field 'imgImages'", ImageView.class)});

        // The string arrays come from the context of source, so they reflect that context's
        // configuration at bind time and are never refreshed by this binder.
        Resources res = source.getContext().getResources();
        activity.syxText = res.getStringArray(R.array.syx);
        activity.fjxText = res.getStringArray(R.array.fjx);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and cleared before any other step, so even if a later
        // step throws, a second unbind still reports that the bindings are already cleared.
        CarLeaseReleaseActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the activity fields stops the activity from referencing the view tree after
        // unbind; reading them afterwards gives null.
        activity.etDesctriction = null;
        activity.tvTableCon0 = null;
        activity.tvTableCon1 = null;
        activity.tvTableCon2 = null;
        activity.tvTableCon3 = null;
        activity.tvTableCon4 = null;
        activity.tvTableCon5 = null;
        activity.tvTableCon6 = null;
        activity.tvTableCon7 = null;
        activity.tvTableCon8 = null;
        activity.tvTableCon9 = null;
        activity.tvTableCon10 = null;
        activity.tvTableCon11 = null;
        activity.tvTableCon12 = null;
        activity.tvTableCon13 = null;
        activity.tvTableCon14 = null;
        activity.etRemark = null;
        activity.imgImages = null;

        // Each listener is removed before its reference is dropped because the anonymous listeners
        // capture the activity, and a view that outlives unbind would otherwise keep calling into
        // it.
        tvTableCon5View.setOnClickListener(null);
        tvTableCon5View = null;
        tvTableCon8View.setOnClickListener(null);
        tvTableCon8View = null;
        tvTableCon14View.setOnClickListener(null);
        tvTableCon14View = null;

        ((CompoundButton) radioButton31).setOnCheckedChangeListener(null);
        radioButton31 = null;
        ((CompoundButton) radioButton32).setOnCheckedChangeListener(null);
        radioButton32 = null;
        ((CompoundButton) checkBox41).setOnCheckedChangeListener(null);
        checkBox41 = null;
        ((CompoundButton) checkBox42).setOnCheckedChangeListener(null);
        checkBox42 = null;
        ((CompoundButton) checkBox43).setOnCheckedChangeListener(null);
        checkBox43 = null;
        ((CompoundButton) checkBox44).setOnCheckedChangeListener(null);
        checkBox44 = null;
        ((CompoundButton) checkBox51).setOnCheckedChangeListener(null);
        checkBox51 = null;
        ((CompoundButton) checkBox52).setOnCheckedChangeListener(null);
        checkBox52 = null;
        ((CompoundButton) checkBox53).setOnCheckedChangeListener(null);
        checkBox53 = null;
        ((CompoundButton) checkBox54).setOnCheckedChangeListener(null);
        checkBox54 = null;
        ((CompoundButton) checkBox55).setOnCheckedChangeListener(null);
        checkBox55 = null;

        // Photo layouts and the release button follow the same order, detach the listener first
        // and then clear the field, so none of these views keeps a reference to the activity.
        frontImgLayout.setOnClickListener(null);
        frontImgLayout = null;
        flankImgLayout.setOnClickListener(null);
        flankImgLayout = null;
        angle45ImgLayout.setOnClickListener(null);
        angle45ImgLayout = null;
        backImgLayout.setOnClickListener(null);
        backImgLayout = null;
        frontInteriorImgLayout.setOnClickListener(null);
        frontInteriorImgLayout = null;
        backInteriorImgLayout.setOnClickListener(null);
        backInteriorImgLayout = null;

        releaseButton.setOnClickListener(null);
        releaseButton = null;
    }
}
