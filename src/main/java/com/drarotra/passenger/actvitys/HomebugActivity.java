/*
 * Lets a signed-in user report a fault with optional text and up to three photos, then uploads
 * them as a form post. Tapping the add tile in the photo grid offers camera or album, and both
 * open the picker grid for request 100. Tapping a chosen photo opens the preview screen, which can
 * delete photos, for request 101. onActivityResult then appends to or replaces selectedImages.
 * Submitting with photos shows a progress dialog and hands the paths to a chain of CompressTask
 * runnables, which start FeedbackTask after the last compression; text-only submissions start
 * FeedbackTask directly.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ImagePickerAdapter;
import com.drarotra.passenger.ui.ListPickerDialog;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.UploadUtils;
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

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/main/homeBug")
public class HomebugActivity extends BaseActivity implements ImagePickerAdapter.OnPicClickListener  {
    /**
     * Backing list shared with imageAdapter, which is built on this same list; onActivityResult
     * changes it and then hands it back through setImages.
     */
    private ArrayList<ImageItem> selectedImages;
    private ImagePickerAdapter imageAdapter;
    /**
     * Cap on photos. The picker limit is this value minus the photos already chosen, so with two
     * chosen the picker allows one more.
     */
    private int maxImageCount = 3;
    /**
     * Last batch returned by the picker or the preview; it is only read inside onActivityResult.
     */
    ArrayList<ImageItem> pickedImages = null;
    /**
     * Compressed files keyed by their path. Only CompressTask assigns it, after every image of a
     * batch has been compressed.
     */
    Map<String, File> imageFiles;
    /**
     * Trimmed text captured at submit time, so CompressTask can pass it on after the asynchronous
     * compression finishes.
     */
    String content;

    /**
     * Static so CompressTask can replace it. Any running task is cancelled before a new one
     * starts, which keeps at most one upload in flight.
     */
    static FeedbackTask feedbackTask;
    /**
     * Kept so FeedbackTask and onDestroy can dismiss it after showProgressDialog has stored it.
     */
    private MaterialDialog progressDialog;

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_homebug);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("故障报修");
        showBackButton(null);

        ImagePicker.getInstance();
        initRecyclerView();
    }
    /**
     * Wires the grid of chosen photos, three per row, with this activity as the click listener, so
     * onItemClick receives the tapped slot position.
     */
    private void initRecyclerView() {
        selectedImages = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter( this,selectedImages , maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    private ListPickerDialog showChooseDialog(ListPickerDialog.ItemClickListener listener, List<String> data) {
        ListPickerDialog dialog = new ListPickerDialog(this,
                R.style.transparentFrameWindowStyle,
                listener,
                data);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 opens the camera/album choice. Any other position opens the preview at
        // that photo, and its result comes back with request 101.
        if (position != -1) {
            Intent intent = new Intent(HomebugActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {
            final List<String> data = new ArrayList<>();
            data.add("拍照");
            data.add("相册");
            showChooseDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position == 0) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        // The limit is what remains of the cap, e.g. 3 - 1 = 2 when one photo is
                        // already chosen.
                        imagePicker.setSelectLimit(maxImageCount - selectedImages.size());
                        Intent intent = new Intent(HomebugActivity.this, ImageGridActivity.class);
                        // The only difference from the album branch is the TAKE extra; both return
                        // through request 100.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 100);
                    } else if (position == 1) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setSelectLimit(maxImageCount - selectedImages.size());

                        Intent intent = new Intent(HomebugActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
            }, data);
        }
    }

    /**
     * Builds the progress dialog through the library's builder and keeps the result in the
     * field for later dismissal.
     */
    private void showProgressDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title("请稍候");
        builder.content("压缩并上传中..");
        builder.progress(true, 0);
        builder.cancelable(false);

        progressDialog = builder.show();
    }

    /**
     * Compresses one image at a time. Every path gets a CompressTask sharing the same queue,
     * result list and Handler, and only the first task is posted here. Each success posts the next
     * task, so the output order follows the input order. The caller must pass a non-empty list,
     * because pop on an empty LinkedList throws NoSuchElementException.
     */
    private void compressImages(List<String> paths) {
        LinkedList<Runnable> tasks = new LinkedList<>();
        final ArrayList<String> compressedImages = new ArrayList<>();

        // Created on the UI thread, so every queued task runs back on that thread.
        Handler handler = new Handler();

        for (String path : paths) {
            tasks.add(new CompressTask(this, path, compressedImages, tasks, handler));
        }

        handler.post(tasks.pop());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: images picked from the grid (request 100); 1005: back from preview (request 101)
        if (resultCode == 1004) {
            if (data == null || requestCode != 100) {
                return;
            }
            pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            if (pickedImages == null) {
                return;
            }
            // Picker results are appended to the photos already chosen.
            selectedImages.addAll(pickedImages);
        } else {
            if (resultCode != 1005 || data == null || requestCode != 101) {
                return;
            }
            pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

            if (pickedImages == null) {
                return;
            }

            // The preview returns the whole remaining list after any deletions, so it replaces the
            // list rather than appending to it.
            selectedImages.clear();
            selectedImages.addAll(pickedImages);
        }
        imageAdapter.setImages(selectedImages);

    }


    /**
     * Runs on FeedbackTask's background thread. It posts the session token and the message, with
     * any files attached, and returns the raw response body; it returns null on an IOException,
     * which the task reports as no network.
     */
    public static String uploadFeedback(Map<String, File> imageFiles, String message) {
        Map<String, String> params = new HashMap<>();

        params.put("session_id", UserSession.getInstance().getToken());
        params.put("message", message);

        try {
            String result = UploadUtils.uploadFiles("https://service.example/userApi/site/feed-back", params, imageFiles);

            return result;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared as well as cancelled because the field is static and would otherwise outlive
        // this screen.
        if (feedbackTask != null) {
            feedbackTask.cancel(true);
            feedbackTask = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_feedback)
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                content = edit.getText().toString().trim();

                if (selectedImages.size() == 0 && content.equals("")) {
                    showMessage("输入文字或者选择图片");
                    return;
                }

                List<String> paths = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    paths.add(i, selectedImages.get(i).path);
                }

                if (paths.size() > 0) {
                    showProgressDialog();
                    compressImages(paths);
                } else {
                    if (feedbackTask != null) {
                        feedbackTask.cancel(true);
                        feedbackTask = null;
                    }
                    feedbackTask = new FeedbackTask(null, content);
                    feedbackTask.execute();
                }
                break;
        }
    }

    /**
     * An inner class, so it can use the activity's toast and finish; ProgressTask receives the
     * activity as its context.
     */
    class FeedbackTask extends ProgressTask<Void, Void, String> {
        private String message;
        Map<String, File> imageFiles;

        public FeedbackTask(Map<String, File> imageFiles, String content) {
            super(HomebugActivity.this, null);
            this.imageFiles = imageFiles;
            this.message = content;
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFeedback(imageFiles, message);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A null body means uploadFeedback caught an IOException.
            if (s == null) {
                toastMessage("暂无网络");
                return;
            }

            // The response is checked by substring, not parsed. Code 0 with status 1 is a success
            // and closes the screen. Code 0 with any other status leaves the screen open. Any
            // other code is treated as an expired session: it routes to login and then finishes.
            if (s.contains("\"code\":0")) {
                if (s.contains(",\"status\":1,")) {
                    toastMessage("提交成功");
                } else {
                    toastMessage("提交失败");
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }
}
