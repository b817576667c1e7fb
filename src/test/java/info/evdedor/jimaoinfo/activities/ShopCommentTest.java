/*
 * Robolectric tests of the comment editor that is reached from a shop's detail screen after
 * logging in. openEditor starts the detail for a shop id, clicks its comment link and launches the
 * editor from the intent that click started. One test fills in a rating, the text, the check box
 * and a picked photo, then checks the evaluation appended to the store. The other checks the
 * editor's own refusals and that a server error keeps it open.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Writing a shop comment with a rating and a photo. */
public class ShopCommentTest extends AppTest {

    EditComment openEditor(long shopId) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class);
        intent.putExtra("shopId", shopId);
        // The editor is started from the intent this click produced, so it receives whatever the
        // detail screen passes.
        click(start(ShopDetail.class, intent), R.id.tvComment);
        return start(EditComment.class, waitForStarted(EditComment.class));
    }

    @Test
    public void commentWithRatingAndPhotoIsPublished() throws Exception {
        EditComment edit = openEditor(4);
        ((RatingBar) edit.findViewById(R.id.rbStars)).setRating(2);
        ((EditText) edit.findViewById(R.id.etComment)).setText("包厢有点小");
        // The last assertion on e.Anonymous shows this box makes the comment anonymous.
        edit.findViewById(R.id.cbCheck).performClick();

        click(edit, R.id.btnAddPic);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 200x200 PNG in the app cache gives the editor a decodable file behind the
        // returned Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        LinearLayout pics = (LinearLayout) edit.findViewById(R.id.llPics);
        // The picture row growing to two children is taken as the photo having been added.
        waitFor(() -> pics.getChildCount() == 2);

        click(edit, R.id.btnAction);
        waitFor(edit::isFinishing);
        assertEquals("评价成功", lastToast());
        // The newest evaluation is the last one in the list, and its first image URL must be the
        // stored attachment's URL.
        Store.Evaluation e = store().evaluations.get(store().evaluations.size() - 1);
        assertEquals(4, e.ShopId);
        // Delta 0 works because the rating was set to exactly 2.
        assertEquals(2, e.Rating, 0);
        assertTrue(e.Anonymous);
        assertEquals(store().attachments.get(0).Url, e.ImageUrls.get(0));
    }

    @Test
    public void missingScoreOrTextIsRefusedAndServerErrorsShown() {
        EditComment edit = openEditor(4);
        click(edit, R.id.btnAction);
        // Score is checked before text. After both refusals the store still holds its three
        // evaluations.
        assertEquals("请先打分", lastToast());
        ((RatingBar) edit.findViewById(R.id.rbStars)).setRating(5);
        click(edit, R.id.btnAction);
        assertEquals("请填写评价内容", lastToast());
        assertEquals(3, store().evaluations.size());

        // Removing shop 4 makes the server reject an otherwise valid comment. The toast therefore
        // comes from the server, and the editor stays open.
        store().shops.removeIf(s -> s.Id == 4);
        ((EditText) edit.findViewById(R.id.etComment)).setText("不错");
        click(edit, R.id.btnAction);
        waitFor(() -> "门店不存在".equals(lastToast()));
        assertFalse(edit.isFinishing());
    }
}
