/*
 * Turns 0-to-1 animation progress into a value from evenly spaced keyframes, and returns exactly 0
 * or 1 for input at or past either end.
 */
package app.animation;

import app.math.DateUtils;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator
{
   public final float[] keyframeValues;
   public final float   stepSize;

   public KeyframeInterpolator(float[] keyframeValues)
   {
      this.keyframeValues = keyframeValues;
      this.stepSize = 1 / (float) (keyframeValues.length - 1);
   }

   public final float getInterpolation(float input)
   {
      if(input >= 1) return 1;
      if(input <= 0) return 0;

      final float[] keyframeValues = this.keyframeValues;

      // With five keyframes, stepSize is 0.25. Input 0.6 gives i = 2 and t = (0.6 - 0.5) / 0.25 =
      // 0.4. Fewer than two keyframes leaves no valid segment.
      final int i = Math.min(
            (int) (input * (keyframeValues.length - 1)),
            keyframeValues.length - 2);

      final float v0 = keyframeValues[i];
      final float v1 = keyframeValues[i + 1];
      final float step = stepSize;
      final float t = (input - i * step) / step;

      return DateUtils.interpolate(v1, v0, t, v0);
   }
}
