/*
 * Holds the mutable state for one ReferralFragment: the pending challenge, the cached Chrome
 * package name and the owning fragment.
 */
package app.referral;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class ReferralSession {

  @Nullable public String challengeState;
  @Nullable public String chromePackage;
  @NonNull public final Fragment fragment;

  public ReferralSession(@NonNull Fragment fragment) {
    this.fragment = fragment;
  }
}
