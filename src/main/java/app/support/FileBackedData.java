/*
 * Wraps a file by passing it unchanged to the base wrapper class.
 */
package app.support;

import java.io.File;

public class FileBackedData extends FileWrapperBase 
{
    public FileBackedData(File file) 
	{
        super(file);
    }

}
