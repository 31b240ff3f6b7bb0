/*
 * Builds the profile screen. initData attaches a MineActions presenter to the layout binding,
 * fills a fixed four-entry menu and hands it to a MineMenuAdapter, whose row clicks come back to
 * onItemClick. Menu clicks and presenter methods only navigate through ARouter paths. onResume
 * rereads the user session each time the screen returns, showing a masked phone number and the
 * avatar.
 */
package com.drarotra.home.ui.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.ui.BaseFragment;
import com.drarotra.core.util.UserSession;
import com.drarotra.home.R;
import com.drarotra.home.databinding.HomeFragmentMineBinding;
import com.drarotra.home.domain.bean.MenuBean;
import com.drarotra.home.ui.adapter.MineMenuAdapter;
import com.drarotra.home.viewmodel.MineViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<HomeFragmentMineBinding, MineViewModel> implements BaseQuickAdapter.OnItemClickListener {
    private List<MenuBean> menuItems;
    private MineMenuAdapter menuAdapter;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_mine;
    }


    @Override
    protected void initData() {
        binding.setPresenter(new MineActions());
        initMenuData();
        initViews();
    }


    /**
     * These labels double as keys: onItemClick switches on these exact strings, so changing one
     * without changing its case there leaves that entry doing nothing.
     */
    private void initMenuData() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuBean("收货地址", R.mipmap.my_icon_address));
        menuItems.add(new MenuBean("我的卡券", R.mipmap.my_icon_card));
        menuItems.add(new MenuBean("邀请好友", R.mipmap.my_icon_invitation));
        menuItems.add(new MenuBean("设置中心", R.mipmap.my_icon_setup));
    }

    private void initMenuAdapter() {
        menuAdapter = new MineMenuAdapter(R.layout.home_item_mine_menu, menuItems);
        binding.recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(this);
    }

    private void initViews() {
        initMenuAdapter();
    }

    public class MineActions {

        public void openUserPage() {
            // TextUtils.isEmpty treats both a null and an empty phone as logged out, so the user
            // goes to login instead of the user settings page.
            if(TextUtils.isEmpty(UserSession.getInstance().getPhone())){
                ARouter.getInstance().build("/user/login")
                        .navigation();
            }else{
                ARouter.getInstance().build("/setting/user")
                        .navigation();
            }
        }

        public void openWallet() {
            ARouter.getInstance().build("/wallet/wallet")
                    .navigation();
        }

        public void openScore() {
            ARouter.getInstance().build("/shop/score")
                    .navigation();
        }


        public void openExam() {
            ARouter.getInstance().build("/exam/index")
                    .navigation();
        }


        public void openOrder() {
            ARouter.getInstance().build("/order/guide")
                    .navigation();
        }


    }

    public void openHarvestAddress() {
        ARouter.getInstance().build("/address/harvest")
                .withInt("isMe", 1)
                .navigation();

    }


    public void openFriendShare() {
        ARouter.getInstance().build("/share/friend")
                .navigation();

    }


    public void openSettings() {
        ARouter.getInstance().build("/setting/setting")
                .navigation();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up by position and dispatched on its display name; a name that matches
        // none of the four cases does nothing.
        MenuBean item = menuAdapter.getItem(position);
        switch (item.getName()) {
            case "收货地址":
                openHarvestAddress();
                break;

            case "我的卡券":
                ARouter.getInstance().build("/coupon/manage")
                        .navigation();
                break;

            case "邀请好友":
                openFriendShare();
                break;

            case "设置中心":
                openSettings();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up a login or avatar change made on a screen this one navigated
        // to.
        refreshProfile();
    }

    private void refreshProfile() {
        String phone = UserSession.getInstance().getPhone();
        if(!TextUtils.isEmpty(phone)){
            // hide the middle digits of the phone number
            phone = phone.substring(0,3)+" **** "+phone.substring(7,11);
            // For 12345678901 the text becomes "123 **** 8901" (indices 0 to 2 and 7 to 10); the
            // two substring calls need a phone of at least 11 characters. An empty phone leaves
            // nameView as it was.
            binding.nameView.setText(phone);
        }
        // The avatar is loaded on every resume, with the default head-portrait drawable shown as
        // placeholder while the image loads.
        RequestBuilder<Drawable> drawable = Glide.with(context)
                .load(UserSession.getInstance().getAvatar());
        drawable.placeholder(getResources().getDrawable(R.mipmap.my_icon_headportrait));
        drawable.into(binding.avatarView);
    }
}
