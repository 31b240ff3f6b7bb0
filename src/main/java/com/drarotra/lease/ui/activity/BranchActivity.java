/*
 * Screen registered with ARouter at /lease/branch that inflates lease_activity_branch through
 * BaseActivity and pairs its binding with BranchViewModel.
 */
package com.drarotra.lease.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.lease.R;
import com.drarotra.lease.databinding.LeaseActivityBranchBinding;
import com.drarotra.lease.viewmodel.BranchViewModel;

@Route(path = "/lease/branch")
public class BranchActivity extends BaseActivity<LeaseActivityBranchBinding, BranchViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.lease_activity_branch;
    }

    /**
     * Left empty, so opening this screen starts no loading of its own.
     */
    @Override
    protected void initData() {
    }
}
