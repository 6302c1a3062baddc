/*
 * Holds one File, fixed at construction, and returns that same reference.
 */
package app.support;

import java.io.File;

public class FileWrapperBase
{
    private final File file;

    public FileWrapperBase(File file) {
        this.file = file;
    }

    public File get() {
        return file;
    }
}
