package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The points shop: the daily sign-in adds that day's points once.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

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
        await(() -> goods.getAdapter().getItemCount() > 0 && ((RecyclerView) shop.findViewById(R.id.rv_sign_in)).getAdapter() != null);
        assertEquals("0", points.getText().toString());

        View today = firstSignInSlot(shop);
        assertEquals("点击签到", ((TextView) today.findViewById(R.id.tv_day)).getText().toString());
        today.performClick();
        await(() -> "50".contentEquals(points.getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", points.getText().toString());

        firstSignInSlot(shop).performClick();
        assertEquals("您今天已经签到了", ShadowToast.getTextOfLatestToast());
        ScoresShoppingMallActivity reopened = Robolectric.buildActivity(ScoresShoppingMallActivity.class).setup().get();
        TextView reopenedPoints = reopened.findViewById(R.id.tv_number);
        await(() -> !"0".contentEquals(reopenedPoints.getText()));
        assertEquals("50", reopenedPoints.getText().toString());
    }
}
