/*
 * Shows results in a RecyclerView beneath a bottom sheet with delete, share and save buttons.
 * onCreate registers an activity-result launcher during initialization. onViewCreated binds views
 * by ID, sets the sheet from the view model's selection count, wires buttons, adapter and spacing,
 * launches a state observer, requests a refresh and registers the back callback. onResume and
 * onPause set and clear the static FileHelper.callback, so it points at this fragment only while
 * it is resumed. dismissSelection hides the sheet, clears the selection and reloads the adapter
 * from the view model's static item reference.
 */
package app.settings;

import fragment.BackCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import app.gesture.MenuCallbacks;

import app.actions.ResultsViewModel;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import app.callbacks.CallbackAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.notch.util.AppPrefs;
import app.notch.util.FileHelper;
import app.feed.FeedAdapter;
import app.decoration.SpacingDecoration;
import app.capture.ActionLambda;
import panelbinding.SheetButtonsBinding;
import listeners.SheetStateListener;
import sheetbinding.ResultsSheetBinding;
import app.camera.ItemSpacingConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import com.prilanix.touchthenotch.R;

/**
 * Bottom sheet over a results list with three action buttons. The back callback is enabled only
 * while the sheet's behavior.state equals 3.
 */
public final class ResultsSheetFragment extends Fragment {

    /**
     * Creates ResultsViewModel on first use; producer lambdas 0, 1 and 2 supply the store, the
     * creation extras and the factory.
     */
    public final ViewModelLazy viewModelDelegate;

    /**
     * binding, bottomSheet and adapter stay null until onViewCreated runs; the reads below throw
     * through Intrinsics if they are still null.
     */
    public ResultsSheetBinding binding;
    public BottomSheetBehavior bottomSheet;
    public FeedAdapter adapter;
    public ActivityResultLauncher playerLauncher;

    /**
     * Added to the back dispatcher in onViewCreated and enabled there from the sheet's state.
     */
    public final BackCallback sheetStateCallback = new BackCallback(2, this);

