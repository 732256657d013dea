/*
 * Opens streams on named files through the Context; callers must close the streams they get.
 */
package com.drarano.framework.implementation;

import android.content.Context;

import com.drarano.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files in the app's own private storage. */
public class AndroidFileIO implements FileIO {
	final Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		// A file that does not exist yet throws FileNotFoundException, an IOException.
		return context.openFileInput(file);
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// MODE_PRIVATE replaces an existing file rather than appending to it.
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
}
