/*
 * Shows a store's products in a two-column grid, loaded each time the fragment's activity is
 * created. onCreateView reads the store id from the hosting activity's intent. onActivityCreated
 * then runs StoreDetailTask, whose result replaces the contents of stores. showStores then either
 * builds the adapter around that list or notifies the existing adapter. StoreIntroFragment reads
 * the same store-detail endpoint; this fragment uses only the pro_msg array inside list.
 */
package com.drarotra.passenger.fragments.storedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CarStoreAdapter;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 全部商品
 */

public class AllShopFragment extends BaseFragment {

    RecyclerView recyclerView;
    private CarStoreAdapter adapter;
    /**
     * Shared between the task, which clears and refills it, and the adapter built in showStores.
     */
    private ArrayList<CarStoreMode> stores = new ArrayList<>();
    String storeId;
    private StoreDetailTask detailTask;

    /**
     * Builds the adapter around stores for each new view; later calls only notify it.
     */
    private void showStores(ArrayList<CarStoreMode> resList) {
        // Checking adapter alone is not enough, because the field outlives the view. A recreated
        // RecyclerView with no adapter also takes this branch and gets its own adapter and layout
        // manager.
        if (adapter == null || recyclerView.getAdapter() == null) {
            adapter = new CarStoreAdapter(resList, getActivity());
            // GridLayoutManager is a LinearLayoutManager subtype, so this gives two columns that
            // scroll vertically.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // With nested scrolling off, the grid does not dispatch nested scroll events to a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the detail of the store in storeId. doInBackground returns the reply, or null on
     * any exception.
     */
    public class StoreDetailTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public StoreDetailTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject param = new JSONObject();
                param.put("key1", "store_id");
                // storeId is set in onCreateView, which runs before onActivityCreated starts this
                // task. A missing intent extra leaves it null.
                param.accumulate("value1", storeId);
                return HttpProxy.excuteRequest("mall-store/get-store-detail", param, false);
            } catch (Exception e) {
                // A MyException's own text is shown as is; any other failure shows the fixed
                // network message.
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
                // The products sit in list.pro_msg. Each entry becomes a CarStoreMode whose price
                // fields are kept as strings.
                JSONObject object = result.optJSONObject("list");
                JSONArray jsonArray = object.optJSONArray("pro_msg");
                int length = jsonArray.length();
                stores.clear();
                for (int i = 0; i < length; i++) {
                    CarStoreMode store = new CarStoreMode();
                    try {
                        JSONObject result2 = (JSONObject) jsonArray.get(i);
                        store.setPrice(result2.optString("price"));
                        store.setSmall_pic(result2.optString("small_pic"));
                        store.setPro_no(result2.optString("pro_no"));
                        store.setTitle(result2.optString("title"));
                        store.setSale_type(result2.optString("sale_type"));
                        store.setOriginal_price(result2.optString("original_price"));
                        stores.add(store);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Also called when pro_msg is empty, which shows an empty grid.
                showStores(stores);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call reloads the products; stores is cleared before they are added again.
        detailTask = new StoreDetailTask();
        detailTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_shop, container, false);
        recyclerView = contentView.findViewById(R.id.listview);
        // Read from the hosting activity's intent rather than from fragment arguments, so that
        // intent must carry store_id.
        storeId = getActivity().getIntent().getStringExtra("store_id");
        return contentView;
    }
}
