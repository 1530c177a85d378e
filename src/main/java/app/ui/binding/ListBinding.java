package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a ConstraintLayout root holding a single RecyclerView.
 */
public final class ListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    public final int kind;

    /**
     * kind is stored as given, with no range check, and getRoot() returns root for every value.
     */
    public ListBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView list, final int kind) {
        this.kind = kind;
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (kind) {
            case 0: return root;
            default: return root;
        }
    }
}
