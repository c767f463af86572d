// Stand-in for Play Billing's ProxyBillingActivity (Play Billing is not served here). The
// stand-in billing service never gives a buy intent, so nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Has an empty body here, unlike Play Billing's, which launches the purchase flow and passes its
 * result back.
 */
public class ProxyBillingActivity extends Activity {
}
