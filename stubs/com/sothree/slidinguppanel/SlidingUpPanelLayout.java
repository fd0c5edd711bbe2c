package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (the library is not served by Maven).
 * A plain frame that keeps its panel state and tells its listeners when the state changes; it
 * draws no sliding panel.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /** PanelSlideListener: a() on slide, b(state) when the panel state changes. */
    public interface e_2 {
        void a();

        void b(PanelState state);
    }

    /** The panel slide listeners. */
    public final List<e_2> C = new ArrayList<e_2>();

    public PanelState panelState = PanelState.COLLAPSED;
    public View.OnClickListener fadeOnClickListener;
    public ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == panelState) {
            return;
        }
        panelState = state;
        for (e_2 listener : new ArrayList<e_2>(C)) {
            listener.b(state);
        }
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        this.fadeOnClickListener = listener;
    }

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        this.scrollableViewHelper = helper;
    }
}
