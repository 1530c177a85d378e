/*
 * Coroutine body that wires the activity's shortcut list: it attaches the activity's FeedAdapter
 * to the binding's RecyclerView, sets a vertical top-to-bottom linear layout, adds a spacing
 * decoration sized from dimension resources, and then loads the quick actions into the adapter. It
 * reads binding and adapter straight from the activity, so both must be set before it runs; a
 * missing one throws UninitializedPropertyAccessException naming that field.
 */
package app.actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ItemSpacingConfig;
import app.decoration.SpacingDecoration;
import app.feed.FeedAdapter;
import app.notch.util.NotchUtils;
import app.ui.binding.ListBinding;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.ShortcutFlowActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ShortcutListSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShortcutFlowActivity activity;

    public ShortcutListSetup(ShortcutFlowActivity shortcutFlowActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = shortcutFlowActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShortcutListSetup(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ShortcutListSetup) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ShortcutFlowActivity shortcutFlowActivity = this.activity;
        ListBinding listBinding = shortcutFlowActivity.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter field is read again before each use instead of being held in one local; each
        // read is checked and throws the same error if the field is null at that moment.
        FeedAdapter feedAdapter = shortcutFlowActivity.adapter;
        if (feedAdapter != null) {
            RecyclerView recyclerView = listBinding.list;
            recyclerView.setAdapter(feedAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(shortcutFlowActivity, RecyclerView.VERTICAL, false));
            FeedAdapter feedAdapter2 = shortcutFlowActivity.adapter;
            if (feedAdapter2 != null) {
                // Left and right share the horizontal dimension and top and bottom the vertical
                // one; getDimensionPixelOffset truncates, so 12.7 px becomes 12.
                int left = recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal);
                int top = recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical);
                int right = recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal);
                int bottom = recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical);
                // addItemDecoration appends to the view's decoration list, so running this body
                // twice on the same view stacks a second decoration.
                recyclerView.addItemDecoration(new SpacingDecoration(feedAdapter2, new ItemSpacingConfig(left, top, right, bottom)));
                FeedAdapter feedAdapter3 = shortcutFlowActivity.adapter;
                if (feedAdapter3 != null) {
                    // Items are loaded only after the layout manager and decoration are attached.
                    feedAdapter3.setItems(NotchUtils.getQuickActions(shortcutFlowActivity));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
