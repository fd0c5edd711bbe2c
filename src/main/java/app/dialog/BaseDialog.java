/*
 * Builds an AlertDialog from a layout chosen by each subclass and gives subclasses shared helpers
 * to fill, color, show and close it. The constructor inflates the layout, removes the window's
 * default background and title, then looks up the icon, title, message, code and circle views by
 * id. Any of these views may be null when the layout lacks that id, and the setters and styling
 * helpers skip null views. Subclasses call tintBackground and showIcon after super() returns,
 * because the context field is only set at the end of the base constructor.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;
import androidx.core.content.ContextCompat;

public abstract class BaseDialog <T extends BaseDialog> {

	/**
	 * Root of the inflated layout; every findView lookup searches under it, so it has to exist
	 * before any lookup runs.
	 */
	public View rootView;

	public AlertDialog dialog;

	public RelativeLayout circleView;

	public ImageView iconView;

	public TextView titleView;

	public TextView messageView;

	public TextView codeView;

	/**
	 * The context given to the constructor, not the builder's themed one; it is used for colors,
	 * drawables, the animation and the finishing check in show().
	 */
	public Context context;

	public BaseDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Inflating with the builder's context applies the dialog theme to the layout. getLayoutId
		// is a virtual call made before subclass fields are initialised, so overrides must return
		// a constant without using subclass state.
		rootView = LayoutInflater.from(builder.getContext()).inflate(getLayoutId(), null);
		builder.setView(rootView);
		dialog = builder.create();

		// Both window changes happen before show(); the transparent drawable leaves only the
		// inflated layout visible, without the default dialog panel behind it.
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		// Each lookup returns null when the layout has no such id, so these fields may stay null.
		iconView = this.findView(ViewIds.dialog_icon);
		titleView = this.findView(ViewIds.dialog_title);
		messageView = this.findView(ViewIds.dialog_message);
		codeView = this.findView(ViewIds.dialog_code);
		circleView = this.findView(ViewIds.colored_circle);

		// Assigned after the lookups, so nothing earlier in this constructor may use context.
		this.context = context;
	}

	public abstract int getLayoutId();

	/**
	 * The generic return type lets callers assign to any View subtype without a cast; a mismatched
	 * target type fails with ClassCastException at the assignment.
	 */
	public final <ViewClass extends View> ViewClass findView(int viewId) {
		return rootView.findViewById(viewId);
	}

	public final void setTitle(final CharSequence msg) {
		if (this.titleView != null) {
			this.titleView.setText(msg);
		}
	}

	public final void setMessage(final CharSequence msg) {
		if (this.messageView != null) {
			this.messageView.setText(msg);
		}
	}

	public final void showIcon(int drawableRes) {
		if (this.iconView != null) {
			// Starts the rubber_band animation on the icon, then loads the drawable with the API
			// 21 getDrawable where available and the older Resources call below it.
			Animation shakingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rubber_band);
			this.iconView.startAnimation(shakingAnimation);

			Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? this.context.getDrawable(drawableRes) : this.context.getResources().getDrawable(drawableRes);
			// first color white to whole icon, so predefine our color does not conflict
			if (drawable != null) {
				// SRC_IN keeps only the icon's alpha outline and paints it in the color, so the
				// resource's own colors are dropped.
				drawable.setColorFilter(ContextCompat.getColor(this.context, com.lib.sps.R.color.white), PorterDuff.Mode.SRC_IN);
			}

			// then we replace icon according to our needs
			this.iconView.setImageDrawable(drawable);
		}
	}

	/**
	 * Recolors the circle's existing background in place with SRC_IN, so its shape stays and its
	 * fill becomes colorRes, for example dialogSuccessBackgroundColor in the success dialogs.
	 */
	public final void tintBackground(int colorRes) {
		if (this.circleView != null) {
			Drawable drawable = this.circleView.getBackground();
			drawable.setColorFilter(ContextCompat.getColor(this.context, colorRes), PorterDuff.Mode.SRC_IN);
		}
	}

	public final void show() {
		try {
			// A finishing Activity's window can no longer host the dialog, so showing is skipped;
			// a non-Activity context skips this check.
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				// a Activity está finalizando: não exibe o diálogo
				return;
			}

			dialog.show();
		} catch (Exception e) {
			// Failures while showing are only logged, so callers get no signal that the dialog did
			// not appear.
			Log.e("[AwSDialog:showAlert]", "Erro ao exibir alert");
		}
	}

	public final void dismiss() {
		try {
			// Any exception from dismiss is ignored without logging.
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	public final void setDismissable(boolean dismissable) {
		dialog.setCancelable(dismissable);
	}

	// The same calls under the names some callers use.
	public final void setTitleText(CharSequence msg) { setTitle(msg); }
	public final void setContentText(CharSequence msg) { setMessage(msg); }
	public final void setCancelable(boolean cancelable) { setDismissable(cancelable); }
	public final void setMessageText(CharSequence msg) { setMessage(msg); }
	public final void showDialog() { show(); }
	public final void dismissDialog() { dismiss(); }
	/**
	 * dismissLoading closes whatever dialog it is called on, not only a progress dialog.
	 */
	public final void dismissLoading() { dismiss(); }
	/** R8 name of dismiss(), kept by some callers. */
	public final void c() { dismiss(); }
}
