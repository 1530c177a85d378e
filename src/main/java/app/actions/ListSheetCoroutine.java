/*
 * Coroutine that, when run, takes the in-app shortcut sheet title from the view model's
 * application, wraps it with the captured items into an InitModel and dispatches it as a
 * ShowActionBottomSheet through that same view model. The body never suspends, so the whole flow
 * completes in one call.
 */
package app.actions;

import app.permissions.InitModel;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.prilanix.touchthenotch.R;

/**
 * Same sheet flow with a position of 0 and a fixed type.
 */
public final class ListSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList items;
    public final MenuViewModel viewModel;

    public ListSheetCoroutine(MenuViewModel viewModel, ArrayList items, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
    }

    /**
     * Each launch gets a fresh instance holding the same view model and items; the value argument
     * is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MenuViewModel viewModel = this.viewModel;
        ArrayList items = this.items;
        return new ListSheetCoroutine(viewModel, items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ListSheetCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        // Whatever invokeSuspend returns is dropped; callers always get Unit.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any string is read or any action
        // dispatched.
        ResultKt.throwOnFailure(result);
        MenuViewModel viewModel = this.viewModel;
        String title = viewModel.application.getString(R.string.in_app_shortcut_sheet_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        Integer scrollPosition = new Integer(0);
        ShowActionBottomSheet showActionBottomSheet = new ShowActionBottomSheet(new InitModel(title, this.items, scrollPosition, "sus1u1su1d"));
        viewModel.dispatchAction(showActionBottomSheet);
        return Unit.INSTANCE;
    }
}
