/*
 * Holds a fixed, read-only list of release-note lines; the abstract class only exposes this static
 * list.
 */
package app.camera;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ReleaseNotes {

    /**
     * Each entry already ends with a newline, so joining the entries needs no separator.
     */
    public static final List<String> features = CollectionsKt.listOf(new String[]{
            "🔗 New Connectivity Controls: WiFi, Bluetooth, Airplane mode, GPS/Location toggles\n",
            "🎵 Enhanced System Controls: Volume controls overlay and Screen timeout settings\n", 
            "✨ Material Design 3: Modern UI components for better user experience\n",
            "🛠 Improved Performance: Better thread handling and smoother interactions\n"
    });
}
