/*
 * Builds each slide's view by data-binding the SliderItem stored in the slide's bundle under
 * "slideItem", then passes the root and its image view to the base class's bindEventAndShow.
 */
package com.solranex.ui.widget.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.solranex.databinding.SliderItemViewBinding;
import com.solranex.model.SliderItem;

public class HomeSliderView extends BaseSliderView {
    public HomeSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // The key must match the one SliderImage.addSliderItem uses when it fills the bundle;
        // otherwise the binding receives a null item.
        SliderItem slideItem = getBundle().getParcelable("slideItem");
        SliderItemViewBinding binding =
                SliderItemViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setItem(slideItem);

        View v = binding.getRoot();
        bindEventAndShow(v, binding.image);
        return v;
    }
}
