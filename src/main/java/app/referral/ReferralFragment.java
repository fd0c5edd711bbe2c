/*
 * Opens a referral dialog in a Chrome custom tab on each resume and turns the tab's reply into the
 * host activity's result. onCreate builds the ReferralSession that the other two methods read, so
 * it must run first. onResume stores a random challenge and launches the tab with request code 1.
 * onActivityResult checks the returned state against that challenge, then sets the result and
 * finishes the activity.
 */
package app.referral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.internal.e_2;

import java.math.BigInteger;
import java.security.SecureRandom;
import com.facebook.internal.Validate;
import com.facebook.internal.Utility;
import com.facebook.internal.CustomTabUtils;
import com.facebook.login.CustomTabPrefetchHelper;
import com.facebook.FacebookSdk;

public class ReferralFragment extends Fragment {
  public ReferralSession session;

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    session = new ReferralSession(this);
  }

  @Override
  public final void onResume() {
    super.onResume();
    ReferralSession session = this.session;
    boolean dialogStarted = false;
    // The tab only launches when an activity is attached and holds INTERNET permission. Otherwise
    // dialogStarted stays false and the error path below runs.
    if ((session.fragment.getActivity() != null)
        && (session.fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED)) {
      // The Chrome package name is cached in the session, and a null lookup also leads to the
      // error path.
      if (session.chromePackage == null) {
        session.chromePackage = CustomTabUtils.getChromePackage();
      }
      if (session.chromePackage != null) {
        Bundle eventParams = new Bundle();
        // Random state value, checked again when the redirect comes back.
        SecureRandom rand = new SecureRandom();
        // 100 random bits in base 32 give at most 20 characters (5 bits per digit), or fewer with
        // leading zeros. Each launch replaces the stored value.
        session.challengeState = new BigInteger(100, rand).toString(32);
        Validate.sdkInitialized();
        eventParams.putString("redirect_uri", CustomTabUtils.getValidRedirectURI("fb" + FacebookSdk.getApplicationId() + "://authorize"));
        Validate.sdkInitialized();
        eventParams.putString("app_id", FacebookSdk.getApplicationId());
        eventParams.putString("state", session.challengeState);
        if (FacebookSdk.hasCustomTabsPrefetching) {
          CustomTabPrefetchHelper.mayLaunchUrl(e_2.a(eventParams, "share_referral"));
        }
        Intent intent = new Intent(session.fragment.getActivity(), CustomTabMainActivity.class);
        intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
        intent.putExtra("CustomTabMainActivity.extra_params", eventParams);
        if (session.chromePackage == null) {
          session.chromePackage = CustomTabUtils.getChromePackage();
        }
        intent.putExtra("CustomTabMainActivity.extra_chromePackage", session.chromePackage);
        // Request code 1 is the only code onActivityResult handles.
        session.fragment.startActivityForResult(intent, 1);
        dialogStarted = true;
      }
    }
    // Result code 0 is Activity.RESULT_CANCELED. Nothing happens if the fragment is no longer
    // added or has no activity.
    if (!dialogStarted) {
      Intent error = new Intent();
      error.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
      Fragment fragment = session.fragment;
      if (fragment.isAdded()) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
          activity.setResult(0, error);
          activity.finish();
        }
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    int resultCode1;
    ReferralSession session = this.session;
    resultCode1 = resultCode;
    String errorString = null;
    if (requestCode == 1) {
      if (data != null) {
        String url = data.getStringExtra("CustomTabMainActivity.extra_url");
        if (url != null) {
          Validate.sdkInitialized();
          // Missing data, a missing URL, or a URL that does not start with the redirect URI leaves
          // data unchanged and keeps the original result code.
          if (url.startsWith(CustomTabUtils.getValidRedirectURI("fb" + FacebookSdk.getApplicationId() + "://authorize"))) {
            Bundle responseParameters = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
            boolean authSucceeded = true;
            // With no stored challenge the response is accepted without a check. A stored
            // challenge is cleared after this single comparison, whether it matched or not.
            if (session.challengeState != null) {
              String obtainedState = responseParameters.getString("state");
              if (obtainedState == null || !obtainedState.equals(session.challengeState)) {
                authSucceeded = false;
              }
              session.challengeState = null;
            }
            if (authSucceeded) {
              data.putExtras(responseParameters);
            } else {
              errorString = "The referral response was missing a valid challenge string.";
            }
          }
        }
      }
      // errorString is only set where data is non-null. A failed state check forces result code 0.
      if (errorString != null) {
        data.putExtra("error_message", errorString);
        resultCode1 = 0;
      }
      Fragment fragment = session.fragment;
      if (fragment.isAdded()) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
          activity.setResult(resultCode1, data);
          activity.finish();
        }
      }
    }
  }
}
