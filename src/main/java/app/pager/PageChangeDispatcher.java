/*
 * Relays ViewPager2 page selections to a fragment's indicator row, marking the indicator at the
 * selected position. kind picks whether target is cast to DelhiFragment (1) or DelhiHomeFragment
 * (any other value); both branches run the same loop.
 */
package app.pager;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import fragments.DelhiFragment;
import fragments.DelhiHomeFragment;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // 1 and others: update a fragment's page indicator
    public final int kind;
    public final Object target;

    public PageChangeDispatcher(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 1:
                DelhiFragment delhiFragment = (DelhiFragment) this.target;
                // Every child of indicatorLayout must be an ImageView; the child whose index
                // equals the selected page gets the first drawable and all others the second, so
                // with four children and page 2, child 2 gets the first and children 0, 1 and 3
                // the second.
                for (int i2 = 0; i2 < delhiFragment.indicatorLayout.getChildCount(); i2++) {
                    ((ImageView) delhiFragment.indicatorLayout.getChildAt(i2)).setImageResource(i2 == i ? 2131165491 : 2131165492);
                }
                return;
            default:
                // Any kind other than 1 casts target to DelhiHomeFragment, so a different
                // target type throws ClassCastException here.
                DelhiHomeFragment delhiHomeFragment = (DelhiHomeFragment) this.target;
                for (int i3 = 0; i3 < delhiHomeFragment.indicatorLayout.getChildCount(); i3++) {
                    ((ImageView) delhiHomeFragment.indicatorLayout.getChildAt(i3)).setImageResource(i3 == i ? 2131165491 : 2131165492);
                }
                return;
        }
    }
}
