package app.pager;

import android.widget.ImageView;

import androidx.fragment.app.A_2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance does one fixed job chosen by kind at construction, and the type of target depends
 * on that kind.
 */
public final class PageChangeDispatcher extends PageChangeListener {
    // 0: fans out to a list of listeners, 1 and others: update a fragment's page indicator
    public final int kind;
    public final Object target;

    public PageChangeDispatcher() {
        this.kind = 0;
        // Kind 0 starts with an empty listener list, so dispatching before any listener is added
        // does nothing.
        this.target = new ArrayList(3);
    }

    public PageChangeDispatcher(int i, A_2 fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void dispatchScrollState(int i) {
        switch (this.kind) {
            case 0:
                // The live list is iterated, so a listener that adds or removes listeners
                // mid-dispatch makes the iterator throw. That is rethrown as IllegalStateException
                // to state the rule.
                try {
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener) it.next()).dispatchScrollState(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            // Only kind 0 reacts to scroll state; the indicator kinds ignore it.
            default:
                return;
        }
    }

    @Override
    public final void dispatchPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 0:
                try {
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener) it.next()).dispatchPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void selectPage(int i) {
        switch (this.kind) {
            case 0:
                try {
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener) it.next()).selectPage(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 1:
                app.home.DelhiFragment delhiFragment = (app.home.DelhiFragment) this.target;
                // The dot at the selected index gets the first drawable and every other dot the
                // second. An index at or past the child count leaves every dot unselected.
                for (int i2 = 0; i2 < delhiFragment.indicatorLayout.getChildCount(); i2++) {
                    ((ImageView) delhiFragment.indicatorLayout.getChildAt(i2)).setImageResource(i2 == i ? 2131165491 : 2131165492);
                }
                return;
            default:
                // Any kind other than 0 or 1 casts target to DelhiHomeFragment, so a different
                // target type throws ClassCastException here.
                app.home.DelhiHomeFragment delhiHomeFragment = (app.home.DelhiHomeFragment) this.target;
                for (int i3 = 0; i3 < delhiHomeFragment.indicatorLayout.getChildCount(); i3++) {
                    ((ImageView) delhiHomeFragment.indicatorLayout.getChildAt(i3)).setImageResource(i3 == i ? 2131165491 : 2131165492);
                }
                return;
        }
    }
}
