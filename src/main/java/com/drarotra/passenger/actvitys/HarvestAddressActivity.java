/*
 * Shows the address list loaded from the server and handles add, edit, delete and pick. Two inner
 * ProgressTasks do the network work. AddressListTask fetches the list on every onResume, so
 * returning from AddAddressActivity refreshes it, and AddressDeleteTask removes one address and
 * then starts a new list load. Both send the token from UserSession as numbered key/value pairs
 * through HttpProxy.excuteRequest. Adapter callbacks read addresses by position, so the list only
 * changes together with notifyDataSetChanged.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.AddressAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.AddressMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's saved addresses, to add, edit and delete them. Opened with isMe=1 from the
 * Mine tab it only manages them; opened by an order screen it is a picker, and a tapped address
 * goes back as the result (address_id, addressee, phone, address, region).
 */
@Route(path = "/address/harvest")
public class HarvestAddressActivity extends BaseActivity {

    /**
     * Backs the adapter and is refilled in place by AddressListTask, so the adapter keeps the same
     * list object.
     */
    private final List<AddressMode> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private int isMe;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_harvest_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes -1 when the extra is missing, which, like any value other than 1, puts the
        // screen in picker mode.
        isMe = getIntent().getIntExtra("isMe", -1);
        setPageTitle("收货地址");
        showBackButton(null);
        adapter = new AddressAdapter(addresses, this);
        // Edit opens the form with the address's existing address_id, while the add button passes
        // -1 instead.
        adapter.setEditListener((view, position) -> openAddressForm(addresses.get(position).getAddress_id(), "编辑收货地址"));
        // Delete starts at once on tap with no confirmation, and the list reloads only after the
        // server reports status 1.
        adapter.setDeleteListener((view, position) -> new AddressDeleteTask(addresses.get(position).getAddress_id()).execute());
        adapter.setItemClickListener((view, position) -> {
            if (isMe != 1) {
                AddressMode picked = addresses.get(position);
                Intent result = new Intent();
                result.putExtra("address_id", picked.getAddress_id());
                result.putExtra("addressee", picked.getAddressee());
                result.putExtra("phone", picked.getPhone());
                result.putExtra("address", picked.getAddress());
                result.putExtra("region", picked.getRegion());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_address);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_add_address).setOnClickListener(v -> openAddressForm(-1, "新增收货地址"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first start, since onResume follows onCreate.
        new AddressListTask().execute();
    }

    private void openAddressForm(int addressId, String title) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address_id", addressId);
        intent.putExtra("title", title);
        // isMe is passed on so the form sees the same mode as this screen.
        intent.putExtra("isMe", isMe);
        startActivity(intent);
    }

    private class AddressListTask extends ProgressTask<Void, Void, JSONObject> {
        private String errorMessage = "";

        AddressListTask() {
            super(HarvestAddressActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                // Parameters go as key1/value1 pairs, where the key names the parameter and the
                // value carries it; accumulate on a new key stores the value as put would.
                JSONObject property = new JSONObject();
                property.put("key1", "session_id");
                property.accumulate("value1", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("https://app.service.example/user/address/getList", property, false);
            } catch (Exception e) {
                // A MyException keeps its own text, and any other failure shows a no-network
                // message.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else if (jsonObject.optInt("status") == 1) {
                // Clearing first makes a reload replace the list instead of appending to it.
                addresses.clear();
                JSONArray list = jsonObject.optJSONArray("list");
                Gson gson = new Gson();
                // A missing list array leaves addresses empty, which then shows tv_empty.
                for (int i = 0; list != null && i < list.length(); i++) {
                    addresses.add(gson.fromJson(list.optJSONObject(i).toString(), AddressMode.class));
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_empty).setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // Any status other than 1 opens the /user/login route through ARouter and leaves
                // the old list on screen.
                ARouter.getInstance().build("/user/login").navigation();
            }
        }
    }

    private class AddressDeleteTask extends ProgressTask<Void, Void, JSONObject> {
        private final int addressId;
        private String errorMessage = "";

        AddressDeleteTask(int addressId) {
            super(HarvestAddressActivity.this, null);
            this.addressId = addressId;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                JSONObject property = new JSONObject();
                property.put("key1", "session_id");
                property.accumulate("value1", UserSession.getInstance().getToken());
                property.put("key2", "address_id");
                // key2/value2 add the address id after the session pair.
                property.accumulate("value2", addressId);
                return HttpProxy.excuteRequest("https://app.service.example/user/address/del", property, false);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else if (jsonObject.optInt("status") == 1) {
                toastMessage("删除成功");
                // On success the whole list is fetched again instead of removing the row locally,
                // so the screen matches the server.
                new AddressListTask().execute();
            } else {
                // On failure the server's info text is shown and the list stays as it was.
                toastMessage(jsonObject.optString("info"));
            }
        }
    }
}
