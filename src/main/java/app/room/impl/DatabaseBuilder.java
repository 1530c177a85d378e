/*
 * Collects the settings used to build a Room database: context, name, executors, open-helper
 * factory, callbacks and flags. requireMigration starts as true. addMigrations records every start
 * and end version in migratedVersions. It also indexes each migration by start version, then by
 * end version, inside the map held by migrationContainer. A later migration with the same start
 * and end replaces the earlier one, and a warning is logged.
 */
package app.room.impl;

import android.content.Context;
import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public SupportSQLiteOpenHelper.Factory openHelperFactory;

    public Executor queryExecutor, transactionExecutor;
    
    /**
     * Null until addMigrations first runs, and filled with both the start and the end version of
     * every migration added.
     */
    public HashSet migratedVersions;

    public ArrayList callbacks;

    public final o7.c_2 migrationContainer;

    public boolean allowMainThreadQueries;

    public boolean multiInstanceInvalidation, requireMigration;

    public final String name;
    public final Context context;

    public DatabaseBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
        this.requireMigration = true;
        // Its a field is given a new HashMap, which addMigrations fills.
        o7.c_2 container = new o7.c_2(0);
        container.a = new HashMap();
        this.migrationContainer = container;
    }

    public final void addMigrations(Migration... migrations) {
        if (this.migratedVersions == null) {
            this.migratedVersions = new HashSet();
        }
        for (Migration migration : migrations) {
            this.migratedVersions.add(Integer.valueOf(migration.startVersion));
            this.migratedVersions.add(Integer.valueOf(migration.endVersion));
        }
        // Index migrations by start version, then by end version
        for (Migration migration : migrations) {
            int start = migration.startVersion;
            HashMap migrationsByStart = this.migrationContainer.a;
            // Each start version maps to a TreeMap keyed by end version, so targets are kept in
            // ascending order.
            TreeMap targets = (TreeMap) migrationsByStart.get(Integer.valueOf(start));
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(Integer.valueOf(start), targets);
            }
            int end = migration.endVersion;
            Migration existing = (Migration) targets.get(Integer.valueOf(end));
            // For example, adding two different 1→2 migrations logs one warning, and only the
            // second is kept.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(Integer.valueOf(end), migration);
        }
    }
}
