/*
 * Tests the activity detail screen and its comment list against the store. The detail tests cover
 * collecting and un-collecting, sharing, what a logged-out user is shown, and an unknown activity
 * id. The comment tests post a top-level comment and a reply, and like comments, checking both the
 * list rows and the comment records in the store.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Store;

/** Activity detail and its comments. */
public class EventDetailTest extends EventTestBase {

    private ActivityDetail detail(long id) {
        ActivityDetail a = start(ActivityDetail.class, intent(ActivityDetail.class, "activityId", id));
        // A non-empty title is the sign that the detail load has finished.
        waitFor(() -> !text(a, R.id.tvActivityTitle).isEmpty());
        return a;
    }

    @Test
    public void detailShowsTheActivityCollectsAndShares() {
        login();
        ActivityDetail a = detail(4);
        assertEquals("免费造型体验", text(a, R.id.tvActivityTitle));
        assertEquals("美丽人生美发", text(a, R.id.tvShopName));
        assertEquals("已报名 1 人", text(a, R.id.tvSignedUpCount));
        assertEquals("收藏", text(a, R.id.btnFav));

        tap(a, R.id.btnFav);
        // Each tap toggles the collection; the button text and the store's favourite set for user
        // 1 change together.
        waitFor(() -> text(a, R.id.btnFav).equals("已收藏"));
        assertTrue(store().favoriteActivities.get(1L).contains(4L));
        tap(a, R.id.btnFav);
        waitFor(() -> text(a, R.id.btnFav).equals("收藏"));
        assertFalse(store().favoriteActivities.get(1L).contains(4L));

        // The share action is tapped again on each poll until the shared title is the activity's,
        // so the check does not fail if the share runs before the detail is ready.
        waitFor(() -> {
            a.findViewById(R.id.ibtnAction).performClick();
            return "免费造型体验".equals(shared("分享"));
        });
        assertTrue(shared("链接").endsWith("/activity/4"));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInToCollectSignUpOrComment() {
        ActivityDetail a = detail(1);
        // A logged-out user who tries to collect gets a dialog that asks them to log in.
        tap(a, R.id.btnFav);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(a, R.id.btnSingUpImmediately);
        waitForStarted(Login.class);

        tap(a, R.id.btnComment);
        ActivityCommentList c = start(ActivityCommentList.class, waitForStarted(ActivityCommentList.class));
        EditText et = c.findViewById(R.id.et_key);
        et.setText("好活动");
        // A logged-out user's comment is stopped by a dialog, and the store keeps its 3 comments.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, store().comments.size());
    }

    @Test
    public void signUpAndCommentsOpenTheirScreensAndAnUnknownActivityIsReported() {
        login();
        ActivityDetail a = detail(1);
        tap(a, R.id.btnSingUpImmediately);
        assertEquals(1, waitForStarted(ActivitySignUp.class).getLongExtra("activityId", 0));
        tap(a, R.id.btnComment);
        assertEquals(1, waitForStarted(ActivityCommentList.class).getLongExtra("activityId", 0));

        // Id 99 is not in the store, so the screen shows the server's message.
        start(ActivityDetail.class, intent(ActivityDetail.class, "activityId", 99));
        waitFor(() -> "活动不存在".equals(lastToast()));
    }

    @Test
    public void commentsListPostReplyAndLike() {
        login();
        ActivityCommentList c = start(ActivityCommentList.class, intent(ActivityCommentList.class, "activityId", 1));
        ListView lv = c.findViewById(R.id.lv);
        waitFor(() -> shows(lv, "很期待") && shows(lv, "一起去"));

        EditText et = c.findViewById(R.id.et_key);
        // Sending with an empty box is refused on the client.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请填写评价内容", lastToast());

        et.setText("好活动");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(lv, "好活动"));
        // A ParentId of 0 marks a top-level comment.
        assertEquals(1, store().comments.stream().filter(x -> "好活动".equals(x.Text) && x.ParentId == 0).count());

        // Tapping a comment turns the box into a reply to its author, shown in the hint.
        clickRow(lv, "很期待");
        assertEquals("回复 李四：", et.getHint().toString());
        et.setText("算我一个");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(lv, "算我一个"));
        // The reply is stored under the comment it answers, id 1.
        assertEquals(1, store().comments.stream().filter(x -> "算我一个".equals(x.Text) && x.ParentId == 1).count());

        row(lv, "去年参加过").findViewById(R.id.btnPraise).performClick();
        waitFor(() -> shows(row(lv, "去年参加过"), "赞(1)"));
        Store.Comment liked = store().comments.stream().filter(x -> x.Id == 2).findFirst().get();
        // Comment id 2 is the one liked above, and its count goes from 0 to 1.
        assertEquals(1, liked.LikeCount);
    }

    @Test
    public void likesOnTwoCommentsInARowEachCountOnce() {
        login();
        ActivityCommentList c = start(ActivityCommentList.class, intent(ActivityCommentList.class, "activityId", 1));
        ListView lv = c.findViewById(R.id.lv);
        waitFor(() -> shows(lv, "很期待") && shows(lv, "去年参加过"));

        // the second like is tapped before the first one's answer comes back
        row(lv, "很期待").findViewById(R.id.btnPraise).performClick();
        row(lv, "去年参加过").findViewById(R.id.btnPraise).performClick();
        // The first comment ends at 赞(2) and the second at 赞(1), so each tap adds exactly one like
        // even though the two requests overlap.
        waitFor(() -> shows(row(lv, "很期待"), "赞(2)") && shows(row(lv, "去年参加过"), "赞(1)"));
    }
}
