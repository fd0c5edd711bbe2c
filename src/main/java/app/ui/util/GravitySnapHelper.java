/*
 * Chooses which RecyclerView child to snap to and how far to move it, for lists driven by a
 * LinearLayoutManager. The override named d picks the target view by gravity and records in
 * snapInProgress whether one was found. The override named b turns a target view into a
 * two-element distance array. Both rely on the orientation helpers, which are created lazily and
 * cached, and on the rtl flag set in the override named a. The only constructor fixes gravity at
 * TOP, so the target search runs on the vertical helper.
 */
package app.ui.util;

import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.b0;
import androidx.recyclerview.widget.y_2;

public final class GravitySnapHelper extends y_2 {
    public final int gravity;
    public b0 verticalHelper;
    public a0_2 horizontalHelper;
    public boolean snapInProgress;
    public boolean rtl;

    public GravitySnapHelper() {
        gravity = Gravity.TOP;

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    snapInProgress = false;
                }
            }
        };
    }

    @Override
    public void a(RecyclerView recyclerView) throws IllegalStateException {
        // A null RecyclerView skips the direction check and is passed straight to super.a.
        if (recyclerView != null) {
            int i = gravity;
            // Only START and END gravity read the layout direction; rtl becomes true when the
            // configuration's layout direction equals 1, and it is left unchanged otherwise.
            if ((i == Gravity.START || i == Gravity.END) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Resources resources = recyclerView.getContext().getResources();
                this.rtl = resources.getConfiguration().getLayoutDirection() == 1;
            }
        }
        super.a(recyclerView);
    }

    @Override
    public int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical one; each stays 0 when
        // the matching check on the layout manager is false.
        int[] out = new int[2];
        if (layoutManager.e()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.f()) {
            OrientationHelper verticalHelper = getVerticalHelper(layoutManager);
            int i = gravity;
            if (i == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, verticalHelper, false);
            } else {
                out[1] = distanceToStart(targetView, verticalHelper, false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View d(RecyclerView.LayoutManager layoutManager) {
        // A layout manager that is not a LinearLayoutManager, or an unknown gravity value, gives
        // null, which also clears snapInProgress.
        View view;
        if (layoutManager instanceof LinearLayoutManager) {
            int i = gravity;
            if (i != Gravity.TOP) {
                if (i != Gravity.BOTTOM) {
                    if (i == Gravity.START) {
                        view = findStartSnapView(layoutManager,
                                getHorizontalHelper(layoutManager));
                    } else {
                        if (i == Gravity.END) {
                            view = findEndSnapView(layoutManager,
                                    getHorizontalHelper(layoutManager));
                        } else {
                            view = null;
                        }
                    }
                } else {
                    view = findEndSnapView(layoutManager,
                            getVerticalHelper(layoutManager));
                }
            } else {
                view = findStartSnapView(layoutManager,
                        getVerticalHelper(layoutManager));
            }
        } else {
            view = null;
        }
        // snapInProgress is true exactly when a target view was found.
        this.snapInProgress = view != null;
        return view;
    }

    /**
     * With rtl set and reverse false, the call hops once to distanceToEnd with reverse true, which
     * then takes the direct formula; the flag stops the two methods from calling each other again.
     * Otherwise the result is helper.b(view) minus helper.g(), so 120 and 100 give 20.
     */
    public int distanceToStart(View view, OrientationHelper helper, boolean reverse) {
        return rtl && !reverse ?
                distanceToEnd(view, helper, true) :
                helper.b(view) - helper.g();
    }

    /**
     * Mirror of distanceToStart: under rtl it hops once to distanceToStart with reverse true, and
     * otherwise it returns helper.e(view) minus helper.k().
     */
    public int distanceToEnd(View view, OrientationHelper helper, boolean reverse) {
        return rtl && !reverse ?
                distanceToStart(view, helper, true) :
                helper.e(view) - helper.k();
    }

    public View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.Q0();
            // -1 means Q0 found no visible position, so there is nothing to snap to.
            if (firstVisibleItem == -1) {
                return null;
            }

            View firstVisibleChild = layoutManager.r(firstVisibleItem);

            // The numerator is cast to float before dividing, so a zero from helper.c yields
            // infinity or NaN instead of an exception; for example, 60 over 100 gives 0.6.
            float visibleChildClosestToStart = (float) (rtl ? helper.l() - helper.e(firstVisibleChild) : helper.b(firstVisibleChild)) / helper.c(firstVisibleChild);
            int index = linearLayoutManager.x() - 1;
            View internalView = linearLayoutManager.findOneVisibleChild(index, -1, true, false);
            int lastCompletelyVisibleItem = internalView != null ? RecyclerView.LayoutManager.I(internalView) : -1;
            // When this holds, no snap view is returned, whatever the ratio above.
            boolean reachedTheEnd = lastCompletelyVisibleItem == layoutManager.B() - 1;
            // Keep the first child if more than half of it is shown, otherwise move on to the next one.
            if (visibleChildClosestToStart > 0.5F && !reachedTheEnd) {
                return firstVisibleChild;
            } else if (reachedTheEnd) {
                return null;
            } else {
                // A ratio of 0.5 or less, for example 0.4, lands here and snaps to the child after
                // the first visible one.
                View nextChild = layoutManager.r(firstVisibleItem + 1);
                return nextChild;
            }
        }

        return null;
    }

    public View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.R0();
            if (lastVisibleItem == -1) {
                return null;
            }

            View lastVisibleChild = layoutManager.r(lastVisibleItem);
            float visibleChildClosestToEnd = (float) (rtl ? helper.b(lastVisibleChild) : helper.l() - helper.e(lastVisibleChild)) / helper.c(lastVisibleChild);
            // reachedTheStart is true only when N0 reports position 0, and then findEndSnapView
            // returns null even if the last child is mostly shown.
            int firstVisibleItem = linearLayoutManager.N0();
            boolean reachedTheStart = firstVisibleItem == 0;
            // Keep the last child if more than half of it is shown, otherwise move back to the previous one.
            if (visibleChildClosestToEnd > 0.5F && !reachedTheStart) {
                return lastVisibleChild;
            } else if (reachedTheStart) {
                return null;
            } else {
                // A ratio of 0.5 or less steps back to the child at lastVisibleItem - 1.
                View nextChild = layoutManager.r(lastVisibleItem - 1);
                return nextChild;
            }
        }
        return null;
    }


    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built on the first call from the layout manager passed then and reused afterwards; a
        // later call with another layout manager still gets the first helper.
        if (verticalHelper == null) {
            this.verticalHelper = new b0(layoutManager);
        }
        return this.verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Same lazy caching as getVerticalHelper: it is created only while the field is null.
        if (horizontalHelper == null) {
            this.horizontalHelper = new a0_2(layoutManager);
        }
        return this.horizontalHelper;
    }
}
