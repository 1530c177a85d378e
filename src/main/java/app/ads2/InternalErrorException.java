/*
 * Checked exception with no fields, message or behaviour of its own.
 */
package app.ads2;

public final class InternalErrorException extends Exception {
}
