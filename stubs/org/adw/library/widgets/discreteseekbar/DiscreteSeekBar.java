package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for DiscreteSeekBar (org.adw.library:discrete-seekbar, not served by Maven): a plain
 * SeekBar whose value runs from min to max; each change of value goes through the
 * NumericTransformer, as the library does for its value indicator.
 */
public class DiscreteSeekBar extends SeekBar {

    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    public int min;
    public NumericTransformer numericTransformer;

    public DiscreteSeekBar(Context context) {
        super(context);
        listen();
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        listen();
    }

    private void listen() {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (numericTransformer != null) {
                    numericTransformer.transform(progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public synchronized void setMin(int min) {
        this.min = min;
    }

    @Override
    public synchronized void setProgress(int value) {
        super.setProgress(value - min);
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.numericTransformer = transformer;
    }
}
