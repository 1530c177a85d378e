package app.permissions;

public final class BrightnessModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BrightnessRangeFragment fragment;
    public final int type;

    public BrightnessModelSupplier(BrightnessRangeFragment brightnessRangeFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = brightnessRangeFragment;
    }

    /**
     * Type 0 returns the activity's getViewModelStore(), type 1 its
     * getDefaultViewModelCreationExtras(), and any other type its
     * getDefaultViewModelProviderFactory(). The
     * fragment passes types 0, 2 and 1 in that order.
     */
    @Override
    public final Object invoke() {
        BrightnessRangeFragment brightnessRangeFragment = this.fragment;
        switch (this.type) {
            case 0:
                return brightnessRangeFragment.requireActivity().getViewModelStore();
            case 1:
                return brightnessRangeFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return brightnessRangeFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
