package app.actions;

import app.permissions.InitModel;
import com.prilanix.touchthenotch.R;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Same sheet flow as LoadSheetCoroutine, but with a fixed type and a position taken from two shared
 * counters.
 */
public final class CountSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Ref.IntRef activityIndex;
    public final ArrayList items;
    public final Ref.IntRef appIndex;
    public final MenuViewModel viewModel;

    public CountSheetCoroutine(MenuViewModel viewModel, ArrayList items, Ref.IntRef appIndex, Ref.IntRef activityIndex, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
        this.appIndex = appIndex;
        this.activityIndex = activityIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The same IntRef objects are passed on, so changes made by their owner before the body
        // runs are still seen.
        Ref.IntRef appIndex = this.appIndex;
        ArrayList items = this.items;
        return new CountSheetCoroutine(this.viewModel, items, appIndex, this.activityIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((CountSheetCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MenuViewModel viewModel = this.viewModel;
        String title = viewModel.application.getString(R.string.permission_description);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The counters are read when the body runs, not when the coroutine is built. For example,
        // 2 and 1 give a position of 3. The int sum wraps silently on overflow.
        int position = this.appIndex.element + this.activityIndex.element;
        Integer scrollPosition = new Integer(position);
        viewModel.dispatchAction(new ShowActionBottomSheet(new InitModel(title, this.items, scrollPosition, "eme3me54k5j")));
        return Unit.INSTANCE;
    }
}
