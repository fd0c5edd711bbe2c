package com.ixdenia.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part: on a phone Resources.getIdentifier accepts a leading '@' ("@drawable/name"), Robolectric's
 * resource table answers 0 for it. This drops the '@' and hands on to the real method.
 */
@Implements(Resources.class)
public class ShadowResourcesAt extends ShadowResources {

    @RealObject
    private Resources real;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        if (name != null && name.startsWith("@")) {
            name = name.substring(1);
        }
        return reflector(Real.class, real).getIdentifier(name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface Real {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
