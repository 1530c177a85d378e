/*
 * Builds a new component around the owning dispatcher's service each time invoke is called,
 * picking the class by kind. Kinds 0 to 12 map to distinct classes, and every other value,
 * negatives included, falls through to ServiceWrapper.
 */
package app.capture;

import kotlin.jvm.functions.Function0;
import unnamed.AccessibilityHelper;

// Creates the service component selected by kind.
public final class ComponentFactory implements Function0 {
    public final int kind;
    public final GestureActionDispatcher owner;

    /**
     * Argument order differs from field order: the dispatcher comes first, then kind.
     */
    public ComponentFactory(GestureActionDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Nothing is cached here; calling invoke twice with the same kind yields two separate
        // instances.
        if (kind == 0) {
            return new ActivityLauncher(this.owner.service);
        } else if (kind == 1) {
            return new MediaKeys(this.owner.service);
        } else if (kind == 2) {
            return new AccessibilityHelper(this.owner.service);
        } else if (kind == 3) {
            return new RingerModeToggler(this.owner.service);
        } else if (kind == 4) {
            return new ServiceState(this.owner.service);
        } else if (kind == 5) {
            return new ScrollActionHolder(this.owner.service);
        } else if (kind == 6) {
            return new FlagListHolder(this.owner.service);
        } else if (kind == 7) {
            return new Kind7ServiceHolder(this.owner.service);
        } else if (kind == 8) {
            return new TorchController(this.owner.service);
        } else if (kind == 9) {
            return new ServiceRef(this.owner.service);
        } else if (kind == 10) {
            return new Kind10ServiceHolder(this.owner.service);
        } else if (kind == 11) {
            return new UsageTracker(this.owner.service);
        } else if (kind == 12) {
            return new SettingsLauncher(this.owner.service);
        } else {
            return new ServiceWrapper(this.owner.service);
        }
    }
}
