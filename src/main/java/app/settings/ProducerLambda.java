/*
 * Returns the fragment's own view model store, creation extras or factory, reading it fresh from
 * the fragment on every invoke instead of keeping a copy.
 */
package app.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** The storage tab's view model producers: 0 the store, 1 the creation extras, 2 the factory (the fragment's own). */
public final class ProducerLambda implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public ProducerLambda(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) return fragment.getViewModelStore();
        if (kind == 1) return fragment.getDefaultViewModelCreationExtras();
        // Every kind other than 0 and 1, negative values included, falls through to the factory.
        return fragment.getDefaultViewModelProviderFactory();
    }
}
