/*
 * Collects a refund or return request for one order item, made of a reason, an amount, a refund
 * type and up to two photos, and uploads it. onCreate reads the product and order details from the
 * intent and fills the header views. Photos are chosen through the grid adapter and ImagePicker
 * and come back through onActivityResult into selectedImages. On submit with photos,
 * compressImages starts a chain of ImageCompressTask and CompressListener that builds
 * compressedImages and then starts SubmitRefundTask; without photos the task starts at once.
 * submitTask and progressDialog are static and shared with that chain, and onDestroy cancels and
 * dismisses them.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ImagePickerAdapter;
import com.drarotra.passenger.ui.ListPickerDialog;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.UploadUtils;
import com.drarotra.passenger.widgets.MClearEditText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RefundActivity extends BaseActivity implements ImagePickerAdapter.OnPicClickListener {


    @BindView(R.id.iv_small_pic)
    ImageView iv_small_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_refund)
    ImageView iv_refund;
    @BindView(R.id.sales_return)
    ImageView sales_return;
    @BindView(R.id.reson)
    MClearEditText reson;
    @BindView(R.id.prince)
    MClearEditText prince;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * reason, refundAmount and refundType are read by CompressListener when compression ends, so
     * onViewClicked must set them before compression starts.
     */
    public String reason = "";

    String refundAmount = "";

    String title, color, price, picPath, sum, proNo, orderId;

    /**
     * The picker is given the remaining allowance, so with one photo already chosen it may add 2 -
     * 1 = 1 more.
     */
    private int maxImageCount = 2;               //图片最大选择数
    private ImagePickerAdapter imageAdapter;
    /**
     * Static so SubmitRefundTask and onDestroy can dismiss the dialog that showProgressDialog
     * stores.
     */
    private static MaterialDialog progressDialog;
    private ArrayList<ImageItem> selectedImages;            //当前选中的图片集合
    /**
     * "1" means refund and "2" means return; the two toggles in onViewClicked set it, and the last
     * tap wins.
     */
    String refundType = "1";
    /**
     * Assigned only by CompressListener once the last image is compressed, keyed by each
     * compressed file's path.
     */
    Map<String, File> compressedImages;

    /**
     * Creates one ImageCompressTask per path, all sharing the same queue, path list and handler,
     * then posts only the first. Each CompressListener success pops and posts the next, so
     * compressions run one after another. With two images the queue holds [A, B]; A is posted,
     * leaving [B]; A's success posts B, leaving the queue empty; B's success builds the map and
     * submits. Callers pass only non-empty lists, because pop needs at least one queued task.
     */
    private void compressImages(final List<String> images) {
        // 因为Luban.with(context)每次接收一张图片进行压缩，所以需要分开依次执行
        final LinkedList<Runnable> pendingTasks = new LinkedList<>();
        final ArrayList<String> compressedPaths = new ArrayList<>();
        // A Handler made without a looper is bound to the current thread, which is the click
        // handler's thread here, so every queued task runs there.
        final Handler handler = new Handler();
        for (String imagePath : images) {
            pendingTasks.add(new ImageCompressTask(this,imagePath,compressedPaths,pendingTasks,handler));
        }
        handler.post(pendingTasks.pop());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 for request 100, the picker launch in onItemClick, appends the returned
        // items to the current selection.
        if (resultCode == 1004) {
            //添加图片返回
            if (data == null || requestCode != 100) {
                return;
            }
            resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (resultItems == null) {
                return;
            }
            selectedImages.addAll(resultItems);
        } else {
            //预览图片返回
            if (resultCode != 1005 || data == null || requestCode != 101) {
                return;
            }
            // The preview hands back the full list left after edits, so the selection is replaced
            // rather than appended.
            resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (resultItems == null) {
                return;
            }
            selectedImages.clear();
            selectedImages.addAll(resultItems);
        }
        // Pushes the updated list to the grid so the thumbnails match selectedImages.
        imageAdapter.setImages(selectedImages);
    }

    /**
     * Holds the last batch returned by the picker or the preview; only onActivityResult uses it.
     */
    ArrayList<ImageItem> resultItems = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        showBackButton(null);
        setPageTitle("申请退款");

        proNo = getIntent().getStringExtra("pro_no");
        orderId = getIntent().getStringExtra("order_id");
        title = getIntent().getStringExtra("title");
        color = getIntent().getStringExtra("color");
        price = getIntent().getStringExtra("price");
        picPath = getIntent().getStringExtra("pro_pic");
        sum = getIntent().getStringExtra("sum");
        // sum fills both the limit label and the amount hint; for example, a sum of "30" shows
        // "最多30元" with 30 as the hint.
        tv_max.setText("最多" + sum + "元");
        prince.setHint(sum);
        tv_title.setText(title);
        tv_type.setText(color);
        tv_price.setText(price);
        //使用glide
        RequestBuilder requestBuilder = Glide.with(this).load(picPath);
        //设置占位
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.dontAnimate();
        requestBuilder.into(iv_small_pic);
        //初始化图片选择器
        ImagePicker.getInstance();
        //初始化图片展示
        setupImageGrid();
    }

    /**
     * A four-column grid whose adapter is built on the same selectedImages list and is capped at
     * maxImageCount.
     */
    private void setupImageGrid() {
        selectedImages = new ArrayList<>();

        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Static so CompressListener can cancel and replace it; every start site cancels the previous
     * task first, so only the newest submission is kept.
     */
    static SubmitRefundTask submitTask;

    @Override
    protected void onDestroy() {
        // Cancels any running submission and closes the progress dialog before the activity goes
        // away.
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();

    }

    /**
     * Runs the blocking upload off the main thread and reacts to the raw response text on it.
     */
    class SubmitRefundTask extends ProgressTask<Void, Void, String> {

        private String proNo, reason, orderId, refundType, refundAmount;
        Map<String, File> images;


        public SubmitRefundTask(Map<String, File> images, String proNo, String reason, String orderId, String refundType, String refundAmount) {
            super(RefundActivity.this, null);
            this.images = images;
            this.proNo = proNo;
            this.reason = reason;
            this.orderId = orderId;
            this.refundType = refundType;
            this.refundAmount = refundAmount;
        }


        @Override
        protected String doInBackground(Void... voids) {
            return submitRefund(images, proNo, reason, orderId, refundType, refundAmount);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A null result comes from submitRefund's IOException path.
            if (result == null) {
                toastMessage("暂无网络");
                return;
            }
            // The raw JSON text is searched for substrings rather than parsed. Code 0 with
            // ",\"status\":1," counts as accepted. Code 0 with any other status shows a failure
            // and keeps the screen open so the user can try again. Any other code is handled as an
            // expired login and opens the login page. Both the accepted and the expired cases
            // close the screen.
            if (result.contains("\"code\":0")) {
                if (result.contains(",\"status\":1,")) {
                    toastMessage("申请成功");
                } else {
                    toastMessage("申请失败");
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            RefundActivity.this.finish();
        }
    }

    /**
     * Sends the session token, the request fields and the image files as one upload through
     * UploadUtils, and returns the raw response body, or null on IOException.
     */
    public static String submitRefund(Map<String, File> picList, String proNo, String reason, String orderId, String refundType, String refundAmount) {
        String responseData = null;
        Map<String, String> params = new HashMap<>();
        params.put("session_id", UserSession.getInstance().getToken());
        params.put("pro_no", proNo);
        params.put("refund_reason", reason);
        params.put("order_id", orderId);
        params.put("refund_type", refundType);
        params.put("refund_price", refundAmount);
        try {
            responseData = UploadUtils.uploadFiles(
                    "https://mall.example/userApi/mall-order/apply-refund", params, picList);
        } catch (IOException e) {
            return null;
        }
        return responseData;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports -1 for the add tile; any other position is an existing photo, which
        // opens the preview instead.
        if (position == -1) {
            //添加图片
            final List<String> types = new ArrayList<>();
            types.add("拍照");
            types.add("相册");
            showPickerDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // Both options compute the remaining slots as maxImageCount minus the
                            // current count, e.g. 2 - 0 = 2, before opening the grid with request
                            // 100.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                            //打开拍照
                            Intent intent = new Intent(RefundActivity.this, ImageGridActivity.class);
                            // The TAKE extra is the only difference between the camera option and
                            // the album option; both return through request 100.
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                            //打开相册
                            Intent intent1 = new Intent(RefundActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;
                    }
                }
            }, types);

        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped position, and returns the
            // edited list through request 101.
            intentPreview.putExtra("extra_image_items", (ArrayList) imageAdapter.getSelectedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        }
    }

    private ListPickerDialog showPickerDialog(ListPickerDialog.ItemClickListener listener, List<String> values) {
        ListPickerDialog pickerDialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle,
                listener, values);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing()) {
            pickerDialog.show();
        }
        return pickerDialog;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_refund2);
    }

    @OnClick({R.id.btn_refund, R.id.rl_refund, R.id.rl_sales_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund:
                // Stored in fields rather than locals because CompressListener reads them after
                // the asynchronous compression.
                reason = reson.getText().toString().trim();
                refundAmount = prince.getText().toString().trim();
                String s = "";
                // Rejected outright only when photos, reason and amount are all empty; the branch
                // below still requires an amount.
                if (selectedImages.size() == 0 && reason.equals("") && refundAmount.equals("")) {
                    s = "输入文字或者选择图片";
                    showMessage(s);
                } else {
                    if (!refundAmount.equals("")) {
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < selectedImages.size(); i++) {
                            images.add(i, selectedImages.get(i).path);
                        }
                        // With photos, the dialog is shown and the compression chain starts the
                        // submission. Without photos, any earlier task is cancelled and a new one
                        // is submitted at once.
                        if (images.size() > 0) {
                            showProgressDialog();
                            compressImages(images);
                        } else {
                            if (submitTask != null) {
                                submitTask.cancel(true);
                                submitTask = null;
                            }

                            compressedImages = null;
                            submitTask = new SubmitRefundTask(compressedImages, proNo, reason, orderId, refundType, refundAmount);
                            submitTask.execute();
                        }
                    } else {
                        s = "输入退款金额";
                        showMessage(s);
                    }
                }
                break;
            case R.id.rl_refund:
                // Each toggle swaps the two icons and sets refundType.
                iv_refund.setBackgroundResource(R.drawable.refund_seleted);
                sales_return.setBackgroundResource(R.drawable.refund_unselected);
                refundType = "1";
                break;
            case R.id.rl_sales_return:
                iv_refund.setBackgroundResource(R.drawable.refund_unselected);
                sales_return.setBackgroundResource(R.drawable.refund_seleted);
                refundType = "2";
                break;
        }
    }

    /**
     * The built dialog is kept in the static progressDialog so SubmitRefundTask and onDestroy can
     * dismiss it.
     */
    private void showProgressDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(RefundActivity.this);
        dialogBuilder.title("请稍候");
        dialogBuilder.content("压缩并上传中..");
        dialogBuilder.progress(true, 0);
        dialogBuilder.cancelable(false);
        progressDialog = dialogBuilder.show();
    }

}
