package com.drarotra.passenger.elecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.OtherParamDTO;
import com.drarotra.standin.StandIns;
import com.drarotra.user.repository.UserRepository;
import com.lzy.imagepicker.bean.ImageItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Releasing an electric car: with every field, the six photos and the other parameters the car is
 * listed by the stand-in; with a blank field the form refuses and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EleCarReleaseTest {

    private StandIns standIns;

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(resource -> { });
        await(() -> live.getValue().status != Status.LOADING);
        return live.getValue();
    }

    static void logIn(StandIns standIns, String phone) throws InterruptedException {
        UserRepository users = new UserRepository();
        await(users.sendCode(phone));
        UserSession.getInstance().setToken(await(users.login(phone, standIns.backend.lastCode(phone))).data.getSession_id());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo for one slot as the album screen would answer. */
    private static void pickPhoto(EleCarReleaseActivity release, int slotId) throws Exception {
        click(release.findViewById(slotId));
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("car", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(release).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }

    /** A release form with all photos, the other parameters and every field but the title filled. */
    private static EleCarReleaseActivity formWithoutTitle() throws Exception {
        EleCarReleaseActivity release = Robolectric.buildActivity(EleCarReleaseActivity.class,
                new Intent().putExtra("prod_type", 3)).setup().get();
        for (int slot : new int[]{R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img,
                R.id.rl_front_interior_img, R.id.rl_back_interior_img}) {
            pickPhoto(release, slot);
        }
        click(release.findViewById(R.id.ll_other_info));
        Intent otherScreen = shadowOf(release).getNextStartedActivityForResult().intent;
        // as the other-parameters screen answers: length, width, height, speed, grades, sn, sizes...
        OtherParamDTO other = new OtherParamDTO("4500", "1800", "1600", "150", "A", "磷酸铁锂", "2700", "无",
                "1550", "SUV", "SN1", "400", "20", "白色", "织物", "L2", "比亚迪", "", "410", "0.5", "8", "150",
                "160", "1700");
        shadowOf(release).receiveResult(otherScreen, 10102, new Intent().putExtra("dto", other));
        int[] fields = {R.id.et_describe, R.id.et_old_price, R.id.et_price, R.id.et_payment, R.id.et_address,
                R.id.et_factory, R.id.et_million, R.id.et_telephony, R.id.et_telephony_2, R.id.et_consultant_name,
                R.id.et_consulting_instructions, R.id.et_fast_recharge_time, R.id.et_slow_recharge_time,
                R.id.et_max_power, R.id.et_module_number, R.id.et_factory_go, R.id.et_service_express};
        String[] values = {"一手车，车况良好", "139800", "129800", "30000", "宁波市鄞州区", "比亚迪",
                "12000", "13900000141", "13900000142", "王顾问", "工作日可看车", "0.5", "8", "150", "3", "宁波", "送货上门"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) release.findViewById(fields[i])).setText(values[i]);
        }
        ((TextView) release.findViewById(R.id.tv_factory_time)).setText("2023-05-01");
        return release;
    }

    /** The cars the stand-in lists for a title. */
    private static JSONArray listed(String title) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://service.example/api/mall-product/get-car-filter-list?rank_type=1&title=" + title).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("list");
        }
    }

    @Test
    public void aCarReleasedWithEveryFieldIsListed() throws Exception {
        standIns = StandIns.start();
        logIn(standIns, "13900000141");
        EleCarReleaseActivity release = formWithoutTitle();
        ((TextView) release.findViewById(R.id.et_title)).setText("比亚迪 海豚");

        click(release.findViewById(R.id.bt_save));
        await(release::isFinishing);
        assertTrue(release.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONArray cars = listed("海豚");
        assertEquals(1, cars.length());
        assertEquals("129800", cars.getJSONObject(0).getString("price"));
    }

    @Test
    public void aBlankFieldIsRefusedAndNothingIsSent() throws Exception {
        standIns = StandIns.start();
        logIn(standIns, "13900000142");
        EleCarReleaseActivity release = formWithoutTitle();
        ((TextView) release.findViewById(R.id.et_title)).setText("雅迪 空标题车");
        ((TextView) release.findViewById(R.id.et_price)).setText("");

        click(release.findViewById(R.id.bt_save));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertEquals(0, listed("空标题车").length());
    }
}
