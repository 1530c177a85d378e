/*
 * Shows a titled list described by the InitModel in its arguments and keeps the hosting activity
 * in a weak reference for ad handling. onAttach stores the host only when it is a MainHost.
 * onViewCreated then may preload an interstitial and reads the model; for one sheet type it stores
 * the selected items as an action in the activity-scoped MenuViewModel, and it wires a
 * FeedAdapter, layout manager and spacing into the RecyclerView before setting items, title and
 * scroll position. Between onStart and onStop it listens to the default SharedPreferences, and a
 * change to one key runs clearSelection. onDismiss asks the host to show an interstitial.
 */
package app.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.MenuViewModel;
import helpers.MainHost;
import app.camera.ItemSpacingConfig;
import app.databinding.SheetBinding;
import app.decoration.SpacingDecoration;
import app.feed.FeedAdapter;
import app.gesture.MenuCallbacks;
import app.menu.model.ActionItem;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.notch.util.InterstitialAdManager;
import androidx.viewbinding.ViewBindings;

import com.prilanix.touchthenotch.ui.activities.MainActivity;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import com.prilanix.touchthenotch.R;

/**
 * Sheet that fills its title and list from the InitModel passed in its arguments.
 */
public final class InitSheetFragment extends BaseSheetFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SheetBinding binding;
    /**
     * Null when the arguments hold no usable model; each read below checks for null.
     */
    public InitModel initModel;
    /**
     * Set in onViewCreated; getAdapter throws if it is used before then.
     */
    public FeedAdapter adapter;
    /**
     * Set in onAttach only for MainHost contexts and cleared in onDetach.
     */
    public WeakReference activityRef;
    public final ViewModelLazy viewModelLazy;
    /**
     * -1 means no pending row; clearSelection acts on this index and then sets it back to -1.
     */
    public int selectedPosition;

    public InitSheetFragment() {
        super();
        this.selectedPosition = -1;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MenuViewModel.class);
        Function0 storeProducer = new SheetViewModelSupplier(this, 0);
        Function0 extrasProducer = new SheetViewModelSupplier(this, 1);
        Function0 factoryProducer = new SheetViewModelSupplier(this, 2);
        // The producers are passed in the order store, factory, extras, which is why kind 2 comes
        // before kind 1.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_init_sheet, container, false);
        return root;
    }

    /**
     * Keeps a weak reference to the hosting activity.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a MainHost context is kept. Otherwise activityRef stays null, and the ad preload
        // and the interstitial on dismiss are skipped. The weak reference does not keep the
        // activity alive.
        if (context instanceof MainHost) {
            this.activityRef = new WeakReference<>(context);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After detach, onDismiss finds no reference and does not show the interstitial.
        this.activityRef = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId follows the lookup in progress, so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.sheet_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.sheet_list);
        if (recyclerView != null) {
            missingId = R.id.title_text;
            TextView titleTextView = ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleTextView != null) {
                // From here on primaryView is the RecyclerView and secondaryView the title
                // TextView.
                this.binding = new SheetBinding((LinearLayout) view, recyclerView, titleTextView, 2);
                Reference hostRef = this.activityRef;
                if (hostRef != null) {
                    MainHost host = (MainHost) hostRef.get();
                    if (host != null) {
                        // Every MainHost seen here is cast to MainActivity. Any other
                        // implementation throws ClassCastException.
                        MainActivity activity = (MainActivity) host;
                        activity.getViewModel();
                        // The interstitial is preloaded only when MenuViewModel.isLocked returns
                        // true, and the manager receives only a weak reference to the activity.
                        if (MenuViewModel.isLocked()) {
                            InterstitialAdManager.load(new WeakReference<>(activity));
                        }
                    }
                }

                InitModel model;
                // On API 33 and later the model is read with the typed getSerializable. Older versions
                // use getSerializable and an instanceof check. No arguments or a wrong type leaves
                // model null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Bundle arguments = this.getArguments();
                    if (arguments != null) {
                        model = arguments.getSerializable("init_model", InitModel.class);
                    } else {
                        model = null;
                    }
                } else {
                    Bundle arguments = this.getArguments();
                    Serializable serializable;
                    if (arguments != null) {
                        serializable = arguments.getSerializable("init_model");
                    } else {
                        serializable = null;
                    }

                    if (serializable instanceof InitModel) {
                        model = (InitModel) serializable;
                    } else {
                        model = null;
                    }
                }

                // Kept in a field because clearSelection later indexes into its items.
                this.initModel = model;
                String sheetType = model != null ? model.sheetType : null;
                // Only for this sheet type, the selected FullWidthMenuData items are sent to
                // storeAction as soon as the view is created. Unselected items and other kinds are
                // dropped.
                if (Intrinsics.areEqual(sheetType, "sho2ws2kd")) {
                    InitModel sheetModel = this.initModel;
                    List items;
                    ArrayList selectedItems;
                    // Two passes: first keep the items whose isSelected is true, then keep only
                    // those that are FullWidthMenuData; every element must be an ActionItem or the
                    // cast throws.
                    if (sheetModel != null && (items = sheetModel.items) != null) {
                        ArrayList selected = new ArrayList<>();
                        for (Object element : items) {
                            if (((ActionItem) element).isSelected()) {
                                selected.add(element);
                            }
                        }

                        selectedItems = new ArrayList<>();
                        for (Object element : selected) {
                            ActionItem item = (ActionItem) element;
                            FullWidthMenuData menuData;
                            if (item instanceof FullWidthMenuData) {
                                menuData = (FullWidthMenuData) item;
                            } else {
                                menuData = null;
                            }

                            if (menuData != null) {
                                selectedItems.add(menuData);
                            }
                        }
                    } else {
                        selectedItems = null;
                    }

                    if (selectedItems != null) {
                        // The first selected item's type is used as the action type for the whole
                        // batch; with no selected items, or a null type, nothing is stored.
                        FullWidthMenuData firstItem = (FullWidthMenuData) CollectionsKt.firstOrNull(selectedItems);
                        if (firstItem != null) {
                            ItemType type = firstItem.type;
                            if (type != null) {
                                MenuViewModel viewModel = this.getModel();
                                Bundle params = new Bundle();
                                // collectionSizeOrDefault returns the list's size here, because
                                // the default 10 applies only to iterables that are not
                                // collections.
                                ArrayList packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                                Iterator iterator = selectedItems.iterator();
                                while (iterator.hasNext()) {
                                    packageNames.add(((FullWidthMenuData) iterator.next()).packageName);
                                }

                                // Package names are joined with "," and no space, and titles below
                                // with ", "; a limit of -1 means no truncation. For example,
                                // packages a and b give "a,b", and titles X and Y give "X, Y".
                                params.putString("dh3fj3hj3h", CollectionsKt.joinToString(packageNames, ",", "", "", -1, "...", null));
                                ArrayList titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                                Iterator titleIterator = selectedItems.iterator();
                                while (titleIterator.hasNext()) {
                                    titles.add(((FullWidthMenuData) titleIterator.next()).title);
                                }

                                params.putString("a3fjs3hj3h", CollectionsKt.joinToString(titles, ", ", "", "", -1, "...", null));
                                viewModel.storeAction(type, params);
                            }
                        }
                    }
                }

                MenuCallbacks callbacks = new MenuCallbacks(2, this);
                // The adapter must exist before the getAdapter calls below, which throw while it
                // is null.
                this.adapter = new FeedAdapter(callbacks);
                SheetBinding currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    FeedAdapter feed = this.getAdapter();
                    recyclerView = (RecyclerView) currentBinding.primaryView;
                    recyclerView.setAdapter(feed);
                    // A vertical list that is not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false));
                    feed = this.getAdapter();
                    // The four spacing values alternate between the horizontal and the vertical
                    // spacing dimension.
                    ItemSpacingConfig spacing = new ItemSpacingConfig(recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal), recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical), recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal), recyclerView.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical));
                    recyclerView.addItemDecoration(new SpacingDecoration(feed, spacing));
                    feed = this.getAdapter();
                    List modelItems;
                    if (this.initModel != null) {
                        modelItems = this.initModel.items;
                    } else {
                        modelItems = null;
                    }

                    feed.setItems(modelItems);
                    InitModel current = this.initModel;
                    String title;
                    if (current != null) {
                        title = current.title;
                    } else {
                        title = null;
                    }

                    ((TextView) currentBinding.secondaryView).setText(title);
                    if (this.initModel != null) {
                        Number scrollTarget = this.initModel.scrollToPosition;
                        if (scrollTarget != null) {
                            int position = scrollTarget.intValue();
                            SheetBinding scrollBinding = this.binding;
                            if (scrollBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollBinding.primaryView).getLayoutManager();
                            if (layoutManager != null) {
                                // Scrolls to two rows before the target: position 5 scrolls to 3,
                                // and positions 0 to 2 scroll to 0.
                                layoutManager.scrollToPosition(position - 2 < 0 ? 0 : position - 2);
                            }
                        }
                    }

                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onStart() {
        // Registering here and unregistering in onStop means preference changes are only handled
        // while the sheet is started.
        super.onStart();
        Context context = this.requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Context context = this.requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Nothing happens when no MainHost was attached or the reference has been cleared;
        // otherwise the host is cast to MainActivity to show the interstitial.
        Reference hostRef = this.activityRef;
        if (hostRef != null) {
            MainHost host = (MainHost) hostRef.get();
            if (host != null) {
                ((MainActivity) host).showInterstitialAd();
            }
        }
    }

    /**
     * Throws an uninitialized-property exception if called before onViewCreated has created the
     * adapter.
     */
    public final FeedAdapter getAdapter() {
        FeedAdapter current = this.adapter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final MenuViewModel getModel() {
        return (MenuViewModel) this.viewModelLazy.getValue();
    }

    /** The tapped row of a multi-select sheet changes its mark before the marked rows are read. */
    public final void refreshSelection() {
        this.clearSelection();
    }

    /**
     * When a row is pending, its selected flag is flipped if it is a FullWidthMenuData, and that
     * single row is redrawn either way. For example, selectedPosition 3 toggles item 3 and
     * notifies range (3, 1). An index outside the list makes items.get throw. The field is always
     * reset to -1 at the end.
     */
    public final void clearSelection() {
        if (this.selectedPosition != -1) {
            InitModel current = this.initModel;
            ActionItem item = null;
            if (current != null) {
                List items = current.items;
                if (items != null) {
                    item = (ActionItem) items.get(this.selectedPosition);
                }
            }

            FullWidthMenuData menuData;
            if (item instanceof FullWidthMenuData) {
                menuData = (FullWidthMenuData) item;
            } else {
                menuData = null;
            }

            if (menuData != null) {
                menuData.selected ^= true;
            }

            this.getAdapter().notifyItemRangeChanged(this.selectedPosition, 1, null);
        }

        this.selectedPosition = -1;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this one key leads to clearSelection; all other preference changes are ignored.
        if (Intrinsics.areEqual(key, "b1234la5432c45678k")) {
            this.clearSelection();
        }
    }

}
