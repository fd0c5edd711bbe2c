/*
 * Declares two callbacks: one per segment, carrying an index, a results list and two handlers, and
 * one for the final result.
 */
package app.callback;

import app.model.MultipleUploadTypeToken;

import java.util.ArrayList;

public interface ResultListener
{
   void onSegment(final MainHandler source, final int index, final ArrayList results,
                  final MainHandler target);

   void onResult(final MultipleUploadTypeToken uploadTypeToken, final Object sdp);
}
