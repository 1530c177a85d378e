/*
 * Shows a vertical list of feed items and, once per stored version number, a what's-new dialog.
 * The constructor sets up a lazily created MenuViewModel and registers an activity-result
 * callback. onViewCreated then binds the list view, attaches a FeedAdapter with item spacing,
 * fills it from the view model's current items and starts a coroutine on the fragment's lifecycle
 * scope. The shared AppPrefs.mPref must be set before the version check at the end reads it, and
 * onViewCreated sets it itself when it is still empty.
 */
package com.prilanix.touchthenotch.ui.fragments;

import app.callbacks.CallbackAdapter;

import app.ui.binding.ListBinding;

import app.actions.MenuViewModel;

import app.feed.FeedAdapter;

import app.camera.ItemSpacingConfig;

import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;
import androidx.viewbinding.ViewBindings;

import app.settings.FragmentValueProvider;
import app.settings.MainFragmentStartedCollector;
import app.settings.QuickAppActions;

import androidx.lifecycle.ViewModelLazy;

import app.decoration.SpacingDecoration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.preference.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import com.prilanix.touchthenotch.R;

public final class MainFragment extends Fragment {
   /**
    * Resolves the MenuViewModel only when getViewModel is first called, then returns the same
    * instance on later calls.
    */
   public final ViewModelLazy viewModelDelegate;
   public ListBinding binding;
   public FeedAdapter adapter;

   public MainFragment() {
      super(R.layout.fragment_main);
      final KClass viewModelClass = Reflection.getOrCreateKotlinClass(MenuViewModel.class);

      // Each provider wraps this fragment with a different index; ViewModelLazy takes them in the
      // order store, factory, extras, which is why the factory provider is passed before the
      // extras provider below.
      final FragmentValueProvider storeProducer = new FragmentValueProvider(this, 0);
      final FragmentValueProvider extrasProducer = new FragmentValueProvider(this, 1);
      final FragmentValueProvider factoryProducer = new FragmentValueProvider(this, 2);
      this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      // Done in the constructor because activity-result callbacks must be registered before the
      // fragment is created; the returned launcher is not stored in a field.
      this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(21, this));
   }

   public final MenuViewModel getViewModel() {
      return (MenuViewModel) this.viewModelDelegate.getValue();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Context context = this.getContext();
      // Without a context neither the preferences nor the adapter can be built, so the whole
      // setup, including the version check, is skipped.
      if (context == null) return;
      // AppPrefs.mPref is a shared static. It is filled here from the application context, because
      // the check further down throws if it is still null.
      if (AppPrefs.mPref == null) AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

      RecyclerView contentList = ViewBindings.findChildViewById(view, R.id.content_list);
      // The inflated layout must contain content_list; otherwise the exception names the missing
      // ID by its full resource name.
      if (contentList == null)
      {
         String name = view.getResources().getResourceName(R.id.content_list);
         throw new NullPointerException("Missing required view with ID: " + name);
      }
      this.binding = new ListBinding((ConstraintLayout)view, contentList, 7);

      Context fragmentContext = this.getContext();
      ListBinding binding = this.binding;

      if (fragmentContext != null && binding != null) {
         // 1. Initialize and store adapter
         this.adapter = new FeedAdapter(new QuickAppActions(fragmentContext, this));

         // 2. Setup RecyclerView
         RecyclerView list = (RecyclerView)binding.list;
         list.setAdapter(this.adapter);
         list.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false));

         if (this.adapter != null) {
            // The horizontal offset is passed in the first and third positions and the vertical
            // offset in the second and fourth, so opposite edges get equal spacing.
            ItemSpacingConfig spacing = new ItemSpacingConfig(
                    list.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal),
                    list.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical),
                    list.getResources().getDimensionPixelOffset(R.dimen.list_spacing_horizontal),
                    list.getResources().getDimensionPixelOffset(R.dimen.list_spacing_vertical)
            );
            list.addItemDecoration(new SpacingDecoration(this.adapter, spacing));
         }

         if(this.adapter != null){
          // Takes a one-time snapshot of the view model's current items; whatever value it holds,
          // including null, goes to setItems unchanged.
          List<Object> items=   (List) getViewModel().items.getValue();
          this.adapter.setItems(items);
         }

      }

      // The collector runs on the fragment's lifecycle scope, so it is cancelled when the
      // fragment's lifecycle is destroyed, not when only its view is.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragmentStartedCollector(this, null));

      SharedPreferences mPref=AppPrefs.mPref;
      // Normally set at the start of this method; if it is still null, the access exception ends
      // the method before the version check.
      if (mPref==null){
         Intrinsics.throwUninitializedPropertyAccessException("mPref");
         throw null;
      }
      // Stored version is below 6: run the update step once, then record version 6
      if (6 > mPref.getInt("63546lk35j6lk56po", -1)){
         // A missing key reads as -1, so a first run also counts as below 6. For example, stored 5
         // shows the dialog and writes 6, while stored 6 or more skips this block.
         Context dialogContext= this.getContext();
         if(dialogContext!=null){
            NotchUtils.showWhatsNewDialog(dialogContext);
         }
         SharedPreferences prefsAfterDialog=AppPrefs.mPref;
         if(prefsAfterDialog==null){
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
         }
         // The version is written even when no dialog was shown for lack of a context; apply makes
         // the new value readable at once from this SharedPreferences and writes it to disk later.
         SharedPreferences.Editor editor=prefsAfterDialog.edit();
         editor.putInt("63546lk35j6lk56po", 6);
         editor.apply();
      }
   }
}
