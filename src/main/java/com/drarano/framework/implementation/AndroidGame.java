/*
 * Runs the game loop inside an activity. onCreate builds one RGB_565 frame buffer, which
 * AndroidGraphics draws into and RenderView scales onto the screen. It also wires the audio, file
 * and touch services and takes the first screen from getInitScreen, which a subclass supplies.
 * Each draw of RenderView runs one update and one paint of the current screen and then asks for
 * the next draw. Pauses and resumes of the activity pass to the current screen.
 */
package com.drarano.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.drarano.framework.Audio;
import com.drarano.framework.FileIO;
import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Input;
import com.drarano.framework.Screen;

/** The activity that runs a game's screens in a 480x800 portrait frame buffer. */
public abstract class AndroidGame extends Activity implements Game {
	RenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565);
		renderView = new RenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		// AndroidInput registers itself as RenderView's touch listener, so the view must exist
		// first.
		input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		// This runs last, so every getter already returns its service when the first screen is
		// built.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// Asks for the first draw; each onDraw then asks for the next one.
		renderView.invalidate();
	}

	@Override
	public void onPause() {
		super.onPause();
		screen.pause();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		// The old screen is paused and disposed before the new one resumes; the null check comes
		// first so the old screen is never torn down without a replacement.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	/** Each draw is one frame: the screen's update and paint, then the frame buffer scaled to the view. */
	static class RenderView extends View {
		final AndroidGame game;
		final Bitmap frameBuffer;
		final Rect dstRect = new Rect();
		long startTime = System.nanoTime();

		RenderView(AndroidGame game, Bitmap frameBuffer) {
			super(game);
			this.game = game;
			this.frameBuffer = frameBuffer;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// deltaTime counts hundredths of a second, at most 3.15 after a long stall
			float deltaTime = Math.min((System.nanoTime() - startTime) / 10000000.000f, 3.15f);
			startTime = System.nanoTime();
			// Both calls fetch the current screen, so if update switches screens, paint already
			// goes to the new one.
			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint(deltaTime);
			// Scales the whole 480x800 buffer to the view: on a 1080x1920 view each buffer pixel
			// covers 2.25 by 2.4 view pixels.
			dstRect.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			// Asks for the next frame at once, which keeps the loop running.
			invalidate();
		}
	}
}
