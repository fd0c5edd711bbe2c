package security;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Obfuscated name of play-services' ProviderInstaller (updates the device's security provider):
 * its availability check and its install listener.
 */
public final class SecurityProviderInstaller {
    public static final GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();

    public interface InstallListener extends ProviderInstaller.ProviderInstallListener {
    }
}
