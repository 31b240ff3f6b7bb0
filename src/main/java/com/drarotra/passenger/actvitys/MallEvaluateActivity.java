/*
 * Lets the user rate and comment on each product of one order, with photos. onCreate reads
 * order_id and runs CommentLoadTask, which builds one EvaluateMode per product, each with its own
 * empty image list, and shows them in the RecyclerView. The adapter reports the active row through
 * onPositionSelected, and image picker or preview results are written into that row. The submit
 * button collects comments, stars and product numbers into parallel lists by row index.
 * submitComments then posts them with the images as one multipart form and finishes the activity
 * on any outcome.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.EvaluateAdapter;
import com.drarotra.passenger.adpters.PositionListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.EvaluateMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallEvaluateActivity extends BaseActivity implements PositionListener {

  private CommentLoadTask commentTask;
  private MaterialDialog loadingDialog;
  @BindView(R.id.rv_evaluate)
  RecyclerView rv_evaluate;
  /**
   * Every uploaded image part is labeled with this type, whatever the file's format.
   */
  private static final MediaType mediaTypePng = MediaType.parse("image/png");
  private EvaluateAdapter adapter;
  private ArrayList<ImageItem> currentImages;
  /**
   * Row i of this list is also index i in comments, stars, productNos and the form keys.
   */
  ArrayList<EvaluateMode> evaluateModes = new ArrayList<>();
  List<String> comments = new ArrayList<>();
  List<String> stars = new ArrayList<>();
  List<String> productNos = new ArrayList<>();
  ArrayList<com.lzy.imagepicker.bean.ImageItem> pickedImages = null;
  List<String> imagePaths;
  String orderId;
  /**
   * The row that last reported a selection; it is 0 until the adapter reports one.
   */
  int currentPosition;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showBackButton(null);
    setPageTitle("评价");
    setSkipButton("发表", false);
    com.lzy.imagepicker.ImagePicker.getInstance();

    // A static callback on the adapter, so it is set to null again in onDestroy to avoid holding
    // this activity.
    EvaluateAdapter.setSharedCallback(this);
    orderId = getIntent().getStringExtra("order_id");
    commentTask = new CommentLoadTask();
    commentTask.execute();
  }

  public class CommentLoadTask extends ProgressTask<String, Void, JSONObject> {

    /**
     * Filled only when the request throws, and shown when the result is null.
     */
    private String errorMessage = "";

    public CommentLoadTask() {
      super(MallEvaluateActivity.this, null);
    }

    @Override
    protected JSONObject doInBackground(String... args) {
      try {
        // The request uses numbered key and value pairs: key1 with value1 carries the token, and
        // key2 with value2 carries the order id. accumulate on a new key acts like put.
        JSONObject params = new JSONObject();
        params.put("key1", "session_id");
        params.put("key2", "order_id");
        params.accumulate("value1", UserSession.getInstance().getToken());
        UserSession.getInstance().getToken();
        params.accumulate("value2", orderId);

        return HttpProxy.excuteRequest("mall-product/product-comment-page", params, false);
      } catch (Exception e) {
        // A MyException's own text is shown to the user; any other failure gets the no-network
        // message.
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
      // 处理异常
      if (result == null) {
        toastMessage(errorMessage);
        return;
      }
      int status = result.optInt("status");
      // Status 1 means success. Each entry in list becomes one row with a title, picture and
      // product number.
      if (status == 1) {
        JSONArray array = result.optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
          // Each product gets a fresh list so rows never share selected images.
          currentImages = new ArrayList<>();
          JSONObject object = array.optJSONObject(i);
          EvaluateMode mode = new EvaluateMode();
          mode.setTitle(object.optString("pro_title"));
          mode.setImg(object.optString("pro_pic"));
          mode.setPro_no(object.optString("pro_no"));
          mode.setSelImageList(currentImages);
          evaluateModes.add(mode);
        }
        showEvaluateList(evaluateModes);
      } else {
        toastMessage("暂无数据");
      }
    }
  }

  private void showEvaluateList(ArrayList<EvaluateMode> evaluateList) {
    // The adapter is created once over the same evaluateModes list; later calls only refresh it.
    if (adapter == null) {
      adapter = new EvaluateAdapter(evaluateList, this);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      rv_evaluate.setLayoutManager(layoutManager);
      rv_evaluate.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onPositionSelected(int position) {
    this.currentPosition = position;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Result 1004 from request 100 appends picked images to the current row. Result 1005 from
    // request 101 replaces that row's images with those kept in preview. Any other combination
    // returns without a refresh.
    if (resultCode == 1004) {
      //添加图片返回
      if (data == null || requestCode != 100) {
        return;
      }
      pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      if (pickedImages != null) {
        // addAll appends, so picking twice adds to the earlier images.
        evaluateModes.get(currentPosition).getSelImageList().addAll(pickedImages);
      }
    } else {
      //预览图片返回
      if (resultCode != 1005 || data == null || requestCode != 101) {
        return;
      }
      pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
      if (pickedImages == null) {
        return;
      }
      evaluateModes.get(currentPosition).getSelImageList().clear();
      evaluateModes.get(currentPosition).getSelImageList().addAll(pickedImages);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 显示loading框
   */
  private void showLoadingDialog() {
    MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
    dialog.title("请稍候");
    dialog.content("评价中..");
    dialog.progress(true, 0);
    dialog.cancelable(false);
    loadingDialog = dialog.show();
  }


  /**
   * Builds the three lists before submitting. A null message becomes a single space and a star
   * count of 0 becomes "5", so an untouched row sends star "5" with comment " ".
   */
  @OnClick(R.id.page_skip_button)
  public void onViewClicked() {
    showLoadingDialog();
    comments.clear();
    //获取评论
    for (int i = 0; i < evaluateModes.size(); i++) {
      if (evaluateModes.get(i).getMessage() == null) {
        comments.add(" ");
      } else {
        comments.add(evaluateModes.get(i).getMessage());
      }
    }
    //获取星星数量
    stars.clear();
    for (int i = 0; i < evaluateModes.size(); i++) {
      if (evaluateModes.get(i).getStart() == 0) {
        stars.add("5");
      } else {
        stars.add(evaluateModes.get(i).getStart() + "");
      }
    }
    //获取产品编号
    productNos.clear();
    for (int i = 0; i < evaluateModes.size(); i++) {
      productNos.add(evaluateModes.get(i).getPro_no());
    }
    submitComments();
  }

  /**
   * 提交
   */
  private void submitComments() {
    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
    multipartBuilder.setType(MultipartBody.FORM);
    // Images use the key comment_img_<row>[]. For example, row 1 with two photos adds two parts
    // named comment_img_1[], and rows without photos add none.
    for (int j = 0; j < evaluateModes.size(); j++) {
      imagePaths = new ArrayList<>();
      for (int i = 0; i < evaluateModes.get(j).getSelImageList().size(); i++) {
        imagePaths.add(i, evaluateModes.get(j).getSelImageList().get(i).path);
        File file = new File(imagePaths.get(i));
        multipartBuilder.addFormDataPart("comment_img_" + j + "[]", file.getName(),
            RequestBody.create(mediaTypePng, file));
      }
    }
    String sessionId = UserSession.getInstance().getToken();
    multipartBuilder.addFormDataPart("order_id", orderId);
    multipartBuilder.addFormDataPart("session_id", sessionId);
    // Indexed keys pro_no[i], star[i] and comment[i] tie each value to row i of evaluateModes.
    for (int i = 0; i < evaluateModes.size(); i++) {
      multipartBuilder.addFormDataPart("pro_no[" + i + "]", productNos.get(i));
      multipartBuilder.addFormDataPart("star[" + i + "]", stars.get(i));
      multipartBuilder.addFormDataPart("comment[" + i + "]", comments.get(i));
    }
    MultipartBody requestBody = multipartBuilder.build();
    Request request =
        new Request.Builder().url("http://charging.example/api/mall-product/comment-product").post(requestBody).build();
    OkHttpClient clientNew = new OkHttpClient();
    //创建/Call
    Call call = clientNew.newCall(request);
    //加入队列 异步操作
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // The activity finishes whatever the outcome; the loading dialog is dismissed in
        // onDestroy.
        finish();
        runOnUiThread(() -> showMessage("评价失败"));
      }

      @Override
      public void onResponse(Call call, Response response) {
        // isSuccessful checks only the status code, so the body is not needed before the check.
        response.close();
        if (response.isSuccessful()) {
          finish();
          runOnUiThread(() -> showMessage("评价成功"));
        } else {
          finish();
          runOnUiThread(() -> showMessage("评价失败"));
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Dismissing here keeps the dialog from outliving the activity's window.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    EvaluateAdapter.setSharedCallback(null);
    super.onDestroy();
  }

  @Override
  public void setLayout() {
    setContentView(R.layout.activity_mall_evaluate);
  }
}
