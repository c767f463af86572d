// Stand-in for Play Billing's BillingClient (Play Billing is not served here): the connection's
// state as the app's billing code reads it.
package unnamed;

import android.content.Context;

public class BillingConnection {
    public String libraryVersion = "5.0.0";
    public boolean extraParamsSupported;
    public Context context;
    public int extraParamsFlag;
    public int extraParamsOption;
    public BillingService service;
}
