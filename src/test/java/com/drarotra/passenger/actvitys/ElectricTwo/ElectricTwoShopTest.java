/*
 * Exercises the e-bike shop screens through Robolectric, looking the activities up by class name
 * so that a screen absent from the build fails as an assertion. The helpers share one pattern:
 * click performs a click and then idles the main looper so posted work runs. layout gives a view a
 * fixed 1080 by 1920 size so RecyclerView rows exist before getChildAt reads them. awaitRequest
 * waits on the latest progress dialog. Each test starts StandIns, sometimes logs in through
 * Session, and builds a list or detail screen. It then follows started intents with nextStarted
 * and asserts names, totals, toasts and the extras of the dialer, navigation, share and order
 * intents.
 */
package com.drarotra.passenger.actvitys.ElectricTwo;

import static com.drarotra.passenger.actvitys.Session.await;
import static com.drarotra.passenger.actvitys.Session.logIn;
import static com.drarotra.passenger.actvitys.Session.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older e-bike shop against the stand-in: hot e-bikes, then the full list sorted by price and
 * filtered by a brand from the drawer, or searched by name; a row opens the detail, whose sheet adds
 * a colour to the cart, whose buy sheet opens the order, and whose store can be called, navigated
 * to and the bike shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricTwoShopTest {

    /**
     * Resolves a screen at run time; a name missing from the build becomes an AssertionError
     * rather than a compile error, and the unchecked cast assumes the class is an Activity.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("screen not in the build", e);
        }
    }

    /**
     * Measures and lays out at a fixed 1080x1920 size; without a layout pass a RecyclerView has
     * created no child views, so getChildAt would return null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Idling right after the click runs what the click posted to the main thread, such as popups,
     * dialogs or toasts, before the test inspects them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the request whose progress dialog the last tap opened. */
    private static void awaitRequest() throws InterruptedException {
        // The dialog is captured once, at call time; a null dialog counts as done, otherwise the
        // wait ends when it is dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> progress == null || !progress.isShowing());
    }

    /** Opens the detail's buy sheet and picks the colour at that position. */
    private static View buySheetWithColour(Activity detail, int colour) {
        // tv_gm opens the buy sheet as a popup window; the sheet is laid out before picking so the
        // colour row at index colour exists.
        click(detail.findViewById(R.id.tv_gm));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(sheet);
        click(((RecyclerView) sheet.findViewById(R.id.rv_color_name)).getChildAt(colour).findViewById(R.id.tv_ck));
        return sheet;
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void idle() {
        // Runs tasks the last clicks left queued so they cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListSortsByPriceFiltersByBrandAndAddsAColourToTheCart() throws Exception {
        Class<? extends Activity> shopScreen = screen("com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoActivity");
        StandIns standIns = StandIns.start();
        logIn(standIns, "13900000144");
        Activity shop = Robolectric.buildActivity(shopScreen).setup().get();
        RecyclerView hot = shop.findViewById(R.id.cy_dc);
        // Waits for four rows in the hot list; the assert after it turns a timeout into a failure
        // here.
        await(() -> hot.getAdapter().getItemCount() == 4);
        assertEquals(4, hot.getAdapter().getItemCount());

        click(shop.findViewById(R.id.rl_more));
        Intent moreIntent = nextStarted();
        // The more screen is built from the intent that rl_more started, resolving its class from
        // that intent's component.
        Activity more = Robolectric.buildActivity(screen(moreIntent.getComponent().getClassName()), moreIntent).setup().get();
        RecyclerView bikes = more.findViewById(R.id.rc_bicycle);
        // The progress dialog is waited out first, then the adapter, since the rows arrive only
        // after the request ends.
        awaitRequest();
        await(() -> bikes.getAdapter().getItemCount() == 4);

        // sort: price from low to high
        click(more.findViewById(R.id.rl_zh));
        // The sort choices open in a popup window, and ll_up in it issues the ascending request
        // that reloads the list.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sort.getContentView().findViewById(R.id.ll_up));
        awaitRequest();
        RecyclerView sorted = more.findViewById(R.id.rc_bicycle);
        await(() -> sorted.getAdapter().getItemCount() == 4);
        // The whole window is laid out so that rows 0 and 3 exist; with four bikes, row 0 is the
        // cheapest and row 3 the dearest.
        layout(more.getWindow().getDecorView());
        assertEquals("爱玛 小蜜豆", text(sorted.getChildAt(0), R.id.tv_name));
        assertEquals("雅迪 欧睿", text(sorted.getChildAt(3), R.id.tv_name));

        // brand: 雅迪 from the drawer's e-bike brands
        click(more.findViewById(R.id.rl_pp));
        // rl_pp opens the brand drawer and tv_zxc switches it to e-bike brands, three of which
        // load.
        click(more.findViewById(R.id.tv_zxc));
        RecyclerView brands = more.findViewById(R.id.rl_pp_dw);
        // The brand list has no adapter until its request returns, so the adapter is null-checked
        // before it is counted.
        await(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 3);
        layout(more.getWindow().getDecorView());
        assertEquals("雅迪", text(brands.getChildAt(0), R.id.cb_pp));
        // Ticks the first brand, then tv_qd confirms, which reloads the list filtered to that
        // brand; two of the four bikes remain.
        click(brands.getChildAt(0).findViewById(R.id.cb_pp));
        click(more.findViewById(R.id.tv_qd));
        awaitRequest();
        await(() -> ((RecyclerView) more.findViewById(R.id.rc_bicycle)).getAdapter().getItemCount() == 2);
        RecyclerView yadi = more.findViewById(R.id.rc_bicycle);
        assertEquals(2, yadi.getAdapter().getItemCount());
        layout(more.getWindow().getDecorView());
        assertEquals("雅迪 冠能 G5", text(yadi.getChildAt(0), R.id.tv_name));
        assertEquals("雅迪 欧睿", text(yadi.getChildAt(1), R.id.tv_name));

        // detail: pick a colour and pick-up, add to the cart
        click(yadi.getChildAt(1).findViewById(R.id.ll_ele_more));
        // The row passes the bike's id as a string extra, which the detail screen loads.
        Intent detailIntent = nextStarted();
        assertEquals("204", detailIntent.getStringExtra("id"));
        Activity detail = Robolectric.buildActivity(screen(detailIntent.getComponent().getClassName()), detailIntent).setup().get();
        // A filled name marks the end of the detail request, after which the name and store fields
        // can be checked.
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        assertEquals("雅迪 欧睿", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("雅迪宁波专卖店", text(detail.getWindow().getDecorView(), R.id.tv_road_name));
        click(detail.findViewById(R.id.tv_gwc));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming before a colour is picked only shows a toast asking for one, and nothing is
        // added.
        click(sheet.findViewById(R.id.btn_sure));
        assertEquals("请选择颜色/规格", ShadowToast.getTextOfLatestToast());
        RecyclerView colours = sheet.findViewById(R.id.rv_color_name);
        // The sheet needs a layout pass before its colour rows exist.
        layout(sheet);
        click(colours.getChildAt(0).findViewById(R.id.tv_ck));
        // One unit of the first colour is 3599; tv_add raises the count to two, so tv_hj shows 2 ×
        // 3599 = 7198.
        assertEquals("3599", text(sheet, R.id.tv_hj));
        click(sheet.findViewById(R.id.tv_add));
        assertEquals("7198", text(sheet, R.id.tv_hj));
        click(sheet.findViewById(R.id.cb_zt));
        click(sheet.findViewById(R.id.btn_sure));
        // The success toast appears only once the add-to-cart request returns, so the test waits
        // for it before reading the cart.
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // the cart holds the two that the sheet showed
        assertEquals(2, request("mall-product/get-shop-cart-list").getJSONArray("list").getJSONObject(0)
                .getJSONArray("pro_msg").getJSONObject(0).getInt("pro_num"));
    }

    @Test
    public void aBikeOpensItsSheetsOnlyOnceLoadedAndCountsAThreeDigitPrice() throws Exception {
        StandIns.start();
        Class<? extends Activity> detailScreen = screen("com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoDetailsActivity");
        // No bike loads for id 299, and the check below shows that the cart, buy and share taps
        // then open no popup window.
        Activity missing = Robolectric.buildActivity(detailScreen, new Intent().putExtra("id", "299")).setup().get();
        click(missing.findViewById(R.id.tv_gwc));
        click(missing.findViewById(R.id.tv_gm));
        click(missing.findViewById(R.id.page_skip_img));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Bike 202 has a three-digit price: one unit of colour 0 totals 999, and two total 2 × 999
        // = 1998.
        Activity detail = Robolectric.buildActivity(detailScreen, new Intent().putExtra("id", "202")).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        View sheet = buySheetWithColour(detail, 0);
        assertEquals("999", text(sheet, R.id.tv_hj));
        click(sheet.findViewById(R.id.tv_add));
        assertEquals("1998", text(sheet, R.id.tv_hj));
        // another colour keeps the count of two
        click(((RecyclerView) sheet.findViewById(R.id.rv_color_name)).getChildAt(1).findViewById(R.id.tv_ck));
        // The second colour costs 1099 each, so the kept count of two gives 2 × 1099 = 2198.
        assertEquals("2198", text(sheet, R.id.tv_hj));

        // a sheet opened again counts from one
        click(sheet.findViewById(R.id.iv_close));
        // After iv_close the reopened sheet starts at one, so a single tv_add gives a count of 2
        // and 2 × 999 = 1998.
        View again = buySheetWithColour(detail, 0);
        click(again.findViewById(R.id.tv_add));
        assertEquals("2", text(again, R.id.tv_specimen_number));
        assertEquals("1998", text(again, R.id.tv_hj));
    }

    @Test
    public void searchingANameListsOnlyTheBikesNamedSo() throws Exception {
        StandIns.start();
        Activity shop = Robolectric.buildActivity(screen("com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoActivity")).setup().get();
        click(shop.findViewById(R.id.rl_more));
        Intent moreIntent = nextStarted();
        Activity more = Robolectric.buildActivity(screen(moreIntent.getComponent().getClassName()), moreIntent).setup().get();
        awaitRequest();
        await(() -> ((RecyclerView) more.findViewById(R.id.rc_bicycle)).getAdapter().getItemCount() == 4);

        ((EditText) more.findViewById(R.id.et_search)).setText("雅迪");
        await(() -> ((RecyclerView) more.findViewById(R.id.rc_bicycle)).getAdapter().getItemCount() == 2);
        RecyclerView found = more.findViewById(R.id.rc_bicycle);
        assertEquals(2, found.getAdapter().getItemCount());
        layout(more.getWindow().getDecorView());
        assertEquals("雅迪 冠能 G5", text(found.getChildAt(0), R.id.tv_name));
        assertEquals("雅迪 欧睿", text(found.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void theDetailCallsNavigatesToAndSharesTheBikeAndItsBuySheetOpensTheOrder() throws Exception {
        StandIns standIns = StandIns.start();
        logIn(standIns, "13900000147");
        Activity detail = Robolectric.buildActivity(screen("com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoDetailsActivity"),
                new Intent().putExtra("id", "201")).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_name).length() > 0);
        assertEquals("雅迪 冠能 G5", text(root, R.id.tv_name));

        // call the store: the dialer opens on its number
        click(detail.findViewById(R.id.tv_road_p));
        MaterialDialog call = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(call.getActionButton(DialogAction.POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057487005678", dial.getDataString());

        // navigate to the store in the app
        click(detail.findViewById(R.id.tv_map));
        // tv_map shows a dialog titled with the store name; localnavi picks in-app navigation and
        // passes the store's coordinates as the lat and lng extras.
        Dialog navi = ShadowDialog.getLatestDialog();
        assertEquals("将导航至: 雅迪宁波专卖店", ((TextView) navi.findViewById(R.id.title)).getText().toString());
        click(navi.findViewById(R.id.localnavi));
        Intent naviIntent = nextStarted();
        assertEquals("com.drarotra.passenger.navi.NaviActivity", naviIntent.getComponent().getClassName());
        assertEquals(29.89, naviIntent.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.55, naviIntent.getDoubleExtra("lng", 0), 1e-9);

        // share: the bike's name and intro go to the share sheet
        click(detail.findViewById(R.id.page_skip_img));
        // The share tap starts a chooser, and the actual send intent is wrapped in its
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("雅迪 冠能 G5", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the bike name and intro, then a newline and the image link.
        assertEquals("雅迪 冠能 G5，续航持久\nhttp://shop.example/static/detail201.png", share.getStringExtra(Intent.EXTRA_TEXT));

        // buy the second colour, delivered
        View sheet = buySheetWithColour(detail, 1);
        // Colour index 1 costs 3199 each, so tv_add brings the total to 2 × 3199 = 6398.
        assertEquals("3199", text(sheet, R.id.tv_hj));
        click(sheet.findViewById(R.id.tv_add));
        assertEquals("6398", text(sheet, R.id.tv_hj));
        click(sheet.findViewById(R.id.btn_sure));
        // Confirming with no delivery choice only toasts; cb_wl picks delivery, and the next
        // confirm starts ConfirmOrderActivity.
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.cb_wl));
        click(sheet.findViewById(R.id.btn_sure));
        Intent order = nextStarted();
        assertEquals("com.drarotra.passenger.actvitys.ConfirmOrderActivity", order.getComponent().getClassName());
        // The order extras are one-element lists: quantity 2, product number 201 and index 1,
        // matching the second colour picked; distribution_type 2 matches the cb_wl choice, and
        // flag is 1.
        assertEquals("[2]", order.getSerializableExtra("selectedPro_numList").toString());
        assertEquals("[201]", order.getSerializableExtra("selectedPro_noList").toString());
        assertEquals("[1]", order.getStringArrayListExtra("selectedIdx").toString());
        assertEquals("2", order.getStringExtra("distribution_type"));
        assertEquals(1, order.getIntExtra("flag", 0));
    }
}
