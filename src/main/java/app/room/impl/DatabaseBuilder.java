package app.room.impl;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public x2.a_2 openHelperFactory;

    public Executor queryExecutor, transactionExecutor;
    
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
        o7.c_2 container = new o7.c_2(0);
        container.a = new HashMap();
        this.migrationContainer = container;
    }

    /**
     * Records every start and end version in migratedVersions, then files each migration under
     * migrationContainer.a by start version and then end version.
     */
    public final void addMigrations(u2.a_2... migrations) {
        // Created on first call, so migratedVersions stays null until a migration is added.
        if (this.migratedVersions == null) {
            this.migratedVersions = new HashSet();
        }
        for (u2.a_2 migration : migrations) {
            this.migratedVersions.add(Integer.valueOf(migration.a));
            this.migratedVersions.add(Integer.valueOf(migration.b));
        }
        // Index migrations by start version, then by end version
        for (u2.a_2 migration : migrations) {
            int start = migration.a;
            HashMap migrationsByStart = this.migrationContainer.a;
            TreeMap targets = (TreeMap) migrationsByStart.get(Integer.valueOf(start));
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(Integer.valueOf(start), targets);
            }
            int end = migration.b;
            u2.a_2 existing = (u2.a_2) targets.get(Integer.valueOf(end));
            // A second migration with the same start and end replaces the first; only a warning is
            // logged.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(Integer.valueOf(end), migration);
        }
    }
}
