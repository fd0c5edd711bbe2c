package app.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round letter tile: a circle filled with a colour and one letter (the first of a name) drawn
 * white in its middle, shown where a business or contact has no logo.
 */
public class AvatarIcon extends ShapeDrawable {

    /** Tile shape used by the builder (0 = round). */
    public static int tileStyle = 0;
    /** Size used when none is given: -1 takes the view's bounds. */
    public static int defaultSize = -1;

    public final String text;
    public final int color;
    public final Paint textPaint;

    public AvatarIcon(String text, int color) {
        super(new OvalShape());
        this.text = text;
        this.color = color;
        getPaint().setColor(color);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int width = defaultSize < 0 ? r.width() : defaultSize;
        int height = defaultSize < 0 ? r.height() : defaultSize;
        textPaint.setTextSize(Math.min(width, height) / 2f);
        canvas.drawText(text, width / 2f, height / 2f - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return defaultSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return defaultSize;
    }

    /** Builds round letter tiles. */
    public static class LetterTileBuilder {

        public AvatarIcon build(int color, String text) {
            return new AvatarIcon(text, color);
        }
    }
}
