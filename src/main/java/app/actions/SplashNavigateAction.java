/*
 * Callback for a splash ad being dismissed or unavailable: action 0 logs for the app-open ad and
 * any other value for the interstitial, then both navigate to the next screen and return Unit.
 */
package app.actions;

import android.util.Log;

import com.prilanix.touchthenotch.ui.activities.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashNavigateAction implements Function0 {

    public final int action;
    public final SplashActivity activity;

    public SplashNavigateAction(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0:
                Log.d("SplashActivity", "App-open dismissed/unavailable, navigating");
                // A finishing or destroyed activity is left alone, so a callback arriving after
                // the user has left only logs.
                if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    splashActivity.navigateToNextScreen();
                    break;
                }
                break;
            default:
                Log.d("SplashActivity", "Interstitial dismissed/unavailable, navigating");
                if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    splashActivity.navigateToNextScreen();
                    break;
                }
                break;
        }
        return unit;
    }
}
