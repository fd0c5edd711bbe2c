package target;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/** Readable alias of com.bumptech.glide.request.target.Target as listeners receive it. */
public class LoadTarget extends v3.g_2 {
    public LoadTarget(Target real) {
        super(real);
    }

    /** A ViewLoadTarget for a view target (its view kept), else a LoadTarget. */
    public static LoadTarget of(Target real) {
        if (real instanceof ViewTarget) {
            return new ViewLoadTarget(real, ((ViewTarget) real).getView());
        }
        return new LoadTarget(real);
    }
}
