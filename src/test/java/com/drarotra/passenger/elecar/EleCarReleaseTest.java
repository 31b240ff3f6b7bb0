/*
 * Drives the electric-car release screens under Robolectric and judges each form by its toasts, by
 * whether the activity finishes, and by the backend's car list. Helpers fill a form the way a user
 * would: pickPhoto answers the chooser dialog and the picker it starts, formWithoutTitle fills
 * everything except the title, and listed queries the backend over HTTP so a test can see whether
 * a release reached it. Each test that needs the backend starts it with StandIns.start() and logs
 * in its own phone number first. The other-parameters test needs no backend and starts none. The
 * click helper drains the main looper after every tap, so dialogs, started intents and toasts
 * exist before the next step looks for them.
 */
package com.drarotra.passenger.elecar;

import static com.drarotra.passenger.actvitys.Session.await;
import static com.drarotra.passenger.actvitys.Session.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.OtherParamDTO;
import com.drarotra.standin.StandIns;
import com.lzy.imagepicker.bean.ImageItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Releasing an electric car: with every field, the six photos and the other parameters the car is
 * listed by the stand-in, and its detail shows what was entered, in the store its user joined with; with a blank field the form refuses and sends nothing. The other-parameters
 * screen returns what it was given; a second-hand car with its eight photos, dates and ratings is
 * listed too, and without ratings it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EleCarReleaseTest {

    /**
     * Set by the three tests that start the backend; the other-parameters test leaves it null.
     */
    private StandIns standIns;

    /**
     * Runs everything the tap posted to the main looper, so whatever the click opened or started
     * can be found on the very next line.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView among its children in child order, or null when the tree has none. Callers
     * dereference the result directly, so a dialog without a list fails with a
     * NullPointerException.
     */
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

    /**
     * Drains the main looper after each test so tasks left queued by the last clicks still run
     * before teardown.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo for one slot as the album screen would answer. */
    private static void pickPhoto(android.app.Activity release, int slotId) throws Exception {
        // The slot tap opens a chooser dialog. Clicking its list at position 1 (null view, id 1)
        // selects the second entry, which is expected to start the picker for a result.
        click(release.findViewById(slotId));
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        // Takes, and so consumes, the intent started for a result. receiveResult needs this same
        // intent to route the answer back to the form.
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        // A three-byte temporary file is enough here, because the form only keeps the path and
        // nothing in these tests reads the bytes.
        File photo = File.createTempFile("car", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Delivers a one-item list under the picker's result key and request code, as if the user
        // had chosen this one photo.
        shadowOf(release).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }

    /** A release form with all photos, the other parameters and every field but the title filled. */
    private static EleCarReleaseActivity formWithoutTitle() throws Exception {
        // The new-car form is started with prod_type 3. The second-hand test passes 4 and later
        // finds 4 as the listed car's prod_type.
        EleCarReleaseActivity release = Robolectric.buildActivity(EleCarReleaseActivity.class,
                new Intent().putExtra("prod_type", 3)).setup().get();
        // Fills all six photo slots of a new-car form, one after another, since each pick consumes
        // its own started intent.
        for (int slot : new int[]{R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img,
                R.id.rl_front_interior_img, R.id.rl_back_interior_img}) {
            pickPhoto(release, slot);
        }
        // Opens the other-parameters screen and answers it at once with a ready DTO under code
        // 10102. That is the same code the screen itself returns in the third test, so the
        // parameters are filled without running that screen.
        click(release.findViewById(R.id.ll_other_info));
        Intent otherScreen = shadowOf(release).getNextStartedActivityForResult().intent;
        // as the other-parameters screen answers: length, width, height, speed, grades, sn, sizes...
        OtherParamDTO other = new OtherParamDTO("4500", "1800", "1600", "150", "A", "磷酸铁锂", "2700", "无",
                "1550", "SUV", "SN1", "400", "20", "白色", "织物", "L2", "比亚迪", "", "410", "0.5", "8", "150",
                "160", "1700");
        shadowOf(release).receiveResult(otherScreen, 10102, new Intent().putExtra("dto", other));
        // fields and values pair up by index (17 each), so both arrays must keep the same length
        // and order. A shorter values array throws ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.et_describe, R.id.et_old_price, R.id.et_price, R.id.et_payment, R.id.et_address,
                R.id.et_factory, R.id.et_million, R.id.et_telephony, R.id.et_telephony_2, R.id.et_consultant_name,
                R.id.et_consulting_instructions, R.id.et_fast_recharge_time, R.id.et_slow_recharge_time,
                R.id.et_max_power, R.id.et_module_number, R.id.et_factory_go, R.id.et_service_express};
        String[] values = {"一手车，车况良好", "139800", "129800", "30000", "宁波市鄞州区", "比亚迪",
                "12000", "13900000141", "13900000142", "王顾问", "工作日可看车", "0.5", "8", "150", "3", "合肥", "送货上门"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) release.findViewById(fields[i])).setText(values[i]);
        }
        ((TextView) release.findViewById(R.id.tv_factory_time)).setText("2023-05-01");
        // Returned with the title blank so each test sets its own title, which listed later
        // searches for.
        return release;
    }

    /** The cars the stand-in lists for a title. */
    private static JSONArray listed(String title) throws Exception {
        // Reads the backend's car filter list with rank_type=1 and the title appended to the query
        // as is. The body must be JSON holding a list array, or getJSONArray throws.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://service.example/api/mall-product/get-car-filter-list?rank_type=1&title=" + title).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("list");
        }
    }

    @Test
    public void aCarReleasedWithEveryFieldIsListedAndItsDetailShowsWhatWasEntered() throws Exception {
        // Starts the backend first, then logs in; each test uses its own phone number.
        standIns = StandIns.start();
        logIn(standIns, "13900000141");
        // the user's car store, joined with the fee left unpaid
        EleCarJoinActivity join = Robolectric.buildActivity(EleCarJoinActivity.class, new Intent().putExtra("prod_type", 3)).setup().get();
        // Chooses a pay way before paying. The first and fourth of the four values below come back
        // on the car detail as the store name and address.
        click(join.findViewById(R.id.lay_zhifubao));
        int[] joinFields = {R.id.tv_table_con1, R.id.tv_table_con2, R.id.tv_table_con3, R.id.tv_table_con4};
        String[] joinValues = {"王商户", "13900000141", "330203199001011234", "宁波市海曙区"};
        for (int i = 0; i < joinFields.length; i++) {
            ((TextView) join.findViewById(joinFields[i])).setText(joinValues[i]);
        }
        click(join.findViewById(R.id.tv_pay));
        // Waits for the payment-cancelled toast before releasing a car. The store assertions at
        // the end still find this store, so the join left a store record even though the fee was
        // not paid.
        await(() -> "支付已经取消".equals(ShadowToast.getTextOfLatestToast()));
        EleCarReleaseActivity release = formWithoutTitle();
        ((TextView) release.findViewById(R.id.et_title)).setText("比亚迪 海豚");
        // The only checkbox this test ticks before saving.
        click(release.findViewById(R.id.cb_2_1));

        click(release.findViewById(R.id.bt_save));
        // The form finishes itself on a successful release; the success toast is read once it has.
        await(release::isFinishing);
        assertTrue(release.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Searching by part of the title expects exactly one car. Its price is the et_price value
        // (129800), not the et_old_price value (139800).
        JSONArray cars = listed("海豚");
        assertEquals(1, cars.length());
        assertEquals("129800", cars.getJSONObject(0).getString("price"));

        // its detail, opened as the car list does
        EleCarDetailsActivity detail = Robolectric.buildActivity(EleCarDetailsActivity.class, new Intent()
                .putExtra("pro_no", cars.getJSONObject(0).getString("pro_no")).putExtra("car_id", cars.getJSONObject(0).getInt("id")))
                .setup().get();
        // The detail loads asynchronously, so a non-empty title marks the load as done before any
        // field is compared.
        await(() -> detail.tvTitle.getText().length() > 0);
        assertEquals("比亚迪 海豚", detail.tvTitle.getText().toString());
        // The description comes back with a label prefix. tv1 carries the et_factory_go value and
        // tvDistribution the et_service_express value from the form.
        assertEquals("车辆描述：一手车，车况良好", detail.tvDescription.getText().toString());
        assertEquals("合肥", detail.tv1.getText().toString());
        assertEquals("送货上门", detail.tvDistribution.getText().toString());
        assertEquals("精品认证", detail.tv02.getText().toString());
        // Store name and address come from the join form filled at the start, not from the release
        // form's own address field.
        assertEquals("王商户", detail.tvStoreName.getText().toString());
        assertEquals("宁波市海曙区", detail.tvStoreAddress.getText().toString());
    }

    @Test
    public void aBlankFieldIsRefusedAndNothingIsSent() throws Exception {
        standIns = StandIns.start();
        logIn(standIns, "13900000142");
        // A full form plus a title, then et_price is cleared, so exactly one required field is
        // blank.
        EleCarReleaseActivity release = formWithoutTitle();
        ((TextView) release.findViewById(R.id.et_title)).setText("雅迪 空标题车");
        ((TextView) release.findViewById(R.id.et_price)).setText("");

        click(release.findViewById(R.id.bt_save));
        // The refusal shows as a toast on the same click and the activity stays open. The search
        // below then finds no car with that title.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertEquals(0, listed("空标题车").length());
    }

    /** Taps a wheel dialog's finish, which keeps the first entry. */
    private static void finishWheel() {
        // Idles first so the wheel dialog posted by the previous click is showing before its
        // finish button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_finish));
    }

    @Test
    public void theOtherParametersScreenRefusesBlanksAndReturnsWhatWasEntered() throws Exception {
        // The release form is built only to obtain the intent that starts the other-parameters
        // screen, so that screen runs with the same extras a real start passes.
        EleCarReleaseActivity release = Robolectric.buildActivity(EleCarReleaseActivity.class,
                new Intent().putExtra("prod_type", 3)).setup().get();
        click(release.findViewById(R.id.ll_other_info));
        Intent otherIntent = shadowOf(release).getNextStartedActivityForResult().intent;
        ActivityController<OtherParamActivity> controller = Robolectric.buildActivity(OtherParamActivity.class, otherIntent).setup();
        OtherParamActivity other = controller.get();
        // Confirming with every field empty gives the fill-everything toast and keeps the screen
        // open.
        click(other.findViewById(R.id.bt_confirm));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());

        // Each of the 17 fields gets "100" plus its index, so et_l reads "100" and et_car_weight,
        // at index 16, reads "116". Both are checked on the returned DTO.
        int[] fields = {R.id.et_l, R.id.et_w, R.id.et_h, R.id.et_max_speed, R.id.et_qg, R.id.et_bqg, R.id.et_wb,
                R.id.et_fg, R.id.et_tr, R.id.et_sn, R.id.et_vlc, R.id.et_gp, R.id.et_cs, R.id.et_sm, R.id.et_ai,
                R.id.et_min_clearance, R.id.et_car_weight};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) other.findViewById(fields[i])).setText(String.valueOf(100 + i));
        }
        // tv_bs is set only through its wheel dialog; finishing without scrolling keeps the first
        // entry.
        click(other.findViewById(R.id.tv_bs));
        finishWheel();
        assertEquals("微型车", ((TextView) other.findViewById(R.id.tv_bs)).getText().toString());
        click(other.findViewById(R.id.bt_confirm));
        assertTrue(other.isFinishing());
        // The same result code formWithoutTitle answers with, so the sending and receiving sides
        // agree on it.
        assertEquals(10102, shadowOf(other).getResultCode());
        OtherParamDTO dto = (OtherParamDTO) shadowOf(other).getResultIntent().getSerializableExtra("dto");
        assertEquals("100", dto.getL());
        assertEquals("微型车", dto.getBs());
        assertEquals("116", dto.getCar_weight());
        // Tears down the other-parameters activity before its result is handed to the release
        // form.
        controller.pause().stop().destroy();

        shadowOf(release).receiveResult(otherIntent, 10102, shadowOf(other).getResultIntent());
        // Feeding that result intent back with the original request intent switches the release
        // form's status text to filled.
        assertEquals("已填写", ((TextView) release.findViewById(R.id.tv_other_status)).getText().toString());
    }

    @Test
    public void aSecondHandCarNeedsItsRatingsAndIsListedWithThem() throws Exception {
        standIns = StandIns.start();
        logIn(standIns, "13900000148");
        EleSecondCarReleaseActivity release = Robolectric.buildActivity(EleSecondCarReleaseActivity.class,
                new Intent().putExtra("prod_type", 4)).setup().get();
        // With nothing filled, the first refusal asks for the other parameters.
        click(release.findViewById(R.id.bt_save));
        assertEquals("请填写其他参数", ShadowToast.getTextOfLatestToast());
        // A second-hand car takes eight images: the six photo slots plus the two question images.
        for (int slot : new int[]{R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img,
                R.id.rl_front_interior_img, R.id.rl_back_interior_img, R.id.iv_question_1, R.id.iv_question_2}) {
            pickPhoto(release, slot);
        }
        click(release.findViewById(R.id.ll_other_info));
        Intent otherScreen = shadowOf(release).getNextStartedActivityForResult().intent;
        // The second-hand form starts the other-parameters screen with type 1. getIntExtra's
        // default of 0 would reveal a missing extra.
        assertEquals(1, otherScreen.getIntExtra("type", 0));
        OtherParamDTO other = new OtherParamDTO("4500", "1800", "1600", "150", "A", "8", "2700", "50",
                "16", "SUV", "SN2", "2", "国六", "1.5", "织物", "自然吸气", "比亚迪", "紧凑型", "410", "0.5", "8", "150",
                "160", "1700");
        shadowOf(release).receiveResult(otherScreen, 10102, new Intent().putExtra("dto", other));
        // 14 fields paired by index with 14 values, under the same length rule as in
        // formWithoutTitle.
        int[] fields = {R.id.et_title, R.id.et_describe, R.id.et_old_price, R.id.et_price, R.id.et_payment,
                R.id.et_address, R.id.et_telephony, R.id.et_telephony2, R.id.et_consultant_name,
                R.id.et_consulting_instructions, R.id.et_show_mileage, R.id.et_distribution, R.id.et_location,
                R.id.et_question_1};
        String[] values = {"比亚迪 秦 二手", "准新车", "99800", "69800", "20000", "宁波市北仑区", "13900000148",
                "13900000149", "李顾问", "周末可看车", "15000", "送车上门", "宁波", "左前门轻微划痕"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) release.findViewById(fields[i])).setText(values[i]);
        }
        // Each pair is the row that opens a date wheel and the text view that wheel fills. The
        // last text view's id starts with iv but is still read as a TextView.
        int[][] dates = {{R.id.ll_license_time, R.id.tvLicense_time}, {R.id.ll_year_check_end_time, R.id.tvYear_check_end_time},
                {R.id.ll_SALI_end_time, R.id.tvSALI_end_time}, {R.id.ll_CI_end_time, R.id.ivCI_end_time}};
        for (int[] date : dates) {
            click(release.findViewById(date[0]));
            finishWheel();
            // Finishing an untouched date wheel leaves today's date, formatted yyyy-MM-dd.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                    ((TextView) release.findViewById(date[1])).getText().toString());
        }
        click(release.findViewById(R.id.ll_degree));
        finishWheel();
        // The degree wheel's first entry reads "1".
        assertEquals("1", ((TextView) release.findViewById(R.id.tv_degree)).getText().toString());

        click(release.findViewById(R.id.bt_save));
        // Everything else is filled by now, so the refusal asks for the missing inspection
        // ratings.
        assertEquals("请选择检测结果", ShadowToast.getTextOfLatestToast());
        // One radio button in each of the six rating groups.
        for (int rating : new int[]{R.id.rb_1_3, R.id.rb_2_4, R.id.rb_3_3, R.id.rb_4_2, R.id.rb_5_4, R.id.rb_6_3}) {
            click(release.findViewById(rating));
        }
        click(release.findViewById(R.id.bt_save));
        await(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The listing shows the car with the et_price value (69800, not the old price 99800) and
        // prod_type 4 from the launch intent.
        JSONArray cars = listed("秦");
        assertEquals(1, cars.length());
        assertEquals("69800", cars.getJSONObject(0).getString("price"));
        assertEquals(4, cars.getJSONObject(0).getInt("prod_type"));
    }
}
