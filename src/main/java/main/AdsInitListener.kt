/*
 * Accepts the reported initialization status and drops it; the body is empty.
 */
package main

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Nothing waits for the ads SDK to finish initializing. */
class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: Any?) {
    }
}
