/*
 * Screen that lists shortcuts in a RecyclerView under a toolbar with an up arrow. onCreate binds
 * the two required views by hand and throws naming the first one missing. It then creates the
 * adapter and starts a coroutine in the activity's lifecycle scope that sets up the list. Because
 * the coroutine runs in that scope, it is cancelled when the activity is destroyed.
 */
package com.prilanix.touchthenotch.ui.activities;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.actions.ShortcutListSetup;
import app.feed.FeedAdapter;
import app.gesture.MenuCallbacks;
import app.ui.binding.ListBinding;

import com.prilanix.touchthenotch.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ShortcutFlowActivity extends AppCompatActivity {

    public ListBinding binding;
    public FeedAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_shortcut_flow, null, false);
        // id tracks the lookup in progress, so the exception at the end names the view that was
        // not found.
        int id = R.id.sheet_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new ListBinding(root, recyclerView, 0);
                setContentView(root);

                // Looks the toolbar up again from the content view, which finds the same view
                // already checked above.
                setSupportActionBar(findViewById(R.id.toolbar));
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                // The adapter is assigned before the coroutine is launched, so the field is
                // already set when that coroutine starts.
                adapter = new FeedAdapter(new MenuCallbacks(1, this));
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ShortcutListSetup(this, null));
                return;
            }
        }
        // Reached only when one of the two lookups returns null, because the success path returns
        // above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBackPressed() {
        // Calling finish after super closes the screen even when a registered back callback
        // consumes the event.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
