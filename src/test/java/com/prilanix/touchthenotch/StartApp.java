/*
 * Smoke run rather than a set of checks. After checking the application class, it follows the
 * launcher intent through up to five started activities, building each to resumed with setup and
 * idling the main looper, and stops when an activity starts nothing. The last activity's decor
 * view is walked for visible non-empty texts, drawn into a bitmap at its laid-out size and written
 * as a PNG named after the activity class.
 */
package com.prilanix.touchthenotch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MyApplication is created from the manifest, the manifest's launcher activity is
 * launched, and each activity it starts is followed with the main looper run. It prints the screen
 * that ends up showing with its texts and saves a screenshot under target/.
 * `-Dstart.onboarded=true` sets the onboarding-complete preference first, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        if (Boolean.getBoolean("start.onboarded")) {
            // commit writes synchronously, so the flag is in place before the first activity is
            // built and reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        }
        // The manifest must declare a launcher activity; otherwise this intent is null, no
        // activity is built and getClass below throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // hops caps the chain at five: a chain of three activities ends after three rounds when
        // the third starts nothing, while an activity that keeps starting others is stopped at the
        // fifth.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            // The followed intent must name an explicit component, since getComponent is read
            // without a null check.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the oldest recorded start, so only the first activity
            // each one starts is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        String name = activity.getClass().getSimpleName();
        System.out.println("Showing: " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws for a zero width or height, so the decor view must already have been
        // laid out by setup and the idle.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream creates no
        // directories, so target/ must already exist.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all its children, so texts under GONE
        // or INVISIBLE parents are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
