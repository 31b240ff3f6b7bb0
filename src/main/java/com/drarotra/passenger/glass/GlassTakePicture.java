/*
 * Runs a full-screen camera screen on the legacy android.hardware.Camera API. The camera is opened
 * in onResume and released in onPause. When the preview surface is created, the camera is attached
 * to it and rotated 90°, and surfaceChanged then chooses picture and preview sizes and starts the
 * preview. The shutter button takes a JPEG, rotates it to suit the lens, recompresses it at
 * quality 85 into a private file with a random name, and then passes the file name and facing to
 * ShowPicActivity before finishing. Any failure to open or configure the camera shows a dialog
 * that either closes the screen or opens the app's system settings.
 */
package com.drarotra.passenger.glass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.mode.OrderManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GlassTakePicture extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {

    private ImageView takePhotoButton;
    private ImageView switchButton;

    private String fileName;

    private SurfaceView previewView;
    private SurfaceHolder previewHolder;
    private Camera camera;
    /**
     * 1 is the rear camera (camera 0); onResume reopens the camera this names, and change() flips
     * this value together with the opened camera.
     */
    private int cameraFacing = 1;  //当前摄像头：1为后置，0为前置
    private Camera.Parameters cameraParams = null;

    /**
     * Static, so it is shared by every instance; each onCreate overwrites it from the intent and
     * passes it to GlassHolder.
     */
    private static ArrayList<String> glassNames;
    private String countMoney;
    private String countGoods;
    private String goodName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸状态栏
        OrderManager.setSystembarcolor("#000000");

        setContentView(R.layout.glass_take_pic);

        glassNames = getIntent().getStringArrayListExtra("glass");
        GlassHolder.setGlassNames(glassNames);
        countMoney = getIntent().getStringExtra("countMoney");
        countGoods = getIntent().getStringExtra("countGoods");
        goodName = getIntent().getStringExtra("good");

        takePhotoButton = (ImageView) findViewById(R.id.glass_img_takephoto);
        switchButton = (ImageView) findView(R.id.change_photo);

        takePhotoButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        previewView = (SurfaceView) findViewById(R.id.lay_picture);
        previewView.setOnClickListener(this);
        previewHolder = previewView.getHolder();
        previewHolder.setKeepScreenOn(true);
        previewHolder.setSizeFromLayout();
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering the callback is what drives surfaceCreated and surfaceChanged, where the
        // preview is attached and started.
        previewHolder.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 变沉浸状态栏
        OrderManager.setSystembarcolor("#e23456");
    }

    @Override
    public void setLayout() {
    }

    private Camera.ShutterCallback shutterCallback=new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    private Camera.PictureCallback pictureCallback=new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] arg0, Camera arg1) {

            // A random UUID name gives each shot a new file in app-private storage, so earlier
            // shots are never overwritten.
            fileName = UUID.randomUUID().toString() + ".jpg";
            FileOutputStream outStream = null;
            try {
                outStream = openFileOutput(fileName, Context.MODE_PRIVATE);
                Bitmap bitmap = BitmapFactory.decodeByteArray(arg0, 0, arg0.length);
                //按摄像头方向旋转照片
                Matrix matrix = new Matrix();
                // The rear camera's image is rotated +90° and the front camera's −90° to match the
                // 90° portrait preview. For example, a 4000×3000 capture becomes 3000×4000.
                if(cameraFacing == 1){
                    matrix.setRotate(90);
                }else if(cameraFacing == 0){
                    matrix.setRotate(-90);
                }
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 85, baos); //将图片压缩到流中
                outStream.write(baos.toByteArray());//将压缩后的图片写入文件
            } catch (IOException e) {
                e.printStackTrace();
                arg1.startPreview();
                return;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs only when the photo was saved.
            Intent intent = new Intent(GlassTakePicture.this,  ShowPicActivity.class);
            intent.putExtra("filename", fileName);
            // Tells ShowPicActivity which lens took the photo: 1 for rear, 0 for front.
            intent.putExtra("position", cameraFacing);
            startActivity(intent);
            GlassTakePicture.this.finish();
        }
    };

    /**
     * Runs one auto-focus pass. Once it reports focus, it cancels the pass and switches to
     * continuous-picture focus, except on one device model named in the code, which stays in auto
     * mode. If camera is null or focusing is not supported, the exception is swallowed and nothing
     * happens.
     */
    private void startAutoFocus() {
        try {

            cameraParams = camera.getParameters();
            cameraParams.setFocusMode("auto");
            camera.setParameters(cameraParams);

            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean focused, Camera camera) {

                    if (focused) {
                        // When focusing fails, the mode stays "auto" until the next tap.
                        camera.cancelAutoFocus();
                        if(android.os.Build.MODEL.equals("KORIDY H30")){
                            cameraParams = camera.getParameters();
                            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        } else {
                            cameraParams = camera.getParameters();
                            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        }
                        camera.setParameters(cameraParams);
                    }
                }
            });

        } catch (Exception e) {
            // 自动聚焦失败则退出自动聚焦处理
        }
    }

    /**
     * For the rear camera the code opens id 0 directly. For the front it opens the first
     * front-facing id it finds, and if there is none it falls back to id 0, for example on a
     * device with only a rear camera.
     */
    @Override
    public void onResume() {
        super.onResume();

        try{
            //打开摄像头
            int cameraId = 0;
            if (cameraFacing == 0) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
            }
            // Camera.open throws when the camera is in use or permission is denied, which leads to
            // the dialog; camera then stays null.
            camera = Camera.open(cameraId);
        }catch (Exception e){
            showPermissionDialog();
        }
    }

    private void openAppSettings(Context context){

        // Opens this app's details page in system settings, identified by a package URI.
        Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        configurePreviewSize(j, k);
    }

    private void configurePreviewSize(int j, int k) {

        try{

            Camera.Parameters parameters = camera.getParameters();
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setJpegQuality(85);
            //相机参数：在相机参数中设置预览分辨率，拍照分辨率
            //以屏幕较长边为基准，选取第一个不小于它的分辨率
            List<Camera.Size> patcheSizes = parameters.getSupportedPictureSizes();   //拍照分辨率
            // Uses the longer screen side. Example: on a 1080×2340 display this is 2340, and the
            // loops below pick the first size, in the order the camera lists them, whose longer
            // side is at least 2340. If no size qualifies, the default is kept.
            int height = Math.max(display.getWidth(), display.getHeight());
            int patchWidth;
            int patchHeight;
            int numParcthes = patcheSizes.size();  //拍照分辨率种类的个数
            if (0 < height) {
                for (int index = 0; index < numParcthes; index++) {
                    patchWidth = patcheSizes.get(index).width;
                    patchHeight = patcheSizes.get(index).height;
                    if (height <= Math.max(patchWidth, patchHeight)) {
                        parameters.setPictureSize(patchWidth, patchHeight);
                        break;
                    }
                }
            }
            List<Camera.Size> viewSizes = parameters .getSupportedPreviewSizes();//预览分辨率
            int viewWidth; 											    					//预览分辨率的宽
            int viewHeight;												    				//预览分辨率的高
            int numViewSizes = viewSizes.size();  //预览分辨率种类的个数
            if (0 < height) {
                for (int index = 0; index < numViewSizes; index++) {
                    viewWidth = viewSizes.get(index).width;
                    viewHeight = viewSizes.get(index).height;
                    if (height <= Math.max(viewWidth, viewHeight)) {
                        parameters.setPreviewSize(viewWidth, viewHeight);
                        break;
                    }
                }
            }
            // Parameters must be applied before the preview starts. A null camera or a rejected
            // size ends in the permission dialog.
            camera.setParameters(parameters);
            camera.startPreview();
        }catch (Exception e){
            showPermissionDialog();
        }
    }

    private Dialog permissionDialog;
    /**
     * Shows a full-screen dialog: bt1 closes it and finishes, and bt2 opens the app's settings and
     * finishes. Each call builds a new dialog and replaces the field.
     */
    private void showPermissionDialog() {

        permissionDialog = new Dialog(this,
                R.style.theme_dialog);
        permissionDialog.setContentView(R.layout.quanxian_dialog);

        Window win = permissionDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        Button bt1 = (Button) permissionDialog.findViewById(R.id.bt1);
        Button bt2 = (Button) permissionDialog.findViewById(R.id.bt2);
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                permissionDialog.dismiss();
                GlassTakePicture.this.finish();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openAppSettings(GlassTakePicture.this);
                GlassTakePicture.this.finish();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // camera is null when opening failed, and in that case no preview is attached.
        if(camera != null){
            try {
                camera.setPreviewDisplay(surfaceholder);
                // The sensor delivers landscape frames; turning the display 90° makes them upright
                // in portrait.
                camera.setDisplayOrientation(90);//设置屏幕旋转90°
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks for the first camera id facing the other way, releases the current camera, opens that
     * one, binds it to the same holder and restarts the preview. If no camera faces the other way,
     * nothing changes. On failure the dialog is shown and cameraFacing keeps its old value.
     */
    public void change(View view){ //切换摄像头
        Camera.CameraInfo info =     new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if(cameraFacing == 1){
                if (info.facing ==     Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try{
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        camera = Camera.open(i);
                        camera.setDisplayOrientation(90);
                        try{
                            camera.setPreviewDisplay(previewHolder);
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        camera.startPreview();
                        // cameraFacing flips only after the new camera has started previewing, so
                        // it always names the camera that is actually open.
                        cameraFacing = 0;
                        return;
                    }catch (Exception e){
                        showPermissionDialog();
                        return;
                    }
                }
            }else{
                if (info.facing ==     Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try{
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        camera = Camera.open(i);
                        camera.setDisplayOrientation(90);
                        try{
                            camera.setPreviewDisplay(previewHolder);
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        camera.startPreview();
                        cameraFacing = 1;
                        return;
                    }catch (Exception e){
                        showPermissionDialog();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Only the preview is stopped here; the camera itself is released in onPause.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releasing the camera on pause frees it for other apps; onResume opens it again using
        // cameraFacing.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.page_back_button_img:
                this.finish();
                break;
            case R.id.lay_picture:
                startAutoFocus();
                break;
            case R.id.glass_img_takephoto:
                //拍摄，并将照片保存到本地
                if (camera != null) {
                    try {
                        // takePicture throws RuntimeException while an earlier capture is still
                        // pending, so extra taps during a capture are ignored.
                        camera.takePicture(shutterCallback, null, pictureCallback);
                    } catch (RuntimeException e) {
                        // 上一次拍摄尚未完成
                    }
                }
                // A focus pass starts after every shutter tap, even when camera is null, because
                // startAutoFocus swallows that failure.
                startAutoFocus();
                break;
            case R.id.change_photo:
                change(previewView);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
    }
}