    public ResultsSheetFragment() {
        // Passing the layout to the Fragment constructor lets the default onCreateView inflate it,
        // and onViewCreated receives that view.
        super(R.layout.fragment_results);

        KClass modelClass = Reflection.getOrCreateKotlinClass(ResultsViewModel.class);
        ProducerLambda storeProducer = new ProducerLambda(this, 0);
        ProducerLambda extrasProducer = new ProducerLambda(this, 1);
        ProducerLambda factoryProducer = new ProducerLambda(this, 2);

        this.viewModelDelegate = new ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the static field no longer holds a callback built around this fragment while
        // it is paused.
        FileHelper.callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new callback is made on every resume and replaces any earlier value.
        FileHelper.callback = new ActionLambda(2, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registered in onCreate, because a launcher has to be registered while the fragment is
        // being set up, not later in response to events.
        ActivityResultLauncher playerLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackAdapter(22, this));

        this.playerLauncher = playerLauncher;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.getContext();
        if (context == null) {
            // With no context nothing is bound, and the fields stay null.
            return;
        }
        if (AppPrefs.mPref == null) {
            // The application context is used so the static preferences field does not keep the
            // activity alive.
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        int panelId = R.id.selection_panel;
        View panel = ViewBindings.findChildViewById(view, panelId);
        if (panel == null) {
            // Each required view is looked up by ID, and a missing one throws with its resource
            // name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(panelId)));
        }

        int id = R.id.button_delete;
        MaterialButton deleteButton = ViewBindings.findChildViewById(panel, id);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panel.getResources().getResourceName(id)));
        }
        id = R.id.button_share;
        MaterialButton shareButton = ViewBindings.findChildViewById(panel, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panel.getResources().getResourceName(id)));
        }
        id = R.id.button_save;
        MaterialButton saveButton = ViewBindings.findChildViewById(panel, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panel.getResources().getResourceName(id)));
        }

        // The panel serves both as the root of the buttons binding and as the view whose sheet
        // behavior is fetched.
        ConstraintLayout layout = (ConstraintLayout) panel;
        SheetButtonsBinding buttonsBinding = new SheetButtonsBinding(layout, deleteButton, shareButton, saveButton, layout);

        id = R.id.content_list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(view, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root view must be a CoordinatorLayout, or this cast throws.
        this.binding = new ResultsSheetBinding((CoordinatorLayout) view, buttonsBinding, list, emptyText, 5);

        // BottomSheetBehavior.from throws unless the panel is a CoordinatorLayout child that has a
        // BottomSheetBehavior.
        bottomSheet = BottomSheetBehavior.from(layout);

        // The sheet starts from the selection count: 2 selected gives STATE_EXPANDED, 0 gives
        // STATE_HIDDEN.
        if (getViewModel().selectedCount > 0) {
            BottomSheetBehavior behavior = bottomSheet;
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedBottomSheet");
                throw null;
            }
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior behavior = bottomSheet;
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedBottomSheet");
                throw null;
            }
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // All three buttons share one listener class, told apart by the index passed along with
        // this fragment.
        saveButton.setOnClickListener(new ButtonClickListener(this, 0));
        deleteButton.setOnClickListener(new ButtonClickListener(this, 1));
        shareButton.setOnClickListener(new ButtonClickListener(this, 2));

        {
            BottomSheetBehavior behavior = bottomSheet;
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedBottomSheet");
                throw null;
            }
            SheetStateListener listener = new SheetStateListener(1, this);
            behavior.addBottomSheetCallback(listener);
        }

        MenuCallbacks menuCallbacks = new MenuCallbacks(3, this);
        // The adapter exists before the RecyclerView is set up, so the spacing decoration can be
        // given it.
        FeedAdapter newAdapter = this.adapter = new FeedAdapter(menuCallbacks);
        ResultsSheetBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setAdapter(newAdapter);
            // LinearLayoutManager lays the items out in a vertical list by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            FeedAdapter feedAdapter = adapter;
            if (feedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The horizontal and vertical spacing dimensions are each passed twice, alternating,
            // into ItemSpacingConfig.
            recyclerView.addItemDecoration(new SpacingDecoration(feedAdapter, new ItemSpacingConfig(
                    recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal),
                    recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical),
                    recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal),
                    recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical))));
        }

        // The lifecycle scope is the fragment's own, so the observer is cancelled when the
        // fragment is destroyed, not when its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FragmentStateObserverKt.fragmentStateObserver(this, cont));

        // The refresh is requested after the adapter and observer are in place, so the updates it
        // brings can reach the list.
        getViewModel().refresh();

        ComponentActivity activity = getActivity();
        BackCallback backCallback = this.sheetStateCallback;
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                LifecycleOwner lifecycleOwner = getViewLifecycleOwnerLiveData().getValue();
                if (lifecycleOwner == null) {
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
                // Tying the callback to the view's lifecycle removes it when the view is
                // destroyed, so a recreated view does not add a second live copy.
                dispatcher.addCallback(lifecycleOwner, backCallback);
            }
        }

        BottomSheetBehavior behavior = bottomSheet;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedBottomSheet");
            throw null;
        }
        // The enabled flag is set after the callback is registered.
        backCallback.setEnabled(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void dismissSelection() {
        BottomSheetBehavior behavior = bottomSheet;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedBottomSheet");
            throw null;
        }
        // The sheet is hidden before the selection is cleared and the adapter is reloaded.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        this.getViewModel().clearSelection();
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        this.getViewModel();
        // itemsRef is a static Reference whose referent can be gone; then, or when itemsRef is
        // null, setItems receives null.
        Reference value = ResultsViewModel.itemsRef;
        List list;
        if (value != null) {
            list = (List) value.get();
        } else {
            list = null;
        }
        feedAdapter.setItems(list);
    }

    public final ResultsViewModel getViewModel() {
        // Creates the view model on the first call and returns the same instance afterwards.
        return (ResultsViewModel) this.viewModelDelegate.getValue();
    }
}
