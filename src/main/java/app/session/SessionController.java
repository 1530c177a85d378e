/*
 * Declares a session contract: configuring it with a SessionConfig and a set of items, attaching
 * listeners, binding a Dispatcher, labelling, starting or resetting it, and querying its name,
 * state, entries and status flags.
 */
package app.session;

import java.util.Set;

import app.connection.SessionConfig;
import app.connection.SessionListener;

import app.dispatch.Dispatcher;

import app.entry.Entry;

public interface SessionController {
   void configure(SessionConfig config, Set items);

   Set getListeners();

   String getName();

   int getState();

   void attach(SessionListener listener);

   void bindContext(Dispatcher dispatcher);

   void setLabel(String label);

   void reset();

   void start();

   Entry[] getEntries();

   boolean isActive();

   boolean isConnected();

   boolean isReady();
}
