/*
 * Lets a user write feedback text, attach up to three images, and upload both. Images come from a
 * picker or camera screen and a preview screen, and onActivityResult merges their results into
 * selectedImages, the list the grid adapter shows. On submit, each image path is compressed by an
 * ImageCompressTask. Each task is posted on a shared Handler only after the previous result
 * arrives. The last result builds imageFiles and starts FeedbackSubmitTask, which uploads in the
 * background. The submitTask and static progressDialog are shared by the compression listener, the
 * submit path and onDestroy, which cancels and dismisses them.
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

public class FeedbackActivity extends BaseActivity implements ImagePickerAdapter.OnPicClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Last batch returned by a picker or preview result, merged into selectedImages in
     * onActivityResult.
     */
    ArrayList<ImageItem> pickedImages=null;
    /**
     * Backing list of the image grid. initRecyclerView hands this same instance to the adapter,
     * and onActivityResult appends to it or replaces its contents, so it is only non-null after
     * onCreate.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Upper limit on attached images. The adapter receives it, and the picker is given
     * maxImageCount minus the images already chosen.
     */
    private int maxImageCount = 3;
    private ImagePickerAdapter imageAdapter;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Trimmed text captured when the submit button is clicked. The compression listener reads it
     * later to build the submit task, so it must be set before compressImages runs.
     */
    String content;
    /**
     * Compressed images keyed by their output path. It is assigned only when the last compression
     * finishes, so it stays null until then.
     */
    Map<String,File> imageFiles;

    /**
     * Callback for one ImageCompressTask: it either chains the next queued task or, after the
     * final image, starts the upload.
     */
    static class CompressResultListener implements top.zibin.luban.OnCompressListener {
        final ImageCompressTask task;

        CompressResultListener(ImageCompressTask task) {
            this.task = task;
        }

        @Override
        public void onSuccess(File file) {
            FeedbackActivity activity = (FeedbackActivity) task.activity;
            task.compressedPaths.add(file.getPath());
            if (!task.pendingTasks.isEmpty()){
                Runnable runnable= (Runnable) task.pendingTasks.pop();
                task.handler.post(runnable);
            }else {
                // Runs once per submit, after the last image, mapping each compressed path to a
                // File. Equal paths would collapse into one map entry.
                activity.imageFiles=new HashMap<>();
                for (int i=0;i<task.compressedPaths.size();i++){
                    File file1=new File((String) task.compressedPaths.get(i));
                    activity.imageFiles.put((String) task.compressedPaths.get(i),file1);
                }
                // A previous task in the activity's slot is cancelled first so the slot only ever
                // holds the newest submit.
                if (activity.submitTask != null) {
                    activity.submitTask.cancel(true);
                    activity.submitTask = null;
                }
                // Creating the inner class needs an outer instance, hence task.activity.new; the
                // text comes from the content field set on click.
                activity.submitTask=activity.new FeedbackSubmitTask(activity.imageFiles,activity.content);
                activity.submitTask.execute();
            }

        }

        @Override
        public void onError(Throwable throwable) {
            task.activity.showMessage("图片压缩失败");
            task.activity.finish();
        }

        @Override
        public void onStart() {

        }
    }

    /**
     * Precondition: paths must be non-empty, because pop on an empty LinkedList throws; onClcik
     * only calls this with at least one path. All tasks share one queue, output list and Handler,
     * and only the first is posted here. The Handler is created on the calling thread, which is
     * the UI thread when reached from the click handler.
     */
    private void compressImages(List<String> paths){

        LinkedList tasks = new LinkedList();
        final ArrayList list = new ArrayList();

        Handler handler = new Handler();
        for( String pa: paths){
            tasks.add(new ImageCompressTask(this,pa,list,tasks,handler));
        }
        handler.post((Runnable) tasks.pop());
    }

    private void initRecyclerView() {
        // Gives the adapter the same list that onActivityResult later mutates, in a three-column
        // grid; recyclerView must already be bound here.
        selectedImages=new ArrayList<>();
        imageAdapter=new ImagePickerAdapter(this,selectedImages,maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }


    private ListPickerDialog showBottomMenu(ListPickerDialog.ItemClickListener listener, List<String> items) {
        ListPickerDialog dialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle,listener, items);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();

        }
        return dialog;

    }

    /**
     * One per instance. Every new submit cancels the previous one first, and onDestroy cancels
     * and clears it.
     */
    FeedbackSubmitTask submitTask;

    /**
     * Set by showProgressDialog before compression; dismissed when the upload result arrives and
     * dismissed and cleared in onDestroy.
     */
    private static MaterialDialog progressDialog;
    private void showProgressDialog(){
        MaterialDialog.Builder builder=new MaterialDialog.Builder(this);
        builder.title("请稍候");
        builder.content("压缩并上传中..");
        builder.progress(true,0);
        builder.cancelable(false);
        progressDialog=builder.show();
    }

    /**
     * Uploads imageFiles and content through submitFeedback on a background thread, then
     * interprets the raw response text on the UI thread.
     */
    class FeedbackSubmitTask extends ProgressTask<Void, Void, String>{
        Map<String,File> imageFiles;
        private String content;
        public FeedbackSubmitTask(Map<String,File> imageFiles,String content) {
            super(FeedbackActivity.this, null);
            this.imageFiles=imageFiles;
            this.content=content;
        }

        @Override
        protected String doInBackground(Void... params) {
            return submitFeedback(imageFiles,content);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // null comes from an IOException in submitFeedback and is reported as no network.
            if (result==null){
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                toastMessage("暂无网络");
            }else {
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                // The response is matched as text, not parsed. A body with "code":0 and
                // ,"status":1, means success. "code":0 with any other status shows failure and
                // returns, so the activity stays open for a retry. A body without "code":0 is
                // treated as an expired session and routes to the login screen. The status pattern
                // only matches when status is neither the first nor the last key.
                if (result.contains("\"code\":0")) {
                    if (!result.contains(",\"status\":1,")) {
                        toastMessage("提交失败");
                        return;
                    } else {
                        toastMessage("提交成功");
                    }
                }else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
                 // Reached after success or the expired-session branch; the failure branch
                 // returned earlier.
                 FeedbackActivity.this.finish();
            }
        }
    }

    /**
     * Sends session_id from the current user's token and the message text together with the files.
     * An IOException yields null, which onPostExecute reports as no network. It is called from
     * doInBackground, so it runs off the UI thread.
     */
    public static String submitFeedback(Map<String,File> imageFiles,String content) {
        Map<String,String> params=new HashMap<>();
        params.put("session_id", UserSession.getInstance().getToken());
        params.put("message",content);
        try {
            String result= UploadUtils.uploadFiles("https://api.passenger.example/userApi/site/feed-back",params,imageFiles);
            return result;
        } catch (IOException e) {
            return null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive with request 100 and result 1004 and are appended. Preview results
        // arrive with request 101 and result 1005 and replace the whole list. Any other pairing, a
        // null intent or a null list leaves the images unchanged.
        if (resultCode == 1004) {
            if (data == null || requestCode != 100) {
                return;
            }
            pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (pickedImages == null) {
                return;
            }
            selectedImages.addAll(pickedImages);
        } else {
            if (resultCode != 1005 || data == null || requestCode != 101) {
                return;
            }
            pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (pickedImages == null) {
                return;
            }
            selectedImages.clear();
            selectedImages.addAll(pickedImages);
        }
        // Pushes the updated list to the adapter so the grid redraws.
        imageAdapter.setImages(selectedImages);
    }
    @OnClick(value = {R.id.btn_feedback})
    public void onClcik(View v){
        switch(v.getId()){
            case R.id.btn_feedback:
                content=edit.getText().toString().trim();
                // Text and images are each optional: only when both are empty is the submit
                // refused.
                if (selectedImages.size()==0&&content.equals("")){
                    showMessage("输入文字或者选择图片");
                }else {
                    List<String> paths=new ArrayList<>();
                    for (int i=0;i<selectedImages.size();i++){
                        ImageItem  item=selectedImages.get(i);
                        // Each item's b value is collected in grid order and later used as the
                        // file path to compress.
                        paths.add(i,item.path);
                    }
                    // With images, the dialog is shown and the upload only starts after the last
                    // compression. With text only, imageFiles is cleared and the upload starts
                    // now without files.
                    if (paths.size()>0){
                        showProgressDialog();
                        compressImages(paths);
                    }else {
                        if (submitTask != null) {
                            submitTask.cancel(true);
                            submitTask = null;
                        }
                        imageFiles=null;
                        submitTask=new FeedbackSubmitTask(imageFiles,content);
                        submitTask.execute();
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("意见反馈");
        showBackButton(null);
        ImagePicker.getInstance();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // The running task and the static dialog outlive this instance, so they are cancelled and
        // dismissed before the activity goes away.
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {//查看大图

            // The preview receives the adapter's full list and the tapped position, and reports
            // back with request 101, which onActivityResult handles.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {
            //添加图片
            List<String> items=new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            showBottomMenu(new ListPickerDialog.ItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            // The value passed is the number of free slots: with two images
                            // chosen, 3 - 2 = 1.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());

                            //打开相机
                            Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            // Only the camera option sets TAKE. Both options use request 100, so
                            // their results are appended the same way.
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                            break;

                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                            Intent intent1 = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;
                    }
                }
            },items);
        }
    }
}
