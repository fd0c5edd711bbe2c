/*
 * Has two uses chosen by kind. Kind 1 is a width×height byte grid, indexed [y][x] and printed by
 * toString. Kind 0, the lazily created shared holder, keeps a request builder in data for loading
 * SVG URIs into an ImageView. width and height double as optional size overrides for loadUri and
 * are reset to -1 by clear().
 */
package app.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.k_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 自定义 ImageHolder
 */
public final class SvgImageHolder {
    /**
     * Only toString reads it: 1 prints the grid, and 0 falls back to Object's text.
     */
    public final int kind;
    public Cloneable data;
    public int width = -1, height = -1;

    public static SvgImageHolder instance = null;

    public SvgImageHolder() {
        kind = 0;
    }

    public SvgImageHolder(int width, int height) {
        kind = 1;
        // Rows come first, so width 3 and height 2 give byte[2][3].
        data = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public static SvgImageHolder getInstance() {
        if (instance == null) {
            instance = new SvgImageHolder();
        }

        return instance;
    }

    public final byte get(int x, int y) {
        return ((byte[][]) this.data)[y][x];
    }

    /**
     * Requires loadSvg on this object first: on a kind 1 grid the builder cast throws
     * ClassCastException, and with data still null the call throws NullPointerException.
     */
    public final void loadUri(Uri uri, ImageView mSvgImageView) {
        // Size options apply only when both values are set. After clear() both are -1, which fails
        // this check.
        if (width != -1 && height != -1) {
            (((com.bumptech.glide.j_2) data))
                    .C_2(((com.bumptech.glide.request.e_2) (new com.bumptech.glide.request.e_2())
                            .q(width))
                            .h(height));
        }
        ((com.bumptech.glide.j_2) data).J(uri).G(mSvgImageView);
    }

    public final SvgImageHolder setListener(SvgLoadListener listener) {
        (((com.bumptech.glide.j_2) data)).I(new SvgRequestListener(listener));
        return instance;
    }


    /**
     * Keeps only the low 8 bits: 257 is stored as 1 and 255 as -1.
     */
    public final void setValue(int x, int y, int value) {
        ((byte[][]) this.data)[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        int v = value ? ((byte) (1)) : ((byte) (0));
        ((byte[][]) this.data)[y][x] = (byte) v;
    }

    public final SvgImageHolder clear() {
        this.height = -1;
        this.width = -1;
        return instance;
    }

    /**
     * The manager for context must be an SvgRequestManager or the cast throws. The builder targets
     * PictureDrawable, uses DiskCacheStrategy.DATA and starts with a listener that holds no
     * SvgLoadListener.
     */
    public final SvgImageHolder loadSvg(Context context) {
        k_2 manager = (SvgRequestManager) com.bumptech.glide.c_2.c(context)
                .f(context);
        data = new SvgRequestBuilder<PictureDrawable>(manager.a, manager, PictureDrawable.class, manager.b)
                .e(DiskCacheStrategy.DATA).I(new SvgRequestListener());
        return instance;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                // Each cell takes two chars and each row adds a newline: width 3 and height 2 need
                // 12 + 2 = 14 chars, exactly 3*2*2+2.
                StringBuilder sb = new StringBuilder(width * 2 * height + 2);

                for (int y = 0; y < height; y++) {
                    byte[] row = ((byte[][]) this.data)[y];
                    for (int x = 0; x < width; x++) {
                        byte value = row[x];
                        switch (value) {
                            case 0:
                                sb.append(" 0");
                                break;
                            case 1:
                                sb.append(" 1");
                                break;
                            // Values other than 0 and 1 print as two spaces.
                            default:
                                sb.append("  ");
                                break;
                        }
                    }
                    sb.append('\n');
                }

                return sb.toString();
        }
        return super.toString();
    }
}
