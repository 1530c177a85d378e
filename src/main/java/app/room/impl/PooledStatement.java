/*
 * Holds a reusable SQL query with typed argument slots indexed from 1, taken from and returned to
 * a static pool keyed by capacity. acquire takes the smallest pooled statement whose capacity
 * covers argCount, or builds a new one. release puts the statement back and trims the pool. bindTo
 * replays the recorded values into a SupportSQLiteProgram for indices 1 to argCount. close does
 * nothing.
 */
package app.room.impl;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledStatement implements SupportSQLiteQuery, Closeable {
    /**
     * Shared by all threads and guarded by synchronizing on itself. Because it is keyed by
     * capacity, releasing a second statement with the same capacity replaces the first.
     */
    public static final TreeMap statementPool = new TreeMap();
    public final int[] bindingTypes;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] blobValues;

    public final int capacity;
    /**
     * Set on acquire. It can be smaller than capacity when a larger pooled statement is reused.
     */
    public int argCount;
    public volatile String query;

    public PooledStatement(int capacity) {
        this.capacity = capacity;
        // The arrays have one extra slot because binding indices start at 1, so slot 0 is never
        // used.
        int size = capacity + 1;
        this.bindingTypes = new int[size];
        this.longValues = new long[size];
        this.doubleValues = new double[size];
        this.stringValues = new String[size];
        this.blobValues = new byte[size][];
    }

    @Override
    public final String getSql() {
        return this.query;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i <= this.argCount; i++) {
            // The type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. A slot with any
            // other code binds nothing.
            switch (this.bindingTypes[i]) {
                case 1:
                    program.bindNull(i);
                    break;
                case 2:
                    program.bindLong(i, this.longValues[i]);
                    break;
                case 3:
                    program.bindDouble(i, this.doubleValues[i]);
                    break;
                case 4:
                    program.bindString(i, this.stringValues[i]);
                    break;
                case 5:
                    program.bindBlob(i, this.blobValues[i]);
                    break;
            }
        }
    }

    public final void bindLong(int index, long value) {
        this.bindingTypes[index] = 2;
        this.longValues[index] = value;
    }

    public final void bindNull(int index) {
        this.bindingTypes[index] = 1;
    }

    public final void bindString(int index, String value) {
        this.bindingTypes[index] = 4;
        this.stringValues[index] = value;
    }

    public final void release() {
        TreeMap pool = statementPool;
        synchronized (pool) {
            pool.put(Integer.valueOf(this.capacity), this);
            // Trim the pool down to 10 entries once it grows past 15
            if (pool.size() > 15) {
                int excess = pool.size() - 10;
                // Walks the keys from largest to smallest, so the biggest capacities are dropped.
                // For example, 16 entries give an excess of 6, and removing the six largest leaves
                // 10.
                Iterator iterator = pool.descendingKeySet().iterator();
                while (true) {
                    int remaining = excess - 1;
                    if (excess <= 0) {
                        break;
                    }
                    iterator.next();
                    iterator.remove();
                    excess = remaining;
                }
            }
        }
    }

    public static PooledStatement acquire(int argCount, String query) {
        TreeMap pool = statementPool;
        synchronized (pool) {
            // Takes the smallest capacity at or above argCount. For example, with pooled
            // capacities {2, 5, 8} and argCount 3, the capacity-5 statement is removed from the
            // pool and returned.
            Map.Entry<Integer, PooledStatement> ceilingEntry = pool.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                pool.remove(ceilingEntry.getKey());
                PooledStatement statement = ceilingEntry.getValue();
                statement.query = query;
                statement.argCount = argCount;
                return statement;
            }
        }
        // Built outside the lock when the pool has nothing large enough, with capacity exactly
        // argCount.
        PooledStatement statement = new PooledStatement(argCount);
        statement.query = query;
        statement.argCount = argCount;
        return statement;
    }
}
