/*
 * Shows a store's introduction, address, phone number and location on an embedded map.
 * onCreateView binds the views, takes store_id from the activity intent and creates the MapView.
 * The fragment passes its resume, pause and destroy calls through to the MapView.
 * onActivityCreated runs StoreIntroTask against the store-detail endpoint. Its result fills the
 * text views and, the first time for each view, centres the map on the store's coordinates and
 * adds a marker there.
 */
package com.drarotra.passenger.fragments.storedetail;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarotra.passenger.R;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;

import org.json.JSONObject;

/*
 * 商店详情
 */

public class StoreIntroFragment extends BaseFragment {

    TextView introView;
    TextView addressView;
    TextView telView;
    String storeId;
    private StoreIntroTask detailTask;
    /**
     * Filled from the reply as floats. optDouble yields NaN for a missing value, and the cast
     * keeps it as NaN.
     */
    float longitude;
    float latitude;
    MapView mapView = null;
    /**
     * Null until the first successful result for the current view. onCreateView sets it back to
     * null so that a new view gets its map configured again.
     */
    AMap aMap;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        detailTask = new StoreIntroTask();
        detailTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_store_intro, container, false);
        introView = contentView.findViewById(R.id.tv_introduce);
        addressView = contentView.findViewById(R.id.tv_address);
        telView = contentView.findViewById(R.id.tv_tel);
        storeId = getActivity().getIntent().getStringExtra("store_id");
        mapView = contentView.findViewById(R.id.map);
        aMap = null;
        // The MapView has to receive the fragment's lifecycle calls, starting here with the saved
        // state. onResume, onPause and onDestroyView pass on the rest.
        mapView.onCreate(savedInstanceState);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the fragment's own view teardown in super.
        mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Fetches the same store-detail reply as the product grid and reads the store's own fields
     * from list.
     */
    public class StoreIntroTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public StoreIntroTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject param = new JSONObject();
                param.put("key1", "store_id");
                param.accumulate("value1", storeId);
                return HttpProxy.excuteRequest("mall-store/get-store-detail", param, false);
            } catch (Exception e) {
                // On failure the task returns null, and the toast shows the MyException's text or
                // the fixed network message.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (null == result) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            if (status == 1) {
                JSONObject res = result.optJSONObject("list");
                // Two full-width spaces indent the first line of the introduction.
                introView.setText("　　" + res.optString("introduce"));
                addressView.setText(res.optString("address"));
                telView.setText(res.optString("tel"));
                longitude = (float) res.optDouble("longitude");
                latitude = (float) res.optDouble("latitude");
                // The map is set up only once per view; a later result updates the text but not
                // the camera or marker.
                if (aMap == null) {
                    aMap = mapView.getMap();
                    // Hides the map's zoom buttons.
                    aMap.getUiSettings().setZoomControlsEnabled(false);
                    // 设置中心点并设置缩放等级
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 17, 0, 0));
                    // Moves the camera without animation to the position built above: the store as
                    // target, zoom 17, no tilt and no bearing. LatLng takes latitude before
                    // longitude.
                    aMap.moveCamera(cameraUpdate);
                    // 设置覆盖物
                    LatLng latLng = new LatLng(latitude, longitude);
                    // The marker sits at the same coordinates as the camera target, uses the
                    // location drawable as its icon and can be dragged.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .title("宁波市").snippet("示例公司").position(latLng)
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(StoreIntroFragment.this.getResources(),
                                    R.drawable.location)));
                    // Added once per view, because this block runs only while aMap is null.
                    aMap.addMarker(markerOptions);
                }
            }
        }
    }

}
