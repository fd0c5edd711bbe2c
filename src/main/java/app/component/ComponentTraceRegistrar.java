package app.component;

import app.components.ComponentSpec;
import app.components.RegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the registrar's components in their original order. Unnamed components pass through
 * unchanged.
 */
public final class ComponentTraceRegistrar implements RegistrarProcessor {
    @Override
    public final List<ComponentSpec<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec<?> component : componentRegistrar.getComponents()) {
            String str = component.name;
            if (str != null) {
                // named components get a factory that traces their creation
                TracedComponentProvider tracedComponentProvider = new TracedComponentProvider(str, component);
                // The copy keeps every field except the factory, which becomes the tracing wrapper
                // around the original.
                component = new ComponentSpec<>(str, component.providedInterfaces, component.dependencies, component.instantiation, component.type, tracedComponentProvider, component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
