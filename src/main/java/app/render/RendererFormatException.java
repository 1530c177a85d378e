package app.render;

/**
 * A checked exception that carries the format involved together with its cause.
 */
public final class RendererFormatException extends Exception {
    public final b1.q_2 format;

    public RendererFormatException(Exception cause, b1.q_2 format) {
        super(cause);
        this.format = format;
    }
}
