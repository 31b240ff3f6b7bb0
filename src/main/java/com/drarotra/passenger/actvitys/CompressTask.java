/*
 * Compresses one image with Luban. On success it either posts the next queued CompressTask or,
 * after the last one, builds HomebugActivity.imageFiles from the collected paths and starts the
 * upload. A task made for PublishActvity does the same through the top-level CompressCallback,
 * which builds PublishActvity.compressedFiles and starts its UploadTask. All tasks of a batch
 * share the result list, the queue and the Handler created in compressImages, so they run
 * strictly one after another on the UI thread. A compression error shows a message and closes
 * the activity, and the rest of the queue never runs.
 */
package com.drarotra.passenger.actvitys;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

class CompressTask implements Runnable {
    final HomebugActivity activity;
    final PublishActvity publishActivity;
    String sourcePath;
    /**
     * Raw list of compressed file paths, shared by every task of the batch.
     */
    final ArrayList compressedPaths;
    /**
     * Raw queue of the tasks not yet started; the callback pops from it.
     */
    final LinkedList pendingTasks;
    final Handler handler;

    CompressTask(
            HomebugActivity activity,
            String path,
            ArrayList compressedPaths,
            LinkedList pendingTasks,
            Handler handler) {

        this.activity = activity;
        this.publishActivity = null;
        this.compressedPaths = compressedPaths;
        this.pendingTasks = pendingTasks;
        this.handler = handler;
        this.sourcePath = path;
    }

    CompressTask(PublishActvity activity, String path, ArrayList compressed, LinkedList tasks, Handler handler) {
        this.activity = null;
        this.publishActivity = activity;
        this.compressedPaths = compressed;
        this.pendingTasks = tasks;
        this.handler = handler;
        this.sourcePath = path;
    }

    @Override
    public void run() {
        // Compresses only this task's source file; the listener decides what happens next.
        if (publishActivity != null) {
            Luban.Builder builder = Luban.with(publishActivity);
            builder.load(new File(sourcePath));
            builder.putGear(3);
            builder.setCompressListener(new com.drarotra.passenger.actvitys.CompressCallback(this));
            builder.launch();
            return;
        }
        Luban.Builder builder = Luban.with(activity);
        builder.load(new File(sourcePath));
        builder.putGear(3);
        builder.setCompressListener(new CompressCallback(this));
        builder.launch();

    }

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
            // Added before the queue check, so the last success already sees every path.
            task.compressedPaths.add(file.getPath());

            if (!task.pendingTasks.isEmpty()) {
                Runnable runnable = (Runnable) task.pendingTasks.pop();
                task.handler.post(runnable);
            } else {
                // Keyed by path, so two identical output paths would collapse into one entry.
                task.activity.imageFiles = new HashMap<>();
                for (int i = 0; i < task.compressedPaths.size(); i++) {
                    File imageFile = new File((String)task.compressedPaths.get(i));
                    task.activity.imageFiles.put((String) task.compressedPaths.get(i), imageFile);
                }

                // Replaces any earlier upload through the static field, the same way the text-only
                // branch of onClcik does.
                if (HomebugActivity.feedbackTask != null) {
                    HomebugActivity.feedbackTask.cancel(true);
                    HomebugActivity.feedbackTask = null;
                }
                // Uses the text captured at submit time, not the current contents of the edit box.
                HomebugActivity.feedbackTask = task.activity.new FeedbackTask(task.activity.imageFiles, task.activity.content);
                HomebugActivity.feedbackTask.execute();
            }

        }

        @Override
        public void onError(Throwable e) {
            task.activity.showMessage("图片压缩失败");
            task.activity.finish();
        }
    }
}
