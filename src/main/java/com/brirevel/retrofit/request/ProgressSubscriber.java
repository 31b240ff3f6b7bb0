/*
 * Subscriber that shows a progress dialog while a request runs and forwards onNext, onCompleted
 * and onError to the callback in the RequestConfig. The dialog is built in the constructor, shown
 * in onStart and dismissed on completion, on error or from its Cancel button, and dismissal also
 * unsubscribes. Errors raise a toast: the message of an HttpRequestInfoException, or a fixed
 * network-error text for anything else. The dialog flags are read at construction, so they must be
 * set before the subscriber is created.
 */
package com.brirevel.retrofit.request;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Toast;

import com.brirevel.retrofit.exception.HttpRequestInfoException;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {
    private String loadingMessage = "请求中，请稍候...";
    private ProgressDialog progressDialog;
    private RequestConfig requestConfig;

    public ProgressSubscriber(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
        initDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field keeps onStart() from showing a dialog that was already dismissed.
            progressDialog = null;
        }
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void initDialog() {
        // No dialog is built when showDialog is off; onStart() checks the same flag.
        if (!requestConfig.isShowDialog()) return;
        if (progressDialog == null) {
            // The dialog needs the activity held by the soft reference at the moment the
            // subscriber is constructed.
            progressDialog = new ProgressDialog((RxAppCompatActivity) requestConfig.getActivityRefrence().get());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage("请稍候...");
            // Back and outside touches cannot close the dialog; the only way out is the negative
            // button added below when cancelling is allowed.
            progressDialog.setCancelable(false);
            if (requestConfig.isDialogCancelAble()) {
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This unsubscribes as well, so the request stops delivering, and
                                // the callback then gets onCancel.
                                dismissDialog();
                                if (requestConfig.getCallback() != null) {
                                    requestConfig.getCallback().onCancel();
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onCompleted() {
        // The callback is told before the dialog closes.
        if (requestConfig.getCallback() != null) {
            requestConfig.getCallback().onCompleted();
        }
        dismissDialog();
    }

    @Override
    public void onStart() {
        if (!requestConfig.isShowDialog()) return;
        // The field is null when showDialog was off at construction or after a dismissal.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (requestConfig.getCallback() != null) {
            requestConfig.getCallback().onError(throwable);
        }

        // Only HttpRequestInfoException messages reach the user; every other error gets the
        // generic text.
        if (throwable instanceof HttpRequestInfoException) {
            if (requestConfig.getActivityRefrence() != null && requestConfig.getActivityRefrence().get() != null) {
                Toast.makeText((RxAppCompatActivity) requestConfig.getActivityRefrence().get(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText((RxAppCompatActivity) requestConfig.getActivityRefrence().get(), "网络异常", Toast.LENGTH_SHORT).show();
        }
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up across results; only completion, error or cancel closes it.
        if (requestConfig.getCallback() != null) {
            requestConfig.getCallback().onNext(t);
        }
    }

}
