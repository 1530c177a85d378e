package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceToggleLambda implements Function1 {

    public final int kind;
    public final UsageTracker tracker;
    public final Integer listCode;
    public final List packages;

    public ServiceToggleLambda(UsageTracker tracker, Integer listCode, List packages, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.listCode = listCode;
        this.packages = packages;
    }

    // Selecting the active list again resets the state to -1, otherwise the list becomes active.
    @Override
    public Object invoke(Object value) {
        NotchAccessibilityService service = (NotchAccessibilityService) value;
        // areEqual compares by value and accepts nulls, so boxed Integers with equal values match.
        if (Intrinsics.areEqual(this.tracker.state, this.listCode)) {
            service.hideTouchBar();
            this.tracker.state = -1;
        } else {
            // The packages are applied before the list is marked active; -1 means no list is
            // active.
            service.showTouchBar(this.packages);
            this.tracker.state = this.listCode;
        }
        return Unit.INSTANCE;
    }

}
