/*
 * Holds six elements and, in g, adds them one at a time to a fresh c_2 and wraps that in an s_2.
 * The order of the adds fixes the output order: header, payload, parameters, then any optional
 * element wrapped in an a1 with its tag number, then trailer.
 */
package app.encoding;

import yl.a1;
import yl.c_2;
import yl.k_2;
import yl.l0_2;
import yl.o0_2;
import yl.s_2;
import yl.w0;

public final class TaggedSequence extends yl.b_2 implements d_2 {

    public final l0_2 header;
    public final k_2  payload;
    public final b_2  parameters;
    public final k_2  optionalFirst;
    public final k_2  optionalSecond;
    public final k_2  trailer;

    /**
     * optionalFirst may be null, which only drops the tag-0 element from the output of g; the
     * other arguments are added unconditionally.
     */
    public TaggedSequence(final l0_2 header, final w0 payloadPrimitive,
                          final b_2 parameters, final w0 optionalFirst,
                          final w0 trailerPrimitive) {
        this.header = header;
        this.payload = payloadPrimitive;
        this.parameters = parameters;
        this.optionalFirst = optionalFirst;
        //  The second optional element is never set
        optionalSecond = null;
        this.trailer = trailerPrimitive;
    }

    @Override
    public o0_2 g() {
        final c_2 result = new c_2();
        result.c(this.header);
        result.c(this.payload);
        result.c(this.parameters);

        //  Emit the first optional element (tag 0) only if present
        if (optionalFirst != null) {
            result.c(new a1(false, 0, optionalFirst));
        }

        //  Emit the second optional element (tag 1) only if present
        if (optionalSecond != null) {
            result.c(new a1(false, 1, optionalSecond));
        }

        result.c(this.trailer);
        return new s_2(result);
    }
}
