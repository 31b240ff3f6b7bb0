/*
 * Each test calls StandIns.start(), logs in with its own phone number, and builds the screens
 * directly with Robolectric. Outcomes are read from toasts, from ShadowDialog's latest dialog, and
 * from the next started intent, which a test may then build itself. The shared teardown runs
 * queued main-looper work and restarts ARouter, so one test's Application is not kept for the
 * next.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.home.ui.activity.CloseAccountActivity;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile and settings: the nickname changed on the profile screen, log-out from settings, the
 * about page and closing the account (by calling customer service) from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void aChangedNicknameIsKeptForTheMineTab() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000131");

        UserEdit edit = Robolectric.buildActivity(UserEdit.class).setup().get();
        // The tap opens an input dialog; typing and confirming it is what sends the change.
        edit.findViewById(R.id.nnamelay).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("小明");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The session value is awaited because the change is saved only after the request returns.
        await(() -> "小明".equals(UserSession.getInstance().getOtherName()));

        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", UserSession.getInstance().getOtherName());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.nname)).getText().toString());
        // A newly built screen shows the nickname too, so the value is read back from the session
        // and not only from the first screen.
        UserEdit reopened = Robolectric.buildActivity(UserEdit.class).setup().get();
        assertEquals("小明", ((TextView) reopened.findViewById(R.id.nname)).getText().toString());
    }

    @Test
    public void loggingOutInSettingsLogsOut() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000132");
        // Checked first, so the later assertFalse shows log-out changed the state.
        assertTrue(AccountManager.isLoggedIn());

        MeSet settings = Robolectric.buildActivity(MeSet.class).setup().get();
        TextView button = settings.findViewById(R.id.outlogin);
        assertEquals("退出登录", button.getText().toString());
        button.performClick();
        // The button's label changes back to the log-in text once log-out completes.
        await(() -> "登录".contentEquals(button.getText()));

        assertEquals("登录", button.getText().toString());
        assertFalse(AccountManager.isLoggedIn());
        // A new settings screen also shows the log-out state.
        MeSet again = Robolectric.buildActivity(MeSet.class).setup().get();
        assertEquals("登录", ((TextView) again.findViewById(R.id.outlogin)).getText().toString());
    }

    @Test
    public void feedbackWithoutTextOrImagesIsRefusedAndTextIsSent() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000133");

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With neither text nor pictures, the click is refused with a toast and the screen stays
        // open.
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals("输入文字或者选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.edit)).setText("充电桩二维码看不清");
        // Runs what the text change posted to the main looper before submitting again.
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.btn_feedback).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Runs what the last clicks left queued; ARouter keeps the first test's Application otherwise. */
    @After
    public void idleAndResetRouter() {
        shadowOf(Looper.getMainLooper()).idle();
        // Debug mode is switched on before destroy, because only in debug mode can ARouter be
        // restarted.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void settingsOpenTheAboutPageAndTheAccountClosingWhichDialsService() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000233");
        MeSet settings = Robolectric.buildActivity(MeSet.class).setup().get();
        settings.findViewById(R.id.aboutuslay).performClick();
        // The click routes through ARouter, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.page_title)).getText().toString());
        // The web view's last loaded address shows which page the about entry opens.
        assertEquals("http://api.example/userApi/site/about",
                shadowOf((WebView) web.findViewById(R.id.wv_ui)).getLastLoadedUrl());

        settings.findViewById(R.id.cancel_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent close = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloseAccountActivity.class.getName(), close.getComponent().getClassName());
        CloseAccountActivity closing = Robolectric.buildActivity(CloseAccountActivity.class, close).setup().get();
        // The tip masks the logged-in number, keeping the first three and last four digits:
        // 13900000233 becomes "139 **** 0233".
        assertTrue(((TextView) closing.findViewById(R.id.tip_info)).getText().toString().startsWith("手机号139 **** 0233账号注销后"));
        android.view.ViewGroup page = (android.view.ViewGroup) closing.binding.getRoot();
        // The last child of the page root is the control that asks to call customer service.
        page.getChildAt(page.getChildCount() - 1).performClick();
        MaterialDialog dial = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts a dial intent, which only fills in the number and places no
        // call.
        dial.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0000-12345678", call.getDataString());
    }
}
