// Stand-in for the design library's CoordinatorLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean handled = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = ((LayoutParams) view.getLayoutParams()).getBehavior();
            handled |= behavior != null && behavior.onStartNestedScroll(this, view, child, target, axes);
        }
        return handled;
    }

    public abstract static class Behavior<V extends View> {
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                           View directTargetChild, View target, int nestedScrollAxes) {
            // Accepts any vertical scroll by default, while the library's base Behavior returns
            // false.
            return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        private Behavior mBehavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (name != null) {
                try {
                    // Needs a fully qualified name and a no-arg constructor; the library also
                    // resolves package-relative names and passes context and attrs.
                    mBehavior = (Behavior) Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }
    }
}
