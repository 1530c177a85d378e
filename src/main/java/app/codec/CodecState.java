/*
 * Holds mutable codec state: a 256-entry int table, a ready flag and several int counters, all
 * left at zero or false by the constructor.
 */
package app.codec;

import com.google.android.gms.internal.ads.fr;

import app.engine.Engine;

public final class CodecState {

    public final int[] table;
    public final Object engine;
    public boolean ready;
    public int bitCount;
    public int offset;
    public int length;
    public int mark;
    public int pending;
    public int byteCount;

    /**
     * Variant 1 picks fr as the engine; any other value picks Engine. Both branches allocate the
     * same table.
     */
    public CodecState(int variant) {
        switch (variant) {
            case 1:
                this.engine = new fr();
                table = new int[256];
                return;
            default:
                this.engine = new Engine();
                table = new int[256];
                return;
        }
    }
}
