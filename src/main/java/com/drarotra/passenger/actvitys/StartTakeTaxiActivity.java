/*
 * Shows a planned taxi trip between two points passed in the launching intent, draws the driving
 * route on an AMap map, asks the server for a fare estimate and lets the passenger place the
 * order. setLayout reads the coordinates and addresses. onCreate sets up the map, adds start and
 * end markers and starts an asynchronous drive-route search; its callback stores the route
 * distance and then runs EvaluateDataTask to fill the price fields. The start button runs
 * CreateOrderTask, which sends the same coordinates, addresses and distance, then moves to another
 * screen depending on the response status. The progress dialog opened by searchRoute is closed by
 * the route callback on failure or on an empty path list, or by EvaluateDataTask when the estimate
 * returns.
 */
package com.drarotra.passenger.actvitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.DriveRouteOverlay;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.StringUtils;

import org.json.JSONObject;

public class StartTakeTaxiActivity extends BaseActivity implements
		AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
	private AMap aMap;
	MapView mapView;
	/**
	 * 构造路线搜索类对象
	 */
	private RouteSearch routeSearch;
	/**
	 * Holds the last successful drive-route result, and is set only when that result has at least
	 * one path.
	 */
	private DriveRouteResult driveRouteResult;
	private UiSettings uiSettings;

	private LatLonPoint startPoint;
	private LatLonPoint endPoint;
	double startLat;
	double startLon;
	double endLat;
	double endLon;
	String startAddress;
	String endAddress;
	/**
	 * Distance of the first planned path divided by 1000. It stays 0 until onDriveRouteSearched
	 * succeeds, and both network tasks send it.
	 */
	float evaluateDistance;
	Button startButton;

	@BindView(R.id.tv_start_step_price)
	TextView tv_start_step_price;//起步价

	@BindView(R.id.tv_mileage_price)
	TextView tv_mileage_price;//里程单价

	@BindView(R.id.tv_cost)
	TextView tv_cost;//总费用

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_start_take_taxi);

		// Expects a Bundle extra named "data" holding the four coordinates and both addresses; the
		// markers and the route search use the points built from them.
		Intent data = getIntent();
		Bundle bundle = data.getBundleExtra("data");
		startLat = bundle.getDouble("startLat");
		startLon = bundle.getDouble("startLon");
		endLat = bundle.getDouble("endLat");
		endLon = bundle.getDouble("endLon");
		startPoint = new LatLonPoint(startLat, startLon);
		endPoint = new LatLonPoint(endLat, endLon);

		endAddress = bundle.getString("end_address");
		startAddress = bundle.getString("start_address");
		startButton = findViewById(R.id.btn_start);
		// Each tap creates a new CreateOrderTask. If it is tapped before the route result arrives,
		// evaluateDistance still holds its default 0.
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createOrderTask = new CreateOrderTask();
				createOrderTask.execute();
			}
		});
	}
	private ProgressDialog progressDialog = null;
	private CreateOrderTask createOrderTask;
	private EvaluateDataTask evaluateDataTask;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showBackButton(null);
		setPageTitle("开始打车");

		// findViewById needs the content view installed by setLayout. The MapView must receive
		// onCreate, and onDestroy below, so that the map's own lifecycle runs.
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(bundle);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		// The markers are placed at startPoint and endPoint, so setLayout must already have filled
		// them.
		addRouteMarkers();
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		setMapListeners();
		// Route type 2 selects the driving query in searchRoute, and mode is passed through
		// unchanged as the driving mode.
		searchRoute(2, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	/**
	 * 注册地图监听事件
	 */
	private void setMapListeners() {
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	/**
	 * 将起点终点显示在地图上
	 */
	private void addRouteMarkers() {
		aMap.addMarker(new MarkerOptions()
				.position(StringUtils.toLatLng(startPoint))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.home_start)));

		aMap.addMarker(new MarkerOptions()
				.position(StringUtils.toLatLng(endPoint))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.home_end)));
	}

	/**
	 * 显示进度条对话框
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRoute(int routeType, int mode) {
		if (startPoint == null) {
			Toast.makeText(this, "起点未设置", Toast.LENGTH_LONG).show();
			return;
		}
		if (endPoint == null) {
			Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
		}
		showProgressDialog();
		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				startPoint, endPoint);
		if (routeType == 2) {// 驾车路径规划
			// mode表示驾车模式
			// 第一个参数表示路线规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
					fromAndTo, mode, null,
					null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

		// Only errorCode 1000 counts as success; any other code closes the dialog and shows the
		// raw code in a toast.
		if (errorCode == 1000) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					driveRouteResult = result;
					// Only the first path is used, both for the distance and for the drawing.
					final DrivePath drivePath = driveRouteResult.getPaths().get(0);

					// Example: a path distance of 5230 gives 5.23.
					evaluateDistance = drivePath.getDistance() / (float) 1000;

					DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
							this, aMap, drivePath, driveRouteResult.getStartPos(),
							driveRouteResult.getTargetPos());
					// Clears whatever this overlay drew before drawing the route, then moves the
					// camera so the whole route fits.
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.drawRouteWithStartMarker();
					drivingRouteOverlay.zoomToFit();
					drivingRouteOverlay.setNodeIconVisibility(false);

					//下面开始请求数据
					evaluateDataTask = new EvaluateDataTask();
					evaluateDataTask.execute();

				} else if (result != null) {
					result.getPaths();
					dismissProgressDialog();
				}
			}
		} else {
			dismissProgressDialog();
			Toast.makeText(this, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {

	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int errorCode) {

	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public View getInfoWindow(final Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}
	/**
	 * Fetches the fare estimate for evaluateDistance and shows the start price, the per-distance
	 * price and the total in the three bound text views.
	 */
	public class EvaluateDataTask extends
			ProgressTask<String, Void, JSONObject> {

		/**
		 * Set by doInBackground when the request fails, and shown by onPostExecute when the result
		 * is null.
		 */
		private String errorMessage = "";

		public EvaluateDataTask() {
			super(StartTakeTaxiActivity.this, null);
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			try {
				JSONObject jsonObject = new JSONObject();
				// Parameters go out as numbered pairs: keyN names the field and valueN carries its
				// value. Because each value key is new, accumulate stores the value just as put
				// would.
				jsonObject.put("key1", "session_id");
				jsonObject.accumulate("value1", UserSession.getInstance().getToken());
				jsonObject.put("key2", "evaluate_distance");
				jsonObject.accumulate("value2",evaluateDistance);
				JSONObject result = HttpProxy.excuteRequest(
						"user-car-order/get-evaluate-data", jsonObject, false);
				return result;
			} catch (Exception e) {
				// A MyException keeps its own text, and any other failure is reported as a network
				// problem; in both cases null is returned.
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
			dismissProgressDialog();
			if (result == null) {
				this.toastMessage(errorMessage);
			} else {
				JSONObject data = result.optJSONObject("data");
				// Prices are shown only when data is absent or its code is 0, and status is 1.
				// Every other response, including one with a different status, takes the
				// expired-session path: it opens the login route and closes this screen.
				if ((data == null || data.optInt("code") == 0) && result.optInt( "status")==1) {

					// All three values are read from the "list" object of the response.
					tv_start_step_price.setText(result. optJSONObject("list").optString("start_step_price"));
					tv_mileage_price.setText(result. optJSONObject("list").optString("mileage_price"));
					tv_cost.setText(result. optJSONObject("list").optString("evaluate_mileage_price"));

				}else{
					this.toastMessage("账号已过期");
					ARouter.getInstance().build("/user/login").navigation();
					finish();
				}

			}
		}

	}
	/**
	 * Creates the order on the server from both addresses, both coordinate pairs and the estimated
	 * distance, then navigates according to the returned status.
	 */
	public class CreateOrderTask extends
			ProgressTask<String, Void, JSONObject> {

		private String errorMessage = "";

		public CreateOrderTask() {
			super(StartTakeTaxiActivity.this, null);
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("key1", "session_id");
				jsonObject.accumulate("value1", UserSession.getInstance().getToken());
				jsonObject.put("key2", "start_address");
				jsonObject.accumulate("value2", startAddress);
				jsonObject.put("key3", "start_lng");
				jsonObject.accumulate("value3", startLon);
				jsonObject.put("key4", "start_lat");
				jsonObject.accumulate("value4",startLat);

				jsonObject.put("key5", "end_address");
				jsonObject.accumulate("value5",endAddress);
				jsonObject.put("key6", "end_lng");
				jsonObject.accumulate("value6", endLon);
				jsonObject.put("key7", "end_lat");
				jsonObject.accumulate("value7",endLat);
				jsonObject.put("key8", "evaluate_distance");
				jsonObject.accumulate("value8",evaluateDistance);



				JSONObject result = HttpProxy.excuteRequest(
						"user-car-order/create-order", jsonObject, false);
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

			if (result == null) {
				this.toastMessage(errorMessage);
			} else {
				JSONObject data = result.optJSONObject("data");
				// A non-zero data code is handled as an expired session: a toast, the login route,
				// then this screen closes.
				if (data == null || data.optInt("code") == 0) {
					// Status 1 opens ConfirmTaxiActivity with the new order_id and the trip
					// coordinates. Status 2 shows the server's info and opens TaxiOrderActivity,
					// and status 3 shows the info and opens RechargeOrderActivity. All three cases
					// then reach finish().
					if(result.optInt( "status")==1){
						String order_id=result. optJSONObject("list").optString("order_id");
						Intent intent = new Intent(StartTakeTaxiActivity.this, ConfirmTaxiActivity.class);

						intent.putExtra("order_id", order_id);
						intent.putExtra("startLat",startLat );
						intent.putExtra("startLon", startLon);
						intent.putExtra("endLat", endLat);
						intent.putExtra("endLon", endLon);
						startActivity(intent);
					}else if(result.optInt( "status")==2){
						this.toastMessage(result.optString("info"));
						Intent intent=new Intent(StartTakeTaxiActivity.this,TaxiOrderActivity.class);
						startActivity(intent);
					}else if(result. optInt("status")==3){
						this.toastMessage(result. optString("info"));
						Intent intent=new Intent(StartTakeTaxiActivity.this,RechargeOrderActivity.class);
						startActivity(intent);
					}else{
						// 其他状态只提示信息，停留在当前页面
						this.toastMessage(result. optString("info"));
						// Returning skips the finish() below, so this screen stays open and the
						// button can be tapped again.
						return;
					}
					// Reached only for statuses 1 to 3, after the next screen has been started.
					finish();
				}else{
					this.toastMessage("账号已过期");
					ARouter.getInstance().build("/user/login").navigation();
					finish();
				}

			}
		}

	}
}
