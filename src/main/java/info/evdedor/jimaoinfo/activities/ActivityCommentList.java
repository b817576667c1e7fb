/*
 * Shows the comments on one shop activity page by page, and lets the user post a comment, reply to
 * one, or like one. fetchData is the paging hook that loads page p into a Message. send and praise
 * each run a background thread that posts its result to CommentHandler, which applies it on the
 * main thread. Tapping a row sets replyTo, so the next send becomes a reply to that comment. A
 * successful send clears the input and replyTo, then reloads page 1.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivityComment;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 活动评论：分页查看；在输入框按“发送”发表评论，点一条评论后发出的是对它的回复；可以给评论点赞。
 * extra activityId。
 */
public class ActivityCommentList extends ActivityCommentBase implements AdapterView.OnItemClickListener {

    /**
     * Read from the activityId extra; it is 0 when the extra is missing.
     */
    long activityId;
    // 不为 null 时，发送的是对这条评论的回复
    ActivityComment replyTo;
    CommentHandler handler;

    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try {
            PageResult<ActivityComment> res = app.getActivityComments(activityId, p, pageSize, clearCache);
            // what carries how many comments the page returned, or 0 for a failed result. For
            // example, a successful page of 10 gives 10. An exception sets -1 and puts the
            // exception itself in obj.
            msg.what = res.isSuccess() ? res.getDatas().size() : 0;
            msg.obj = res;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitleText("评论");

        activityId = getIntent().getLongExtra("activityId", 0);
        handler = new CommentHandler(this);

        // The adapter keeps the items list object itself rather than a copy, so rows reflect
        // whatever later fills that list.
        adapter = new CommentAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        etKey.setHint(R.string.hint_comment);
        etKey.setInputType(InputType.TYPE_CLASS_TEXT);
        etKey.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts. Returning false leaves every other action to the
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEND) return false;
                send();
                return true;
            }
        });

        loadPage(1, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A row whose item is not an ActivityComment is ignored, so replyTo only ever holds a
        // comment.
        if (!(item instanceof ActivityComment)) return;

        // The reply target stays set until a send succeeds; tapping another row replaces it.
        replyTo = (ActivityComment) item;
        etKey.setHint(getString(R.string.hint_reply_comment, replyTo.NickName));
        etKey.requestFocus();
    }

    void send() {
        final String text = etKey.getText().toString();
        if (StringUtils.isBlank(text)) {
            ToastUtils.showToast(this, R.string.msg_comment_content);
            return;
        }
        if (AppContext.currentUser == null) {
            UIHelper.showLoginPromptDialog(this);
            return;
        }

        // replyTo is copied before the thread starts. Tapping another row while the request runs
        // therefore does not change which comment gets the reply.
        final ActivityComment target = replyTo;
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // With a target, this replies by that comment's Id; otherwise it adds a
                    // top-level comment to the activity.
                    msg.obj = target != null ? app.createChildComment(target.Id, text)
                            : app.createActivityComment(activityId, text);
                } catch (Exception e) {
                    // obj stays unset here; the handler returns on -1 before it reads obj.
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    void praise(final ActivityComment comment) {
        if (AppContext.currentUser == null) {
            UIHelper.showLoginPromptDialog(this);
            return;
        }
        // A comment already marked liked returns here, so each loaded copy of a comment sends at
        // most one like.
        if (comment.IsLike) return;

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    // The comment travels with the result in one array, because a Message has only
                    // one obj and the handler must know which row to update.
                    msg.obj = new Object[]{comment, app.setCommentPraise(comment.Id)};
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    void onCommentSent() {
        // The input and hint are reset only after a successful send, so a failed send keeps the
        // typed text.
        etKey.setText("");
        etKey.setHint(R.string.hint_comment);
        replyTo = null;
        UIHelper.hideKeyboard(app, etKey);
        loadPage(1, pageSize, 2);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops results already queued. Threads still running can post later; those results go
            // through the weak reference instead.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * what 0 发表/回复结果，1 点赞结果，-1 请求异常
     */
    static class CommentHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a closed screen in memory.
         */
        WeakReference<ActivityCommentList> activityRef;

        CommentHandler(ActivityCommentList activity) {
            activityRef = new WeakReference<ActivityCommentList>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityCommentList activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.msg_operation_failed);
                return;
            }
            ActivityComment praised = null;
            if (msg.what == 1) {
                // Unpacks the like result so that obj holds a NoDataResult in both the send and
                // like cases, and keeps the comment aside.
                Object[] pair = (Object[]) msg.obj;
                praised = (ActivityComment) pair[0];
                msg.obj = pair[1];
            }
            NoDataResult result = (NoDataResult) msg.obj;
            // On a failed result the server message is shown, and the text, replyTo and like count
            // are left as they were.
            if (!result.isSuccess()) {
                ToastUtils.showToast(activity, result.getMessage());
                return;
            }
            if (msg.what == 0) {
                activity.onCommentSent();
            } else if (msg.what == 1 && praised != null) {
                // Only the local copy changes, so the shown count rises by one without a reload; 3
                // likes become 4.
                praised.IsLike = true;
                praised.LikeCount++;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 评论行（activity_comment_item），其下逐条列出回复（activity_comment_child_item）
     */
    static class CommentAdapter extends BaseAdapter {
        private ActivityCommentList context;
        private List<Object> comments;

        CommentAdapter(ActivityCommentList context, List<Object> comments) {
            this.context = context;
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The cast requires every item to be an ActivityComment.
            return ((ActivityComment) comments.get(position)).Id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (view == null) {
                // Recycled rows are reused. Every field below is reset on each call, so nothing
                // from a previous comment stays visible.
                view = inflater.inflate(R.layout.activity_comment_item, parent, false);
            }
            final ActivityComment comment = (ActivityComment) comments.get(position);

            ImageView ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
            // The placeholder is set first, so a recycled row never shows the previous avatar
            // while loading or when this comment has none.
            ivAvatar.setImageResource(R.drawable.avatar_holder);
            if (!StringUtils.isBlank(comment.Avatar)) {
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(comment.Avatar), ivAvatar);
            }
            ((TextView) view.findViewById(R.id.tvNickName)).setText(comment.NickName);
            ((TextView) view.findViewById(R.id.tvCommentContent)).setText(comment.Comment);
            ((TextView) view.findViewById(R.id.tvCommentDate)).setText(
                    !StringUtils.isBlank(comment.CommentTimeStr) ? comment.CommentTimeStr : StringUtils.formatDateTime(comment.CommentTime));

            TextView btnPraise = (TextView) view.findViewById(R.id.btnPraise);
            btnPraise.setText(context.getString(R.string.comment_praise_count, comment.LikeCount));
            // The listener is replaced on every bind, so it always captures the comment this row
            // now shows.
            btnPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.praise(comment);
                }
            });

            LinearLayout llChildren = (LinearLayout) view.findViewById(R.id.llChileComment);
            // Clears replies left over from the row's previous use before adding this comment's
            // replies.
            llChildren.removeAllViews();
            if (comment.ChildComment != null) {
                for (ActivityComment child : comment.ChildComment) {
                    View row = inflater.inflate(R.layout.activity_comment_child_item, llChildren, false);
                    ((TextView) row.findViewById(R.id.tvChildNickName)).setText(child.NickName);
                    ((TextView) row.findViewById(R.id.tvChildCommentContent)).setText(child.Comment);
                    ((TextView) row.findViewById(R.id.tvChildTime)).setText(
                            !StringUtils.isBlank(child.CommentTimeStr) ? child.CommentTimeStr : StringUtils.formatDateTime(child.CommentTime));
                    llChildren.addView(row);
                }
            }
            // Hides the reply block when this comment has no replies.
            llChildren.setVisibility(llChildren.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
