/*
 * Shows a product's detail pictures in a vertical list and, from the response's fav array, a
 * horizontal row of related products. onCreateView finds both RecyclerViews, resets the adapters
 * and reads car_id and pro_no from the host intent. onActivityCreated creates the two backing
 * lists and starts DetailLoadTask, which calls the same product-detail endpoint as
 * CommentFragment, but through HttpProxyCharge. On status 1, onPostExecute fills favList and
 * picUrls and then calls showLikes before showDetailPics, because the second one uses the adapter
 * the first creates. Tapping a related product opens a new detail activity and finishes the
 * current one.
 */
package com.drarotra.passenger.fragments.carstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.CarDetailActivity;
import com.drarotra.passenger.adpters.CarDetailAdapter;
import com.drarotra.passenger.adpters.CarLikesAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends Fragment {
    /**
     * Read from the intent but not sent; the request identifies the product by proNo only.
     */
    int carId;
    String proNo;
    private CarLikesAdapter likesAdapter;
    private CarDetailAdapter detailAdapter;
    private RecyclerView likesView;
    private RecyclerView picView;
    private DetailLoadTask detailTask;
    /**
     * Created in onActivityCreated. The likes adapter wraps this list, and the click listener
     * reads entries from it by position at tap time.
     */
    private ArrayList<CarStoreMode> favList;
    /**
     * Filled from detail_pic in response order and wrapped by the adapter that showDetailPics
     * builds.
     */
    private ArrayList<String> picUrls;

    /**
     * Builds the horizontal related-product row on the first call and only refreshes it
     * afterwards. likesAdapter is null again after each onCreateView, so a new view gets a new
     * adapter.
     */
    private void showLikes(ArrayList<CarStoreMode> favList) {
        if (likesAdapter == null) {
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
    }

    /**
     * Builds the picture list once. It then refreshes the likes adapter and attaches that
     * adapter's click listener, so it must run after showLikes has created likesAdapter.
     */
    private void showDetailPics(ArrayList<String> picUrls) {
        if (detailAdapter == null) {
            detailAdapter = new CarDetailAdapter(picUrls, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            picView.setLayoutManager(layoutManager);
            picView.setNestedScrollingEnabled(false);
            picView.setAdapter(detailAdapter);

        }
        likesAdapter.notifyDataSetChanged();
        // favList here is the field, read when the tap happens, so position indexes the same list
        // the row was built over.
        likesAdapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // Passes the tapped product's id and number under the keys onCreateView reads, and
                // also the whole CarStoreMode as a Serializable under car_detail.
                intent.putExtra("car_id",favList.get(position).getId());
                intent.putExtra("pro_no",favList.get(position).getPro_no());
                String cacheKey = favList.get(position).getPro_no() + "~~~~";
                Bundle bundle = new Bundle();

                bundle.putSerializable("car_detail",favList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing the host activity replaces this detail screen with the tapped one
                // instead of stacking the two.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists are created right before the task that fills them, so each onActivityCreated
        // starts from empty lists.
        favList = new ArrayList<>();
        picUrls = new ArrayList<>();
        detailTask = new DetailLoadTask();
        detailTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        // Reset for each new view, so showLikes and showDetailPics attach fresh adapters to the
        // RecyclerViews found below.
        likesAdapter = null;
        detailAdapter = null;
        picView = (RecyclerView) rootView.findViewById(R.id.listimg);
        likesView = (RecyclerView) rootView.findViewById(R.id.listview);
        carId = getActivity().getIntent().getIntExtra("car_id", -1);
        proNo = getActivity().getIntent().getStringExtra("pro_no");

        String cacheKey = carId + "~~~`" + proNo;
        return rootView;
    }

    /**
     * Builds the same request as CommentLoadTask but sends it through HttpProxyCharge. A null
     * result from doInBackground marks failure, and errorMessage holds the text to show.
     */
    public class DetailLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public DetailLoadTask() {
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

            if (jsonObject == null) {
                this.toastMessage(errorMessage);
            } else {
                // Only status 1 is handled. Any other status leaves both lists empty and shows
                // nothing, whereas CommentFragment sends the user to login in that case.
                if (jsonObject.optInt("status") == 1) {
                    JSONObject payload = jsonObject.optJSONObject("list");
                    // getJSONArray throws when fav is missing. The catch then leaves favList
                    // empty, and parsing continues with detail_pic.
                    try {
                        JSONArray likes = payload.getJSONArray("fav");
                        String lll = String.valueOf(likes);
                        for (int i = 0; i < likes.length(); i++) {
                            JSONObject object = likes.optJSONObject(i);
                            String ob = String.valueOf(object);
                            CarStoreMode favmode = new CarStoreMode();
                            favmode.setSmall_pic(object.optString("small_pic"));
                            favmode.setTitle(object.optString("title"));
                            favmode.setPrice(object.optString("price"));
                            favmode.setPro_no(object.optString("pro_no"));
                            // optInt gives 0 for a missing id, and a tap on that product would
                            // then pass 0 as car_id.
                            favmode.setId(object.optInt("id"));
                            favList.add(favmode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // optJSONArray gives null when "detail_pic" is missing, and the loop then
                        // adds no pictures.
                        JSONArray detailpics = payload.optJSONArray("detail_pic");
                        //商品详情
                        String ss = detailpics + "~~~~~";
                        for (int j = 0; detailpics != null && j < detailpics.length(); j++) {

                            // get returns the raw element, which is cast to String before it is
                            // stored.
                            String detailpic = (String) detailpics.get(j);
                            picUrls.add(detailpic);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showLikes(favList);
                    showDetailPics(picUrls);
                }
            }
        }
    }
}
