/*
 * Decides from a version response whether to offer an app update and shows UpdateDialogFragment if
 * so. Confirming the dialog calls MainActivity's downloadAndInstallApk. The version comparison
 * runs in onError, and onSuccess does nothing.
 */
package com.drarotra.passenger.actvitys;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.home.domain.response.VersionResponse;
import com.drarotra.source.widget.dialog.UpdateDialogFragment;

class VersionCheckCallback implements ResultCallback<VersionResponse> {

    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionResponse result) {

    }

    @Override
    public void onError(VersionResponse data, String msg) {

        // A missing response ends handling without any dialog.
        if (data == null) {
            return;
        }

        VersionResponse.VisioninfoBean visionInfo;
        int updateType;

        visionInfo = data.getVisioninfo();

        // 3 = mandatory update, 2 = optional update
        if (visionInfo.getAndro_min_vision() > com.blankj.utilcode.util.AppUtils.getAppVersionCode()) {

            updateType = 3;

        } else if (visionInfo.getAndro_vision() > com.blankj.utilcode.util.AppUtils.getAppVersionCode()) {

            updateType = 2;

        } else {

            return;

        }

        // The dialog is stored in the activity's updateDialog field, replacing whatever was held
        // there before.
        activity.updateDialog = UpdateDialogFragment.newInstance(visionInfo.getTitle(), updateType);
        activity.updateDialog.setListener(new UpdateDialogFragment.UpdateListener() {
            @Override
            public void onConfirm() {

                // The download URL is read from the same visionInfo captured when the dialog was
                // built.
                activity.downloadAndInstallApk(visionInfo.getAndro_load_url());
            }
        });

        activity.updateDialog.show(activity.getSupportFragmentManager(), "Show");
    }
}
