package app.axis.ui;

import app.svg.SvgLoadListener;

/**
 * Image load listener whose callbacks do nothing.
 *
 * @see app.axis.ui.ProviderAdapter
 */
public final class NoopRequestListener implements SvgLoadListener {

    /**
     * Both callbacks are empty, so a load runs with no side effects when it starts or is cleared.
     */
    @Override
    public final void onLoadStarted() {}

    @Override
    public final void onLoadCleared() {}

}
