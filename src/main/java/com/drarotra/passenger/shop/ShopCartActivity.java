/*
 * Shows the user's shopping cart grouped by store and lets them select entries, change an entry's
 * variant and quantity, delete entries, and send the selection on to order confirmation. A
 * pull-to-refresh reload runs LoadCartTask, which turns the server's per-store lists into one flat
 * item list, installs a new ShopCartAdapter and marks store headers. Tapping an entry stores its
 * cart id and quantity, then LoadOptionsTask fills six parallel variant lists and opens the edit
 * popup. Confirming the popup runs EditCartTask, and a delete runs DeleteCartTask; both reload the
 * cart when they succeed. These tasks share state through activity fields (cartId, quantity,
 * selectedProNo), so each field must be set before the task that reads it is started.
 */
package com.drarotra.passenger.shop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.ConfirmOrderActivity;
import com.drarotra.passenger.adpters.CarColorAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pullToRefreshLayout is filled by a ButterKnife binding, not by findViewById, so onCreate's body
 * relies on that binding being done once super.onCreate returns.
 */
public class ShopCartActivity extends BaseActivity {

    /**
     * Each instance of this screen keeps its own task references. A refresh cancels whichever
     * cart load is still referenced here before it starts a new one.
     */
    private LoadCartTask loadCartTask;
    /**
     * Holds the latest variant fetch started by tapping a cart entry.
     */
    private LoadOptionsTask loadOptionsTask;
    /**
     * Edit and delete tasks take no constructor arguments; they read cartId, quantity and
     * selectedProNo from this activity when their background step runs.
     */
    private EditCartTask editCartTask;
    private DeleteCartTask deleteCartTask;

    private RecyclerView cartListView;
    private ShopCartAdapter adapter;
    /**
     * Flat list of every cart entry across all stores, in server order; each new ShopCartAdapter
     * is built on it, and positions from adapter callbacks are resolved against it.
     */
    private List<ShopCartItem> items = new ArrayList<>();
    /**
     * Rebuilt from scratch on each selection change reported by the adapter.
     */
    private ArrayList<ShopCartItem> selectedItems = new ArrayList();
    private RelativeLayout cartHaveLayout;
    private LinearLayout payBar;
    private TextView totalPriceView, totalNumView, submitButton;
    private TextView selectAllButton;

