package app.actions;

/** A change to the main list that MainFragmentEventCollector passes to the adapter. */
public interface AdapterUpdate {
}
