/*
 * Handles the result of one image compression and keeps the sequence going. Each success records
 * the output path, then either posts the next queued ImageCompressTask on the shared handler or,
 * when the queue is empty, turns all the paths into the activity's compressedImages map and starts
 * a new SubmitRefundTask. Any compression error shows a message and closes the refund screen,
 * abandoning the images still queued.
 */
package com.drarotra.passenger.actvitys;

import java.io.File;
import java.util.HashMap;

import top.zibin.luban.OnCompressListener;

class CompressListener implements OnCompressListener {
    final ImageCompressTask task;

    CompressListener(ImageCompressTask imageCompressTask) {
        this.task = imageCompressTask;
    }

    @Override
    public void onStart() {
        // 压缩开始前调用，可以在方法内启动 loading UI
    }

    @Override
    public void onSuccess(File file) {
        RefundActivity refundActivity = (RefundActivity) task.activity;

        // 压缩成功后调用，返回压缩后的图片文件
        task.compressedPaths.add(file.getPath());
        // Paths are appended in completion order, which matches queue order because only one
        // compression runs at a time.
        if (!task.pendingTasks.isEmpty()) {
            Runnable next = (Runnable) task.pendingTasks.pop();
            task.handler.post(next);
        } else {
            // A HashMap keyed by path, so two identical output paths would collapse into one
            // entry.
            refundActivity.compressedImages = new HashMap<>();
            for (int i = 0; i < task.compressedPaths.size(); i++) {
                File f = new File((String) task.compressedPaths.get(i));
                refundActivity.compressedImages.put((String) task.compressedPaths.get(i), f);
            }

            // Cancels any earlier submission so only this one continues.
            if (RefundActivity.submitTask != null) {
                RefundActivity.submitTask.cancel(true);
                RefundActivity.submitTask = null;
            }

            // Reads the activity's fields as they are now, which onViewClicked set before
            // compression began.
            RefundActivity.submitTask = refundActivity.new SubmitRefundTask(refundActivity.compressedImages, refundActivity.proNo, refundActivity.reason, refundActivity.orderId, refundActivity.refundType, refundActivity.refundAmount);
            RefundActivity.submitTask.execute();
        }
    }

    @Override
    public void onError(Throwable e) {
        RefundActivity refundActivity = (RefundActivity) task.activity;
        // Any single failure ends the whole request; the remaining queued tasks are never posted.
        refundActivity.showMessage("图片压缩失败");
        refundActivity.finish();
    }
}
