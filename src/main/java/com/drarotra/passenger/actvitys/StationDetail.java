/*
 * Shows one station's details, fetched from the server using the station id from the launching
 * intent and the device's current location. onCreate reads the id and the station coordinates from
 * the intent and starts FetchStationTask, whose result fills the bound views and loads the station
 * image. Clicks routed through onViewClicked open one of three things. They are a navigation
 * choice between in-app navigation and Gaode navigation to the intent's coordinates, a dial prompt
 * for the station phone, or the Share screen for logged-in users.
 */
package com.drarotra.passenger.actvitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;

import org.json.JSONObject;

public class StationDetail extends BaseActivity {
	private FetchStationTask stationDetailTask;

	/**
	 * Taken from the "id" extra, with a default of 1, and sent as the id query parameter.
	 */
	private int stationId;
	/**
	 * These belong to this instance, so the navigation listener uses this station's coordinates.
	 */
	private double latitude;
	private double longitude;

	@BindView(R.id.owner)
	TextView owner;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.sname)
	TextView sname;
	@BindView(R.id.saddres)
	TextView saddres;
	@BindView(R.id.dis)
	TextView dis;
	@BindView(R.id.navilay)
	LinearLayout navilay;
	@BindView(R.id.dushu)
	TextView dushu;
	@BindView(R.id.opentime)
	TextView opentime;
	@BindView(R.id.phone)
	TextView phone;

	/**
	 * A logged-out user is sent to the login route instead, and the target screen is not opened.
	 */
	private void startActivityIfLoggedIn(Context context, Class<?> targetActivity) {
		if (!AccountManager.isLoggedIn()) {
			ARouter.getInstance().build("/user/login").navigation();
			return;
		}

		Intent intent = new Intent(context, targetActivity);
		context.startActivity(intent);
	}

	/**
	 * Shows a confirm dialog with the number. Only the confirm button has a callback, and it opens
	 * the dialer with the number filled in through a tel: URI rather than placing the call.
	 */
	private void callPhone(final String phone) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(
				StationDetail.this);
		builder.title("拨打");
		builder.content(phone);
		builder.positiveText("确定");
		builder.negativeText("取消");
		builder.onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				if (which == DialogAction.POSITIVE) {
					Intent i = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phone));
					startActivity(i);
				} else if (which == DialogAction.NEGATIVE) {

				} else if (which == DialogAction.NEUTRAL) {

				}

			}
		});
		builder.show();
	}

	/**
	 * All three buttons of the bottom dialog share navClickListener, which acts on the two
	 * navigation ids and ignores the others.
	 */
	private void showNaviDialog(String sname) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setLayoutId(R.layout.bottom_navi_dialog);
		builder.addClickListener(R.id.localnavi, navClickListener);
		builder.addClickListener(R.id.gaode, navClickListener);
		builder.addClickListener(R.id.cancel, navClickListener);
		builder.showWithTitle(sname);
	}

	/**
	 * Reads latitude and longitude at click time, so it uses the values this activity took from
	 * its own intent.
	 */
	View.OnClickListener navClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.localnavi){
				Intent intent = new Intent(StationDetail.this, NaviActivity.class);
				intent.putExtra("lat", latitude);
				intent.putExtra("lng", longitude);
				startActivity(intent);
			}else if(v.getId() == R.id.gaode){
				//高德导航
				MapNaviUtils.openGaodeNavi(StationDetail.this, latitude, longitude);
			}

		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing extras fall back to id 1 and coordinates 0, 0.
		stationId = getIntent().getIntExtra("id", 1);
		latitude = getIntent().getDoubleExtra("lat", 0);
		longitude = getIntent().getDoubleExtra("lng", 0);
		setPageTitle("电站详情");
		showBackButton(null);

		stationDetailTask = new FetchStationTask();
		stationDetailTask.execute();
	}

	@Override
	protected void onDestroy() {
		// Requests cancellation of the fetch before the activity is torn down, and drops the
		// reference.
		if(stationDetailTask != null) {
			stationDetailTask.cancel(true);
			stationDetailTask = null;
		}

		super.onDestroy();
	}

	@OnClick({ R.id.navilay, R.id.du, R.id.moblie,R.id.actlay})
	public void onViewClicked(View view) {
		// The name and phone views stay empty until the fetch succeeds, so navigation and dialing
		// are offered only once details have loaded.
		switch (view.getId()) {
			case R.id.navilay:
				if(!sname.getText().toString().equals("")) {
					showNaviDialog("将导航至: " + sname.getText().toString());
				}
				break;
			// The du view is wired to this handler but does nothing.
			case R.id.du:
				break;
			case R.id.moblie:
				if(!phone.getText().toString().equals("")) {
					callPhone(phone.getText().toString());
				}
				break;
			case R.id.actlay:
				startActivityIfLoggedIn(this, Share.class);
				break;
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.station_detail);
	}

	public class FetchStationTask extends
			ProgressTask<String, Void, JSONObject> {

		private String errorMessage = "";

		public FetchStationTask() {
			super(StationDetail.this, null);
		}

		@Override
		protected JSONObject doInBackground(String... param) {


			// Builds the query from the app-wide current location and stationId, e.g.
			// station/station-detail?lat=30.5&lon=114.3&id=7.
			String url = "station/station-detail" + "?lat="
					+ ChargeApp.getInstance().currentLocation.getLatitude() + "&lon="
					+ ChargeApp.getInstance().currentLocation.getLongitude() + "&id=" + stationId;
			try {
				JSONObject result = HttpProxy.excuteRequest(url,
						null, false);
				return result;
			} catch (Exception e) {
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
			System.out.println(result+"ddddddddd");
			if (result == null) {
				this.toastMessage(errorMessage);
			} else {
				// Only status 1 updates the screen; any other status leaves the views unchanged
				// and shows no message.
				if (result.optInt("status") == 1) {
					JSONObject obj = result.optJSONObject("list");
					sname.setText(obj.optString("name"));
					saddres.setText(obj.optString("address"));
					// The distance is formatted by MapNaviUtils, and a km suffix is added.
					dis.setText(MapNaviUtils.formatDistance(obj.optDouble("distance")) + "km");
					dushu.setText(obj.optString("price"));
					opentime.setText(obj.optString("open_time"));
					phone.setText(obj.optString("tel"));
					owner.setText(obj.optString("owner"));

					// Loads the image URL without animation and falls back to R.drawable.yatulogo
					// if loading fails.
					RequestBuilder requestBuilder = Glide.with(StationDetail.this)
							.load(obj.optString("image"));
					requestBuilder.dontAnimate();
					requestBuilder.error(R.drawable.yatulogo);
					requestBuilder.into(img);


				}
			}
		}

	}
}
