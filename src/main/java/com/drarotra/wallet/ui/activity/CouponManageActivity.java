/*
 * Coupon screen routed at /coupon/manage with four tabs, each a CouponFragment built with index 0
 * to 3. initFragments must run before initViewPager because the pager adapter reads the fragments
 * list for its page count and pages, and titles supplies each tab label by the same position. The
 * tab layout is then linked to the pager so its tabs take their labels from getPageTitle.
 */
package com.drarotra.wallet.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.wallet.R;
import com.drarotra.wallet.databinding.ActivityCouponManageBinding;
import com.drarotra.wallet.ui.fragment.CouponFragment;
import com.drarotra.wallet.viewmodel.CouponViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/coupon/manage")
public class CouponManageActivity extends BaseActivity<ActivityCouponManageBinding, CouponViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("优惠券");
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        this.initFragments();
        this.initViewPager();
    }

    private List<Fragment> fragments;
    /**
     * Labels by position: 0 all, 1 unused, 2 used, 3 expired; they must stay in step with the
     * fragment order below.
     */
    private String[] titles = new String[]{"全部", "未使用", "已使用", "已过期"};

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each argument equals the fragment's position, so fragment i pairs with titles[i].
        fragments.add(CouponFragment.newInstance(0));
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));
        fragments.add(CouponFragment.newInstance(3));
    }

    private void initViewPager() {
        // Returns the fragments created in initFragments rather than making new ones per position.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes titles directly, so adding a fragment without a matching title would
                // throw ArrayIndexOutOfBoundsException.
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
