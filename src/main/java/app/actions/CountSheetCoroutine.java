package app.actions;

import app.permissions.InitModel;
import com.prilanix.touchthenotch.R;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Same sheet flow as LoadSheetCoroutine, but with a fixed code and a count taken from two shared
 * counters.
 */
public final class CountSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Ref.IntRef $isChange;
    public final ArrayList $items;
    public final Ref.IntRef $isShow;
    public final MenuViewModel $presenter;

    public CountSheetCoroutine(MenuViewModel menuViewModel, ArrayList arrayList, Ref.IntRef isShowCount, Ref.IntRef isChangeCount, Continuation continuation) {
        super(2, continuation);
        this.$presenter = menuViewModel;
        this.$items = arrayList;
        this.$isShow = isShowCount;
        this.$isChange = isChangeCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same IntRef objects are passed on, so changes made by their owner before the body
        // runs are still seen.
        Ref.IntRef isShowCount = this.$isShow;
        ArrayList arrayList = this.$items;
        return new CountSheetCoroutine(this.$presenter, arrayList, isShowCount, this.$isChange, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((CountSheetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MenuViewModel menuViewModel = this.$presenter;
        String string = menuViewModel.application.getString(R.string.permission_description);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The counters are read when the body runs, not when the coroutine is built. For example,
        // 2 and 1 give a count of 3. The int sum wraps silently on overflow.
        int i = this.$isShow.element + this.$isChange.element;
        Integer num = new Integer(i);
        menuViewModel.dispatchAction(new ShowActionBottomSheet(new InitModel(string, this.$items, num, "eme3me54k5j")));
        return Unit.INSTANCE;
    }
}
