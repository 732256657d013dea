/*
 * Opens named files as streams for reading or writing; either call may throw IOException.
 */
package com.drarano.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readFile(String file) throws IOException;

	public OutputStream writeFile(String file) throws IOException;
}
