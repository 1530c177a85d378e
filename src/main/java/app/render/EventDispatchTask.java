/*
 * Runnable that reports one event to the collector reached through the dispatcher's player,
 * choosing the event by an integer kind fixed at construction. Every constructor except the last
 * ignores its extra arguments and only sets the kind, so which overload is called decides which
 * event fires. The last constructor takes the kind directly.
 */
package app.render;

import k1.A_2;
import k1.x_2;

import r1.z_2;

import s2.a0_2;

public final class EventDispatchTask implements Runnable {
    public final int type;

    public final a0_2 target;

    public EventDispatchTask(a0_2 dispatcher, int count, long duration) {
        this.type = 3;
        this.target = dispatcher;
    }

    public EventDispatchTask(a0_2 dispatcher, long duration, int count) {
        this.type = 4;
        this.target = dispatcher;
    }

    public EventDispatchTask(a0_2 dispatcher, b1.q_2 format, k1.e_2 evaluation) {
        this.type = 6;
        this.target = dispatcher;
    }

    public EventDispatchTask(a0_2 dispatcher, String name, long startTime, long duration) {
        this.type = 0;
        this.target = dispatcher;
    }

    /**
     * Kinds 1, 2 and 5 can only be set through this constructor. The payload is not stored.
     */
    public EventDispatchTask(a0_2 dispatcher, Object payload, int type) {
        this.type = type;
        this.target = dispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        A_2 player;
        l1.e_2 collector;
        a0_2 dispatcher = this.target;
        int eventType = this.type;
        int sdkInt = e1.v_2.a;
        switch (eventType) {
            case 0:
                collector = ((x_2) dispatcher.Y).X.s;
                collector.M(collector.L(), 1016, new l1.b_2(11));
                break;
            case 1:
                collector = ((x_2) dispatcher.Y).X.s;
                collector.M(collector.L(), 1030, new b1.o_2(23));
                break;
            case 2:
                collector = ((x_2) dispatcher.Y).X.s;
                collector.M(collector.L(), 1019, new b1.o_2(29));
                break;
            case 3:
                collector = ((x_2) dispatcher.Y).X.s;
                // Kinds 3 and 4 build the event time with q from the collector's g0.e value rather
                // than from L().
                collector.M(collector.q((z_2) collector.g0.e), 1018, new l1.b_2(18));
                break;
            case 4:
                collector = ((x_2) dispatcher.Y).X.s;
                collector.M(collector.q((z_2) collector.g0.e), 1021, new l1.b_2(20));
                break;
            case 5:
                player = ((x_2) dispatcher.Y).X;
                player.getClass();
                collector = player.s;
                collector.M(collector.L(), 1015, new l1.b_2(27));
                break;
            // Any kind not listed above ends up here, including 6 from the format constructor.
            default:
                player = ((x_2) dispatcher.Y).X;
                collector = player.s;
                collector.M(collector.L(), 1017, new l1.b_2(24));
                break;
        }
    }
}
