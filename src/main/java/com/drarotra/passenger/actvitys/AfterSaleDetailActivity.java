/*
 * Shows the details of one refund. onCreate reads the refund_id extra and starts RefundDetailTask,
 * which posts the session token and the refund id through HttpProxy. On status 1 it fills the text
 * views from the "list" object, maps the refund_status code to a label and loads the product image
 * with Glide. Tapping the phone row opens the dialer with the number that the tel view currently
 * shows.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;

import org.json.JSONObject;

public class AfterSaleDetailActivity extends BaseActivity {
    private RefundDetailTask refundTask;
    String refundId;


    @BindView(R.id.refund_sum)
    TextView refund_sum;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.refund_time)
    TextView refund_time;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.order_no_group)
    TextView order_no_group;
    @BindView(R.id.refund_status)
    TextView refund_status;
    @BindView(R.id.iv_small_pic)
    ImageView iv_small_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.pro_price)
    TextView pro_price;
    @BindView(R.id.refund_reason)
    TextView refund_reason;

    /**
     * ACTION_DIAL only opens the dialer with the number prefilled; it does not place the call.
     * Before the detail loads, the number is whatever text the tel view starts with.
     */
    @OnClick(R.id.rl_phone)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.getText().toString()));
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("退款详情");
        // The id is passed from the caller and sent unchanged as the refund_id value.
        refundId = getIntent().getStringExtra("refund_id");
        refundTask = new RefundDetailTask();
        refundTask.execute();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_after_sale_detail);
    }

    public class RefundDetailTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RefundDetailTask() {
            super(AfterSaleDetailActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject property = new JSONObject();
                property.put("key1", "session_id");
                property.accumulate("value1", UserSession.getInstance().getToken());
                property.put("key2", "refund_id");
                property.accumulate("value2", refundId);
                return HttpProxy.excuteRequest("mall-order/get-refund-detail", property, false);
            } catch (Exception e) {
                // The text of a MyException is shown as is, and any other failure becomes the
                // no-network message. In both cases the null return value makes onPostExecute show
                // this text.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            if (jsonObject.optInt("status") == 1) {
                // The refund fields are read from the "list" object of the response.
                JSONObject data = jsonObject.optJSONObject("list");
                refund_time.setText(data.optString("refund_time"));
                // Both prices are shown with a "¥ " prefix in front of the server's string.
                refund_sum.setText("¥ " + data.optString("refund_price"));
                refund_reason.setText(data.optString("refund_reason"));
                apply_time.setText(data.optString("apply_time"));
                order_no_group.setText(data.optString("order_no_group"));
                tel.setText(data.optString("tel"));
                store_name.setText(data.optString("store_name"));
                // Codes 1 to 4 map to applying, refunded, cancelled and failed. Any other code
                // leaves the status text as it was.
                if(data.optInt("refund_status") == 1){
                    refund_status.setText("退款申请中");
                } else if(data.optInt("refund_status") == 2){
                    refund_status.setText("已退款");
                } else if(data.optInt("refund_status") == 3){
                    refund_status.setText("退款取消");
                } else if(data.optInt("refund_status") == 4){
                    refund_status.setText("申请失败");
                }
                // Builds a Glide request for the pro_pic URL. override, placeholder and
                // dontAnimate are called on it before into starts the load into the thumbnail
                // view.
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> pic = com.bumptech.glide.Glide.with(AfterSaleDetailActivity.this).load(data.optString("pro_pic"));
                pic.override(90, 90);
                pic.placeholder( R.drawable.yatulogo);
                pic.dontAnimate();
                pic.into(iv_small_pic);
                tv_title.setText(data.optString("pro_title"));
                tv_type.setText(data.optString("pro_color"));
                pro_price.setText("¥ "+data.optString("pro_price"));
            } else {
                // Any status other than 1 shows a no-data toast and leaves every field unchanged.
                toastMessage("暂无数据");
            }
        }
    }

}
