/*
 * Hosts a tabbed pager of bicycle categories. initData asks the view model for bicycle parameters
 * with argument 1 and hands each result to a BicycleParaCallback holding this activity.
 * setupViewPager binds the pager and tab layout from the package-visible bicycleTypes, fragments
 * and pageTitles, so all three must be set before it runs.
 */
package com.drarotra.merchant.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityIndexBinding;
import com.drarotra.merchant.domain.response.BicycleParaResponse;
import com.drarotra.merchant.viewmodel.IndexViewModel;

import java.util.List;

@Route(path = "/merchant/index")
public class MerchantIndexActivity extends BaseActivity<MerchantActivityIndexBinding, IndexViewModel> {
    /**
     * The page count comes from bicycleTypes, but pages and titles come from fragments and
     * pageTitles, so both lists need one entry per page.
     */
    List<BicycleParaResponse.Params.BicycleType> bicycleTypes;
    List<Fragment> fragments;
    List<String> pageTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_activity_index;
    }

    @Override
    protected void initData() {
        observeIndex();
    }

    private void observeIndex() {
        viewModel.getBicycleParams(1).observe(this, resource -> resource.handle(new BicycleParaCallback(this)));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("电动两轮车");
    }

    final void setupViewPager(){
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                if (bicycleTypes != null){
                    return 1 + bicycleTypes.size();
                }
                return 1;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        // The tabs take their labels from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
