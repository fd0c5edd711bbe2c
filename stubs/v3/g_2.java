package v3;

import com.bumptech.glide.request.target.Target;

/** Obfuscated name of com.bumptech.glide.request.target.Target (second name of GlideTarget). */
public class g_2 extends GlideTarget {
    public g_2(Target real) {
        super(real);
    }
}
