/*
 * Plays two roles. As a ParserFactory it returns a new one-element array holding a fresh
 * FormatParser on each call, and it also acts as an animator callback.
 */
package app.glue;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.internal.h_2;

import app.formats.FormatParser;
import app.parsing.Parser;
import app.parsing.ParserFactory;

public final class TranslationAnimatorHelper implements ParserFactory, h_2.a_2 {
    @Override
    public final Parser[] createParsers() {
        return new Parser[]{new FormatParser()};
    }

    @Override
    public final void b(ValueAnimator valueAnimator, View view) {
        // The animated values must be Floats, and each update copies the value into the view's X
        // translation.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
