/*
 * Unlike the other sheet coroutines, the caller supplies both the Application used for the title
 * and the sheet type, so one class serves any sheet kind. create rebuilds an instance from the
 * four captured values for each launch, and invoke runs the body at once and returns Unit, since
 * the body never suspends.
 */
package app.actions;

import android.app.Application;

import app.permissions.InitModel;
import com.prilanix.touchthenotch.R;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that builds the action bottom sheet model from the permission description text, the
 * given items, a position of 0 and the given type. It then dispatches that model through the
 * viewModel.
 */
public final class LoadSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Source of the title string; it is a separate argument from viewModel, so it need not be the
     * view model's own application.
     */
    public final Application application;
    /**
     * Passed unchanged as the InitModel's type argument.
     */
    public final String sheetType;
    public final List items;
    public final MenuViewModel viewModel;

    public LoadSheetCoroutine(MenuViewModel viewModel, Application application, List items, String sheetType, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.application = application;
        this.items = items;
        this.sheetType = sheetType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MenuViewModel viewModel = this.viewModel;
        Application application = this.application;
        List items = this.items;
        String sheetType = this.sheetType;
        return new LoadSheetCoroutine(viewModel, application, items, sheetType, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((LoadSheetCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, so no sheet is built in that case.
        ResultKt.throwOnFailure(result);
        String title = this.application.getString(R.string.permission_description);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The position is always 0 on this path, whatever the items hold.
        Integer scrollPosition = new Integer(0);
        ShowActionBottomSheet showActionBottomSheet = new ShowActionBottomSheet(new InitModel(title, this.items, scrollPosition, this.sheetType));
        // Dispatch is the last step, so the model is fully built before the view model sees it.
        this.viewModel.dispatchAction(showActionBottomSheet);
        return Unit.INSTANCE;
    }
}
