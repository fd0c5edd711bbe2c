/*
 * Decodes an InputStream of SVG markup into an SVG object wrapped as a resource, and turns parse
 * failures into an IOException that keeps the cause.
 */
package app.svg;

import com.bumptech.glide.load.engine.t;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.SVGParser;

import java.io.IOException;
import java.io.InputStream;

import loading.DecodeOptions;
import loading.SourceDecoder;
import resource.ObjectResource;

public final class SvgDecoder implements SourceDecoder {
    @Override
    public final t decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        try {
            SVGParser svgParser = new SVGParser();
            // The source must be an InputStream; any other type fails the cast with
            // ClassCastException.
            SVG svg = svgParser.h((InputStream) source);
            return (t) (new ObjectResource<>(svg));
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        // Claims every source, so a non-stream source reaches decode and fails there.
        return true;
    }

}
