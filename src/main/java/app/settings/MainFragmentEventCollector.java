/*
 * Suspend lambda that turns each AdapterUpdate it receives into a notification on MainFragment's
 * FeedAdapter. create builds a fresh collector holding the event. invoke runs that copy's
 * invokeSuspend at once. invokeSuspend branches on the event's type. A null adapter or binding
 * only skips that step, so an event that arrives while either is null changes nothing.
 */
package app.settings;

import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import kotlin.ResultKt;

import app.actions.AdapterItemChanged;
import app.actions.AdapterItemInserted;
import app.actions.AdapterItemRemoved;
import app.actions.AdapterUpdate;
import app.actions.ResetState;
import app.feed.FeedAdapter;
import app.ui.binding.ListBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MainFragmentEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;
    public Object event;

    public MainFragmentEventCollector(MainFragment fragment, Continuation continuation) {
        // Arity 2 matches the two arguments the lambda takes: the event and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object update, Continuation continuation) {
        MainFragmentEventCollector instance =
                new MainFragmentEventCollector(fragment, continuation);

        // Each call gets its own instance, so the stored event belongs to that call alone.
        instance.event = update;
        return instance;
    }

    @Override
    public final Object invoke(Object update, Object completion) {
        MainFragmentEventCollector collector = (MainFragmentEventCollector)
                create((AdapterUpdate) update, (Continuation) completion);
        // invokeSuspend returns Unit without suspending, so its result is ignored here.
        collector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the lambda was resumed with a failure, before the event is read.
        ResultKt.throwOnFailure(result);

        AdapterUpdate event = (AdapterUpdate) this.event;
        MainFragment fragment = this.fragment;

        if (event instanceof AdapterItemChanged) {
            FeedAdapter adapter = fragment.adapter;
            if (adapter != null) {
                int pos = ((AdapterItemChanged) event).position;
                // Only the item at pos is refreshed, and the payload object lets the adapter
                // rebind part of the item instead of all of it.
                adapter.notifyItemRangeChanged(pos, 1, "sdfghjhgfd");
            }
        } else if (event instanceof AdapterItemInserted) {
            FeedAdapter adapter = fragment.adapter;
            if (adapter != null) {
                ((AdapterItemInserted) event).getClass();

                // The insertion is always reported at position 0, whatever the event holds.
                adapter.notifyItemRangeInserted(0, 1);
            }

            ListBinding binding = fragment.binding;
            if (binding != null) {
                // Scrolls to the top so the new first item is in view.
                binding.list.scrollToPosition(0);
            }
        } else if (event instanceof AdapterItemRemoved) {
            FeedAdapter adapter = fragment.adapter;
            if (adapter != null) {
                ((AdapterItemRemoved) event).getClass();

                // Like insertion, the removal always targets position 0.
                adapter.notifyItemRangeRemoved(0, 1);
            }
        } else {
            // Any update type other than the three handled above, or ResetState, throws. New
            // AdapterUpdate kinds need their own branch here.
            if (!Intrinsics.areEqual(event, ResetState.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            FeedAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // A reset carries no positions, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }
}
