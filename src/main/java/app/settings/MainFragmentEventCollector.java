package app.settings;

import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import com.bumptech.glide.e_2;

import app.actions.AdapterItemChanged;
import app.actions.AdapterItemInserted;
import app.actions.AdapterItemRemoved;
import app.actions.AdapterUpdate;
import state.AdapterReset;

import suspend.SuspendLambda;
import functions.Function2;
import coroutines.Continuation;
import errors.IllegalStateError;
import runtime.Intrinsics;
import adapters.Adapter;
import core.Unit;
import sessionbinding.SessionBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs once per AdapterUpdate and turns it into notifications on MainFragment's adapter. Each
 * update is dropped when the fragment has no adapter.
 */
public final class MainFragmentEventCollector extends SuspendLambda implements Function2 {
    public final MainFragment fragment;
    public Object event;

    public MainFragmentEventCollector(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        MainFragmentEventCollector instance =
                new MainFragmentEventCollector(fragment, continuation);

        instance.event = obj;
        return instance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainFragmentEventCollector collector = (MainFragmentEventCollector)
                create((Continuation) obj2, (AdapterUpdate) obj);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke always returns Unit after it completes.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        e_2.h(data);

        AdapterUpdate event = (AdapterUpdate) this.event;
        MainFragment fragment = this.fragment;

        boolean b = event instanceof AdapterItemChanged;
        if (b) {
            Adapter adapter = fragment.adapter;
            if (adapter != null) {
                int pos = ((AdapterItemChanged) event).position;
                // A non-null payload marks a partial change of this one row rather than a full
                // rebind.
                adapter.observable.notifyItemRangeChanged(pos, 1, "sdfghjhgfd");
            }
        } else if (event instanceof AdapterItemInserted) {
            Adapter last = fragment.adapter;
            if (last != null) {
                Object data1 = event;
                ((AdapterItemInserted) data1).getClass();

                // Inserts are always reported as one item at position 0, and the event's fields
                // are not read. getClass() serves only as a null check.
                last.observable.notifyItemRangeInserted(0, 1);
            }

            SessionBinding binding = fragment.binding;
            if (binding != null) {
                ((RecyclerView) binding.recyclerView).d0(0);
            }
        } else if (event instanceof AdapterItemRemoved) {
            Adapter last = fragment.adapter;
            if (last != null) {
                Object data1 = event;
                ((AdapterItemRemoved) data1).getClass();

                // Removals are likewise always reported as one item at position 0.
                last.observable.notifyItemRangeRemoved(0, 1);
            }
        } else {
            // Any update type other than the three handled above, or AdapterReset, throws. New
            // AdapterUpdate kinds need their own branch here.
            if (!Intrinsics.areEqual(event, AdapterReset.INSTANCE)) {
                throw new IllegalStateError(0, 0);
            }
            Adapter last = fragment.adapter;
            if (last != null) {
                last.observable.notifyChanged();
            }
        }

        return Unit.INSTANCE;
    }
}
