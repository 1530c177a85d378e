package app.file;

import kotlin.io.FileSystemException;

import java.io.File;

/**
 * Adds no state or behaviour; passes both files and the detail text to FileSystemException.
 */
public final class ScopedFile extends FileSystemException {
    public ScopedFile(File file, File other, String detail) {
        super(file, other, detail);
    }
}
