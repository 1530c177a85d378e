package app.permissions;

public final class TextModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final TextInputFragment fragment;
    public final int type;

    public TextModelSupplier(TextInputFragment textInputFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = textInputFragment;
    }

    /**
     * Type 0 returns the activity's getViewModelStore(), type 1 its
     * getDefaultViewModelCreationExtras(), and any other type its
     * getDefaultViewModelProviderFactory().
     * TextInputFragment passes types 0, 2 and 1 in that order.
     */
    @Override
    public final Object invoke() {
        TextInputFragment textInputFragment = this.fragment;
        switch (this.type) {
            case 0:
                return textInputFragment.requireActivity().getViewModelStore();
            case 1:
                return textInputFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return textInputFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
