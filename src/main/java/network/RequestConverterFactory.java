package network;

import converter.BodyConverter;

/** Puts a BodyConverter in an ApiClient's converter list; the client asks it before the JSON one. */
public final class RequestConverterFactory {
    public final BodyConverter converter;

    public RequestConverterFactory(BodyConverter converter) {
        this.converter = converter;
    }
}
