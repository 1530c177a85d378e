package app.permissions;

public final class TextModelSupplier extends L7.i_2 implements K7.a_2 {
    public final TextInputFragment fragment;
    public final int type;

    public TextModelSupplier(TextInputFragment textInputFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = textInputFragment;
    }

    /**
     * Type 0 returns L().e(), type 1 returns L().d(), and any other type returns L().j().
     * TextInputFragment passes types 0, 2 and 1 in that order.
     */
    @Override
    public final Object b() {
        TextInputFragment textInputFragment = this.fragment;
        switch (this.type) {
            case 0:
                return textInputFragment.L().e();
            case 1:
                return textInputFragment.L().d();
            default:
                return textInputFragment.L().j();
        }
    }
}
