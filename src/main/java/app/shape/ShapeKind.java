/*
 * Names three shapes, square, circle and rounded square, plus an empty static Defaults holder.
 */
package app.shape;

public enum ShapeKind
{
   SQUARE,
   CIRCLE,
   ROUNDED_SQUARE;

   public static final Defaults defaults = new Defaults();

   private ShapeKind()
   {
   }

   public static final class Defaults
   {
   }
}
