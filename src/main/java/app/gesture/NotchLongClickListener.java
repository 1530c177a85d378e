package app.gesture;

import android.view.View;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import coroutines.scope.CoroutineLauncher;

public final class NotchLongClickListener implements View.OnLongClickListener {
    public final NotchAccessibilityService service;

    public NotchLongClickListener(NotchAccessibilityService notchAccessibilityService) {
        this.service = notchAccessibilityService;
    }

    /**
     * The dragging flag is set before LongTouchRoutine is launched, so the routine sees it from
     * its start. Returning true consumes the long press.
     */
    @Override
    public final boolean onLongClick(View view) {
        NotchAccessibilityService service = this.service;
        service.isDragging = true;
        CoroutineLauncher.launch(service.serviceScope, null, null, new LongTouchRoutine(service, null), 3);
        return true;
    }
}
