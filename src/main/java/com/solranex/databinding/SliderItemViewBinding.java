/*
 * Inflates the slider_item_view layout and holds its image and title views, found once by id in
 * the constructor. setItem only copies the item's title into the text view and leaves the image
 * for callers to fill.
 */
package com.solranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.model.SliderItem;

public class SliderItemViewBinding {

    public final ImageView image;
    public final TextView title;
    private final View mRoot;

    private SliderItemViewBinding(View root) {
        mRoot = root;
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
    }

    /**
     * When attachToRoot is true and root is non-null, LayoutInflater returns root itself, so mRoot
     * and both lookups then refer to that parent.
     */
    public static SliderItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new SliderItemViewBinding(inflater.inflate(R.layout.slider_item_view, root, attachToRoot));
    }

    public void setItem(SliderItem item) {
        title.setText(item.getTitle());
    }

    public View getRoot() {
        return mRoot;
    }
}
