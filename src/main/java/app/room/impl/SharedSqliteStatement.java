/*
 * Shares one cached compiled statement with one caller at a time, tracked by inUse. If another
 * caller asks while it is taken, acquire compiles a fresh, uncached statement instead. release
 * clears inUse only when handed the cached statement. Subclasses supply the SQL through
 * createQuery.
 */
package app.room.impl;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {
    public volatile y2.f_2 statement;
    public final t2.f_2 database;

    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedSqliteStatement(t2.f_2 database) {
        this.database = database;
    }

    public abstract String createQuery();

    public final y2.f_2 acquire() {
        y2.f_2 frameworkStatement;
        this.database.a();
        // The first caller to flip inUse from false to true gets the cached statement. A
        // concurrent caller that sees true gets a new compile.
        if (this.inUse.compareAndSet(false, true)) {
            // The statement is compiled lazily, on the first acquire that wins the flag, and then
            // kept for later winners.
            if (this.statement == null) {
                String query = createQuery();
                t2.f_2 roomDatabase = this.database;
                roomDatabase.a();
                roomDatabase.b();
                this.statement = new y2.f_2(((SQLiteDatabase) roomDatabase.c.s().Y).compileStatement(query));
            }
            frameworkStatement = this.statement;
        } else {
            String query = createQuery();
            t2.f_2 roomDatabase = this.database;
            roomDatabase.a();
            roomDatabase.b();
            frameworkStatement = new y2.f_2(((SQLiteDatabase) roomDatabase.c.s().Y).compileStatement(query));
        }
        return frameworkStatement;
    }

    public final void release(y2.f_2 statement) {
        // Releasing an uncached statement leaves inUse unchanged.
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }
}
