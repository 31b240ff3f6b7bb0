package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile and settings: the nickname changed on the profile screen, and log-out from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void aChangedNicknameIsKeptForTheMineTab() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000131");

        UserEdit edit = Robolectric.buildActivity(UserEdit.class).setup().get();
        edit.findViewById(R.id.nnamelay).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("小明");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "小明".equals(UserSession.getInstance().getOtherName()));

        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", UserSession.getInstance().getOtherName());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.nname)).getText().toString());
        UserEdit reopened = Robolectric.buildActivity(UserEdit.class).setup().get();
        assertEquals("小明", ((TextView) reopened.findViewById(R.id.nname)).getText().toString());
    }

    @Test
    public void loggingOutInSettingsLogsOut() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000132");
        assertTrue(AccountManager.isLoggedIn());

        MeSet settings = Robolectric.buildActivity(MeSet.class).setup().get();
        TextView button = settings.findViewById(R.id.outlogin);
        assertEquals("退出登录", button.getText().toString());
        button.performClick();
        await(() -> "登录".contentEquals(button.getText()));

        assertEquals("登录", button.getText().toString());
        assertFalse(AccountManager.isLoggedIn());
        MeSet again = Robolectric.buildActivity(MeSet.class).setup().get();
        assertEquals("登录", ((TextView) again.findViewById(R.id.outlogin)).getText().toString());
    }

    @Test
    public void feedbackWithoutTextOrImagesIsRefusedAndTextIsSent() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000133");

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals("输入文字或者选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.edit)).setText("充电桩二维码看不清");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.btn_feedback).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
