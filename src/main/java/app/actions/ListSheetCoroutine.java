package app.actions;

import app.permissions.InitModel;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Same sheet flow with a count of 0 and a fixed code. The description text is looked up by a
 * numeric resource id instead of a named R.string constant.
 */
public final class ListSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList $items;
    public final MenuViewModel $presenter;

    public ListSheetCoroutine(MenuViewModel menuViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$presenter = menuViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MenuViewModel menuViewModel = this.$presenter;
        ArrayList arrayList = this.$items;
        // Passes both captured values to the new instance unchanged; the value passed in obj is
        // dropped.
        return new ListSheetCoroutine(menuViewModel, arrayList, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((ListSheetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MenuViewModel menuViewModel = this.$presenter;
        String string = menuViewModel.application.getString(2131951943);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Integer num = new Integer(0);
        ShowActionBottomSheet showActionBottomSheet = new ShowActionBottomSheet(new InitModel(string, this.$items, num, "sus1u1su1d"));
        // Dispatched once per run; each start of this coroutine sends a new ShowActionBottomSheet.
        menuViewModel.dispatchAction(showActionBottomSheet);
        return Unit.INSTANCE;
    }
}
