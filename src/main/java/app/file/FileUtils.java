package app.file;

import L7.h_2;

import S7.f_2;

import java.io.File;

import app.notch.util.FileHelpers;

public abstract class FileUtils extends FileHelpers {
    /**
     * Uses only the last path segment from File.getName, never the parent directories.
     */
    public static String nameWithoutExtension(File file) {
        h_2.e(file, "<this>");
        String name = file.getName();
        h_2.d(name, "getName(...)");
        return f_2.n(name, "");
    }
}
