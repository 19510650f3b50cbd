/*
 * AppBarLayout behavior whose nested scrolling can be switched off: while mEnabled is false,
 * onStartNestedScroll returns false without consulting the superclass, so the bar declines scrolls
 * from its content.
 */
package com.solranex.ui.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

public class DisableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }
}
