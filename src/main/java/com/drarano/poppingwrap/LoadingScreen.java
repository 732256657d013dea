/*
 * Loads every image and sound into Assets during its first update, applies the saved music
 * preference and then hands over to MainMenuScreen. Meanwhile paint shows the splash image.
 */
package com.drarano.poppingwrap;

import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Screen;

public class LoadingScreen extends Screen {

	public LoadingScreen(Game game) {
		super(game);
	}

	/**
	 * All loading happens in this single call, which ends by switching to the main menu.
	 */
	@Override
	public void update(float deltaTime) {
		//load assets
		Graphics g = game.getGraphics();
		Assets.undone = g.newImage("undone.png", Graphics.ImageFormat.RGB565);
		Assets.background = g.newImage("backdrop.png", Graphics.ImageFormat.RGB565);

		Assets.menu = g.newImage("menu.png", Graphics.ImageFormat.RGB565);
		Assets.buttonstart = g.newImage("buttonplay.png", Graphics.ImageFormat.RGB565);
		Assets.checkon = g.newImage("checkon.png", Graphics.ImageFormat.RGB565);
		Assets.checkoff = g.newImage("checkoff.png", Graphics.ImageFormat.RGB565);
		Assets.menubut = g.newImage("menubut.png", Graphics.ImageFormat.RGB565);
		Assets.resetbut = g.newImage("resetbut.png", Graphics.ImageFormat.RGB565);
		Assets.resumebut = g.newImage("resumebut.png", Graphics.ImageFormat.RGB565);
		Assets.musictext = g.newImage("musictext.png", Graphics.ImageFormat.RGB565);
		Assets.soundtext = g.newImage("soundtext.png", Graphics.ImageFormat.RGB565);
		Assets.botlogo = g.newImage("botlogo.png", Graphics.ImageFormat.RGB565);
		Assets.blank = g.newImage("blank.png", Graphics.ImageFormat.RGB565);
		// The 21 done images are the popped-bubble pictures that GameScreen chooses from at
		// random.
		Assets.done1 = g.newImage("done1.png", Graphics.ImageFormat.RGB565);
		Assets.done2 = g.newImage("done2.png", Graphics.ImageFormat.RGB565);
		Assets.done3 = g.newImage("done3.png", Graphics.ImageFormat.RGB565);
		Assets.done4 = g.newImage("done4.png", Graphics.ImageFormat.RGB565);
		Assets.done5 = g.newImage("done5.png", Graphics.ImageFormat.RGB565);
		Assets.done6 = g.newImage("done6.png", Graphics.ImageFormat.RGB565);
		Assets.done7 = g.newImage("done7.png", Graphics.ImageFormat.RGB565);
		Assets.done8 = g.newImage("done8.png", Graphics.ImageFormat.RGB565);
		Assets.done9 = g.newImage("done9.png", Graphics.ImageFormat.RGB565);
		Assets.done10 = g.newImage("done10.png", Graphics.ImageFormat.RGB565);
		Assets.done11 = g.newImage("done11.png", Graphics.ImageFormat.RGB565);
		Assets.done12 = g.newImage("done12.png", Graphics.ImageFormat.RGB565);
		Assets.done13 = g.newImage("done13.png", Graphics.ImageFormat.RGB565);
		Assets.done14 = g.newImage("done14.png", Graphics.ImageFormat.RGB565);
		Assets.done15 = g.newImage("done15.png", Graphics.ImageFormat.RGB565);
		Assets.done16 = g.newImage("done16.png", Graphics.ImageFormat.RGB565);
		Assets.done17 = g.newImage("done17.png", Graphics.ImageFormat.RGB565);
		Assets.done18 = g.newImage("done18.png", Graphics.ImageFormat.RGB565);
		Assets.done19 = g.newImage("done19.png", Graphics.ImageFormat.RGB565);
		Assets.done20 = g.newImage("done20.png", Graphics.ImageFormat.RGB565);
		Assets.done21 = g.newImage("done21.png", Graphics.ImageFormat.RGB565);
		Assets.share = g.newImage("share.png", Graphics.ImageFormat.RGB565);
		
		
		Assets.highscoresbut = g.newImage("highscoresbut.png", Graphics.ImageFormat.RGB565);
		Assets.submitscorebut = g.newImage("submitscorebut.png", Graphics.ImageFormat.RGB565);
		Assets.gobackbut = g.newImage("gobackbut.png", Graphics.ImageFormat.RGB565);

		// SOUNDS BELOW

		
		Assets.pop1a = game.getAudio().createSound("pop2a.mp3");		
		// Several slots load the same file, so the random pick of one of nine slots weights the
		// files: pop5a.mp3 is in four slots (4 in 9), pop2a.mp3 in three and pop6a.mp3 in two.
		Assets.pop2a = game.getAudio().createSound("pop2a.mp3");		
		Assets.pop3a = game.getAudio().createSound("pop5a.mp3");
		Assets.pop4a = game.getAudio().createSound("pop5a.mp3");
		Assets.pop5a = game.getAudio().createSound("pop5a.mp3");
		Assets.pop6a = game.getAudio().createSound("pop6a.mp3");
		Assets.pop7a = game.getAudio().createSound("pop6a.mp3");
		Assets.pop8a = game.getAudio().createSound("pop2a.mp3");
		Assets.pop9a = game.getAudio().createSound("pop5a.mp3");
		
		// Preferences must be loaded before musicOn is read, and Assets.load must already have
		// created the theme that is played or stopped below.
		Settings.LoadPreferences();
				System.out.println("music from file: " + Settings.musicOn);
		// A musicOn value of 1 starts the theme; any other value stops it.
		if (Settings.musicOn == 1){
			Assets.theme.play();
		} else {
			Assets.theme.stop();
		}
		//End Load Assets
		
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void paint(float deltaTime) {
				
		Graphics g = game.getGraphics();
		// The splash is drawn at the top-left corner at its own size.
		g.drawImage(Assets.splash, 0, 0);
	}

	/**
	 * pause, resume, dispose and the back button do nothing while loading.
	 */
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
