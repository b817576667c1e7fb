package info.evdedor.jimaoinfo.activities;

import android.view.View;

class OrderEdit$6 implements View.OnClickListener {
    final OrderEdit activity;

    OrderEdit$6(OrderEdit orderEdit) {
        this.activity = orderEdit;
    }

    @Override
    public void onClick(View view) {
        // Dismisses exchangeDialog first, then submits the order.
        this.activity.exchangeDialog.dismiss();
        this.activity.submitOrder();
    }
}
