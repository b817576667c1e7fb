/*
 * Holds the logo image and the name text of one category row, injected by ButterKnife from the row
 * view given to the constructor.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class CategoriesAdapter$ViewHolder {
    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.name)
    TextView name;

    public CategoriesAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
