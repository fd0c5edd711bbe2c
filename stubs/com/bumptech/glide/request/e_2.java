package com.bumptech.glide.request;

/** Obfuscated name of com.bumptech.glide.request.RequestOptions (see a_2 for the members). */
public class e_2 extends a_2<e_2> {
    public e_2() {
        super(new RequestOptions());
    }

    public e_2(BaseRequestOptions opts) {
        super(opts);
    }

    @Override
    protected a_2 copy(BaseRequestOptions options) {
        return new e_2(options);
    }
}
