package target;

import android.view.View;

import com.bumptech.glide.request.target.Target;

/** Readable alias of com.bumptech.glide.request.target.ViewTarget (view = the target's view). */
public class ViewLoadTarget extends LoadTarget {
    public final View view;

    public ViewLoadTarget(Target real, View view) {
        super(real);
        this.view = view;
    }
}
