/*
 * Wraps one object and exposes it through six callback interfaces. Each method casts the wrapped
 * target to the type it expects, so only the method that matches the target's actual type works,
 * and any other throws ClassCastException. The constructor sets the target once and every method
 * shares it. apply also fills the target in place as a map.
 */
package app.glue;

import android.database.Cursor;
import android.view.View;

import app.actions.ViewActions;
import app.drm.DrmEventListener;
import app.events.ListenerDispatcher;
import app.tasks.FailureCallback;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import in.raltevik.payment.sdk.app.LocationHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.mapping.Mapper;

import app.dialog.Computation;
import app.dialog.LoadingDialog;

import app.items.FilterHeaderClickListener;
import app.items.PrefListTypeToken;
import app.items.CustomerItem;

/** Adapts one wrapped object to several single-method callback interfaces. */
public final class CallbackAdapter implements ViewActions.ViewAction, CustomerItem.Callback, ListenerDispatcher.Event, LoadingDialog.Task, Mapper, FailureCallback {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception exc) {
        // Forwards the failure to LocationHelper's static handler, along with the target cast to
        // LocationHelper.
        LocationHelper.onFusedLocationFailure((LocationHelper) this.target, exc);
    }

    @Override
    public Object execute() {
        return ((Computation) this.target).compute();
    }

    @Override
    public void dispatch(FilterHeaderClickListener.Consumer consumer) {
        // The target must be a PrefListTypeToken.Holder, and its value field goes to the consumer.
        consumer.accept(((PrefListTypeToken.Holder) this.target).value);
    }

    @Override
    public boolean perform(View view) {
        BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.target;
        // Returns c()'s result unchanged and ignores the view argument.
        return dragHandleView.c();
    }

    @Override
    public void invoke(Object listener) {
        // The wrapped exception goes to the listener, which must be a DrmEventListener.
        DefaultDrmSessionManager.MissingSchemeDataException exception = (DefaultDrmSessionManager.MissingSchemeDataException) this.target;
        ((DrmEventListener) listener).onDrmError(exception);
    }

    @Override
    public Object apply(Object obj) {
        // The target must be a Map from Long to Set, filled in place. For example, rows (5,a,b),
        // (5,c,d) and (7,e,f) give key 5 two entries and key 7 one. Reading starts after the
        // cursor's current position, this method does not close the cursor, and it returns null.
        Object state = this.target;
        Cursor cursor = (Cursor) obj;
        // Groups the second and third column of each row into sets keyed by the first column.
        while (cursor.moveToNext()) {
            long rowKey = cursor.getLong(0);
            Map map = (Map) state;
            Set set = (Set) map.get(Long.valueOf(rowKey));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(rowKey), set);
            }
            set.add(new LoadingDialog.Entry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
