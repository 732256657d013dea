/*
 * The services every screen reaches through its game, and the switch between screens.
 */
package com.drarano.framework;

public interface Game {

	public Audio getAudio();

	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getInitScreen();
}
