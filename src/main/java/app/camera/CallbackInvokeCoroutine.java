package app.camera;

/**
 * Coroutine body whose only step is running the stored callback.
 */
public final class CallbackInvokeCoroutine extends D7.i_2 implements K7.p_2 {
    public final K7.a_2 callback;

    public CallbackInvokeCoroutine(K7.a_2 callback, B7.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object value) {
        // Each run gets a fresh instance bound to the same callback.
        return new CallbackInvokeCoroutine(this.callback, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        U7.w_2 coroutineScope = (U7.w_2) scope;
        CallbackInvokeCoroutine callbackInvokeCoroutine = (CallbackInvokeCoroutine) d((B7.d_2) continuation, coroutineScope);
        x7.i_2 unit = x7.i_2.a;
        callbackInvokeCoroutine.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object result) {
        com.bumptech.glide.e_2.h(result);
        // The callback runs on whatever dispatcher the coroutine was launched with.
        this.callback.b();
        return x7.i_2.a;
    }
}
