/*
 * Builds the intent that starts Google sign-in. The options are wrapped, together with this app's
 * package name, in a SignInConfiguration. That is stored in a Bundle under "config", and the
 * bundle is itself put under "config" on an intent aimed at SignInHubActivity. setClass names the
 * activity outright, so the action string does not choose the target.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Google sign-in's intent: Play services' sign-in hub with the app's options.
 */
public final class SignInIntentFactory {
    public static final SignInLogger logger = new SignInLogger();

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Bundle config = new Bundle();
        config.putParcelable("config", new SignInConfiguration(context.getPackageName(), options));
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName())
                .setClass(context, SignInHubActivity.class).putExtra("config", config);
    }
}
