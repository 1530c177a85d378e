package app.actions;

import android.app.Application;

import app.permissions.InitModel;
import com.prilanix.touchthenotch.R;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that builds the action bottom sheet model from the permission description text, the
 * given items, a count of 0 and the given code. It then dispatches that model through the
 * presenter.
 */
public final class LoadSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Application $application;
    public final String $code;
    public final List $items;
    public final MenuViewModel $presenter;

    public LoadSheetCoroutine(MenuViewModel menuViewModel, Application application, List list, String str, Continuation continuation) {
        super(2, continuation);
        this.$presenter = menuViewModel;
        this.$application = application;
        this.$items = list;
        this.$code = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes all four captured values to the new instance unchanged; the value passed in obj
        // is dropped.
        MenuViewModel menuViewModel = this.$presenter;
        Application application = this.$application;
        List list = this.$items;
        String str = this.$code;
        return new LoadSheetCoroutine(menuViewModel, application, list, str, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((LoadSheetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String string = this.$application.getString(R.string.permission_description);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The count is always 0 on this path, whatever the items hold.
        Integer num = new Integer(0);
        ShowActionBottomSheet showActionBottomSheet = new ShowActionBottomSheet(new InitModel(string, this.$items, num, this.$code));
        // Dispatch happens on whatever thread runs the body; nothing here switches context.
        this.$presenter.dispatchAction(showActionBottomSheet);
        return Unit.INSTANCE;
    }
}
