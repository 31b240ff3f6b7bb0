/*
 * Shows the order list as five tabs paged by a ViewPager, each page an OrderFragment created with
 * its tab index 0 to 4. initView creates the tabs, then the fragments, then the adapter. The
 * adapter sizes itself by tabTitles and indexes fragments by position, so both must keep the same
 * length and order.
 */
package com.drarotra.merchant.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityOrdersBinding;
import com.drarotra.merchant.ui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/merchant/orders")
public class OrdersActivity extends BaseActivity<MerchantActivityOrdersBinding, BaseViewModel> {

  private List<OrderFragment> fragments;
  /**
   * Position i here pairs with OrderFragment.newInstance(i). A title added without a matching
   * fragment would make getItem throw an IndexOutOfBoundsException.
   */
  private final String[] tabTitles = {"全部", "待支付", "待发货", "待收货", "已退款"};

  @Override
  public void initTitleBar() {
    super.initTitleBar();
    toolbarTitle.setText("电动二轮车订单");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.merchant_activity_orders;
  }

  @Override
  protected void initData() {
    initView();
  }

  private void initView() {
    initTabs();
    initFragments();
    initViewPager();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    fragments.add(OrderFragment.newInstance(0));
    fragments.add(OrderFragment.newInstance(1));
    fragments.add(OrderFragment.newInstance(2));
    fragments.add(OrderFragment.newInstance(3));
    fragments.add(OrderFragment.newInstance(4));
  }

  private void initTabs() {
    for (int i = 0; i < tabTitles.length; i++) {
      binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[i]));
    }
  }

  private void initViewPager() {
    binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        return tabTitles[position];
      }
    });

    // setupWithViewPager repopulates the tab layout from the adapter's page titles and keeps tab
    // selection and page swipes in sync.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }
}
