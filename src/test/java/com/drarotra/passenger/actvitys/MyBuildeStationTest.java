/*
 * Logs a phone in over plain form POSTs, files one build-station application for it, then opens
 * MyBuildeStation and checks that the list shows exactly that application with its address and
 * under-review state. The post helper carries every backend call. The session_id from its login
 * answer is stored in UserSession, so the activity's own list request is made as the same user.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * My build-station applications: an application sent to the stand-in is listed, under review.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBuildeStationTest {


    /**
     * Sends form as a UTF-8 urlencoded body and parses the whole reply as one JSON object. Callers
     * must URL-encode values themselves. An error status makes getInputStream throw, which fails
     * the test.
     */
    private static JsonObject post(String url, String form) throws IOException {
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

    @Test
    public void listsMyApplications() throws Exception {
        StandIns standIns = StandIns.start();
        String phone = "13900000073";
        // The code must be requested first: standIns.backend.lastCode(phone) reads the code this
        // call produced, and login needs it.
        post("http://app-server.example/userApi/user/get-phone-code", "mobile=" + phone);
        String token = post("http://app-server.example/userApi/user/login",
                "mobile=" + phone + "&code=" + standIns.backend.lastCode(phone)).get("session_id").getAsString();
        UserSession.getInstance().setToken(token);
        // Encoded because the body is urlencoded; the row shows the decoded text, which is
        // compared below.
        String address = URLEncoder.encode("高新区科技路 99 号", "UTF-8");
        post("http://app-server.example/api/station/apply-station", "session_id=" + token
                + "&username=" + URLEncoder.encode("张三", "UTF-8") + "&phone=" + phone + "&address=" + address);

        MyBuildeStation mine = Robolectric.buildActivity(MyBuildeStation.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        // Loading is asynchronous. await polls and idles the main looper until the adapter has
        // rows. If it runs out of tries it returns silently, leaving the count check to fail.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view inflates a fresh row, so its text can be read without
        // laying out the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("高新区科技路 99 号", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals("正在审核", ((TextView) row.findViewById(R.id.state)).getText().toString());
    }
}
