// Stand-in for the design library's AppBarLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    private boolean mExpanded = true;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                           View directTargetChild, View target, int nestedScrollAxes) {
            return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        }
    }
}
