/*
 * Fills OrderTravelActivity from a fetched order: the driver card, the fee breakdown, and the
 * title and action bar by status. It also parses the send and receive coordinates into the
 * activity fields that DriverLocationCallback later uses for the route. It ends by calling
 * refreshTravelStatus once all of this is in place.
 */
package com.drarotra.order.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.order.R;
import com.drarotra.order.domain.response.OrderDetailResponse;

class OrderTravelDetailCallback implements ResultCallback<OrderDetailResponse> {

    final OrderTravelActivity activity;

    OrderTravelDetailCallback(OrderTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(OrderDetailResponse orderDetailResponse, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(OrderDetailResponse orderDetailResponse) {
        // Every later line reads activity.order, so it must be assigned first.
        activity.order = orderDetailResponse.getList();
        activity.binding.orderNo.setText("订单号:" + activity.order.getOrder_no());
        activity.binding.orderTime.setText(activity.order.getCreated_at());
        activity.binding.licenseNo.setText(activity.order.getTrans_driver().getLicense_no());
        activity.binding.carInfo.setText(activity.order.getTrans_driver().getCar_model() + " | 长*宽*高 " + activity.order.getSize());
        activity.binding.score.setText(activity.order.getTrans_driver().getScore() + "分");
        activity.binding.servedNum.setText(" | " + activity.order.getTrans_driver().getServed_num() + "单");
        activity.binding.driverName.setText(activity.order.getDriver().getNick_name());
        // The driver's avatar loads from its URL, and the head-portrait icon shows as a
        // placeholder until it arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(activity.order.getDriver().getAvatar_src());
        requestBuilder.placeholder(activity.getResources().getDrawable(R.mipmap.my_icon_headportrait));
        requestBuilder.into(activity.binding.avatar);

        activity.binding.startMileage.setText(activity.order.getStart_mileage() + "公里");
        activity.binding.startMileageCost.setText(PriceFormatter.format(activity.order.getStart_mileage_cost()) +  "元");
        // Over mileage is total mileage minus start mileage, so mile 12 and start 5 show 7公里. The
        // cost line below likewise takes money minus start cost, so 50 and 30 give 20.
        activity.binding.overMileage.setText((activity.order.getMile() - activity.order.getStart_mileage()) + "公里");
        // Like the start cost, this amount is passed through PriceFormatter.
        activity.binding.overMileageCost.setText(PriceFormatter.format(activity.order.getMoney() -activity.order.getStart_mileage_cost()) + "元");

        activity.binding.money.setText(PriceFormatter.format(activity.order.getMoney()));
        // Location strings are "lng,lat": index 1 is latitude and index 0 is longitude, so
        // "116.4,39.9" gives carLat 39.9 and carLng 116.4. A string with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException. The car
        // fields hold the send point.
        activity.carLat = Double.parseDouble(activity.order.getSend_location().split(",")[1]);
        activity.carLng = Double.parseDouble(activity.order.getSend_location().split(",")[0]);

        activity.receiveLat = Double.parseDouble(activity.order.getReceive_location().split(",")[1]);
        activity.receiveLng = Double.parseDouble(activity.order.getReceive_location().split(",")[0]);

        // Status 3 and the default show the action view, while 4, 5 and 6 hide it. Status 4 leaves
        // the title as it was.
        switch (activity.order.getStatus()){
            case 3://司机前往发货点
                activity.titleView.setText("司机正前往发货点");
                activity.binding.actionView.setVisibility(View.VISIBLE);
                break;
            case 4:
                activity.binding.actionView.setVisibility(View.GONE);
                break;
            case 5:
                activity.binding.actionView.setVisibility(View.GONE);
                activity.titleView.setText("已关闭");
                break;
            case 6://司机前往收货点
                activity.titleView.setText("司机正前往收货点");
                activity.binding.actionView.setVisibility(View.GONE);
                break;
            default:
                activity.binding.actionView.setVisibility(View.VISIBLE);
                activity.titleView.setText("行程中");
                break;
        }
        // Called last, after the order, the coordinates and the views are all set.
        activity.refreshTravelStatus();
    }
}
