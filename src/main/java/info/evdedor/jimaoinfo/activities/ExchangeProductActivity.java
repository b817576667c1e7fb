package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.PointMallIndexFragment;

public class ExchangeProductActivity extends BaseActivity {
    @InjectView(R.id.frameLayout)
    FrameLayout frameLayout;
    private Fragment indexFragment;
    private Fragment currentFragment;

    /**
     * Reuses one index fragment: it is taken from the frame if already restored there, else created
     * on the first call, and added to the frame only if
     * not yet added, so repeat calls never add it twice. It is then shown in case it was hidden.
     */
    private void showIndexFragment() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (indexFragment == null) {
            indexFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        }
        if (indexFragment == null) {
            indexFragment = new PointMallIndexFragment();
        }
        currentFragment = indexFragment;
        if (!currentFragment.isAdded()) {
            ft.add(R.id.frameLayout, currentFragment);
        }

        ft.show(currentFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame_activity);
        ButterKnife.inject(this);

        showIndexFragment();
    }
}
