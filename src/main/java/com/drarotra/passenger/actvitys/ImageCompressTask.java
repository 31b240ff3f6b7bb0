/*
 * Compresses one image file with Luban when the shared handler runs it, and attaches the
 * listener of the screen that queued it: CompressListener for RefundActivity,
 * FeedbackActivity.CompressResultListener for FeedbackActivity. Through this task the listener
 * reaches the shared path list, the pending queue, the handler and the activity. The fields are
 * package-visible so those listeners can read them.
 */
package com.drarotra.passenger.actvitys;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import top.zibin.luban.Luban;

class ImageCompressTask implements Runnable {
    /**
     * The RefundActivity or FeedbackActivity whose compressImages queued this task.
     */
    final BaseActivity activity;
    String path;
    /**
     * Raw types; every task from one compressImages call shares the same list and queue instances.
     */
    final ArrayList compressedPaths;
    final LinkedList pendingTasks;
    final Handler handler;

    ImageCompressTask(BaseActivity activity, String path, ArrayList compressedPaths, LinkedList pendingTasks, Handler handler) {
        this.activity = activity;
        this.compressedPaths = compressedPaths;
        this.pendingTasks = pendingTasks;
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void run() {
        // 使用 LuBan 对图片进行压缩
        Luban.Builder builder = Luban.with(activity);
        builder.load(new File(this.path));
        builder.putGear(3);
        // A new listener per task, so each completion can pop the next task from the shared queue.
        builder.setCompressListener(activity instanceof FeedbackActivity
                ? new FeedbackActivity.CompressResultListener(this) : new CompressListener(this));
        builder.launch();

    }
}
