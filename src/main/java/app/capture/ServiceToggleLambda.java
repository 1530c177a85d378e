package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceToggleLambda implements Function1 {

    public final int kind;
    public final UsageTracker state;
    public final Integer target;
    public final List items;

    public ServiceToggleLambda(UsageTracker state, Integer target, List items, int kind) {
        this.kind = kind;
        this.state = state;
        this.target = target;
        this.items = items;
    }

    // Selecting the active target again resets the state to -1, otherwise the target becomes active.
    @Override
    public Object invoke(Object o) {
        NotchAccessibilityService service = (NotchAccessibilityService) o;
        // areEqual compares by value and accepts nulls, so boxed Integers with equal values match.
        if (Intrinsics.areEqual(this.state.state, this.target)) {
            service.hideTouchBar();
            this.state.state = -1;
        } else {
            // The items are applied before the target is marked active; -1 means no target is
            // active.
            service.showTouchBar(this.items);
            this.state.state = this.target;
        }
        return Unit.INSTANCE;
    }

}
