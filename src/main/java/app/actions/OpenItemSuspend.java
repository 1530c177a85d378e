package app.actions;

/**
 * Emits AdapterItemChanged for the given index through the view model. The index is passed on
 * unchecked, and d keeps it in the copy it builds.
 */
public final class OpenItemSuspend extends D7.i_2 implements K7.p_2 {
    public final MenuViewModel viewModel;
    public final int index;

    public OpenItemSuspend(MenuViewModel viewModel, int index, B7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new OpenItemSuspend(viewModel, this.index, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        OpenItemSuspend openItemSuspend = (OpenItemSuspend) d((B7.d_2) completion, scope);
        x7.i_2 unit = x7.i_2.a;
        openItemSuspend.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        viewModel.dispatchEffect(new AdapterItemChanged(this.index));
        return x7.i_2.a;
    }
}
