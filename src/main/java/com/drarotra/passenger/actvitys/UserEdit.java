/*
 * Runs the account settings screen where the signed-in user changes their nickname and avatar. On
 * create it shows the nickname from UserSession and loads the avatar with Glide at high priority,
 * which relies on the views being bound by the time super.onCreate returns. Tapping the nickname
 * row opens an input dialog whose text starts NicknameUploadTask. Tapping the avatar row adds a
 * ClippedImagePicker that calls back onImageCropped, which starts AvatarUploadTask. Each task runs
 * its AccountManager call in the background, then on success updates the view and posts
 * FlagHolder(true) on the default EventBus; on failure it only shows a message.
 */
package com.drarotra.passenger.actvitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.model.FlagHolder;
import com.drarotra.passenger.ui.ClippedImagePicker;
import com.drarotra.passenger.ui.ProgressTask;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The route path lets ARouter open this screen by "/setting/user".
 */
@Route(path = "/setting/user")
public class UserEdit extends BaseActivity implements ClippedImagePicker.OnImageCroppedListener {
    /**
     * These fields are assigned by UserEdit_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.nname)
    TextView nname;
    @BindView(R.id.nnamelay)
    RelativeLayout nnamelay;
    @BindView(R.id.userimg)
    CircleImageView userimg;
    @BindView(R.id.imglay)
    RelativeLayout imglay;

    @Override
    public void setLayout() {
        setContentView(R.layout.useredit);
    }

    @Override
    public void onImageCropped(Bitmap croppedImage, File croppedImageFile) {
        // The picker supplies both forms of the image: the file is uploaded and the bitmap is
        // shown afterwards.
        new AvatarUploadTask(croppedImage,croppedImageFile).execute();
    }

    private class AvatarUploadTask extends ProgressTask<Void, Void, Boolean> {
        /**
         * The bitmap is not uploaded and is only used to refresh the avatar view once the upload
         * succeeds.
         */
        Bitmap bitmap;
        File file;
        public AvatarUploadTask(Bitmap bitmap,File file) {
            super(UserEdit.this, null);
            this.bitmap=bitmap;
            this.file=file;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return AccountManager.uploadAvatar(file);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                toastMessage("头像修改成功");
                // The view is updated from the local bitmap instead of reloading the avatar from
                // the server.
                userimg.setImageBitmap(bitmap);
                // The event tells subscribers elsewhere in the app that the profile changed.
                EventBus.getDefault().post(new FlagHolder(true));
            } else {
                toastMessage("头像修改失败");
            }
        }
    }

    private class NicknameUploadTask extends ProgressTask<Void, Void, Boolean> {
       String nickname;
        public NicknameUploadTask(String nickname) {
            super(UserEdit.this, null);
            this.nickname=nickname;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return AccountManager.updateNickName(nickname);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                toastMessage("昵称修改成功");
                // The session is updated first, so later reads of getOtherName, such as on
                // reopening this screen, return the new nickname.
                UserSession.getInstance().setOtherName(nickname);
                EventBus.getDefault().post(new FlagHolder(true));
                nname.setText(nickname);
            } else {
                toastMessage("昵称修改失败");
            }
        }
    }

    private void showNicknameDialog(){
        new MaterialDialog.Builder(this)
                .title("修改昵称")
                .titleColor(Color.GREEN)
                .inputRangeRes(1,8,R.color.line_color)
                .input("输入昵称", "", new MaterialDialog.InputCallback() {
                    @Override public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Appending "" turns the CharSequence into the String the task needs, so
                        // typing abc uploads "abc".
                        new NicknameUploadTask(input+"").execute();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button is disabled once the text reaches 8 characters
                        if(dialog.getInputEditText().length()>=8) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }else{
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                })
                .show();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("账号设置");
        showBackButton(null);
        nname.setText(UserSession.getInstance().getOtherName());
        RequestBuilder requestBuilder= Glide.with(this)
                .load(UserSession.getInstance().getAvatar());
        // High priority asks Glide to load this image ahead of lower-priority requests.
        requestBuilder.priority(Priority.HIGH);
        requestBuilder.into(userimg);
    }

    @OnClick({R.id.imglay, R.id.nnamelay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nnamelay:
                showNicknameDialog();
                break;
            case R.id.imglay:
                // A new picker is created on each tap and registered with this activity as its
                // crop listener before it is attached.
                ClippedImagePicker picker=new ClippedImagePicker();
                picker.setOnImageCroppedListener(UserEdit.this);
                picker.addTo(getSupportFragmentManager());
                break;
        }
    }
}
