/*
 * Publishes a post made of text and up to nine pictures. Picked pictures live in imageItems, which
 * the grid adapter shows, and results from the picker and preview screens either append to that
 * list or replace it. Tapping publish sends a text-only post straight to UploadTask. A post with
 * pictures first runs a chain of CompressTask jobs, and CompressCallback starts the upload when
 * the chain ends. The static uploadTask and progressDialog are shared with CompressCallback, so
 * only one upload is kept at a time and either side can cancel or dismiss it.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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

public class PublishActvity extends BaseActivity implements ImagePickerAdapter.OnPicClickListener {
    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> imageItems;


    /**
     * Static so CompressCallback can cancel and replace it; any earlier task is always cancelled
     * before a new one is stored here.
     */
    static UploadTask uploadTask;
    private static MaterialDialog progressDialog;
    /**
     * Filled by CompressCallback after the last compression finishes, mapping each compressed file
     * path to its File; this is the file set handed to UploadTask.
     */
    Map<String, File> compressedFiles;
    /**
     * Trimmed post text captured on publish. CompressCallback reads it only after compression
     * ends, so it must be set before compressImages is called.
     */
    public String content = "";

    /**
     * 每次最多可以选择9张图片
     */

    private int maxCount = 9;
    ArrayList<ImageItem> pickedItems = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("");
        setSkipButton("发表",false);
        ImagePicker.getInstance();
        initRecyclerView();
    }

    /**
     * Compresses one picture at a time. Every path gets a CompressTask that shares this queue,
     * result list and Handler, only the first task is posted here, and each success callback posts
     * the next. The list must not be empty, because pop on an empty LinkedList throws;
     * onViewClicked only calls this with at least one path.
     */
    private void compressImages(List<String> pickedFiles) {
        LinkedList<Runnable> compressTasks = new LinkedList<>();
        ArrayList<String> compressed = new ArrayList<>();
        Handler handler = new Handler();
        for (String file : pickedFiles) {
            Runnable task = new CompressTask(this, file, compressed, compressTasks, handler);
            compressTasks.add(task);
        }
        Runnable firstTask = compressTasks.pop();
        handler.post(firstTask);
    }

    private void initRecyclerView() {
        imageItems = new ArrayList<>();
        //适配器
        adapter = new ImagePickerAdapter(this, imageItems, maxCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.publish);
    }


    /**
     * Position -1 opens a camera/album chooser. Any other position opens the preview screen on the
     * current selection at that index, using request code 101 so that onActivityResult treats the
     * reply as a replacement list.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getSelectedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        } else {
            List<String> options = new ArrayList<>();
            options.add("拍照");
            options.add("相册");
            showListDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // Passes the remaining capacity, e.g. 9 - 3 = 6 with three pictures
                            // already chosen. Both options use request code 100; only the camera
                            // option adds TAKE set to true.
                            ImagePicker.getInstance().setSelectLimit(maxCount - imageItems.size());
                            Intent intent = new Intent(PublishActvity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxCount - imageItems.size());
                            Intent intents = new Intent(PublishActvity.this, ImageGridActivity.class);
                            startActivityForResult(intents, 100);
                            break;
                    }
                }
            }, options);
        }
    }


    private ListPickerDialog showListDialog(ListPickerDialog.ItemClickListener itemClickListener, List<String> options) {
        ListPickerDialog listPickerDialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, options);
        if (!isFinishing()) {
            listPickerDialog.show();
        }
        return listPickerDialog;
    }

    /**
     * Two result paths. Code 1004 for request 100 appends the newly picked items (3 held + 2
     * picked = 5). Code 1005 for request 101 replaces the whole list with what the preview screen
     * kept. Any other combination, a null intent or a missing extra returns before the adapter is
     * refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data == null || requestCode != 100) {
                return;
            }
            pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (pickedItems == null) {
                return;
            }
            imageItems.addAll(pickedItems);
        } else if (resultCode == 1005) {
            if (data == null || requestCode != 101) {
                return;
            }
            pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (pickedItems == null) {
                return;
            }
            imageItems.clear();
            imageItems.addAll(pickedItems);
        } else {
            return;
        }
        adapter.setImages(imageItems);
    }

    /**
     * Rejects a post that has neither text nor pictures. Otherwise each item's b value is gathered
     * in order into picFiles, which CompressTask opens as file paths. With pictures, the progress
     * dialog is shown and compression starts; without them, an UploadTask starts at once with
     * whatever compressedFiles currently holds.
     */
    @OnClick(R.id.page_skip_button)
    public void onViewClicked() {
        content = edit.getText().toString().trim();
        if ((imageItems.size() == 0) && content.equals("")) {
            showMessage("输入文字或者选择图片");
            return;
        }
        List<String> picFiles = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            picFiles.add(i, imageItems.get(i).path);
        }
        if (picFiles.size() > 0) {
            showProgressDialog();
            compressImages(picFiles);
        } else {
            if (uploadTask != null) {
                uploadTask.cancel(true);
                uploadTask = null;
            }
            uploadTask = new UploadTask(compressedFiles, content);
            uploadTask.execute();
        }
    }

    class UploadTask extends ProgressTask<Void, Void, String> {
        private String text;
        Map<String, File> files;

        public UploadTask(Map<String, File> files, String text) {
            super(PublishActvity.this, null);
            this.files = files;
            this.text = text;
        }

        @Override
        protected String doInBackground(Void... params) {
            return postShareContent(files, text);

        }

        /**
         * The response is matched as raw text, not parsed. A body containing "code":0 and
         * ,"status":1, counts as success; "code":0 alone shows the size-limit message; anything
         * else shows the expired-account message and opens the login route. A null result only
         * toasts no network and keeps the screen open, while every non-null result finishes it.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result == null) {
                toastMessage("暂无网络");
            } else {
                if (result.contains("\"code\":0")) {
                    if (result.contains(",\"status\":1,")) {
                        toastMessage("发布成功");
                    } else {
                        toastMessage("上传文件大小不能超过1M");
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
                PublishActvity.this.finish();
            }
        }
    }


    private void showProgressDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("请稍候");
        builder.content("压缩并上传中..");
        builder.progress(true, 0);
        builder.canceledOnTouchOutside(false);
        progressDialog = builder.show();
    }

    /**
     * Sends the session token and text as form parameters along with the file map. An IOException
     * leaves result null, which UploadTask reports as no network.
     */
    public static String postShareContent(Map<String, File> files, String emotionContent) {
        String result = null;
        String requestUrl = "https://api.example/api/community/share-content";

        Map<String, String> params = new HashMap<>();
        params.put("session_id", UserSession.getInstance().getToken());
        params.put("word", emotionContent);

        try {
            result = UploadUtils.uploadFiles(requestUrl, params, files);
        } catch (IOException e) {
        }
        return result;
    }


    /**
     * Cancels any pending upload and dismisses the shared dialog so neither outlives this screen.
     */
    @Override
    protected void onDestroy() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        if ((progressDialog != null)) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
