/*
 * Lets one ComponentProvider class create two kinds of component. create passes the container to
 * TransportRegistrar.a when type is 0, and to FirebaseInstallationsRegistrar.a for any other
 * value, negatives included.
 */
package firebase.components;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import component.ComponentContainer;
import component.ComponentProvider;

public final class ComponentFactory implements ComponentProvider {
    // Selects which registrar creates the component.
    public final int type;

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    public ComponentFactory(int type) {
        this.type = type;
    }
}
