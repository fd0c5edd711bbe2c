package loading;

import com.bumptech.glide.load.Option;

/** Readable alias of com.bumptech.glide.load.Option (real = the Glide option). */
public class OptionKey {
    public final Option real;

    public OptionKey(Option real) {
        this.real = real;
    }
}
