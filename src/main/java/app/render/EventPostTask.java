/*
 * Runnable that reports event 26, carrying the payload and time, to the player's collector. When
 * the payload is the same object as the player's Q, it also sends event 26 through the player's m.
 */
package app.render;

import k1.A_2;
import k1.x_2;

import s2.a0_2;

public final class EventPostTask implements Runnable {
    public final a0_2 target;
    public final Object payload;
    public final long timeUs;

    public EventPostTask(a0_2 target, Object payload, long timeUs) {
        this.target = target;
        this.payload = payload;
        this.timeUs = timeUs;
    }

    @Override
    public void run() {
        target.getClass();
        int sdkInt = e1.v_2.a;
        A_2 player = ((x_2) target.Y).X;
        l1.e_2 eventDispatcher = player.s;
        l1.a_2 eventTime = eventDispatcher.L();
        long time = this.timeUs;
        Object payload = this.payload;
        eventDispatcher.M(eventTime, 26, new l1.c_2(eventTime, payload, time));
        // This is a reference comparison, so an equal but distinct payload does not trigger the
        // second notification.
        if (player.Q == payload) {
            player.m.e(26, new b1.o_2(21));
        }
    }
}
