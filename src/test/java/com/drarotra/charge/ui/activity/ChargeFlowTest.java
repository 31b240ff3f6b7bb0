/*
 * Drives the app's charging screens under Robolectric against the StandIns backend reached over
 * HTTP. Shared helpers do the groundwork: find walks a view tree, post sends a form and parses the
 * JSON reply, logIn stores a session token in UserSession, and qrFrame renders a QR code into a
 * camera preview frame. Each test builds its next screen from the Intent that the previous one
 * started, read from the shadow Application. The backend tests start StandIns and log in a
 * different phone first, and resetRouter tears ARouter down after every test.
 */
package com.drarotra.charge.ui.activity;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.actvitys.MainActivity;
import com.drarotra.passenger.actvitys.RechargeOrderActivity;
import com.drarotra.passenger.zxing.activity.QrCodeActivity;
import com.drarotra.passenger.zxing.camera.CameraManager;
import com.drarotra.standin.StandIns;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Scan a pile's QR code, charge at it, stop, pay from the wallet: the charge screens against the
 * stand-in backend, from the scan screen on to the charging orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeFlowTest {

    /** A pile of the stand-in's first station, gun 00. */
    private static final String PILE = "0201252018000100";

    /**
     * Depth-first, pre-order search that returns the first match, the view itself before its
     * children, or null when nothing matches. A non-null text is compared with contentEquals after
     * a cast to TextView, so text may only be given with a TextView type.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends form, already encoded by the caller, as a UTF-8 POST body and parses the whole reply
     * as one JSON object. A reply that is not an object fails in getAsJsonObject, and an HTTP
     * error status makes getInputStream throw IOException.
     */
    static JsonObject post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs a phone in at the stand-in by SMS code and keeps its session, as the login screens do. */
    static String logIn(StandIns standIns, String phone) throws IOException {
        // The code must be requested first so that the backend has one to report through lastCode.
        post("http://app-server.example/userApi/user/get-phone-code", "mobile=" + phone);
        String token = post("http://app-server.example/userApi/user/login",
                "mobile=" + phone + "&code=" + standIns.backend.lastCode(phone)).get("session_id").getAsString();
        // Storing the token here lets screens built afterwards make their calls as this user.
        UserSession.getInstance().setToken(token);
        return token;
    }

    /** A camera frame (NV21) of the given size that shows the QR code of text. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes;
        // for example, 640x480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is the neutral chroma value, so the frame is greyscale; the luma part is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luma plane is written: a set module becomes black (0) and an unset one
                // white (255).
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** ARouter keeps the first test's Application unless it is taken down (debug mode only). */
    @After
    public void resetRouter() {
        // destroy is the call that needs debug mode, so openDebug must come first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * A pause and resume between opening the camera and receiving a frame must not stop the code
     * from being read and passed on as the qrCode extra.
     */
    @Test
    public void theScannerReadsACodeAgainAfterItsScreenWasPaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted before the scan screen is set up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeActivity> scanScreen = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity scan = scanScreen.get();
        SurfaceView surface = find(scan.getWindow().getDecorView(), SurfaceView.class, null);
        // The surface callback is invoked directly, as if the preview surface had just been
        // created.
        scan.surfaceCreated(surface.getHolder());
        scanScreen.pause().resume();
        // The camera is read from CameraManager's private field so that the frame can match its
        // preview size and reach its preview callback through the shadow.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(PILE, size.width, size.height));
        // A one-element array lets the await lambda store the Intent, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // The condition keeps taking the next started activity until one appears, which leaves its
        // Intent in next[0].
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PILE, next[0].getStringExtra("qrCode"));
    }

    /**
     * Follows one order from scan to payment, each screen built from the Intent the previous one
     * started, then checks the balance at the backend and the order list.
     */
    @Test
    public void scanChargeStopAndPayFromTheWallet() throws Exception {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // Logging in before any screen is built gives every screen the session token.
        String token = logIn(standIns, "13900000071");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // The scan screen opens the camera on its preview surface and reads the pile's code.
        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        SurfaceView surface = find(scan.getWindow().getDecorView(), SurfaceView.class, null);
        scan.surfaceCreated(surface.getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(PILE, size.width, size.height));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The scan must hand over to ChargeActivity with the scanned text unchanged under qrCode.
        assertEquals(ChargeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(PILE, next[0].getStringExtra("qrCode"));

        // The charge screen shows that pile from the stand-in and starts charging.
        // The pile lookup sets the status, then the order's detail (the screen's last word) sets it
        // again; the lookups start when the screen starts, after the watch is on.
        ActivityController<ChargeActivity> chargeScreen = Robolectric.buildActivity(ChargeActivity.class, next[0]).create();
        ChargeActivity charge = chargeScreen.get();
        int[] statusSet = new int[1];
        // textChanges emits the current text on subscription, so skip(1) counts only the sets made
        // after this point.
        RxTextView.textChanges(charge.binding.status).skip(1).subscribe(text -> statusSet[0]++);
        chargeScreen.start().postCreate(null).resume().visible().topActivityResumed(true);
        // Waiting for two sets and then asserting exactly two fails the test if a third set has
        // already landed.
        await(() -> statusSet[0] >= 2);
        assertEquals(2, statusSet[0]);
        assertEquals("02012520180001", charge.binding.machineId.getText().toString());
        assertEquals("00", charge.binding.tvGunName.getText().toString());
        assertEquals("已连接", charge.binding.status.getText().toString());
        // The button is found by its label; starting must open ChargingActivity with this screen's
        // orderNo under order_no and finish the charge screen.
        find(charge.getWindow().getDecorView(), TextView.class, "开始充电").performClick();
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ChargingActivity.class.getName(), next[0].getComponent().getClassName());
        String orderNo = next[0].getStringExtra("order_no");
        assertEquals(charge.orderNo, orderNo);
        assertTrue(charge.isFinishing());

        // Charging: the pile's figures show; stopping settles the order and opens its payment.
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, next[0]).setup().get();
        // chargeInfo stays null until the charging screen has its figures.
        await(() -> charging.chargeInfo != null);
        assertTrue(charging.binding.chargingAmount.getText().toString().endsWith("kW·h"));
        assertEquals(orderNo, charging.binding.orderNo.getText().toString());
        find(charging.getWindow().getDecorView(), TextView.class, "结束充电").performClick();
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Payment receives the same order number, here under the extra key orderNo.
        assertEquals(OrderSubmitActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(orderNo, next[0].getStringExtra("orderNo"));

        // Paying: the amount and the wallet (preselected) show; paying takes it off the balance.
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, next[0]).setup().get();
        // Waits for all three payment types and the charge amount text before reading any figures.
        await(() -> submit.payTypes.size() == 3 && submit.binding.chargeMoney.getText().length() > 0);
        // The stand-in's pile reports 1 kWh at 0.70 yuan each time the charging screen looks.
        double amount = submit.amount;
        // The number of looks is not fixed, so only a positive multiple of 0.70 is required;
        // rounding to cents absorbs float error, e.g. a total of 2.0999999999999996 rounds to 210
        // and 210 % 70 == 0.
        assertTrue(amount > 0 && Math.round(amount * 100) % 70 == 0);
        assertEquals(PriceFormatter.format(amount), submit.binding.chargeMoney.getText().toString());
        assertEquals("¥" + PriceFormatter.format(amount), submit.binding.totalMoney.getText().toString());
        // payAmount must be 100, the same starting balance that the backend check below subtracts
        // the amount from.
        assertEquals(100.0, submit.payAmount, 0.001);
        find(submit.getWindow().getDecorView(), TextView.class, "确认支付").performClick();
        await(submit::isFinishing);
        assertTrue(submit.isFinishing());

        // The balance is read from the backend directly with the session token, not from any
        // screen.
        JsonObject wallet = post("http://app-server.example/userApi/user/get-wallet-money", "session_id=" + token);
        // For example, an amount of 1.40 must leave 98.60, compared within 0.001.
        assertEquals(100.0 - amount, wallet.get("money").getAsDouble(), 0.001);

        // The charging orders list it as paid.
        RechargeOrderActivity orders = Robolectric.buildActivity(RechargeOrderActivity.class).setup().get();
        ListView list = orders.findViewById(com.drarotra.passenger.R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Passing a null convertView builds the first row fresh so that its texts can be read.
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 must be the order just paid, marked paid and showing its formatted amount with the
        // 元 suffix.
        assertEquals("订单编号:" + orderNo, ((TextView) row.findViewById(com.drarotra.passenger.R.id.order_no)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(com.drarotra.passenger.R.id.order_pay)).getText().toString());
        assertEquals(PriceFormatter.format(amount) + "元", ((TextView) row.findViewById(com.drarotra.passenger.R.id.order_fee)).getText().toString());
    }

    /**
     * The main screen's scan button must choose its target by whether this user has an order
     * charging.
     */
    @Test
    public void scanToChargeOnTheMainScreenOpensTheChargingOrdersWhileAnOrderIsCharging() throws Exception {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        String token = logIn(standIns, "13900000074");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click target is the parent of the Lottie animation view, not the animation view
        // itself.
        View scanToCharge = (View) main.binding.lottieView.getParent();
        Intent[] next = new Intent[1];

        // No order: the go-ahead opens the scan screen.
        scanToCharge.performClick();
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(QrCodeActivity.class.getName(), next[0].getComponent().getClassName());

        // A pile (of the third station, gun 01) scanned and charging: the refusal opens the charging orders instead.
        String orderNo = post("http://app-server.example/pile/charging/getMachineInfo", "qr_val=0201252018000301&session_id=" + token)
                .getAsJsonObject("list").get("order_no").getAsString();
        // The charging order is set up at the backend directly: getMachineInfo for that pile
        // returns an order number under list, and beginCharge starts it.
        post("http://app-server.example/pile/charging/beginCharge", "order_no=" + orderNo + "&session_id=" + token);
        // The same click must now open the charging orders instead of the scan screen.
        scanToCharge.performClick();
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RechargeOrderActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
