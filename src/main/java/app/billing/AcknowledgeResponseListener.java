package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Logs the result of acknowledging a purchase; source tells which screen asked.
 */
public final class AcknowledgeResponseListener implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final String source;

    public AcknowledgeResponseListener(int kind, String source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("Billing", source + ": acknowledge result " + billingResult.getResponseCode());
    }
}
