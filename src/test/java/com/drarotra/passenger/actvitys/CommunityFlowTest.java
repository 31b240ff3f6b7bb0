/*
 * Drives the community screens through their real click paths, with pictures supplied by answering
 * the picker's activity result. The helpers lay views out at a phone-sized frame and idle the main
 * looper after each click, so dialogs and posted work are ready before the next step. pickPicture
 * is shared by the publish screen and the fault report, which both take pictures through a
 * recycler grid and an album dialog.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CommunityImageAdapter;
import com.drarotra.passenger.fragments.CommunityPage;
import com.drarotra.passenger.fragments.CommunityPageActivity;
import com.drarotra.standin.StandIns;
import com.drarotra.user.ui.activity.LoginActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The community feed: a post published with text and a picture is in the feed, a like counts it,
 * a comment shows under it, and its author deletes it; and the fault report, whose picture compression the publish screen
 * now shares.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFlowTest {

    /**
     * A fixed 1080 by 1920 exact layout, so lists and grids create their child rows and getChildAt
     * finds them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Idles after clicking, so dialogs and posted work exist before the caller looks for them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first ListView in the tree, or null; used to reach the list
     * inside a dialog.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the grid's add cell, chooses the album, and answers with one picture as the picker does. */
    private static void pickPicture(Activity screen, RecyclerView grid) throws IOException {
        // The grid is laid out first, so that child 0, the add cell, exists to be clicked.
        layout(grid);
        click(grid.getChildAt(0));
        ListView choices = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 in the dialog's list is the album choice; it starts the picker for a result.
        choices.performItemClick(null, 1, 1);
        // The started picker intent is kept so the answer below is matched to that same request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file must exist on disk for the screens to read it; its three bytes are not a real
        // image.
        File photo = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The request code 1004 and the extra key are the ones the screen reads as the picker's
        // answer.
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }

    /** Opens the feed and waits until its first page is loaded (the refresh line hides again). */
    private static ListView openFeed() throws InterruptedException {
        CommunityPageActivity feed = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
        ViewGroup pull = feed.findViewById(R.id.pullToRefreshLayout);
        // The first child of the pull layout is the refresh line; the first page has loaded once
        // it is gone.
        await(() -> pull.getChildAt(0).getVisibility() == View.GONE);
        // The decor view is laid out so the list rows exist as children before the list is
        // returned.
        layout(feed.getWindow().getDecorView());
        return feed.findViewById(R.id.listview);
    }

    @Test
    public void aPublishedPostIsInTheFeedCountsALikeTakesACommentAndIsDeleted() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000181");
        Application app = RuntimeEnvironment.getApplication();

        CommunityPageActivity feed = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
        // The publish button starts the publish screen as an intent; that screen is then built
        // from the intent.
        click(feed.findViewById(R.id.publish));
        Intent publishIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishActvity.class.getName(), publishIntent.getComponent().getClassName());

        // text and one picture from the album
        PublishActvity publish = Robolectric.buildActivity(PublishActvity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.edit)).setText("今天充电很快");
        pickPicture(publish, publish.findViewById(R.id.recyclerView));
        // The page's skip button is the publish action; the screen finishes once the server
        // accepts the post.
        click(publish.findViewById(R.id.page_skip_button));
        await(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // in the feed, with its picture
        ListView list = openFeed();
        // The feed holds only this user's new post.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("今天充电很快", text(row, R.id.content));
        assertEquals(1, ((GridView) row.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals("0", text(row, R.id.zan_num));

        // like it: count 1
        click(row.findViewById(R.id.zan_img));
        // The row is looked up again each time, because a refresh can put a different view at
        // position 0.
        await(() -> "1".equals(text(list.getChildAt(0), R.id.zan_num)));
        assertEquals("1", text(list.getChildAt(0), R.id.zan_num));

        // comment on it: the comment shows under the post as it was typed
        click(list.getChildAt(0).findViewById(R.id.talk));
        MaterialDialog reply = (MaterialDialog) ShadowDialog.getLatestDialog();
        reply.getInputEditText().setText("充电桩很好用");
        click(reply.getActionButton(DialogAction.POSITIVE));
        await(() -> list.getChildAt(0).findViewById(R.id.talkview).getVisibility() == View.VISIBLE);
        ListView comments = list.getChildAt(0).findViewById(R.id.talklistview);
        assertEquals(1, comments.getAdapter().getCount());
        // The comment line shows the commenter's displayed name, here the login phone number, then
        // a full-width colon and the typed text.
        assertEquals("13900000181：充电桩很好用", text(comments.getAdapter().getView(0, null, comments), R.id.onetalk));

        // delete it: gone, here and when the feed is opened again
        assertEquals("删除", text(row, R.id.del));
        click(list.getChildAt(0).findViewById(R.id.del));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(confirm.getActionButton(DialogAction.POSITIVE));
        // The count reaching 0 shows the local list dropped the post; reopening the feed below
        // shows the server did too.
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(openFeed().getAdapter().isEmpty());
    }

    /** The feed as a fragment checks the login itself and sends a logged-out user to the login screen. */
    @Test
    public void aReusedPictureCellLoadsThePictureOfItsNewPosition() {
        // Two picture entries give one cell that can be reused from position 0 for position 1.
        CommunityImageAdapter pictures = new CommunityImageAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                "http://app-server.example/static/post1.png", "http://app-server.example/static/post2.png")));
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        View cell = pictures.getView(0, null, grid);
        ImageView image = cell.findViewById(R.id.img);
        // Glide stores the request target of the ImageView under this tag, so a changed tag means
        // a new load was started.
        Object first = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The adapter must reuse the view it is given rather than inflate a new one.
        assertSame(cell, pictures.getView(1, cell, grid));
        assertNotSame(first, image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void theFeedFragmentSendsALoggedOutUserToLogInInsteadOfPublishing() {
        StandIns.start();
        // An empty token is the logged-out state the fragment checks.
        UserSession.getInstance().setToken("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityPage feed = CommunityPage.newInstance();
        // commitNow attaches the fragment at once, so its view exists for the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        feed.getView().findViewById(R.id.publish).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The fault report compresses its pictures with the same CompressTask, which now also serves publishing. */
    @Test
    public void aFaultReportWithAPictureIsStillCompressedAndSent() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000182");

        HomebugActivity report = Robolectric.buildActivity(HomebugActivity.class).setup().get();
        ((EditText) report.findViewById(R.id.edit)).setText("充电桩无法启动");
        // The same picker answer as for publishing, so the fault report goes through the same
        // compression.
        pickPicture(report, report.findViewById(R.id.recyclerView));
        click(report.findViewById(R.id.btn_feedback));
        await(report::isFinishing);

        assertTrue(report.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // One picked picture gives one compressed file in the list that is sent.
        assertEquals(1, report.imageFiles.size());
    }
}
