/*
 * Fills a product's summary view: title, prices, parameter list, related products, store address
 * and phone, and a try-on button for glasses. onCreateView looks up the views, reads pro_no and
 * isGlassess from the host intent, and shows the try-on button only when that flag is 1.
 * onActivityCreated creates the lists and starts IntroLoadTask, which sends the product-detail
 * request through HttpProxyCharge. On status 1, onPostExecute parses para, fav and wear_pic into
 * the fields, sets the texts and the store coordinates, and only then wires the phone and address
 * rows. The address row opens a dialog whose buttons go to navListener.
 */
package com.drarotra.passenger.fragments.carstore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.CarDetailActivity;
import com.drarotra.passenger.adpters.CarLikesAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.adpters.ParaAdapter;
import com.drarotra.passenger.entity.ParaInfo;
import com.drarotra.passenger.glass.GlassTakePicture;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroFragment extends Fragment {


    TextView titleView;
    TextView priceView;
    private RecyclerView paraView;
    private RecyclerView likesView;
    private CarLikesAdapter likesAdapter;
    private ParaAdapter paraAdapter;
    /**
     * Read from the intent in onCreateView and sent as value2 by IntroLoadTask.
     */
    String proNo;
    private IntroLoadTask introTask;
    private ArrayList<CarStoreMode> favList;
    private ArrayList<ParaInfo> paraInfos;
    /**
     * Set on a successful load from the top-level original_price, not from store_msg.
     */
    String originalPrice;
    TextView originalPriceView;
    TextView addressView;
    TextView telView;
    String storeId;
    RelativeLayout phoneLayout;
    RelativeLayout addressLayout;
    TextView tryOnView;
    /**
     * Read from the intent extra isGlassess, with -1 as the default. The value 1 enables try-on,
     * and the value is passed on under the same key when a related product is opened.
     */
    int isGlasses;
    /**
     * Both stay 0.0 until a load succeeds, and become NaN if store_msg lacks them, since optDouble
     * returns NaN for a missing key. The address row that leads to navigation is wired only after
     * they are set.
     */
    private double latitude;
    private double longitude;
    /**
     * One list object for the fragment's whole life: it is cleared and refilled on load, and the
     * try-on click reads it at tap time, so a tap before the load completes sends an empty list.
     */
    ArrayList<String> wearPics = new ArrayList<>();
    /**
     * Shared by all three dialog buttons. localnavi starts NaviActivity with the coordinates as
     * lat and lng extras, gaode hands them to MapNaviUtils.openGaodeNavi, and cancel matches no
     * branch here.
     */
    View.OnClickListener navListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(getActivity(), NaviActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(getActivity(), latitude, longitude);
            }

        }
    };

    /**
     * Rebuilds the adapter on the first call and also whenever likesView holds a different
     * adapter, as after the view is recreated. This check is needed because onCreateView here does
     * not reset likesAdapter.
     */
    private void showLikes(ArrayList<CarStoreMode> favList) {
        if (likesAdapter == null || likesView.getAdapter() != likesAdapter) {
            likesAdapter = new CarLikesAdapter(favList, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            likesView.setLayoutManager(layoutManager);
            likesView.setNestedScrollingEnabled(false);
            likesView.setAdapter(likesAdapter);
            likesAdapter.notifyDataSetChanged();
        } else {
            likesAdapter.notifyDataSetChanged();
        }
        // Attached on every call, after the adapter is built or refreshed. favList inside is the
        // parameter, which onPostExecute passes as the field list.
        likesAdapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // Uses the key onCreateView reads from its host intent, so the next detail screen
                // keeps the try-on choice.
                intent.putExtra("isGlassess",isGlasses);
                intent.putExtra("pro_no",favList.get(position).getPro_no());
                intent.putExtra("car_id",favList.get(position).getId());
                Bundle bundle = new Bundle();

                bundle.putSerializable("car_detail",favList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing the host activity replaces this screen with the tapped product instead
                // of stacking them.
                getActivity().finish();
            }
        });
    }

    /**
     * Applies the same rule as showLikes: the adapter is rebuilt when it is missing or no longer
     * attached to paraView, and otherwise only refreshed.
     */
    private void showParas(ArrayList<ParaInfo> paraInfos) {
        if (paraAdapter == null || paraView.getAdapter() != paraAdapter) {
            paraAdapter = new ParaAdapter(paraInfos, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            paraView.setNestedScrollingEnabled(false);
            paraView.setLayoutManager(layoutManager);
            paraView.setAdapter(paraAdapter);
            paraAdapter.notifyDataSetChanged();
        } else {
            paraAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call builds a new dialog from bottom_navi_dialog and routes its three buttons to
     * navListener. title is the text that onPostExecute built from the store address.
     */
    private void showNaviDialog(String title) {
        DialogBuilder localdialog = new DialogBuilder(getActivity());

        localdialog.setLayoutId(R.layout.bottom_navi_dialog);
        localdialog.addClickListener(R.id.localnavi, navListener);
        localdialog.addClickListener(R.id.gaode, navListener);
        localdialog.addClickListener(R.id.cancel, navListener);

        localdialog.showWithTitle(title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created right before the task that fills them, so each onActivityCreated starts from
        // empty lists.
        favList = new ArrayList<>();
        paraInfos = new ArrayList<>();
        introTask = new IntroLoadTask();
        introTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_intro, container, false);
        originalPriceView = (TextView) rootView.findViewById(R.id.original_price);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        paraView = (RecyclerView) rootView.findViewById(R.id.rv_para);
        likesView = (RecyclerView) rootView.findViewById(R.id.listview);
        int carId = getActivity().getIntent().getIntExtra("car_id", -1);
        proNo = getActivity().getIntent().getStringExtra("pro_no");
        isGlasses = getActivity().getIntent().getIntExtra("isGlassess", -1);
        addressView = (TextView) rootView.findViewById(R.id.address);
        telView = (TextView) rootView.findViewById(R.id.tel);
        phoneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_phone);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_address);
        tryOnView = (TextView) rootView.findViewById(R.id.tv_try_on);
        // isGlasses comes from the intent, not the response, so the button's visibility is decided
        // once here without waiting for the load.
        if (isGlasses == 1) {
            tryOnView.setVisibility(View.VISIBLE);
            tryOnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GlassTakePicture.class);
                    // Sends wearPics as it is at the moment of the tap.
                    intent.putStringArrayListExtra("glass", wearPics);
                    startActivity(intent);
                }
            });
        } else {
            tryOnView.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Builds the same request as the other loaders. Its response drives every text and every click
     * handler set after the load.
     */
    public class IntroLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public IntroLoadTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                JSONObject paramObj = new JSONObject();
                paramObj.put("key1", "session_id");
                paramObj.accumulate("value1", UserSession.getInstance().getToken());
                paramObj.put("key2", "pro_no");
                paramObj.accumulate("value2", proNo);
                return HttpProxyCharge.excuteRequest("mall-product/get-product-detail", paramObj, false);
            } catch (Exception e) {
                errorMessage = e instanceof MyException ?
                        e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Logs the response before the null check.
            com.apkfuns.logutils.LogUtils.d(jsonObject);
            if (jsonObject == null) {
                this.toastMessage(errorMessage);
            } else {
                if (jsonObject.optInt("status") == 1) {
                    JSONObject payload = jsonObject.optJSONObject("list");
                    // store_msg supplies the store id, address, phone and coordinates used below.
                    JSONObject store_msg = payload.optJSONObject("store_msg");
                    storeId = store_msg.optString("id");
                    String sss = storeId + "~~~~";
                    try {
                        // Each para entry becomes one ParaInfo whose type is its index; for
                        // example, ["a","b"] gives ("a",0) and ("b",1). A missing para array is
                        // caught and leaves the list empty, and showParas runs in either case.
                        JSONArray paras = payload.getJSONArray("para");
                        String pp = String.valueOf(paras);
                        for (int i = 0; i < paras.length(); i++) {
                            String s = String.valueOf(paras.get(i));
                            ParaInfo paraInfo = new ParaInfo();
                            paraInfo.setParaName(s);
                            paraInfo.setType(i);
                            paraInfos.add(paraInfo);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showParas(paraInfos);
                    String p = String.valueOf(paraInfos);
                    try {
                        // Parsed like the fav array in DetailFragment, with original_price added.
                        // A missing fav array is caught and leaves the row empty.
                        JSONArray fav = payload.getJSONArray("fav");
                        for (int i = 0; i < fav.length(); i++) {
                            JSONObject object = fav.optJSONObject(i);
                            String ob = String.valueOf(object);
                            CarStoreMode favmode = new CarStoreMode();
                            favmode.setSmall_pic(object.optString("small_pic"));
                            favmode.setTitle(object.optString("title"));
                            favmode.setPrice(object.optString("price"));
                            favmode.setOriginal_price(object.optString("original_price"));
                            favmode.setPro_no(object.optString("pro_no"));
                            favmode.setId(object.optInt("id"));
                            favList.add(favmode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showLikes(favList);
                    // Cleared first so that a repeat load does not keep pictures from an earlier
                    // one.
                    wearPics.clear();
                    try {
                        // A missing wear_pic array is caught, and wearPics stays empty after the
                        // clear above.
                        JSONArray wearpics = payload.getJSONArray("wear_pic");
                        for (int i = 0; i < wearpics.length(); i++) {
                            String wearpic = String.valueOf(wearpics.get(i));
                            wearPics.add(wearpic);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // optString returns an empty string for a missing field, so a label then shows
                    // its prefix alone; for example, the price shows just "¥ ".
                    originalPrice = payload.optString("original_price");
                    originalPriceView.setText("指导价：¥ " + originalPrice);
                    titleView.setText(payload.optString("title"));
                    priceView.setText("¥ " + payload.optString("price"));
                    addressView.setText("地址：" + store_msg.optString("address"));
                    telView.setText("电话：" + store_msg.optString("tel"));
                    // ACTION_DIAL opens the dialer with the store number filled in but does not
                    // place the call. The number is read from store_msg when the row is tapped.
                    phoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + store_msg.optString("tel"));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                    // Set before the address listener below, so navigation started from that row
                    // always uses the loaded coordinates.
                    latitude = store_msg.optDouble("latitude");
                    longitude = store_msg.optDouble("longitude");
                    // Declared final so that the click listener below can capture it.
                    final String title = "将导航至: " + store_msg.optString("address");
                    addressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNaviDialog(title);
                        }
                    });
                }
            }
        }
    }
}
