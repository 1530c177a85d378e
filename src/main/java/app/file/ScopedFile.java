package app.file;

import A3.d_2;

import java.io.File;

/**
 * Adds no state or behaviour; passes both files and the detail text to d_2.
 */
public final class ScopedFile extends d_2 {
    public ScopedFile(File file, File file2, String detail) {
        super(file, file2, detail);
    }
}
