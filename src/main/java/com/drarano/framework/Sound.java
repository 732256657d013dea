/*
 * A short effect played at a given volume; having one method, it can be written as a lambda.
 */
package com.drarano.framework;

public interface Sound {
	public void play(float volume);
}
