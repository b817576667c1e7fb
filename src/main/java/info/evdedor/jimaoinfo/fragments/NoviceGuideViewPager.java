/*
 * Shows one full-screen image of the novice guide and, on the last page only, a start button that
 * marks the guide as seen and opens the main screen. newInstance stores the image resource and the
 * last-page flag in the arguments. onCreate reads them back and takes the AppContext, and
 * onCreateView injects the views and applies both values.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * Fragment to show novice guide images
 */
public class NoviceGuideViewPager extends Fragment {
    /**
     * Read from the arguments in onCreate and used by onCreateView.
     */
    private int imageResId;
    private boolean isLastPage;

    @InjectView(R.id.ivImage)
    ImageView ivImage;
    @InjectView(R.id.ibtnStart)
    ImageButton ibtnStart;

    private AppContext appContext;

    public NoviceGuideViewPager() {

    }

    /**
     * The values go into the arguments Bundle so they survive the framework recreating the
     * fragment through the empty constructor. The keys must match those read in onCreate.
     */
    public static NoviceGuideViewPager newInstance(int imageResourceId, boolean isLast) {
        Bundle args = new Bundle();
        args.putInt("imageResourceId", imageResourceId);
        args.putBoolean("isLast", isLast);
        NoviceGuideViewPager fragment = new NoviceGuideViewPager();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ibtnStart)
    public void onStartClick() {
        // Records the guide as shown before opening the main screen.
        appContext.setNoviceGuideShown();
        UIHelper.openMain(getActivity(), appContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // getArguments is null for an instance made without newInstance, and the next line would
        // then throw.
        Bundle args = getArguments();
        imageResId = args.getInt("imageResourceId");
        isLastPage = args.getBoolean("isLast");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_novice_guide_viewpage, container, false);
        ButterKnife.inject(this, rootView);

        ivImage.setImageResource(imageResId);
        // Only the last page offers the start button; on earlier pages GONE removes it from the
        // layout.
        if (isLastPage)
            ibtnStart.setVisibility(View.VISIBLE);
        else
            ibtnStart.setVisibility(View.GONE);
        return rootView;
    }
}
