/*
 * Long-click listener that marks the service as dragging and launches a LongTouchRoutine in the
 * service's scope.
 */
package app.gesture;

import android.view.View;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NotchLongClickListener implements View.OnLongClickListener {
    public final NotchAccessibilityService service;

    public NotchLongClickListener(NotchAccessibilityService service) {
        this.service = service;
    }

    @Override
    public final boolean onLongClick(View view) {
        NotchAccessibilityService service = this.service;
        // The flag is set before launch so it is already true when the routine starts. Returning
        // true consumes the long press.
        service.isDragging = true;
        BuildersKt.launch(service.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LongTouchRoutine(service).run(continuation));
        return true;
    }
}
