/*
 * Glide request listener tied to a NotificationAdapter view holder. Both callbacks hide the
 * holder's progress bar: a, which receives the loaded object cast to a Drawable, and b. The
 * spinner therefore disappears whichever one Glide calls.
 */
package app.ui3;

import android.graphics.drawable.Drawable;

public final class ImageLoadListener implements com.bumptech.glide.request.d_2<android.graphics.drawable.Drawable>  {

    public final app.ui3.NotificationAdapter.NotificationViewHolder holder;

    @Override
    public final void a(java.lang.Object obj, v3.GlideTarget glideTarget) {
        Drawable drawable = (Drawable) obj;
        this.holder.progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public final void b(v3.GlideTarget glideTarget) {
        this.holder.progressBar.setVisibility(android.view.View.GONE);
    }

    public ImageLoadListener(app.ui3.NotificationAdapter.NotificationViewHolder notificationViewHolder) {
        this.holder = notificationViewHolder;
    }
}
