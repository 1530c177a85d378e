/*
 * Returns what f_2.n gives for a file's name, after Kotlin-style null checks on both the file and
 * its name.
 */
package app.file;

import kotlin.jvm.internal.Intrinsics;

import S7.f_2;

import java.io.File;

import app.notch.util.FileHelpers;

public abstract class FileUtils extends FileHelpers {
    public static String nameWithoutExtension(File file) {
        // Throws at once if the file is null.
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return f_2.n(name, "");
    }
}
