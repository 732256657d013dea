/*
 * Does all its work in its first update and never paints; its lifecycle callbacks are empty.
 */
package com.drarano.poppingwrap;

import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Screen;

/** Loads the splash image that LoadingScreen shows, then hands over to LoadingScreen. */
public class SplashLoadingScreen extends Screen {
	public SplashLoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		Assets.splash = g.newImage("splash.png", Graphics.ImageFormat.RGB565);
		// setScreen pauses and disposes this screen and resumes LoadingScreen, so the paint that
		// onDraw runs right after this update already goes to LoadingScreen.
		game.setScreen(new LoadingScreen(game));
	}

	@Override
	public void paint(float deltaTime) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {

	}
}
