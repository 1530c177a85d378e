package app.actions;

/**
 * Emits the ResetState effect through the view model when run. d builds a fresh instance bound to
 * the given continuation, keeping the same view model.
 */
public final class ResetStateSuspend extends D7.i_2 implements K7.p_2 {
    public final MenuViewModel viewModel;

    public ResetStateSuspend(MenuViewModel viewModel, B7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new ResetStateSuspend(viewModel, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        ResetStateSuspend resetStateSuspend = (ResetStateSuspend) d((B7.d_2) completion, scope);
        x7.i_2 unit = x7.i_2.a;
        resetStateSuspend.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        viewModel.dispatchEffect(ResetState.INSTANCE);
        return x7.i_2.a;
    }
}
