/*
 * Handles the end of one compression step. It records the compressed file's path, then either
 * posts the next queued CompressTask or, once the queue is empty, turns every recorded path into
 * the activity's file map and starts a fresh upload, cancelling any earlier one. On failure it
 * shows a message and closes the screen, so the remaining queued tasks never run.
 */
package com.drarotra.passenger.actvitys;

import java.io.File;
import java.util.HashMap;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final CompressTask task;

    CompressCallback(CompressTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        task.compressedPaths.add(file.getPath());
        if (!task.pendingTasks.isEmpty()) {
            // The raw LinkedList needs the cast, and the local name shadows the task field, which
            // is why the field is reached through this.task.
            Runnable task = (Runnable) this.task.pendingTasks.pop();
            this.task.handler.post(task);
        } else {
            final PublishActvity activity = this.task.publishActivity;
            // Keying by path means two identical paths collapse into a single entry.
            activity.compressedFiles = new HashMap<>();
            for (int i = 0; i < this.task.compressedPaths.size(); i++) {
                File file1 = new File((String) this.task.compressedPaths.get(i));
                activity.compressedFiles.put((String) this.task.compressedPaths.get(i), file1);
            }
            if (PublishActvity.uploadTask != null) {
                PublishActvity.uploadTask.cancel(true);
                PublishActvity.uploadTask = null;
            }
            String.valueOf(task.publishActivity.compressedFiles.size());
            PublishActvity.uploadTask = activity.new UploadTask(activity.compressedFiles, activity.content);
            PublishActvity.uploadTask.execute();
        }
    }

    @Override
    public void onError(Throwable e) {
        this.task.publishActivity.showMessage("图片压缩失败");
        this.task.publishActivity.finish();
    }

}
