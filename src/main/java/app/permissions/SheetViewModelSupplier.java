package app.permissions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind picks the result: 0 gives the activity's ViewModelStore, 1 its creation extras, any other
 * value its factory. The view model is therefore shared with the hosting activity.
 */
public final class SheetViewModelSupplier extends Lambda implements Function0 {
    public final InitSheetFragment owner;
    public final int kind;

    public SheetViewModelSupplier(InitSheetFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return this.owner.requireActivity().getViewModelStore();
            }

            case 1: {
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            }

            default: {
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
    }
}
