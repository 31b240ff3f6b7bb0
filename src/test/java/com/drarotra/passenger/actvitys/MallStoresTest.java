/*
 * Covers the mall's store screens under Robolectric. The car store's grid and entries lead to
 * product detail, purchase and the service lists, and the car-wash and repair lists use paging.
 * The glasses store leads to a brand-filtered lens list, a product detail and the try-on camera.
 * Products from four stores are collected through their detail sheets into one cart and checked
 * out as one order per store, and the image pager, photo dialog and static screens are checked
 * too. Every test drives views directly, idles the main looper so that posted starts and
 * ButterKnife clicks go through, and awaits server-driven data before asserting.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoDetailsActivity;
import com.drarotra.passenger.adpters.CommunityImageAdapter;
import com.drarotra.passenger.elecar.EleCarDetailsActivity;
import com.drarotra.passenger.elecar.EleCarListActivity;
import com.drarotra.passenger.glass.GlassImagePicker;
import com.drarotra.passenger.glass.GlassTakePicture;
import com.drarotra.passenger.glass.ShowPicActivity;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.drarotra.standin.StandIns;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Product mall, part C: the car and glasses stores with their entries, the car-wash and repair
 * shop lists, the lens list with its filter, the image pager, the glasses try-on camera, one cart
 * and checkout for the products of every shop, and the screens that are only a layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MallStoresTest {

    /**
     * This is read once when the class is initialised and used as the recorder of started
     * activities throughout.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /** Runs what the test left queued, so that ButterKnife takes clicks again in the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carStoreShowsBannerAndProductsAndItsEntriesOpenTheServiceLists() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000261");
        CarStore store = Robolectric.buildActivity(CarStore.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.listview);
        // Both the products and the three slide URLs are awaited, because they arrive by separate
        // requests.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3 && store.slideUrls.size() == 3);
        assertEquals(3, store.slideUrls.size());
        layOut(grid);
        assertEquals("雅途 E1 纯电轿车", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());

        grid.getChildAt(0).performClick();
        Intent toDetail = shadowOf(APP).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("M1001-1", toDetail.getStringExtra("pro_no"));
        // buy now on the detail lists the product on the order screen with its total
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, toDetail).setup().get();
        // Buy is clicked only once the product numbers have loaded; the test with a failed detail
        // shows that without them no choice sheet opens.
        await(() -> !detail.proNos.isEmpty());
        detail.findViewById(R.id.btn_buy).performClick();
        // the popup is kept by this test's application
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.purchase).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(APP).getNextStartedActivity()).setup().get();
        TextView sum = confirm.findViewById(R.id.tv_all_sum);
        await(() -> sum.getText().length() > 0);
        // The total for the one car bought is ¥ 109800.0.
        assertEquals("¥ 109800.0", sum.getText().toString());
        RecyclerView shops = confirm.findViewById(R.id.rv_shop);
        layOut(shops);
        assertEquals("雅途 E1 纯电轿车", ((TextView) shops.findViewById(R.id.title)).getText().toString());

        store.findViewById(R.id.rl_car_wash).performClick();
        assertEquals(WashCarList.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
        // ButterKnife lets the next click through once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        // Each service entry is clicked with the looper idled before it, so the earlier click does
        // not swallow it.
        store.findViewById(R.id.rl_car_repair).performClick();
        assertEquals(AutoRepairListActivity.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        store.findViewById(R.id.rl_car_ele).performClick();
        // This start is read only after the looper runs, so it is posted rather than started
        // inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EleCarListActivity.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyOnAProductWhoseDetailDidNotLoadOpensNoChoice() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000262");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent(APP, CarDetailActivity.class).putExtra("pro_no", "M9999")).setup().get();
        // Taken right after setup(), the latest dialog is the detail's loading dialog, and its
        // closing marks the end of the failed load.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        detail.findViewById(R.id.btn_buy).performClick();
        // A null latest popup shows that the buy click opened no sheet at all.
        assertNull(shadowOf(APP).getLatestPopupWindow());
    }

    @Test
    public void carWashShopsArePagedAndRepairShopsListed() throws InterruptedException {
        StandIns.start();
        WashCarList wash = Robolectric.buildActivity(WashCarList.class).setup().get();
        ListView shops = wash.findViewById(R.id.listview);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        assertEquals(2, shops.getAdapter().getCount());
        // The adapter builds the row directly with no parent layout, which avoids laying out the
        // ListView.
        View first = shops.getAdapter().getView(0, null, shops);
        assertEquals("快洁洗车", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("宁波市鄞州区洗车路 3 号", ((TextView) first.findViewById(R.id.address)).getText().toString());

        // a pull up asks for page 2, which has none
        pullUp(wash.findViewById(R.id.pullToRefreshLayout));
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shops.getAdapter().getCount());

        AutoRepairListActivity repair = Robolectric.buildActivity(AutoRepairListActivity.class).setup().get();
        ListView repairs = repair.findViewById(R.id.listview);
        await(() -> repairs.getAdapter() != null && repairs.getAdapter().getCount() == 2);
        assertEquals("安心汽修", ((TextView) repairs.getAdapter().getView(0, null, repairs)
                .findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void glassesStoreOpensTheLensListWhoseProductShowsItsDetailAndIsTriedOnWithTheCamera() throws InterruptedException {
        StandIns.start();
        GlassesStore store = Robolectric.buildActivity(GlassesStore.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.listview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4 && store.bannerUrls.size() == 2);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, store.bannerUrls.size());
        layOut(grid);
        // A blank original price shows that the grid leaves that field empty rather than filling
        // it in.
        assertEquals("", ((TextView) grid.getChildAt(0).findViewById(R.id.original_price)).getText().toString());

        store.findViewById(R.id.rl_myopic_lens).performClick();
        Intent toLenses = shadowOf(APP).getNextStartedActivity();
        assertEquals(MyopicLensListActivity.class.getName(), toLenses.getComponent().getClassName());
        MyopicLensListActivity lenses = Robolectric.buildActivity(MyopicLensListActivity.class, toLenses).setup().get();
        RecyclerView list = lenses.findViewById(R.id.listview);
        RecyclerView brands = lenses.findViewById(R.id.rv_brand_name);
        // The lens list and the brand filter load separately, so both counts are awaited together.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && brands.getAdapter() != null && brands.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // pick the first brand in the filter drawer, then pull to refresh
        layOut(brands);
        // Choosing the first brand changes only the filter. The refresh then reloads the list with
        // it, which brings the list from two products to one.
        brands.getChildAt(0).performClick();
        lenses.pullToRefreshLayout.autoRefresh();
        await(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("钛合金近视眼镜框", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.original_price)).getText().toString());
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(APP).getNextStartedActivity();
        assertEquals("G2001", toDetail.getStringExtra("pro_no"));
        // The extra marks the detail as a glasses product, which is what shows the try-on button
        // used below. The fallback of -1 makes a missing extra fail.
        assertEquals(1, toDetail.getIntExtra("isGlassess", -1));

        // the detail shows the glasses from the stand-in; try-on opens the camera with their wear pictures
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, toDetail).setup().get();
        // The window is laid out again on every poll because the title view may not exist until
        // the loaded detail has been laid out, so a null view counts as not ready.
        await(() -> {
            layOut(detail.getWindow().getDecorView());
            TextView title = detail.findViewById(R.id.tv_title);
            return title != null && "钛合金近视眼镜框".contentEquals(title.getText());
        });
        assertEquals("¥ 399.00", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        detail.findViewById(R.id.tv_try_on).performClick();
        Intent tryOn = shadowOf(APP).getNextStartedActivity();
        assertEquals(GlassTakePicture.class.getName(), tryOn.getComponent().getClassName());
        // The wear picture URLs are passed to the camera in the order the detail lists them.
        assertEquals(List.of("http://shop.example/static/G2001-wear1.png", "http://shop.example/static/G2001-wear2.png"),
                tryOn.getStringArrayListExtra("glass"));

        GlassTakePicture camera = Robolectric.buildActivity(GlassTakePicture.class, tryOn).setup().get();
        // Taking the photo closes the camera and opens ShowPicActivity. The count it shows, 2
        // glasses, matches the two wear pictures passed on.
        camera.findViewById(R.id.glass_img_takephoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        Intent toShow = shadowOf(APP).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), toShow.getComponent().getClassName());
        ShowPicActivity show = Robolectric.buildActivity(ShowPicActivity.class, toShow).setup().get();
        assertEquals("2 款眼镜", ((TextView) show.findViewById(R.id.tv_glass_count)).getText().toString());
        assertTrue(((ImageView) show.findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable);
    }

    /** Waits until the user's cart holds products of that many stores. */
    private static void awaitCartStores(int stores) throws InterruptedException {
        // Exceptions count as not ready, so polling goes on until the cart list holds exactly that
        // many store groups.
        await(() -> {
            try {
                return Session.request("mall-product/get-shop-cart-list").getJSONArray("list").length() == stores;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static View sheet() {
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The sheet is laid out so that its RecyclerView rows exist for getChildAt() in the
        // callers.
        layOut(sheet);
        return sheet;
    }

    @Test
    public void productsOfTheCarStoreGlassesEBikeAndECarShopsShareTheCartAndAreOrderedByStore() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000262");
        Session.request("http://app.service.example/user/address/add", "addressee", "王五", "phone", "13900000262",
                "address", "中山路 1 号", "region", "浙江省宁波市海曙区", "is_default", 1);

        // the car store's charging pile and a pair of glasses, from their details
        CarStore store = Robolectric.buildActivity(CarStore.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.listview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        layOut(grid);
        // The third grid item is the charging pile. The loop then handles its detail and a G2003
        // glasses detail the same way.
        grid.getChildAt(2).performClick();
        for (Intent toDetail : List.of(shadowOf(APP).getNextStartedActivity(),
                new Intent(APP, CarDetailActivity.class).putExtra("isGlassess", 1).putExtra("pro_no", "G2003"))) {
            CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, toDetail).setup().get();
            await(() -> !detail.proNos.isEmpty());
            detail.findViewById(R.id.btn_buy).performClick();
            sheet().findViewById(R.id.add_car_shop_cart).performClick();
            // The cart should hold one store after the charging pile and two after the glasses,
            // and the isGlassess extra tells the passes apart.
            awaitCartStores(toDetail.hasExtra("isGlassess") ? 2 : 1);
        }

        // an e-bike's second colour, picked up at its store
        Activity bike = Robolectric.buildActivity(ElectricTwoDetailsActivity.class, new Intent().putExtra("id", "201")).setup().get();
        await(() -> ((TextView) bike.findViewById(R.id.tv_name)).length() > 0);
        bike.findViewById(R.id.tv_gwc).performClick();
        View bikeSheet = sheet();
        ((RecyclerView) bikeSheet.findViewById(R.id.rv_color_name)).getChildAt(1).findViewById(R.id.tv_ck).performClick();
        bikeSheet.findViewById(R.id.cb_zt).performClick();
        bikeSheet.findViewById(R.id.btn_sure).performClick();
        awaitCartStores(3);

        // an e-car from the e-car list
        Activity car = Robolectric.buildActivity(EleCarDetailsActivity.class,
                new Intent().putExtra("pro_no", "E0002").putExtra("car_id", 102)).setup().get();
        await(() -> ((TextView) car.findViewById(R.id.tv_title)).length() > 0);
        car.findViewById(R.id.btn_buy).performClick();
        sheet().findViewById(R.id.add_car_shop_cart).performClick();
        awaitCartStores(4);

        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rlv_shopcart);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        layOut(rows);
        // The rows keep the order in which the stores were added: car store, glasses, e-bike, then
        // e-car.
        String[] stores = {"雅途车品专营店", "示例眼镜店", "雅迪宁波专卖店", "宁波电动汽车体验店"};
        String[] titles = {"家用 7kW 充电桩", "偏光太阳眼镜", "雅迪 冠能 G5", "北汽 EC3"};
        for (int i = 0; i < 4; i++) {
            assertEquals(stores[i], ((TextView) rows.getChildAt(i).findViewById(R.id.store_name)).getText().toString());
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("曜石黑", ((TextView) rows.getChildAt(2).findViewById(R.id.color)).getText().toString());
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(APP).getNextStartedActivity()).setup().get();
        await(() -> confirm.orderIds.size() == 4);
        // Checkout makes one order per store, four in all, and ¥ 76297.0 is their combined total.
        assertEquals("¥ 76297.0", confirm.tv_all_sum.getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        await(() -> !confirm.orderNos.isEmpty());
        JSONArray orders = Session.request("mall-order/get-mall-order-list", "order_list_status", 0).getJSONArray("list");
        assertEquals(4, orders.length());
        // The newest store added, the e-car shop, comes first in the server's order list.
        assertEquals("宁波电动汽车体验店", orders.getJSONObject(0).getString("store_name"));

        // the e-bike bought at once, delivered
        bike.findViewById(R.id.tv_gm).performClick();
        View buySheet = sheet();
        ((RecyclerView) buySheet.findViewById(R.id.rv_color_name)).getChildAt(0).findViewById(R.id.tv_ck).performClick();
        buySheet.findViewById(R.id.cb_wl).performClick();
        buySheet.findViewById(R.id.btn_sure).performClick();
        ConfirmOrderActivity buyNow = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(APP).getNextStartedActivity()).setup().get();
        await(() -> buyNow.orderIds.size() == 1);
        // Buying at once creates one order of ¥ 2999.0 and does not include the cart.
        assertEquals("¥ 2999.0", buyNow.tv_all_sum.getText().toString());
    }

    @Test
    public void aTappedImageOpensThePagerWhichCountsPagesAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<>(List.of("http://shop.example/static/a.png",
                "http://shop.example/static/b.png", "http://shop.example/static/c.png"));
        FragmentActivity community = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityImageAdapter images = new CommunityImageAdapter(community, urls);
        // Clicking index 1 opens the pager at the second image. The counters are 1-based, so the
        // pager shows "2" of "/3".
        images.getView(1, null, null).performClick();
        Intent toPager = shadowOf(APP).getNextStartedActivity();

        ListImageActivity pager = Robolectric.buildActivity(ListImageActivity.class, toPager).setup().visible().get();
        assertEquals("2", pager.nowpage.getText().toString());
        assertEquals("/3", pager.totalpage.getText().toString());
        // The pager creates its pages only during layout, so without this step it would have no
        // child to tap.
        layOut(pager.getWindow().getDecorView());
        // Jumping to index 2 without smooth scrolling updates the counter at once to "3".
        pager.viewpager.setCurrentItem(2, false);
        assertEquals("3", pager.nowpage.getText().toString());
        pager.viewpager.getChildAt(0).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void thePhotoDialogOpensTheCameraWhoseBackButtonClosesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the picker right away, and adding it is what shows its dialog.
        host.getSupportFragmentManager().beginTransaction().add(new GlassImagePicker(), "picker").commitNow();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakePhoto).performClick();
        Intent toCamera = shadowOf(APP).getNextStartedActivity();
        assertEquals(GlassTakePicture.class.getName(), toCamera.getComponent().getClassName());

        GlassTakePicture camera = Robolectric.buildActivity(GlassTakePicture.class, toCamera).setup().get();
        camera.findViewById(R.id.page_back_button_img).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void layoutOnlyScreensShowTheirLayout() throws InterruptedException {
        StandIns.start();
        EleCarListActivity cars = Robolectric.buildActivity(EleCarListActivity.class).setup().get();
        // The "new" entry of the e-car list opens only a placeholder screen.
        cars.findViewById(R.id.ll_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toNoPage = shadowOf(APP).getNextStartedActivity();
        assertEquals(NoPageActivity.class.getName(), toNoPage.getComponent().getClassName());
        NoPageActivity noPage = Robolectric.buildActivity(NoPageActivity.class, toNoPage).setup().get();
        assertEquals("功能未开放", ((TextView) noPage.findViewById(R.id.page_title)).getText().toString());

        RefundDetailActivity refundDetail = Robolectric.buildActivity(RefundDetailActivity.class).setup().get();
        ViewGroup content = refundDetail.findViewById(android.R.id.content);
        // The refund detail is a bare layout whose first view holds the title text.
        assertEquals("退款详情", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    private static void pullUp(PullToRefreshLayout layout) {
        // Both events share the same down time. They are 100 ms apart and drag from y = 800 to y =
        // 100 with no move events between, a 700 px upward swipe the layout reads as a pull-up.
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static void layOut(View view) {
        // This is the same layout step as in MallServiceTest: idle the looper, then measure and
        // lay out at an exact 1080 by 1920, so that lists and pagers create their children.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
