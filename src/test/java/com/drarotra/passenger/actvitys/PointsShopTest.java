/*
 * Drives the points shop through ScoresShoppingMallActivity and the gift screens, after a
 * Session.logIn of a fresh phone. Taps go through click, and an @After idle follows, because
 * ButterKnife blocks a second tap until a posted task runs. firstSignInSlot lays out the sign-in
 * strip so its first slot exists as a view. Each test reads results from toasts and view text,
 * waiting with Session.await wherever the backend answers asynchronously.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The points shop: the daily sign-in adds that day's points once; its rules and my prizes; a
 * gift's exchange asks for an address and is refused by the backend without the points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

    /** Taps a view and runs what the tap posted (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks by a posted task). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView makes no item views before layout, so the strip is measured at full width with
     * its height capped at 400, then laid out; child 0 is today's slot. Calling it again after a
     * change returns a freshly laid-out slot.
     */
    private static View firstSignInSlot(ScoresShoppingMallActivity shop) {
        RecyclerView strip = shop.findViewById(R.id.rv_sign_in);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        return strip.getChildAt(0);
    }

    @Test
    public void signingInAddsThePointsOnce() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000134");

        ScoresShoppingMallActivity shop = Robolectric.buildActivity(ScoresShoppingMallActivity.class).setup().get();
        TextView points = shop.findViewById(R.id.tv_number);
        RecyclerView goods = shop.findViewById(R.id.rv_goods);
        // The goods and the sign-in strip load separately; the screen is complete only once both
        // have adapters.
        await(() -> goods.getAdapter().getItemCount() > 0 && ((RecyclerView) shop.findViewById(R.id.rv_sign_in)).getAdapter() != null);
        // A newly logged-in phone starts at zero points.
        assertEquals("0", points.getText().toString());

        View today = firstSignInSlot(shop);
        assertEquals("点击签到", ((TextView) today.findViewById(R.id.tv_day)).getText().toString());
        // A plain performClick is enough here, since the await below idles the looper while the
        // sign-in request answers.
        today.performClick();
        // Signing in once adds 50, so the total goes from 0 to 50.
        await(() -> "50".contentEquals(points.getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", points.getText().toString());

        firstSignInSlot(shop).performClick();
        // Checked right after the tap without waiting, so this refusal is shown synchronously.
        assertEquals("您今天已经签到了", ShadowToast.getTextOfLatestToast());
        // A new activity loads the total again, showing 50 rather than 100, so the sign-in was
        // stored once.
        ScoresShoppingMallActivity reopened = Robolectric.buildActivity(ScoresShoppingMallActivity.class).setup().get();
        TextView reopenedPoints = reopened.findViewById(R.id.tv_number);
        await(() -> !"0".contentEquals(reopenedPoints.getText()));
        assertEquals("50", reopenedPoints.getText().toString());
    }

    @Test
    public void theShopOpensItsRulesAndMyEmptyPrizes() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000211");
        ScoresShoppingMallActivity shop = Robolectric.buildActivity(ScoresShoppingMallActivity.class).setup().get();
        click(shop.findViewById(R.id.tv_rule));
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        // Set up only to show that the rules screen starts from the shop's intent without error.
        Robolectric.buildActivity(RulesActivity.class, rules).setup();

        click(shop.findViewById(R.id.tv_my_prize));
        Intent prizes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGoodsActivity.class.getName(), prizes.getComponent().getClassName());
        MyGoodsActivity mine = Robolectric.buildActivity(MyGoodsActivity.class, prizes).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv);
        int[] waits = {0};
        // An empty list gives nothing to wait for, so this is a fixed wait. The counter reaches 20
        // on the 21st check, after 20 sleeps of 50 ms, about one second, before the count is read.
        await(() -> waits[0]++ == 20);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anExchangeNeedsAnAddressAndThePoints() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000212");
        // The detail screen takes the gift code and a score from its intent. The price text fills
        // once the gift's detail loads.
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("code", "G1001").putExtra("scores", 1000)).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.tv_price)).length() > 0);
        click(detail.findViewById(R.id.bt_exchange));
        // The exchange starts GoodsConfirmActivity for a result; Robolectric records the intent
        // rather than opening the screen.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(GoodsConfirmActivity.class.getName(), next.getComponent().getClassName());

        GoodsConfirmActivity confirm = Robolectric.buildActivity(GoodsConfirmActivity.class, next).setup().get();
        assertEquals("保温杯", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("300积分", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        click(confirm.findViewById(R.id.bt_buy));
        // Without an address, the buy button only shows a toast.
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.tv_choose_address));
        Intent picker = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(HarvestAddressActivity.class.getName(), picker.getComponent().getClassName());
        // -1 is Activity.RESULT_OK. The extras play the address picker's reply and fill the name
        // on the form.
        shadowOf(confirm).receiveResult(picker, -1, new Intent().putExtra("addressee", "张三")
                .putExtra("phone", "13900000212").putExtra("address", "科技路 8 号").putExtra("region", "浙江省 宁波市"));
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        click(confirm.findViewById(R.id.bt_buy));
        // The backend refuses the 300-point gift for this new phone, and the confirm screen stays
        // open.
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
    }
}
