package app.gesture;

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

import runnables.SplashTimeoutRunnable;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the touch bar with the given items: builds and attaches it on first use, otherwise
 * re-applies its layout, then fills the adapter and runs ServiceTask.
 */
public final class ShowOverlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List<String> $items;

    public final NotchAccessibilityService this$0;

    public ShowOverlayCoroutine(NotchAccessibilityService notchAccessibilityService, List<String> list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ShowOverlayCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NotchAccessibilityService notchAccessibilityService = this.this$0;
        // The bar is created on first use; later calls only update its layout.
        boolean z = notchAccessibilityService.touchBarHolder == null;
        Lazy lazy = notchAccessibilityService.touchBarAdapterHolder;
        if (z) {
            // With a null parent, layout params from the root element are not applied; the window
            // params below decide size and placement.
            View viewInflate = LayoutInflater.from(notchAccessibilityService).inflate(2131558494, (ViewGroup) null, false);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131362402);
            // A layout without the list view fails fast with its resource name instead of
            // continuing with a null list.
            if (recyclerView != null) {
                notchAccessibilityService.touchBarHolder = new ListBinding((ConstraintLayout) viewInflate, recyclerView, 1);
                // Stored in touchBarParams so the update path below can reuse and change the same
                // params.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2032, 8, -3);
                layoutParams.gravity = new Integer(49);
                // verticalMargin is a fraction of the screen height: 0.02 on a 2400 px tall screen
                // moves the bar down 48 px.
                layoutParams.verticalMargin = 0.02f;
                notchAccessibilityService.touchBarParams = layoutParams;
                ViewManager windowManager = notchAccessibilityService.getWindowManager();
                ListBinding listBinding = notchAccessibilityService.touchBarHolder;
                windowManager.addView(listBinding != null ? listBinding.root : null, notchAccessibilityService.touchBarParams);
                ListBinding listBinding2 = notchAccessibilityService.touchBarHolder;
                if (listBinding2 != null) {
                    RecyclerView recyclerView2 = listBinding2.list;
                    recyclerView2.setLayoutManager(new LinearLayoutManager(notchAccessibilityService, 0, false));
                    recyclerView2.setHasFixedSize(true);
                    // Adapter and spacing decoration share the same lazily created FeedAdapter.
                    recyclerView2.setAdapter((FeedAdapter) lazy.getValue());
                    recyclerView2.addItemDecoration(new SpacingDecoration((FeedAdapter) lazy.getValue(), new ItemSpacingConfig(recyclerView2.getResources().getDimensionPixelOffset(2131166087), recyclerView2.getResources().getDimensionPixelOffset(2131166071), recyclerView2.getResources().getDimensionPixelOffset(2131166087), recyclerView2.getResources().getDimensionPixelOffset(2131166071))));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362402)));
            }
        } else {
            WindowManager.LayoutParams layoutParams2 = notchAccessibilityService.touchBarParams;
            if (layoutParams2 != null) {
                layoutParams2.verticalMargin = 0.02f;
            }
            ViewManager windowManager2 = notchAccessibilityService.getWindowManager();
            ListBinding listBinding3 = notchAccessibilityService.touchBarHolder;
            // updateViewLayout throws if the bar is no longer attached to the window manager.
            windowManager2.updateViewLayout(listBinding3 != null ? listBinding3.root : null, notchAccessibilityService.touchBarParams);
        }
        FeedAdapter feedAdapter = (FeedAdapter) lazy.getValue();
        List<String> list = this.$items;
        // A null list sets null items, not an empty list; each string fills both fields of
        // GridItemData.
        ArrayList<GridItemData> arrayList = null;
        if (list != null) {
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (String item : list) {
                arrayList.add(new GridItemData(item, item));
            }
        }
        feedAdapter.setItems(arrayList);
        ServiceFactory serviceTask = new ServiceFactory(notchAccessibilityService, 5);
        // On first show the task is posted to the new root view, running on a later main-loop pass
        // after the attach; later shows run it at once.
        if (z) {
            ListBinding listBinding4 = notchAccessibilityService.touchBarHolder;
            if (listBinding4 != null) {
                View view = listBinding4.root;
                if (view != null) {
                    view.post(new SplashTimeoutRunnable(4, serviceTask));
                }
            }
        } else {
            serviceTask.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowOverlayCoroutine(this.this$0, this.$items, continuation);
    }
}
