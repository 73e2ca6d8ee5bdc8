/*
 * Callback interface through which code hands over an AdvertisingIdClient.Info result.
 */
package app.content.loader.core;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
