package app.actions;

/** The whole main list changed. */
public final class ResetState implements AdapterUpdate {
    public static final ResetState INSTANCE = new ResetState();

    private ResetState() {
    }
}
