/*
 * Shows the signed-in user's after-sale records in a vertical RecyclerView. onCreate starts one
 * RefundListTask, which sends the session token to the refund-list endpoint off the main thread.
 * Its onPostExecute turns each JSON entry into an AfterSaleMode, appends it to refundList and
 * passes that list to showList. showList builds the adapter on the first call and otherwise only
 * notifies it. onDestroy cancels the task before teardown.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.AfterSaleAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.AfterSaleMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSaleListActivity extends BaseActivity {


    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * Created lazily by showList and null until the first successful response.
     */
    AfterSaleAdapter adapter;
    /**
     * The adapter is built over this same list instance, so later appends show up after
     * notifyDataSetChanged without handing over a new list.
     */
    ArrayList<AfterSaleMode> refundList = new ArrayList<>();

    private RefundListTask refundTask;

    /**
     * The list argument matters only on the first call, when the adapter and layout manager are
     * created. Later calls only notify the existing adapter.
     */
    private void showList(ArrayList<AfterSaleMode> list) {
        if (adapter == null) {
            adapter = new AfterSaleAdapter(this, list);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(llm);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs setLayout and ButterKnife binding, so the back button, title view
        // and listview exist only after this line.
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("售后");
        refundTask = new RefundListTask();
        refundTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Asks the in-flight request to cancel before the activity goes away.
        if (refundTask != null) {
            refundTask.cancel(true);
            refundTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_after_sale_list);
    }

    public class RefundListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RefundListTask() {
            super(AfterSaleListActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject data = new JSONObject();
                // The request body pairs keyN names with valueN values: key1 names the session_id
                // parameter, and value1 carries the user's token.
                data.put("key1", "session_id");
                data.accumulate("value1", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("mall-order/get-refund-list", data, false);

            } catch (Exception e) {
                // A MyException's own text is shown. Any other failure maps to a fixed no-network
                // message, and either way null is returned so onPostExecute toasts errorMessage.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // Null means doInBackground caught an exception and filled errorMessage.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            //返回成功
            if (result.optInt("status") == 1) {

                // Reached only when status is 1. Any other status, including a missing one (optInt
                // gives 0), shows the no-data toast instead.
                JSONArray arr = result.optJSONArray("list");

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    AfterSaleMode refund = new AfterSaleMode();

                    // The opt getters return 0, NaN or an empty string for missing keys, so an
                    // entry with absent fields still yields a model.
                    refund.setId(obj.optInt("id"));
                    refund.setStore_name(obj.optString("store_name"));
                    refund.setRefund_status(obj.optInt("refund_status"));
                    refund.setPro_pic(obj.optString("pro_pic"));
                    refund.setPro_title(obj.optString("pro_title"));
                    refund.setPro_color(obj.optString("pro_color"));
                    refund.setRefund_price(obj.optDouble("refund_price"));
                    // Appends to refundList, the list the adapter already holds.
                    refundList.add(refund);
                }
                showList(refundList);
            } else {
                toastMessage("暂无数据");
            }
        }
    }

}
