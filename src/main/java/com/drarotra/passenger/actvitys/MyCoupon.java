/*
 * Shows the user's coupons with their expiry time and value, loaded from the main API with the
 * session token. It works like the station list screen: one coupons list is shared with an adapter
 * built once, CouponLoadTask appends to it on the main thread, and pull to refresh clears the list
 * and reloads. A zero code with a status other than 1 is reported as no coupons. A non-zero code
 * sends the user to login but leaves this activity open.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.MyCouponAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.MyCouponMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCoupon extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    private MyCouponAdapter adapter;
    private CouponLoadTask loadTask;
    private ArrayList<MyCouponMode> coupons = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的优惠券");//标题
        showBackButton(null);//左边按钮
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));
        swipeRefreshLayout.setRefreshing(true);
        loadTask = new CouponLoadTask();
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // Cancelling keeps a result that arrives after destruction from updating the list or
            // showing a toast.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn before the reload so the new rows replace the old ones
        // instead of adding to them.
        coupons.clear();
        updateList(coupons);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new CouponLoadTask();
        loadTask.execute();
    }

    /**
     * Only the first call uses items; later calls assume the adapter already wraps the same
     * coupons list.
     */
    private void updateList(ArrayList<MyCouponMode> items) {
        if (adapter == null) {
            adapter = new MyCouponAdapter(items, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.mycoupon);
    }

    public class CouponLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public CouponLoadTask() {
            super(MyCoupon.this, null);
        }


        @Override
        protected JSONObject doInBackground(String... arg0) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("key1", "session_id");
                jsonParam.accumulate("value1", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("coupon/get-coupon-list", jsonParam, false);
            } catch (Exception e) {
                // errorMessage is written here on the worker thread and read in onPostExecute,
                // which AsyncTask runs on the main thread after this method returns.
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
            System.out.println(result+"bbbbb");
            swipeRefreshLayout.setRefreshing(false);
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                JSONObject j=result.optJSONObject("data");
                // The code is read from the data object, while status and list are read from the
                // top level.
                if (j == null || j.optInt("code")==0){
                    if (result.optInt("status")==1){
                        MyCouponMode passengerCouponMode;
                        JSONArray array=result.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object=array.optJSONObject(i);
                            passengerCouponMode=new MyCouponMode();
                            passengerCouponMode.setTime(object.optString("expiry_time"));
                            // optInt turns a missing or non-numeric value into 0 and truncates a
                            // fraction, so 9.5 shows as 9.
                            passengerCouponMode.setMoney(object.optInt("coupon_value"));
                            coupons.add(passengerCouponMode);
                        }
                        updateList(coupons);
                    }else {
                        toastMessage("暂无优惠券");
                    }

                }else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }

            }
        }

    }
}
