/*
 * A queued compression job for one picture path. It starts compression with the activity as
 * context and passes in a CompressCallback that points back to this task, which carries the shared
 * result list, queue and Handler so the callback can continue the chain.
 */
package com.drarotra.passenger.actvitys;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import top.zibin.luban.Luban;

class CompressTask implements Runnable {
    final PublishActvity activity;
    final ArrayList compressed;
    final LinkedList tasks;
    final Handler handler;
    String path;

    CompressTask(PublishActvity activity, String path, ArrayList compressed, LinkedList tasks, Handler handler) {
        this.activity = activity;
        this.compressed = compressed;
        this.tasks = tasks;
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void run() {
        Luban.Builder builder = Luban.with(activity);
        builder.load(new File(path));
        builder.putGear(3);
        builder.setCompressListener(new CompressCallback(this));
        builder.launch();
    }
}
