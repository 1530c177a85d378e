/*
 * Checked exception that keeps the associated media Format alongside the wrapped cause.
 */
package app.render;

import androidx.media3.common.Format;

public final class RendererFormatException extends Exception {
    public final Format format;

    public RendererFormatException(Exception cause, Format format) {
        super(cause);
        this.format = format;
    }
}
