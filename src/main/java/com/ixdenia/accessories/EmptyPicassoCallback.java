/*
 * Picasso load callback whose two methods do nothing. BagItemAdapter passes it to into() when
 * loading row images.
 */
package com.ixdenia.accessories;

public final class EmptyPicassoCallback implements com.squareup.picasso.e_2 {
        @Override
        public final void onSuccess() {
        }

        @Override
        public final void a() {
        }


}
