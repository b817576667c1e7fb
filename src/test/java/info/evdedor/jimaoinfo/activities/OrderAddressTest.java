/*
 * Tests the delivery-address screens against the addresses held in store(). It covers picking one
 * for a points order, adding one through the region wheel, and editing or deleting one from the
 * list. The list's result is handed back to the order screen with receiveResult. What was saved is
 * then read through mine().
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.Product;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Picking, adding, editing and deleting delivery addresses. */
public class OrderAddressTest extends AppTest {

    /**
     * Returns only user 1's addresses, in store order. The tests index into this list, so the
     * positions depend on that order.
     */
    private List<Store.Address> mine() {
        return store().addresses.stream().filter(x -> x.UserId == 1).toList();
    }

    @Test
    public void anAddressPickedFromTheListGoesOnTheOrder() {
        login();
        // Points product 5 is fetched through the app and passed as the order's pointProduct
        // extra.
        Product p = app().getPointProductDetail(5).getData();
        OrderEdit edit = start(OrderEdit.class, new Intent(app(), OrderEdit.class).putExtra("pointProduct", p));
        waitFor(() -> text(edit, R.id.tv_contact).equals("张三"));
        click(edit, R.id.rl_address);
        Intent asked = waitForStarted(AddressListActivity.class);

        AddressListActivity list = start(AddressListActivity.class, asked);
        waitFor(() -> rows(list.lv).size() == 2);
        // The row is found by its street text rather than by a fixed position.
        clickRow(list.lv, indexOf(rows(list.lv), "翠苑路8号"));
        assertTrue(list.isFinishing());
        // Picking a row finishes the list with a result intent. That intent is handed back to the
        // order screen as RESULT_OK.
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("浙江省杭州市西湖区翠苑路8号", text(edit, R.id.tv_contact_address));
    }

    @Test
    public void aNewAddressIsCheckedThenSavedWithItsRegionFromTheWheel() {
        login();
        AddressListActivity list = start(AddressListActivity.class);
        list.btnAction.performClick();
        Intent create = waitForStarted(CreateAddressActivity.class);
        CreateAddressActivity a = start(CreateAddressActivity.class, create);
        assertEquals(View.GONE, a.deleteAddress.getVisibility());

        // Saving an empty form shows three toasts and stores nothing, so user 1 still has two
        // addresses.
        click(a, a.saveAddress.getId());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(2, mine().size());

        a.tvProvinceCityDistrict.performClick();
        assertEquals(View.VISIBLE, a.llAddressWheel.getVisibility());
        // Province index 2 and city index 1 give 江苏省 苏州市, and the district wheel is left
        // untouched.
        a.mViewProvince.setCurrentItem(2);
        a.mViewCity.setCurrentItem(1);
        assertEquals("江苏省 苏州市 姑苏区", a.tvProvinceCityDistrict.getText().toString());
        a.contact.setText("王五");
        a.contactPhone.setText("13700000000");
        a.street.setText("人民路1号");
        click(a, a.saveAddress.getId());
        waitFor(a::isFinishing);
        // The new address comes third in user 1's list, after the two already there.
        Store.Address x = mine().get(2);
        assertEquals("王五 江苏省苏州市姑苏区人民路1号", x.Contact + " " + x.Province + x.City + x.District + x.Street);
    }

    @Test
    public void aNewAddressSavedWithoutTurningTheWheelKeepsTheRegionShown() {
        login();
        // An empty DeliveryAddress still opens the form for a new address. The region shown by
        // default is saved as shown, even though the wheel was never turned.
        CreateAddressActivity a = start(CreateAddressActivity.class,
                new Intent(app(), CreateAddressActivity.class).putExtra("deliveryAddress", new DeliveryAddress()));
        assertEquals("广东省 广州市 越秀区", a.tvProvinceCityDistrict.getText().toString());
        a.contact.setText("王五");
        a.contactPhone.setText("13700000000");
        a.street.setText("中山路1号");
        click(a, a.saveAddress.getId());
        waitFor(a::isFinishing);
        Store.Address x = mine().get(2);
        assertEquals("广东省广州市越秀区中山路1号", x.Province + x.City + x.District + x.Street);
    }

    @Test
    public void anAddressIsEditedOrDeletedFromItsRowsEditButton() {
        login();
        AddressListActivity list = start(AddressListActivity.class);
        waitFor(() -> rows(list.lv).size() == 2);
        int row = indexOf(rows(list.lv), "翠苑路8号");
        // The adapter view for this address is taken at row + 1, one past its index in rows(). Its
        // edit button passes the address with id 2.
        list.lv.getAdapter().getView(row + 1, null, list.lv).findViewById(R.id.iv_edit).performClick();
        Intent edit = waitForStarted(CreateAddressActivity.class);
        assertEquals(2, ((DeliveryAddress) edit.getSerializableExtra("deliveryAddress")).Id);

        CreateAddressActivity a = start(CreateAddressActivity.class, edit);
        assertEquals("浙江省 杭州市 西湖区", a.tvProvinceCityDistrict.getText().toString());
        a.street.setText("翠苑路10号");
        click(a, a.saveAddress.getId());
        waitFor(a::isFinishing);
        assertEquals("翠苑路10号", mine().get(1).Street);

        // The same edit intent opens the form again, this time to delete, after which user 1 has
        // one address left.
        CreateAddressActivity b = start(CreateAddressActivity.class, edit);
        click(b, b.deleteAddress.getId());
        waitFor(b::isFinishing);
        assertEquals(1, mine().size());
    }
}
