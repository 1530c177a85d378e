/*
 * Holds the options sheet's root LinearLayout and its save button, both non-null. getRoot hands
 * back the same root object that was passed to the constructor.
 */
package app.session;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The options sheet (layout fragment_menu_type): its save button under the settings list. */
public final class MenuTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton button;

    public MenuTypeBinding(@NonNull LinearLayout root, @NonNull MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
