/*
 * Inflates the slider_view layout, keeps the inflated root for getRoot and exposes the
 * SliderLayout found by the id sliderImage.
 */
package com.solranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.solranex.R;

public class SliderViewBinding {

    public final SliderLayout sliderImage;
    private final View mRoot;

    private SliderViewBinding(View root) {
        mRoot = root;
        sliderImage = root.findViewById(R.id.sliderImage);
    }

    /**
     * When attachToRoot is true and root is non-null, LayoutInflater returns root itself, so
     * getRoot then gives the parent.
     */
    public static SliderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new SliderViewBinding(inflater.inflate(R.layout.slider_view, root, attachToRoot));
    }

    public View getRoot() {
        return mRoot;
    }
}
