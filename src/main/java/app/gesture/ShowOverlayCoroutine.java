/*
 * Runs in one non-suspending step and keeps its view state on the service: touchBarHolder,
 * touchBarParams and the lazily built adapter. Whether touchBarHolder was null on entry decides
 * two things: which branch runs (build or update), and whether ServiceFactory runs at once or is
 * posted at the end. invoke binds a copy to the continuation through create and runs it
 * immediately.
 */
package app.gesture;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ItemSpacingConfig;
import app.feed.FeedAdapter;
import app.grid.GridItemData;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ListBinding;

import app.decoration.SpacingDecoration;

import runnables.ActionRunnable;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import com.prilanix.touchthenotch.R;

/**
 * Shows the touch bar with the given items: builds and attaches it on first use, otherwise
 * re-applies its layout, then fills the adapter and runs ServiceFactory.
 */
public final class ShowOverlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Strings to show in the bar. A null list reaches setItems as null rather than as an empty
     * list.
     */
    public final List<String> items;

    public final NotchAccessibilityService service;

    public ShowOverlayCoroutine(NotchAccessibilityService service, List<String> items, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShowOverlayCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NotchAccessibilityService service = this.service;
        // The bar is created on first use; later calls only update its layout.
        boolean firstShow = service.touchBarHolder == null;
        Lazy adapterLazy = service.touchBarAdapterHolder;
        if (firstShow) {
            // Inflated with no parent because the root is attached as its own window through
            // WindowManager, not placed into a view tree.
            View root = LayoutInflater.from(service).inflate(R.layout.touch_bar, (ViewGroup) null, false);
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.content_list);
            if (recyclerView != null) {
                // Assigning touchBarHolder here means any later run takes the update branch.
                service.touchBarHolder = new ListBinding((ConstraintLayout) root, recyclerView, 1);
                // Stored in touchBarParams so the update path below can reuse and change the same
                // params.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                // verticalMargin is a fraction of the screen height. On a 2400 px tall display,
                // the top-centred bar therefore sits about 48 px below the top edge.
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams.verticalMargin = 0.02f;
                service.touchBarParams = layoutParams;
                ViewManager windowManager = service.getWindowManager();
                ListBinding binding = service.touchBarHolder;
                windowManager.addView(binding != null ? binding.root : null, service.touchBarParams);
                ListBinding binding2 = service.touchBarHolder;
                if (binding2 != null) {
                    RecyclerView listView = binding2.list;
                    // Items sit in a single horizontal row. Fixed size tells the RecyclerView that
                    // adapter changes never alter its own size.
                    listView.setLayoutManager(new LinearLayoutManager(service, RecyclerView.HORIZONTAL, false));
                    listView.setHasFixedSize(true);
                    listView.setAdapter((FeedAdapter) adapterLazy.getValue());
                    // The same adapter instance is given to the decoration. The four offsets
                    // alternate between touch_bar_item_spacing and item_stroke_width.
                    listView.addItemDecoration(new SpacingDecoration((FeedAdapter) adapterLazy.getValue(), new ItemSpacingConfig(listView.getResources().getDimensionPixelOffset(R.dimen.touch_bar_item_spacing), listView.getResources().getDimensionPixelOffset(R.dimen.item_stroke_width), listView.getResources().getDimensionPixelOffset(R.dimen.touch_bar_item_spacing), listView.getResources().getDimensionPixelOffset(R.dimen.item_stroke_width))));
                }
            } else {
                // A layout without the content_list child fails here with the resource name in the
                // message, before any window is added.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.content_list)));
            }
        } else {
            WindowManager.LayoutParams layoutParams2 = service.touchBarParams;
            if (layoutParams2 != null) {
                // The update path re-applies the 0.02 margin to the stored params and relayouts
                // the existing window instead of adding a new one.
                layoutParams2.verticalMargin = 0.02f;
            }
            ViewManager windowManager2 = service.getWindowManager();
            ListBinding binding3 = service.touchBarHolder;
            windowManager2.updateViewLayout(binding3 != null ? binding3.root : null, service.touchBarParams);
        }
        FeedAdapter feedAdapter = (FeedAdapter) adapterLazy.getValue();
        List<String> itemList = this.items;
        ArrayList<GridItemData> gridItems = null;
        if (itemList != null) {
            // Each string becomes a GridItemData that uses it for both arguments, so ["a", "b"]
            // yields two items built as (a, a) and (b, b).
            gridItems = new ArrayList<>(itemList.size());
            for (String item : itemList) {
                gridItems.add(new GridItemData(item, item));
            }
        }
        feedAdapter.setItems(gridItems);
        ServiceFactory showTask = new ServiceFactory(service, 5);
        if (firstShow) {
            ListBinding binding4 = service.touchBarHolder;
            if (binding4 != null) {
                View view = binding4.root;
                if (view != null) {
                    // On first show, the task is posted to the root view so that it runs on a
                    // later turn of the main loop, after the new window was added. Later shows run
                    // it directly.
                    view.post(new ActionRunnable(4, showTask));
                }
            }
        } else {
            showTask.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowOverlayCoroutine(this.service, this.items, continuation);
    }
}
