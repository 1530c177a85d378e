/*
 * Holds the executor, transport backend, work scheduler, guard and event store for a Scheduler,
 * all set once in the constructor; the class defines no other methods. Its logger is named after
 * the Transport class, not after this class.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import transport.Transport;

import backends.TransportBackend;

import workers.WorkScheduler;

import app.eventstore.Guard;

import storage.EventStore;

public final class DefaultScheduler implements Scheduler {
  public static final Logger LOGGER = Logger.getLogger(Transport.class.getName());

  public final Executor executor;
  public final TransportBackend transportBackend;
  public final WorkScheduler workScheduler;
  public final Guard guard;
  public final EventStore eventStore;

  public DefaultScheduler(
      Executor executor,
      TransportBackend transportBackend,
      WorkScheduler workScheduler,
      Guard guard,
      EventStore eventStore
  ) {
    this.executor = executor;
    this.transportBackend = transportBackend;
    this.workScheduler = workScheduler;
    this.guard = guard;
    this.eventStore = eventStore;
  }

}
