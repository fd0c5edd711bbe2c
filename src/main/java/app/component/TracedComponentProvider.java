package app.component;

import android.os.Build;
import android.os.Trace;

import app.components.ComponentSpec;
import app.components.DependencyContainer;
import app.components.InstanceFactory;

/**
 * Wraps a component's factory so that each creation shows up as a named trace section.
 */
public final class TracedComponentProvider implements InstanceFactory {

    public final ComponentSpec component;
    public final String traceName;

    public TracedComponentProvider(String str, ComponentSpec componentSpec) {
        this.traceName = str;
        this.component = componentSpec;
    }

    @Override
    public final Object create(DependencyContainer container) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.beginSection(this.traceName);
            }
            return this.component.factory.create(container);
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.endSection();
            }
        }
    }
}
