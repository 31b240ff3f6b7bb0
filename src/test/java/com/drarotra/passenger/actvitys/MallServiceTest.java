package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.MallOrderShopAdapter;
import com.drarotra.passenger.mode.ConfirmOrderMode;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Product mall, part B: refund and after-sale, store detail, product search, reviews and an
 * order's logistics.
 */
@RunWith(RobolectricTestRunner.class)
public class MallServiceTest {

    private static RefundActivity openRefund() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("pro_no", "G2003").putExtra("order_id", "2001").putExtra("title", "偏光太阳眼镜")
                .putExtra("color", "黑色").putExtra("price", "299").putExtra("sum", "299");
        return Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
    }

    @Test
    public void aRefundWithEmptyReasonIsRefusedAndOneAppliedIsListedInAfterSale() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000252");

        RefundActivity refund = openRefund();
        refund.findViewById(R.id.btn_refund).performClick();
        assertEquals("输入文字或者选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        // ButterKnife's click debouncing lets the next click through once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) refund.findViewById(R.id.reson)).setText("镜片有划痕");
        ((TextView) refund.findViewById(R.id.prince)).setText("299");
        refund.findViewById(R.id.btn_refund).performClick();
        await(refund::isFinishing);
        assertTrue(ShadowToast.showedToast("申请成功"));

        AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        await(() -> !list.refundList.isEmpty());
        assertEquals(1, list.refundList.size());
        assertEquals("偏光太阳眼镜", list.refundList.get(0).getPro_title());
        assertEquals(299.0, list.refundList.get(0).getRefund_price(), 0.001);
        assertEquals(1, list.refundList.get(0).getRefund_status());
    }

    @Test
    public void storeDetailShowsItsGoods() throws InterruptedException {
        StandIns.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("store_id", "2");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.store_name);
        await(() -> name.getText().length() > 0);
        assertEquals("示例眼镜店", name.getText().toString());

        RecyclerView goods = store.fragments.get(0).getView().findViewById(R.id.listview);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertEquals(4, goods.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsProductsByKeyword() throws InterruptedException {
        StandIns.start();
        CarSeacherActivity search = Robolectric.buildActivity(CarSeacherActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.listview);

        ((TextView) search.findViewById(R.id.seacher)).setText("太阳");
        search.findViewById(R.id.btn_search).performClick();
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertEquals(2, results.getAdapter().getItemCount());

        ((TextView) search.findViewById(R.id.seacher)).setText("飞机");
        search.findViewById(R.id.btn_search).performClick();
        await(() -> ShadowToast.showedToast("未搜索到相关信息"));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aReviewIsPosted() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000253");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallEvaluateActivity.class).putExtra("order_id", "2001");
        MallEvaluateActivity evaluate = Robolectric.buildActivity(MallEvaluateActivity.class, intent).setup().get();
        await(() -> evaluate.evaluateModes.size() == 2);
        evaluate.evaluateModes.get(0).setMessage("戴着很舒服");
        evaluate.evaluateModes.get(0).setStart(4);

        evaluate.findViewById(R.id.page_skip_button).performClick();
        await(() -> ShadowToast.showedToast("评价成功"));
        assertTrue(ShadowToast.showedToast("评价成功"));
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void anAfterSaleEntryOpensItsRefundDetailWhichDialsTheSeller() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000254");
        RefundActivity refund = openRefund();
        ((TextView) refund.findViewById(R.id.reson)).setText("镜片有划痕");
        ((TextView) refund.findViewById(R.id.prince)).setText("199");
        refund.findViewById(R.id.btn_refund).performClick();
        await(refund::isFinishing);

        AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        await(() -> list.listview.getAdapter() != null && list.listview.getAdapter().getItemCount() == 1);
        layOut(list.listview);
        list.listview.getChildAt(0).findViewById(R.id.btn_look).performClick();
        Intent toDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, toDetail).setup().get();
        await(() -> detail.tel.getText().length() > 0);
        assertEquals("示例眼镜店", detail.store_name.getText().toString());
        assertEquals("偏光太阳眼镜", detail.tv_title.getText().toString());
        assertEquals("¥ 199.0", detail.refund_sum.getText().toString());
        assertEquals("镜片有划痕", detail.refund_reason.getText().toString());
        assertEquals("退款申请中", detail.refund_status.getText().toString());

        detail.findViewById(R.id.rl_phone).performClick();
        // lets ButterKnife take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0574-88880002", dial.getDataString());
    }

    @Test
    public void anOrderToReceiveOpensItsLogisticsTrace() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000255");
        // an order as the "to receive" tab lists it
        ConfirmOrderMode.ListBean.ProMsgBean order = new ConfirmOrderMode.ListBean.ProMsgBean();
        order.setOrder_id(2001);
        order.setOrder_status(2);
        order.setOrder_status_msg("待收货");
        order.setStore_name("示例眼镜店");
        order.setRes(new ArrayList<>());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView orders = new RecyclerView(host);
        orders.setLayoutManager(new LinearLayoutManager(host));
        orders.setAdapter(new MallOrderShopAdapter(host, List.of(order), null));
        layOut(orders);
        TextView toTrace = orders.getChildAt(0).findViewById(R.id.btn_cancel);
        assertEquals("查看物流", toTrace.getText().toString());
        toTrace.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LogisticsActivty logistics = Robolectric.buildActivity(LogisticsActivty.class, intent).setup().get();
        await(() -> logistics.listview.getAdapter() != null && logistics.listview.getAdapter().getItemCount() == 3);
        assertEquals("示例眼镜店", logistics.store_name.getText().toString());
        assertEquals("偏光太阳眼镜", logistics.pro_title.getText().toString());
        assertEquals("x2", logistics.num.getText().toString());
        layOut(logistics.listview);
        assertEquals("快件已到达宁波鄞州派送点，派送员正在派送",
                ((TextView) logistics.listview.getChildAt(0).findViewById(R.id.accept_station_tv)).getText().toString());
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
