/*
 * Abstract AsyncTask base that subclasses extend with their own background work. It adds helpers
 * to dismiss a progress dialog, record a show flag and show a centred short toast. The constructor
 * ignores both arguments, and onPreExecute and onPostExecute only call through to AsyncTask.
 */
package com.drarotra.passenger.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.drarotra.passenger.ChargeApp;

public abstract class ProgressTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private Boolean flag = false;
    private Dialog mProgressDialog;
    private View dlgProgressBar;
    private TaskListener listener;

    public ProgressTask(Context context, TaskListener listener) {
    }

    public Context getTaskContent() {
        return mProgressDialog.getContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute(Result o) {
        super.onPostExecute(o);
    }

    public void setDialogDisMiss() {
        mProgressDialog.dismiss();
    }

    public void setDialogShow(Boolean flag) {
        this.flag = flag;
    }

    public void toastMessage(String message) {
        // Uses ChargeApp.appContext rather than the dialog's context.
        Toast toast = Toast.makeText(ChargeApp.appContext,
                message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();


    }
}
