/*
 * Callbacks that SvgRequestListener fires after a load delivers its resource or is cleared.
 */
package app.svg;

public interface SvgLoadListener {
    /**
     * 加载被清除时回调。
     */
    void onLoadCleared();

    /**
     * 收到加载的资源时回调。
     */
    void onLoadStarted();

}
