package security;

import com.google.android.gms.common.d_2;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Obfuscated name of play-services' ProviderInstaller (updates the device's security provider):
 * its availability check and its install listener.
 */
public final class SecurityProviderInstaller {
    public static final d_2 availability = new d_2();

    public interface InstallListener extends ProviderInstaller.ProviderInstallListener {
    }
}
