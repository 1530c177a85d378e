package app.permissions;

public final class BrightnessModelSupplier extends L7.i_2 implements K7.a_2 {
    public final BrightnessRangeFragment fragment;
    public final int type;

    public BrightnessModelSupplier(BrightnessRangeFragment brightnessRangeFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = brightnessRangeFragment;
    }

    /**
     * Type 0 returns L().e(), type 1 returns L().d(), and any other type returns L().j(). The
     * fragment passes types 0, 2 and 1 in that order.
     */
    @Override
    public final Object b() {
        BrightnessRangeFragment brightnessRangeFragment = this.fragment;
        switch (this.type) {
            case 0:
                return brightnessRangeFragment.L().e();
            case 1:
                return brightnessRangeFragment.L().d();
            default:
                return brightnessRangeFragment.L().j();
        }
    }
}
