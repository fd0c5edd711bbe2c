package v3;

import com.bumptech.glide.request.target.Target;

/** Obfuscated name of com.bumptech.glide.request.target.Target, as listeners receive it (real = the Glide target). */
public class GlideTarget {
    public final Target real;

    public GlideTarget(Target real) {
        this.real = real;
    }
}