    /**
     * Mirrors the select-all icon; the button toggles it, and the adapter's all-selected callback
     * overwrites it.
     */
    private boolean allSelected;
    /**
     * Sum of price times quantity over the selected entries, as a float.
     */
    private float totalAmount;
    /**
     * colors, colorPics, colorNames, colorPrices, colorStocks and proNos are parallel: index j of
     * each describes the same variant, and showEditPopup reads them all at one index.
     */
    public ArrayList<String> colors;
    public ArrayList<String> colorPics;
    public ArrayList<String> colorNames;
    public ArrayList<String> colorPrices;
    public ArrayList<String> colorStocks;
    public ArrayList<String> proNos;
    /**
     * Four parallel lists built in the same order as the selected entries; the submit button
     * passes them to ConfirmOrderActivity.
     */
    ArrayList<String> selectedNums = new ArrayList();
    ArrayList<String> selectedNos = new ArrayList();
    ArrayList<String> selectedTypes = new ArrayList();
    ArrayList<String> selectedIdxs = new ArrayList();
    /**
     * Popup state: the selected* strings describe the chosen variant, selectedProNo is what
     * EditCartTask sends, and cartId is set by an item tap or a delete tap.
     */
    String buyTypeText, selectedColorName, selectedPrice, selectedStock, cartId, selectedProNo, selectedPic;
    /**
     * Comes from the server's default_key; if that key is missing the previous value stays, which
     * is 0 on first use.
     */
    int selectedColorIndex;
    /**
     * quantity is set to the tapped entry's own quantity before its options load and the popup
     * opens.
     */
    private int quantity = 1;
    TextView quantityView;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Always two decimals and at least one integer digit, for example 12.5 gives "12.50" and 3
     * gives "3.00".
     */
    public static String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }

    /**
     * Pull-down and pull-up both do the same full reload. Edit and delete call this again and
     * onResume calls it too, each time registering a fresh listener.
     */
    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new com.jwenfeng.library.pulltorefresh.BaseRefreshListener() {
            @Override
            public void refresh() {
                // The new task appends to items, so without this clear every entry would appear
                // twice after a reload.
                items.clear();
                if (null != loadCartTask) {
                    loadCartTask.cancel(true);
                    loadCartTask = null;
                }
                loadCartTask = new LoadCartTask();
                loadCartTask.execute();
            }

            @Override
            public void loadMore() {
                items.clear();
                if (null != loadCartTask) {
                    loadCartTask.cancel(true);
                    loadCartTask = null;
                }
                loadCartTask = new LoadCartTask();
                loadCartTask.execute();
            }
        });
    }

    // 1 marks the first item of a store, 2 an item following one of the same store
    public static void markSectionHeaders(List<ShopCartItem> items) {
        // Only the previous entry is compared, so one store's entries must be adjacent. Store ids
        // 5, 5, 7, 5 give states 1, 2, 1, 1. An empty list is left alone.
        if (items.size() > 0) {
            items.get(0).setCheckState(1);
            for (int i = 1; i < items.size(); i++) {
                ShopCartItem item = items.get(i);
                if (item.getStoreId() == items.get(i - 1).getStoreId()) {
                    item.setCheckState(2);
                } else {
                    item.setCheckState(1);
                }
            }
        }
    }

    /**
     * Precondition: LoadOptionsTask has filled the variant lists, and selectedColorIndex is a
     * valid index into colorPics, colorNames, colorPrices, colorStocks and proNos, or the get
     * calls below throw.
     */
    private void showEditPopup() {

        final PopupWindow pop = new PopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_edit_shop, null, false);
        // -1 is the MATCH_PARENT value, so the popup spans the full window width.
        pop.setWidth(-1);
        pop.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        pop.setContentView(contentView);
        pop.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup.
        pop.setFocusable(true);
        // The title view is only an anchor for the window; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of the screen.
        pop.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM, 0, 0);

        final ImageView colorPicView = (ImageView) contentView.findViewById(R.id.color_pic);

        //颜色
        final TextView selectedMsgView = (TextView) contentView.findViewById(R.id.selected_msg);
        //库存
        final TextView stockView = (TextView) contentView.findViewById(R.id.stock);
        //价格
        final TextView priceView = (TextView) contentView.findViewById(R.id.price);
        //数量
        quantityView = (TextView) contentView.findViewById(R.id.tv_num);
        // Starts from the tapped entry's own quantity.
        quantityView.setText(String.valueOf(quantity));

        //颜色recylerview
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listview);
        final CarColorAdapter colorAdapter = new CarColorAdapter(colors, (Activity) contentView.getContext());

        // Highlights the server's default variant.
        colorAdapter.setSelectedIndex(selectedColorIndex);

        // If the user confirms without tapping a color, these default values stay, so EditCartTask
        // sends the default variant's pro_no.
        selectedPic = colorPics.get(selectedColorIndex);
        selectedColorName = colorNames.get(selectedColorIndex);
        selectedPrice = colorPrices.get(selectedColorIndex);
        selectedStock = colorStocks.get(selectedColorIndex);
        selectedProNo = proNos.get(selectedColorIndex);

        // 图片加载
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = com.bumptech.glide.Glide.with(contentView.getContext())
                .load(selectedPic);
        // The placeholder shows while the image loads, and the image is center-cropped into the
        // view.
        builder.placeholder(R.drawable.yatulogo);
        builder.centerCrop();
        builder.into(colorPicView);

        // The label joins the variant's name with the buy-type text from the options response.
        selectedMsgView.setText(selectedColorName + "+ " + buyTypeText);
        priceView.setText(selectedPrice);
        stockView.setText(selectedStock);

        // A tap copies the same five fields at the tapped position, so every variant list must be
        // at least as long as colors.
        colorAdapter.setClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                colorAdapter.setSelectedIndex(position);

                selectedPic = colorPics.get(position);
                selectedColorName = colorNames.get(position);
                selectedPrice = colorPrices.get(position);
                selectedStock = colorStocks.get(position);
                selectedProNo = proNos.get(position);

                // 图片加载
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = com.bumptech.glide.Glide.with(contentView.getContext())
                        .load(selectedPic);
                builder.placeholder(R.drawable.yatulogo);
                builder.centerCrop();
                builder.into(colorPicView);

                selectedMsgView.setText(selectedColorName + "+ " + buyTypeText);
                priceView.setText(selectedPrice);
                stockView.setText(selectedStock);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(contentView.getContext());
        // Variants are shown as a horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(colorAdapter);

        //购买数量
        contentView.findViewById(R.id.tv_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        contentView.findViewById(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Changes the activity field directly, so EditCartTask sends the value shown here.
                quantity++;
                quantityView.setText(String.valueOf(quantity));
            }
        });

        contentView.findViewById(R.id.iv_deincrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lowering stops at 1, so the popup never sets a quantity below 1.
                if (quantity > 1) {
                    quantity--;
                    quantityView.setText(String.valueOf(quantity));
                }

            }
        });

        contentView.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Started before the popup closes; the task reads selectedProNo, cartId and
                // quantity when it runs.
                editCartTask = new EditCartTask();
                editCartTask.execute();

                pop.dismiss();
            }
        });

        contentView.findViewById(R.id.iv_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving; quantity keeps its changed value until the next entry tap
                // resets it.
                pop.dismiss();
            }
        });
    }

    /**
     * The variant lists are created once here and cleared on each entry tap, not replaced.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(null);
        setPageTitle("购物车");

        colors = new ArrayList();
        colorPics = new ArrayList();
        colorNames = new ArrayList();
        colorPrices = new ArrayList();
        colorStocks = new ArrayList();
        proNos = new ArrayList();

        selectAllButton = findViewById(R.id.tv_shopcart_addselect);
        totalPriceView = findViewById(R.id.tv_shopcart_totalprice);
        totalNumView = findViewById(R.id.tv_shopcart_totalnum);

        cartHaveLayout = findViewById(R.id.rl_shopcart_have);
        cartListView = findViewById(R.id.rlv_shopcart);
        payBar = findViewById(R.id.ll_pay);
        submitButton = findViewById(R.id.tv_shopcart_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedNums and selectedNos are filled only by the adapter's selection
                // callback, so they stay empty until the user selects something.
                if (selectedNums.size() == 0 || selectedNos.size() == 0 || items.size() == 0) {
                    showMessage("暂无商品");
                } else {
                    Intent intent = new Intent(ShopCartActivity.this, ConfirmOrderActivity.class);

                    //放入数量列表
                    intent.putExtra("selectedPro_numList", selectedNums);
                    //传递类型
                    intent.putExtra("flag", 1);
                    int jj = selectedNums.size();
                    String ii = String.valueOf(jj);
                    //放入编号列表
                    intent.putExtra("selectedPro_noList", selectedNos);
                    //商品类型
                    intent.putStringArrayListExtra("selectedMall_typeList", selectedTypes);
                    intent.putStringArrayListExtra("selectedIdx", selectedIdxs);

                    for (int i = 0; i < selectedIdxs.size(); i++) {
                        String idx = selectedIdxs.get(i);
                    }

                    startActivity(intent);
                    // The cart screen closes once the order screen starts, so going back does not
                    // return here.
                    finish();
                }
            }
        });

        // onResume repeats these two calls, so the cart also reloads each time the screen comes
        // back to the foreground.
        setupRefresh();
        pullToRefreshLayout.autoRefresh();

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped, and both the item and its store flag are set on every
                // entry, before the list is redrawn.
                allSelected = !allSelected;
                if (allSelected) {
                    Drawable drawable = getResources().getDrawable(R.drawable.shopcart_selected);
                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelected(true);
                        items.get(i).setShopSelected(true);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.shopcart_unselected);
                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelected(false);
                        items.get(i).setShopSelected(false);
                    }
                }
                // adapter is null until the first cart response with at least one store.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reloads the cart whenever the screen resumes, including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setupRefresh();
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Supplies the content view that this screen's findViewById calls and view bindings read from.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_shop_cart);
    }

    /**
     * Fetches the cart, rebuilds items and the adapter, and attaches the delete, selection and tap
     * listeners.
     */
    public class LoadCartTask extends ProgressTask<String, Void, JSONObject> {

        /**
         * Set on the background thread and read in onPostExecute when the result is null.
         */
        private String errorMessage = "";

        public LoadCartTask() {
            super(ShopCartActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {

                // Parameters go as numbered pairs: keyN names a parameter and valueN holds its
                // value; accumulate on a key that is not yet present stores the value as put
                // would.
                JSONObject params = new JSONObject();

                params.put("key1", "session_id");
                params.accumulate("value1", UserSession.getInstance().getToken());
                String token = UserSession.getInstance().getToken();

                return HttpProxy.excuteRequest("mall-product/get-shop-cart-list", params, false);
            } catch (Exception e) {
                // A MyException's text is shown as is; any other failure gives the generic
                // no-network message, and the method returns null.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Both indicators are stopped because either the pull-down or the pull-up may have
            // started this load.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (result == null)
                toastMessage(errorMessage);
            else {
                // Status 1 means success; any other status shows the no-data toast and leaves
                // items empty.
                if (result.optInt("status") == 1) {
                    JSONArray array = result.optJSONArray("list");
                    // Each element of list is a store with a pro_msg array. Each product becomes
                    // one entry that carries its store's name and id, which makes the list flat.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        JSONArray jsonArray = object.optJSONArray("pro_msg");

                        for (int j = 0; j < jsonArray.length(); j++) {
                            ShopCartItem item = new ShopCartItem();
                            item.setStoreName(object.optString("store_name"));
                            item.setStoreId(object.optInt("store_id"));

                            JSONObject o1 = jsonArray.optJSONObject(j);

                            item.setCartId(o1.optInt("cart_id"));
                            item.setQuantity(o1.optInt("pro_num"));
                            item.setCategoryId(o1.optInt("mall_type"));
                            item.setTitle(o1.optString("pro_title"));
                            item.setDeposit(o1.optDouble("pro_price"));
                            item.setColor(o1.optString("pro_color"));
                            //取编号
                            item.setSpec(o1.optString("pro_no"));
                            //取code
                            item.setCode(o1.optString("idx"));
                            item.setImageUrl(o1.optString("pro_pic"));
                            item.setType(o1.optString("sale_type"));
                            String s = o1.optString("pro_pic");

                            items.add(item);
                        }

                        // This runs once per store, so the adapter is rebuilt after each store and
                        // the last one covers the full list. An empty list array creates no
                        // adapter, and any earlier adapter stays.
                        cartListView.setLayoutManager(new LinearLayoutManager(ShopCartActivity.this));
                        adapter = new ShopCartAdapter(ShopCartActivity.this, items);
                        cartListView.setAdapter(adapter);

                        adapter.setOnItemDeleteListener(new ShopCartAdapter.OnItemDeleteListener() {
                            @Override
                            public void onItemDelete(View v, int position, int flag) {

                                // The tapped position's cart id goes into the shared cartId field,
                                // which DeleteCartTask then sends.
                                cartId = String.valueOf(items.get(position).getCartId());
                                deleteCartTask = new DeleteCartTask();
                                deleteCartTask.execute();
                            }
                        });

                        // Runs when the adapter reports a selection change; it syncs the
                        // select-all icon and rebuilds the total and the parallel selected lists.
                        adapter.setOnAllSelectedListener(new ShopCartAdapter.OnAllSelectedListener() {
                            @Override
                            public void onAllSelectedChanged(boolean isAllSelected) {
                                allSelected = isAllSelected;
                                if (isAllSelected) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.shopcart_selected);
                                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.shopcart_unselected);
                                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                }
                                // Resetting first makes each callback reflect only the current
                                // selection.
                                totalAmount = 0;
                                selectedItems.clear();
                                selectedNos.clear();
                                selectedNums.clear();
                                selectedTypes.clear();
                                selectedIdxs.clear();

                                int num = 0;
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).isSelected()) {
                                        // The price is converted to float via its string form and
                                        // multiplied by quantity. A price of 19.9 at quantity 2
                                        // plus 5.0 at quantity 1 gives 44.8, shown as "44.80". num
                                        // counts entries, not units.
                                        totalAmount += Float.parseFloat(String.valueOf(items.get(i).getDeposit())) * items.get(i).getQuantity();
                                        num++;
                                        selectedItems.add(items.get(i));
                                        //放入编号列表
                                        selectedNos.add(items.get(i).getSpec());
                                        //放入数量列表
                                        selectedNums.add(String.valueOf(items.get(i).getQuantity()));
                                        //商品类型
                                        selectedTypes.add(String.valueOf(items.get(i).getCategoryId()));
                                        selectedIdxs.add(items.get(i).getCode());

                                        for (int j = 0; j < selectedIdxs.size(); j++) {
                                            String idx = selectedIdxs.get(j);
                                        }
                                    }
                                }

                                String jj = String.valueOf(items.size());

                                // An empty cart shows zero totals; otherwise the formatted amount
                                // and the count of selected entries are shown.
                                if (items.size() == 0) {
                                    totalPriceView.setText("总价：¥ " + 0.0);
                                    totalNumView.setText("共" + 0 + "件商品");
                                } else {
                                    totalPriceView.setText("总价：¥ " + ShopCartActivity.formatPrice(totalAmount));
                                    totalNumView.setText("共" + num + "件商品");
                                }
                            }
                        });

                        // Recomputed after each store, so it covers all entries once the loop
                        // ends.
                        markSectionHeaders(items);
                    }

                } else
                    toastMessage("暂无数据");
            }

            // Attached whenever any adapter exists, so after a failed reload the previous adapter
            // still gets a tap listener.
            if (adapter != null) {
                adapter.setOnItemClickListener(new OrderItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped entry's cart id and quantity are stored first, because the
                        // options fetch and the later edit read them.
                        cartId = String.valueOf(items.get(position).getCartId());
                        quantity = items.get(position).getQuantity();

                        // The lists are cleared before the fetch because LoadOptionsTask appends
                        // to them.
                        colors.clear();
                        colorPics.clear();
                        colorNames.clear();
                        colorPrices.clear();
                        colorStocks.clear();
                        proNos.clear();

                        loadOptionsTask = new LoadOptionsTask();
                        loadOptionsTask.execute();

                    }
                });
            }
        }

    }

    /**
     * Fetches the variants of the entry held in cartId, fills the parallel lists, and opens the
     * edit popup.
     */
    public class LoadOptionsTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public LoadOptionsTask() {
            super(ShopCartActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {

                JSONObject params = new JSONObject();

                params.put("key1", "session_id");
                params.accumulate("value1", UserSession.getInstance().getToken());
                params.put("key2", "cart_id");
                params.accumulate("value2", cartId);

                return HttpProxy.excuteRequest("mall-product/get-shop-cart-pro-sub", params, false);

            } catch (Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null)
                toastMessage(errorMessage);
            else {
                if (result.optInt("status") == 1) {
                    // Here list is an object holding parallel arrays, not an array of stores.
                    JSONObject object = result.optJSONObject("list");

                    buyTypeText = object.optString("buy_type_str");

                    try {
                        // If default_key is missing, the exception is only logged and
                        // selectedColorIndex keeps its earlier value.
                        selectedColorIndex = object.getInt("default_key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Each array is parsed in its own try block, so a missing array leaves
                        // only its own list empty. showEditPopup still needs every list to have an
                        // entry at the chosen index.
                        JSONArray jsonArray1 = object.getJSONArray("color");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            colors.add(jsonArray1.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray2 = object.getJSONArray("color_pic");
                        //loop through the array here
                        String bb = String.valueOf(jsonArray2);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            colorPics.add(jsonArray2.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray2 = object.getJSONArray("color_pic");
                        //loop through the array here
                        String bb = String.valueOf(jsonArray2);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            colorPics.add(jsonArray2.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray1 = object.getJSONArray("color_name");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            // Names are cast rather than converted to text, so these entries must
                            // be JSON strings.
                            colorNames.add((String) jsonArray1.get(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray2 = object.getJSONArray("color_price");

                        String cc = String.valueOf(jsonArray2);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            colorPrices.add(jsonArray2.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray2 = object.getJSONArray("color_stock");

                        String cc = String.valueOf(jsonArray2);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            colorStocks.add(jsonArray2.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray jsonArray2 = object.getJSONArray("pro_no");

                        String dd = String.valueOf(jsonArray2);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            proNos.add(jsonArray2.get(j) + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The popup opens only on status 1, after all the lists are filled.
                    showEditPopup();
                } else
                    toastMessage("暂无数据");
            }

        }
    }

    /**
     * Saves the popup's variant and quantity for the entry in cartId. On success it reloads the
     * cart; otherwise it shows the server's info text.
     */
    public class EditCartTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public EditCartTask() {
            super(ShopCartActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {

                JSONObject params = new JSONObject();

                params.put("key1", "session_id");
                params.accumulate("value1", UserSession.getInstance().getToken());
                params.put("key2", "pro_no");
                params.accumulate("value2", selectedProNo);
                params.put("key3", "cart_id");
                params.accumulate("value3", cartId);
                params.put("key4", "num");
                // quantity is sent as a JSON number, while the other values are strings.
                params.accumulate("value4", quantity);

                return HttpProxy.excuteRequest("mall-product/edit-shop-cart-pro", params, false);

            } catch (Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null)
                toastMessage(errorMessage);
            else {
                if (result.optInt("status") == 1) {
                    toastMessage("修改成功");
                    // Re-registers the refresh listener and starts a reload, so the list and
                    // totals show the edited entry.
                    setupRefresh();
                    pullToRefreshLayout.autoRefresh();

                } else
                    toastMessage(result.optString("info"));
            }

        }
    }

    /**
     * Removes the entry whose id is in cartId and reloads the cart on success.
     */
    public class DeleteCartTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public DeleteCartTask() {
            super(ShopCartActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {

                JSONObject params = new JSONObject();

                params.put("key1", "session_id");
                params.accumulate("value1", UserSession.getInstance().getToken());
                params.put("key2", "cart_id");
                params.accumulate("value2", cartId);

                return HttpProxy.excuteRequest("mall-product/del-shop-cart-pro", params, false);

            } catch (Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null)
                toastMessage(errorMessage);
            else {
                if (result.optInt("status") == 1) {
                    toastMessage("删除成功");
                    setupRefresh();
                    pullToRefreshLayout.autoRefresh();

                    // Checks items as it stands when this line runs, right after the reload
                    // starts, and sets the totals to zero if it is empty.
                    if (items.size() == 0) {
                        totalPriceView.setText("总价：¥ " + 0.0);
                        totalNumView.setText("共" + 0 + "件商品");
                    }

                } else
                    toastMessage("删除失败");
            }

        }
    }

}
