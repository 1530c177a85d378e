package com.prilanix.touchthenotch.ui.activities;

import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CallbackAdapter;

import java.util.List;

public final class ShortcutPickerActivity extends AppCompatActivity {

    /** Read (and unused) by CallbackAdapter's kind 18. */
    public static final int stable = 0;

    /**
     * Registered as a field so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackAdapter(18, this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String componentName = getIntent().getStringExtra("extra_component_name");
        // Verify if the component name was provided, return CANCELED if not
        if (componentName == null || componentName.length() == 0) {
            // Every failure path below returns RESULT_CANCELED and closes the activity.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Split the component name by the "/" delimiter to retrieve package and class name
        List<String> split = StringsKt.split(componentName, new String[]{"/"}, false, 0);
        // The value must be exactly "package/class". For example, "a.b/a.b.C" passes, while "a.b"
        // and "a/b/c" are rejected.
        if (split.size() != 2) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        String pkg = split.get(0);
        String cls = split.get(1);

        try {
            // Construct an ACTION_CREATE_SHORTCUT Intent for the target component
            // and launch it for a result.
            Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
            intent.setComponent(new ComponentName(pkg, cls));
            launcher.launch(intent);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
