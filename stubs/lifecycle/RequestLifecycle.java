package lifecycle;

import com.bumptech.glide.manager.Lifecycle;

/** Readable alias of com.bumptech.glide.manager.Lifecycle (real = the Glide lifecycle). */
public class RequestLifecycle {
    public final Lifecycle real;

    public RequestLifecycle(Lifecycle real) {
        this.real = real;
    }
}
