/*
 * Covers booking a shop service. openForm logs in, opens shop 2's detail, waits until it can be
 * booked and follows the subscribe button into the ShopSubscribe form. The tests fill the form,
 * change the phone through ValidateMobile's result, pick a time in a dialog and submit. They then
 * check the booking added to the server store, or the toasts that reject an incomplete form.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Booking a shop service and the booking confirmation page. */
public class ShopSubscribeTest extends AppTest {

    // 让主线程跑完已投递的消息 (对话框按钮, butterknife 的防连击复位)
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ShopSubscribe openForm() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class);
        intent.putExtra("shopId", 2L);
        ShopDetail detail = start(ShopDetail.class, intent);
        // The detail's shop arrives from the server; the subscribe button is clicked only after
        // shop 2 is loaded with CanSubscribe set.
        waitFor(() -> detail.shop.Id == 2 && detail.shop.CanSubscribe);
        click(detail, R.id.btnSubscribe);
        // The intent the detail started is the one used to launch the form, so the form gets the
        // extras the detail put in.
        return start(ShopSubscribe.class, waitForStarted(ShopSubscribe.class));
    }

    @Test
    public void bookingIsSubmittedAndConfirmed() {
        ShopSubscribe form = openForm();
        assertEquals("张三", text(form, R.id.etName));
        assertEquals("13800000000", text(form, R.id.tvMobile));

        click(form, R.id.tvChange);
        // ValidateMobile's result is delivered by hand with the new number under "mobile", and the
        // form must show it in place of the account's number.
        shadowOf(form).receiveResult(waitForStarted(ValidateMobile.class), Activity.RESULT_OK, new Intent().putExtra("mobile", "13911112222"));
        assertEquals("13911112222", text(form, R.id.tvMobile));

        click(form, R.id.llSubTime);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog without changes gives today's date at 18:00, with two spaces
        // between date and time, and both the view and the stored booking must carry this exact
        // text.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  18:00";
        assertEquals(time, text(form, R.id.tvSubTime));
        form.findViewById(R.id.rbFemale).performClick();
        ((EditText) form.findViewById(R.id.etRemark)).setText("上门取衣");

        click(form, R.id.btnSubmit);
        Intent success = waitForStarted(ShopSubscribeSuccess.class);
        assertTrue(form.isFinishing());
        // The booking just made is the last one in the store's list.
        Store.Booking b = store().bookings.get(store().bookings.size() - 1);
        assertEquals(2, b.ShopId);
        // Choosing rbFemale is stored as Gender 2.
        assertEquals(2, b.Gender);
        assertEquals("13911112222", b.Phone);
        assertEquals("上门取衣", b.Remark);
        assertEquals(time, b.SubscribeTime);

        ShopSubscribeSuccess done = start(ShopSubscribeSuccess.class, success);
        assertEquals("预约成功", text(done, R.id.tvActionPageTitle));
        click(done, R.id.btnOk);
        assertTrue(done.isFinishing());
    }

    @Test
    public void nameAndTimeAreRequired() {
        ShopSubscribe form = openForm();
        ((EditText) form.findViewById(R.id.etName)).setText(" ");
        click(form, R.id.btnSubmit);
        // A name made only of a space must be rejected like an empty one.
        assertEquals("请输入姓名", lastToast());
        idle();
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        click(form, R.id.btnSubmit);
        assertEquals("请选择预约时间", lastToast());
        // The store still holds 4 bookings, so neither rejected submit reached the server.
        assertEquals(4, store().bookings.size());
    }
}
