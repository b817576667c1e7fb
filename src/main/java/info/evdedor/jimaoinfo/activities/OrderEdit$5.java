package info.evdedor.jimaoinfo.activities;

import android.view.View;

class OrderEdit$5 implements View.OnClickListener {
    final OrderEdit activity;

    OrderEdit$5(OrderEdit orderEdit) {
        this.activity = orderEdit;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses exchangeDialog. Nothing is submitted.
        this.activity.exchangeDialog.dismiss();
    }
}
