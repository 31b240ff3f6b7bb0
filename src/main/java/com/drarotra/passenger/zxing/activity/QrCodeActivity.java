/*
 * Scans a QR code with the camera and passes the decoded text to the charge screen. onCreate sets
 * up the views and the inactivity timer, then asks for camera permission; a grant leads to
 * initSurface and a denial finishes the activity. initSurface inflates the surface view once, then
 * either opens the camera at once, if the surface already exists, or waits for surfaceCreated.
 * initCamera opens the driver and creates the CaptureActivityHandler, whose results reach
 * handleDecodeResult. onPause releases the handler and the camera, onResume goes through
 * initSurface again, and surfaceReady tracks whether the surface is alive in between.
 */
package com.drarotra.passenger.zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.drarotra.core.util.PermissionRequester;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.zxing.camera.CameraManager;
import com.drarotra.passenger.zxing.decode.CaptureActivityHandler;
import com.drarotra.passenger.zxing.decode.ScanTipHelper;
import com.drarotra.passenger.zxing.decode.InactivityTimer;
import com.drarotra.passenger.zxing.view.QrCodeFinderView;

import java.io.IOException;

@Route(path = "/scan/scan")
public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private CaptureActivityHandler captureHandler;
    private InactivityTimer inactivityTimer;
    private ScanTipHelper tipHelper = new ScanTipHelper();
    private QrCodeFinderView finderView;
    private String qrCodeResult;
    private ViewStub stubView;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    private PermissionRequester permissionRequester;
    private ProgressBar progressBar;
    private RelativeLayout clickLayout;
    private boolean flashOff = true;

    public void onCreate(Bundle savedInstanceState) {
        // Window feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView
        // adds content, or Android throws.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        showBackButton(null);
        setPageTitle("扫一扫");
        initViews();
        initInactivityTimer();
        requestCameraPermission();
        Vibrator vibrator = (Vibrator) getSystemService("vibrator");
    }

    private void initViews() {
        progressBar = (ProgressBar) findView(R.id.progressBar4);
        clickLayout = findViewById(R.id.lay2);
        finderView = ((QrCodeFinderView) findViewById(R.id.qr_code_view_finder));
        stubView = ((ViewStub) findViewById(R.id.qr_code_view_stub));
        surfaceReady = false;
        AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        // The torch toggle on lay2 is attached only after one second, so taps during the first
        // second do nothing.
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                clickLayout.setOnClickListener(QrCodeActivity.this);
            }
        }, 1000L);
    }

    private void initInactivityTimer() {
        // CameraManager.init runs before the permission request, so it is done before initCamera
        // or the torch methods call CameraManager.get().
        CameraManager.init(this);
        inactivityTimer = new InactivityTimer(this);
    }

    private void requestCameraPermission() {
        permissionRequester = new PermissionRequester();
        permissionRequester.requestPermissions(this, new PermissionRequester.ResultCallback() {
            public void onResult(boolean paramAnonymousBoolean) {
                if (paramAnonymousBoolean) {
                    initSurface();
                    return;
                }
                finish();
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    /**
     * Returns null until initCamera has opened the camera, and returns null again after onPause.
     */
    public Handler getCaptureHandler() {
        return this.captureHandler;
    }

    /**
     * Shows the progress bar for every result. A null result shows the decode-failure tip, whose
     * action restarts preview and decoding and hides the bar. A non-null result opens
     * /charge/charge with the text as the qrCode extra and closes the scanner.
     */
    public void handleDecodeResult(Result paramResult) {
        inactivityTimer.onActivity();

        progressBar.setVisibility(View.VISIBLE);
        if (paramResult == null) {
            tipHelper.showDecodeFailed(this, new ScanTipHelper.TipListener() {
                public void onTipAction() {
                    stopDecoding();
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
            return;
        }
        qrCodeResult = paramResult.getText();
        ARouter.getInstance().build("/charge/charge").withString("qrCode", qrCodeResult).navigation();
        finish();
    }

    private void turnOffTorch() {
        try {
            CameraManager.get().setFlashLight(false);
            flashOff = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOnTorch() {
        try {
            CameraManager.get().setFlashLight(true);
            flashOff = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSurface() {
        // A ViewStub can be inflated only once, so later calls reuse the stored surface view.
        if (surfaceView == null) {
            stubView.setLayoutResource(R.layout.layout_surface_view);
            surfaceView = ((SurfaceView) stubView.inflate());
        }
        SurfaceHolder localSurfaceHolder = surfaceView.getHolder();
        // If the surface still exists, surfaceCreated will not fire again, so the camera is opened
        // directly.
        if (surfaceReady) {
            initCamera(localSurfaceHolder);
            return;
        }
        // Registering again is needed because onPause removes this callback. Type 3 is
        // SURFACE_TYPE_PUSH_BUFFERS, which older Android versions require for a camera preview.
        localSurfaceHolder.addCallback(this);
        localSurfaceHolder.setType(3);
    }

    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        // Nothing is released if the camera was never opened, since captureHandler is only set in
        // initCamera.
        if (this.captureHandler != null) {
            try {
                this.captureHandler.quitSynchronously();
                this.captureHandler = null;
                if (surfaceView != null) {
                    surfaceView.getHolder().removeCallback(this);
                }
                CameraManager.get().closeDriver();
                return;
            } catch (Exception e) {
                // If releasing fails, the activity is closed rather than left with a camera in an
                // unknown state.
                finish();
            }
        }
    }

    /**
     * Restarts the camera released in onPause, once the permission has been granted and the
     * surface view exists.
     */
    protected void onResume() {
        super.onResume();
        // surfaceView stays null until permission is granted, so resuming before then does not
        // touch the camera.
        if (surfaceView != null) {
            initSurface();
        }
    }

    public void onClick(View paramView) {
        // flashOff mirrors the torch state and changes only when setFlashLight succeeds.
        if (paramView.getId() == R.id.lay2)
            if (this.flashOff)
                turnOnTorch();
            else
                turnOffTorch();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // keeps the IOException handler below legal for the compiler
            if (false)
                throw (IOException) null;
            // When openDriver returns false, the camera-unavailable background is shown instead of
            // the finder view.
            if (!CameraManager.get().openDriver(surfaceHolder))
            {
                showBackground();
                return;
            }
        } catch (IOException e) {
            ToastUtils.showShort("未检测到相机");
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            showBackground();
            return;
        }
        finderView.setVisibility(View.VISIBLE);
        findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);
        // Forces the torch off so that flashOff starts as true for the toggle.
        turnOffTorch();
        // onPause clears the handler, so each successful opening after a pause builds a new one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    private void showBackground() {
        findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
        finderView.setVisibility(View.GONE);
        tipHelper.showCameraUnavailable(this);
    }

    /**
     * Restarts preview and decoding on the current handler so that a new scan can begin; failures
     * are only logged.
     */
    private void stopDecoding() {
        if (captureHandler != null) {
            try {
                captureHandler.restartPreviewAndDecode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setLayout() {

    }

    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
        // The flag stops the camera from being opened a second time if the callback fires while
        // the surface is already marked ready.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            initCamera(paramSurfaceHolder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        // Clearing the flag makes the next initSurface wait for surfaceCreated instead of opening
        // the camera on a surface that is gone.
        this.surfaceReady = false;
    }

    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
    }
}
