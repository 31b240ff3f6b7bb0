/*
 * Shows the delivery trace for one order. onCreate reads order_id and starts LoadLogisticsTask,
 * which posts the session token and the order id to the logistics endpoint. On status 1 the task
 * fills the product header from pro_msg and turns each logistics_data entry into a LogisticsData
 * row; showTraces then attaches or refreshes the vertical trace list. Failures show a toast: the
 * exception text for MyException, a network message for other errors, and a no-data message for
 * any other status.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.TraceAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.LogisticsData;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivty extends BaseActivity {
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.small_pic)
    ImageView small_pic;
    @BindView(R.id.pro_title)
    TextView pro_title;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.traceRv)
    RecyclerView listview;
    String orderId;
    private TraceAdapter traceAdapter;
    /**
     * Accumulates rows, and the adapter is built on this same list, so notifyDataSetChanged sees
     * new rows without a new list being passed.
     */
    ArrayList<LogisticsData> logisticsList=new ArrayList<LogisticsData>();
    /**
     * Creates the adapter and layout manager only on the first call. Later calls only refresh,
     * which relies on traces being the list the adapter already holds.
     */
    private void showTraces(ArrayList<LogisticsData> traces) {
        if (traceAdapter == null) {
            traceAdapter = new TraceAdapter(this, traces);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(layoutManager);
            listview.setAdapter(traceAdapter);
            traceAdapter.notifyDataSetChanged();
        } else {
            traceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("物流信息");
        orderId = getIntent().getStringExtra("order_id");
        loadTask = new LoadLogisticsTask();
        loadTask.execute();

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_refund);
    }

    private LoadLogisticsTask loadTask;

    public class LoadLogisticsTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set on the background thread and read in onPostExecute; it stays empty when no exception
         * occurred.
         */
        private String errorMessage = "";

        public LoadLogisticsTask() {
            super(LogisticsActivty.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // Parameters are sent as numbered pairs: key1 names session_id with its value in
                // value1, and key2 names order_id with its value in value2. accumulate on a fresh
                // key stores the value just as put would.
                JSONObject postParams = new JSONObject();
                postParams.put("key" + 1, "session_id");
                postParams.put("key" + 2, "order_id");
                postParams.accumulate("value" + 1, UserSession.getInstance().getToken());
                postParams.accumulate("value" + 2, orderId);
                JSONObject result = HttpProxy.excuteRequest("mall-order/get-logistics-data", postParams, false);
                return result;
            } catch (Exception e) {
                // MyException text is shown as it is; any other failure is reported as no network.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // Only status 1 is rendered; any other status gives the no-data toast.
            if (result.optInt("status") == 1) {
                JSONObject list = result.optJSONObject("list");
                store_name.setText(list.optString("store_name"));
                JSONArray pro_msg = list.optJSONArray("pro_msg");
                JSONArray logistics_data = list.optJSONArray("logistics_data");
                // Each product overwrites the same header views, so with several products only the
                // last one stays visible.
                for (int i = 0; i < pro_msg.length(); i++) {
                    try {
                        RequestBuilder request = Glide.with(LogisticsActivty.this)
                                .load(pro_msg.getJSONObject(i).optString("pro_pic"));
                        // Requests the picture at a fixed 90 by 90 pixels.
                        request.override(90, 90);
                        request.placeholder(R.drawable.yatulogo);
                        request.dontAnimate();
                        request.into(small_pic);
                        pro_title.setText(pro_msg.getJSONObject(i).optString("pro_title"));
                        color.setText(pro_msg.getJSONObject(i).optString("pro_color"));
                        goods_price.setText("¥ " + pro_msg.getJSONObject(i).optString("pro_price"));
                        num.setText("x" + pro_msg.getJSONObject(i).optString("pro_num"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < logistics_data.length(); i++) {
                    JSONObject jsonObject = logistics_data.optJSONObject(i);
                    LogisticsData data = new LogisticsData();
                    data.setMessage(jsonObject.optString("message"));
                    data.setAdd_time(jsonObject.optString("add_time"));
                    // The type records the entry's index: 0 for the first entry, 1 for the second,
                    // and so on.
                    data.setType(i);
                    logisticsList.add(data);
                }

                showTraces(logisticsList);
            } else {
                toastMessage("暂无数据");
            }
        }
    }
}
