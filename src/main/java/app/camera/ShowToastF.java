package app.camera;

import android.content.Context;

import app.notch.util.NotchUtils;

/**
 * Coroutine body that shows a toast for one fixed string resource.
 */
public final class ShowToastF extends D7.i_2 implements K7.p_2 {
    public final Context context;

    public ShowToastF(Context context, B7.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object value) {
        // Each run gets a fresh instance bound to the same context, so runs share no state.
        return new ShowToastF(this.context, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        U7.w_2 coroutineScope = (U7.w_2) scope;
        ShowToastF showToastF = (ShowToastF) d((B7.d_2) continuation, coroutineScope);
        x7.i_2 unit = x7.i_2.a;
        showToastF.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object result) {
        com.bumptech.glide.e_2.h(result);
        // The context must resolve this resource id, or getString throws.
        NotchUtils.showToast(this.context, this.context.getString(2131951872));
        return x7.i_2.a;
    }
}
