/*
 * Drives the QR scan loop between the main thread and a worker thread. The main-thread handler
 * asks CameraManager for one preview frame addressed to the worker handler. The worker decodes it
 * with ZXing and posts success or failure back: failure requests the next frame, success stops the
 * loop and passes the result to the activity. The running flag gates every reply, so replies that
 * come late are dropped until restartPreviewAndDecode sets it again. CameraManager must be
 * initialised with its driver open before construction.
 */
package com.drarotra.passenger.zxing.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.drarotra.passenger.zxing.activity.QrCodeActivity;
import com.drarotra.passenger.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan: starts the preview, has each preview frame decoded for a QR code on a decode
 * thread, and hands the first code found to the activity; a frame without one asks for the next.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE goes to the worker handler; the other two codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QrCodeActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Used only on the decode thread, one frame at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureActivityHandler(QrCodeActivity activity) {
        // Bound to the main looper so replies and the activity callback run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limits decoding to QR codes and reads their text as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // startPreview does nothing while already previewing, so the repeated call in
        // restartPreviewAndDecode has no effect.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is the scan area: crop origin 0,0, full width and height, no
            // mirroring. The Y plane at the start of the NV21 bytes is read as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Reset after every attempt, found or not, so one frame's decoding state does not
            // carry into the next.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Drops replies that arrive after a result has been handed over or after
        // quitSynchronously.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Cleared before the callback so no further frame is requested until
            // restartPreviewAndDecode.
            running = false;
            activity.handleDecodeResult((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Starts the preview again and decodes the frames that follow. */
    public void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Stops the preview and the decode thread; no result is handed over after this. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // quit ends the decode looper, and join waits at most 500 ms for the thread to finish. An
        // interrupt is flagged again on this thread rather than lost.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removes replies the decode thread had already queued.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
