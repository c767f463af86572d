/*
 * Holds the sign-in options and an application context, and picks a sign-in mode from the state of
 * Play services on this device.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamite.DynamiteModule;

/**
 * A Google sign-in client: its options, and which sign-in Play services on this device offers
 * (4: Play services, 3: the fallback module, 2: none).
 */
public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        // The application context outlives the activity, so the activity itself is not held.
        this.context = activity.getApplicationContext();
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    public int implementationMode() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(context, 12451000);
        if (status == ConnectionResult.SUCCESS) {
            return 4;
        }
        // When the status is not SUCCESS, mode 3 needs two things: no user-fixable error, shown by
        // a null resolution intent, and a local fallback module version other than 0. Otherwise
        // the mode is 2.
        return availability.getErrorResolutionIntent(context, status, null) == null
                && DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") != 0 ? 3 : 2;
    }
}
