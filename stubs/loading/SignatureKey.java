package loading;

import com.bumptech.glide.load.Key;

/** Readable alias of com.bumptech.glide.load.Key, a request signature (real = the Glide key). */
public class SignatureKey {
    public final Key real;

    public SignatureKey(Key real) {
        this.real = real;
    }
}
