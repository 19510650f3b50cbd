/*
 * Frame layout that hosts an auto-cycling image slider and resizes its enclosing collapsing
 * toolbar depending on whether there are any slides. setData is the entry point: it clears the old
 * slides, adds one HomeSliderView per item, shows the slider and starts cycling after a delay, and
 * then calls updateHeight. The handler and mHasContent are shared state: setData and
 * onDetachedFromWindow both cancel pending handler posts, and mHasContent sets the toolbar height,
 * the expansion and the app bar behavior. Tapping a slide turns its "link" bundle value into a
 * detail deep-link intent.
 */
package com.solranex.ui.widget.slider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.solranex.databinding.SliderViewBinding;
import com.solranex.model.SliderItem;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;
import com.solranex.util.IntentUtil;

import java.util.ArrayList;

public class SliderImage extends FrameLayout {

    /**
     * The same 4000 ms value is used as the slide transition duration and as both the start delay
     * and the period of auto-cycling.
     */
    private int mDelayMillis = 4 * 1000;
    /**
     * Handler used to delay showing the slider and starting its auto cycle *
     */
    private final Handler handler = new Handler();
    private SliderLayout mSliderView;
    private boolean mHasContent;
    private int mActionBarHeight;
    private int mStatusBarHeight;
    /**
     * Field initializers run right after super(), so resources are already available and mMetrics
     * is set before the constructor body reads it.
     */
    private DisplayMetrics mMetrics = getResources().getDisplayMetrics();

    public SliderImage(Context context) {
        this(context, null);
    }

    public SliderImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Action Bar height
        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, mActionBarHeight stays 0 and the
        // empty-state toolbar height only counts the status bar.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mMetrics);
        }
        //Status bar height
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);

        // The binding is inflated without attaching so that its root can be added once,
        // explicitly, by addView below.
        SliderViewBinding binding =
                SliderViewBinding.inflate(LayoutInflater.from(context), this, false);
        mSliderView = binding.sliderImage;
        mSliderView.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderView.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderView.setCustomAnimation(new DescriptionAnimation());
        mSliderView.setDuration(mDelayMillis);

        addView(binding.getRoot());
    }

    /**
     * This has an effect only when the direct parent is a CollapsingToolbarLayout, and it must run
     * after mHasContent is updated because every branch reads it.
     */
    private void updateHeight() {
        View view = (View) getParent();
        if (view instanceof CollapsingToolbarLayout) {
            CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) view;
            ViewGroup.LayoutParams lp = collapsingLayout.getLayoutParams();
            if (mHasContent) {
                float widthDp = 640, heightDp = 480;
                // With slides, the toolbar takes a 4:3 ratio of the screen width; for example,
                // 1080 px wide gives ceil(1080 * 480 / 640) = 810 px.
                lp.height = (int) Math.ceil(mMetrics.widthPixels * heightDp / widthDp);
            } else {
                // Without slides, it collapses to the action bar height, plus the status bar
                // height when the layout draws under system windows.
                lp.height = mActionBarHeight;
                if (collapsingLayout.getFitsSystemWindows()) {
                    lp.height += mStatusBarHeight;
                }
            }

            view.setLayoutParams(lp);

            //get appbarlayout
            ViewParent parent = collapsingLayout.getParent();
            if (parent instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) parent;

                ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                // The app bar is expanded only when there is content to show, and collapsed
                // otherwise.
                appBarLayout.setExpanded(mHasContent);

                //modify appbarlayout behavior
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) params;
                    CoordinatorLayout.Behavior behavior = clp.getBehavior();
                    if (behavior instanceof DisableAppBarLayoutBehavior) {
                        DisableAppBarLayoutBehavior appBarLayoutBehavior =
                                (DisableAppBarLayoutBehavior) behavior;
                        // The behavior is enabled or disabled together with mHasContent, so an
                        // empty slider leaves it disabled.
                        appBarLayoutBehavior.setEnabled(mHasContent);
                    }
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This drops a pending delayed show and start from setData, so cycling does not restart on
        // a detached view.
        handler.removeCallbacksAndMessages(null);
        mSliderView.stopAutoCycle();
        super.onDetachedFromWindow();
    }

    private void onSliderClick(BaseSliderView slider) {
        String url = slider.getBundle().getString("link");
        String[] array = url.split("_");
        if (array.length != 2) return;

        String target = getContext().getPackageName() + ".detail";
        Intent intent = new Intent(target);
        Uri uri = new Uri.Builder().scheme("x-detail")
                .authority(array[0])
                .appendPath(array[1])
                .build();
        intent.setData(uri);

        // The activity starts only if some app resolves the intent, with a clip-reveal animation
        // that grows from the slider's bounds.
        if (IntentUtil.hasApplicationToHandleIntent(getContext(), intent)) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeClipRevealAnimation(
                    mSliderView, 0, 0, mSliderView.getWidth(), mSliderView.getHeight());
            ActivityCompat.startActivity(getContext(), intent, compat.toBundle());
        }
    }

    private void addSliderItem(final SliderItem item) {
        final Bundle bundle = new Bundle();
        // "link" is read back by onSliderClick, and "slideItem" by HomeSliderView.getView.
        bundle.putString("link", item.getLink());
        bundle.putString("extra", item.getTitle());
        bundle.putParcelable("slideItem", item);

        HomeSliderView homeSliderView = new HomeSliderView(getContext());
        homeSliderView.description(item.getTitle())
                .image(item.getImageUrl())
                .setScaleType(BaseSliderView.ScaleType.Fit)
                .setOnSliderClickListener(this::onSliderClick)
                .bundle(bundle);

        mSliderView.addSlider(homeSliderView);
    }

    public void setData(ArrayList<SliderItem> data) {
        // The reset comes first, so a show still pending from an earlier call cannot reveal the
        // new slides early, and old slides never mix with new ones.
        handler.removeCallbacksAndMessages(null);
        mSliderView.stopAutoCycle();
        mSliderView.removeAllSliders();
        mSliderView.setVisibility(GONE);

        // Both null and an empty list count as no content; then no slides are added and the slider
        // stays hidden.
        mHasContent = (data != null && !data.isEmpty());
        if (mHasContent) {
            for (SliderItem item : data) {
                addSliderItem(item);
            }
            mSliderView.setCurrentPosition(0);
            // After 1090 ms the slider becomes visible and cycles every mDelayMillis, with
            // auto-recovery after user touches.
            handler.postDelayed(() -> {
                mSliderView.setVisibility(VISIBLE);
                mSliderView.startAutoCycle(mDelayMillis, mDelayMillis, true);
            }, 1090);
        }

        // This runs on every call, including the empty case, so the toolbar also collapses when
        // the data is cleared.
        updateHeight();
    }

    public boolean hasContent() {
        return mHasContent;
    }
}
