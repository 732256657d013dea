/*
 * Runs the bubble-popping board: 50 bubble slots are drawn each frame, and a touch turns an
 * unpopped slot into a random popped image, plays a random pop sound and raises the Settings
 * counters. update passes the frame's touch events to the handler for the current GameState, while
 * paint draws the background, tiles, bubble grid and then that state's overlay. paint also works
 * out the grid positions and stores them in bubMatrix, so the hit test in updateRunning uses
 * whatever paint last recorded. The pause overlay offers resume, a sheet reset and a return to the
 * menu, which saves Settings first.
 */
package com.drarano.poppingwrap;

import android.graphics.Color;
import android.graphics.Paint;

import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Image;
import com.drarano.framework.Input.TouchEvent;
import com.drarano.framework.Screen;
import com.drarano.framework.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

public class GameScreen extends Screen {
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Starts in Ready; any touch moves it to Running, pause or the back button moves Running to
	 * Paused, and resume moves Paused back to Running.
	 */
	GameState state = GameState.Ready;
	// Variable Setup
	
	private static Background bg1;
	private Image undone, done1, done2, done3, done4, done5, done6, done7, done8, done9, done10, done11, done12, done13, done14, done15, done16, done17, done18, done19, done20, done21;
	/**
	 * The numbered curSprite fields only feed curSpriteCount; paint and the touch handlers read
	 * and write the array.
	 */
	private Image curSprite0, curSprite1, curSprite2, curSprite3, curSprite4, curSprite5, curSprite6, curSprite7, curSprite8, curSprite9, curSprite10, curSprite11, curSprite12, curSprite13, curSprite14, curSprite15, curSprite16, curSprite17, curSprite18, curSprite19, curSprite20, curSprite21, curSprite22, curSprite23, curSprite24, curSprite25, curSprite26, curSprite27, curSprite28, curSprite29;
	private Image curSprite30, curSprite31, curSprite32, curSprite33, curSprite34, curSprite35, curSprite36, curSprite37, curSprite38, curSprite39, curSprite40, curSprite41, curSprite42, curSprite43, curSprite44, curSprite45, curSprite46, curSprite47, curSprite48, curSprite49;
	/**
	 * Image drawn for each slot, in the order paint lays them out: ten rows of five.
	 */
	private Image[] curSpriteCount = new Image[50];
	/**
	 * Popped images copied from Assets; updateRunning picks one at random for each pop.
	 */
	private Image[] doneSprite= new Image[21];
	/**
	 * Indexes 0 to 8 hold the nine pop sounds; index 9 stays null, and the random pick in
	 * updateRunning only spans 0 to 8.
	 */
	private Sound[] pop= new Sound[10];
	private static indBub eachBub;
	private Sound pop1a, pop2a, pop3a, pop4a, pop5a, pop6a, pop7a, pop8a, pop9a;
	/**
	 * Per slot: [0] is 0 while unpopped and 1 once popped, [1] and [2] are the x and y offsets
	 * that paint records from eachBub's center.
	 */
	int[][] bubMatrix = new int[50][3];
	    		    	
    
    private Animation anim;
    /**
     * Raw list of Tile objects built by loadMap, drawn by paintTiles and stepped by updateTiles.
     */
    private ArrayList tilearray= new ArrayList();
    /**
     * paint draws the small game-over line and paint2 the large one.
     */
    Paint paint, paint2;
	int livesLeft = 1;
	
	public GameScreen(Game game) {
		super(game);
		
		// Initialize game objects here
		
		bg1 = new Background(0,0);
		// eachBub's center is the origin that both paint and the hit test add to the stored
		// offsets.
		eachBub = new indBub(5,5);
				
		// PoppingWrap
		pop[0]=Assets.pop1a;
		pop[1]=Assets.pop2a;
		pop[2]=Assets.pop3a;
		pop[3]=Assets.pop4a;
		pop[4]=Assets.pop5a;
		pop[5]=Assets.pop6a;
		pop[6]=Assets.pop7a;
		pop[7]=Assets.pop8a;
		pop[8]=Assets.pop9a;
		undone=Assets.undone;
		doneSprite[0]=Assets.done1;
		doneSprite[1]=Assets.done2;
		doneSprite[2]=Assets.done3;
		doneSprite[3]=Assets.done4;
		doneSprite[4]=Assets.done5;
		doneSprite[5]=Assets.done6;
		doneSprite[6]=Assets.done7;
		doneSprite[7]=Assets.done8;
		doneSprite[8]=Assets.done9;
		doneSprite[9]=Assets.done10;
		doneSprite[10]=Assets.done11;
		doneSprite[11]=Assets.done12;
		doneSprite[12]=Assets.done13;
		doneSprite[13]=Assets.done14;
		doneSprite[14]=Assets.done15;
		doneSprite[15]=Assets.done16;
		doneSprite[16]=Assets.done17;
		doneSprite[17]=Assets.done18;
		doneSprite[18]=Assets.done19;
		doneSprite[19]=Assets.done20;
		doneSprite[20]=Assets.done21;

			    	
	    anim = new Animation();
	    // anim holds only the undone frame.
	    anim.addFrame(undone, 1250);
	    
	    // initialize pop sprites; the first five stay blank
	    curSprite0 = Assets.blank;
	    curSprite1 = Assets.blank;
	    curSprite2 = Assets.blank;
	    curSprite3 = Assets.blank;
	    curSprite4 = Assets.blank;
	    // Slots 5 to 49 are the live bubbles; the pause menu's reset restores only these, so slots
	    // 0 to 4 keep the blank image.
	    curSprite5 = anim.getImage();
	    curSprite6 = anim.getImage();
	    curSprite7 = anim.getImage();
	    curSprite8 = anim.getImage();
	    curSprite9 = anim.getImage();
	    curSprite10 = anim.getImage();
	    curSprite11 = anim.getImage();
	    curSprite12 = anim.getImage();
	    curSprite13 = anim.getImage();
	    curSprite14 = anim.getImage();
	    curSprite15 = anim.getImage();
	    curSprite16 = anim.getImage();
	    curSprite17 = anim.getImage();
	    curSprite18 = anim.getImage();
	    curSprite19 = anim.getImage();
	    curSprite20 = anim.getImage();
	    curSprite21 = anim.getImage();
	    curSprite22 = anim.getImage();
	    curSprite23 = anim.getImage();
	    curSprite24 = anim.getImage();
	    curSprite25 = anim.getImage();
	    curSprite26 = anim.getImage();
	    curSprite27 = anim.getImage();
	    curSprite28 = anim.getImage();
	    curSprite29 = anim.getImage();
	    curSprite30 = anim.getImage();
	    curSprite31 = anim.getImage();
	    curSprite32 = anim.getImage();
	    curSprite33 = anim.getImage();
	    curSprite34 = anim.getImage();
	    curSprite35 = anim.getImage();
	    curSprite36 = anim.getImage();
	    curSprite37 = anim.getImage();
	    curSprite38 = anim.getImage();
	    curSprite39 = anim.getImage();
	    curSprite40 = anim.getImage();
	    curSprite41 = anim.getImage();
	    curSprite42 = anim.getImage();
	    curSprite43 = anim.getImage();
	    curSprite44 = anim.getImage();
	    curSprite45 = anim.getImage();
	    curSprite46 = anim.getImage();
	    curSprite47 = anim.getImage();
	    curSprite48 = anim.getImage();
	    curSprite49 = anim.getImage();
	    
	    curSpriteCount[0] = curSprite0;
	    curSpriteCount[1] = curSprite1;
	    curSpriteCount[2] = curSprite2;
	    curSpriteCount[3] = curSprite3;
	    curSpriteCount[4] = curSprite4;
	    curSpriteCount[5] = curSprite5;
	    curSpriteCount[6] = curSprite6;
	    curSpriteCount[7] = curSprite7;
	    curSpriteCount[8] = curSprite8;
	    curSpriteCount[9] = curSprite9;
	    curSpriteCount[10] = curSprite10;
	    curSpriteCount[11] = curSprite11;
	    curSpriteCount[12] = curSprite12;
	    curSpriteCount[13] = curSprite13;
	    curSpriteCount[14] = curSprite14;
	    curSpriteCount[15] = curSprite15;
	    curSpriteCount[16] = curSprite16;
	    curSpriteCount[17] = curSprite17;
	    curSpriteCount[18] = curSprite18;
	    curSpriteCount[19] = curSprite19;
	    curSpriteCount[20] = curSprite20;
	    curSpriteCount[21] = curSprite21;
	    curSpriteCount[22] = curSprite22;
	    curSpriteCount[23] = curSprite23;
	    curSpriteCount[24] = curSprite24;
	    curSpriteCount[25] = curSprite25;
	    curSpriteCount[26] = curSprite26;
	    curSpriteCount[27] = curSprite27;
	    curSpriteCount[28] = curSprite28;
	    curSpriteCount[29] = curSprite29;
	    curSpriteCount[30] = curSprite30;
	    curSpriteCount[31] = curSprite31;
	    curSpriteCount[32] = curSprite32;
	    curSpriteCount[33] = curSprite33;
	    curSpriteCount[34] = curSprite34;
	    curSpriteCount[35] = curSprite35;
	    curSpriteCount[36] = curSprite36;
	    curSpriteCount[37] = curSprite37;	
	    curSpriteCount[38] = curSprite38;
	    curSpriteCount[39] = curSprite39;
	    curSpriteCount[40] = curSprite40;
	    curSpriteCount[41] = curSprite41;
	    curSpriteCount[42] = curSprite42;
	    curSpriteCount[43] = curSprite43;
	    curSpriteCount[44] = curSprite44;
	    curSpriteCount[45] = curSprite45;
	    curSpriteCount[46] = curSprite46;	
	    curSpriteCount[47] = curSprite47;
	    curSpriteCount[48] = curSprite48;
	    curSpriteCount[49] = curSprite49;
	    
	    
		// Defining a paint object
		paint = new Paint();
		// Center alignment makes the x passed to drawString the middle of the text.
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
						
		paint2 = new Paint();
		paint2.setTextSize(80);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);

				
	}

	/**
	 * Reads SampleGame.map, keeps every line not starting with "!", and turns the first 12 kept
	 * lines into one Tile per character.
	 */
	private void loadMap() {
		ArrayList lines = new ArrayList();
		Scanner scanner = new Scanner(SampleGame.map);
		int width = 0;

		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			if (line == null) {
				break;
			}
			// lines starting with "!" are skipped
			if (!line.startsWith("!")) {
				lines.add(line);
				// width ends as the length of the longest kept line.
				width = Math.max(width, line.length());
			}
		}

		// Needs at least 12 kept lines; with fewer, lines.get throws IndexOutOfBoundsException.
		for (int j = 0; j < 12; j++) {
			String line = (String) lines.get(j);
			for (int i = 0; i < width; i++) {
				// A row shorter than width simply gets no tiles past its end.
				if (i < line.length()) {
					char ch = line.charAt(i);
					// getNumericValue maps '0' to '9' to 0 to 9, letters to 10 and up, and other
					// characters such as a space to -1.
					Tile t = new Tile(i, j, Character.getNumericValue(ch));
					tilearray.add(t);
				}
			}
		}
	}

	@Override
	public void update(float deltaTime) {
		// The checks are separate ifs, so when updateReady switches to Running, updateRunning then
		// handles the same events and the first tap can already pop a bubble.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
		
	}

	private void updateReady(List touchEvents) {
		// Any touch event of any type starts the game.
		if (touchEvents.size() > 0)
			state = GameState.Running;
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
		TouchEvent event = touchEvents.get(i);
				
		// Only events of type 0 pop bubbles.
		if(event.type == 0) {
				// Scanning from 49 down means that where rows overlap, the higher-indexed row,
				// which is drawn later, takes the touch.
				for(int j = 49; j > -1; j--){
					// The hit box is 90 by 90 while rows are only 77 apart, so neighboring rows
					// share 13 pixels of height.
					if(inBounds(event, eachBub.getCenterX() + bubMatrix[j][1], eachBub.getCenterY() + bubMatrix[j][2], 90, 90)) {
						Random rand = new Random();
						
						// n is 0 to 19 and basePopSound 0 to 8.
						int  n = rand.nextInt(20);
						int basePopSound = rand.nextInt(9);

						// An already popped slot changes nothing, but the touch is still used up
						// because the scan stops below.
						if (bubMatrix[j][0] == 0) {
								System.out.println("state " + j + " was: " + bubMatrix[j][0]);
							    curSpriteCount[j] = doneSprite[n]; // the final result
								bubMatrix[j][0] = 1;
								System.out.println("state " + j + " is: " + bubMatrix[j][0]);
								if (Settings.soundOn == 1) {
								pop[basePopSound].play(0.8f);
								}
								// Both counters rise once per popped bubble; saveAll writes
								// Settings out.
								Settings.lifetimeCount++;
								Settings.sessionCount++;
							} 
						// stop after the first bubble hit
						j = 0;
						}
					}
				}
			}
		
		}
		
	/**
	 * The bounds are strict on both sides: for x 100 and width 90, event.x from 101 to 188 counts
	 * as inside.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}


	/**
	 * Handles the three pause buttons on events of type 1; their boxes match the images drawn by
	 * drawPausedUI, so moving a button means changing both.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == 1) {
				if (inBounds(event, 110, 170, 257, 94))
					resume();
				// Reset resumes play, marks slots 5 to 49 unpopped with the undone image, and
				// counts one more sheet.
				if (inBounds(event, 110, 290, 257, 94)){
					resume();
					for(int j = 5; j < 50; j++){
						curSpriteCount[j] = undone;
						bubMatrix[j][0] = 0;
					}
					Settings.lifetimeSheets++;
					
				}
					
				// Drops references before going to the menu, which saves Settings.
				if (inBounds(event, 110, 410, 257, 94)) {
					nullify();
					goToMenu();
				}
			}
		}
	}

	/**
	 * A type 0 touch anywhere in the 800 by 480 area saves and returns to the menu.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == 0) {
				if (inBounds(event, 0, 0, 800, 480)) {
					nullify();
					saveAll();
					game.setScreen(new MainMenuScreen(game));
					// Returning stops handling further events once the screen has been replaced.
					return;
				}	
			}
		}
	}
	
	/**
	 * Calls update on each tile in list order.
	 */
	private void updateTiles() {

		for(int i = 0; i < tilearray.size(); i++) {
			
			Tile t = (Tile) tilearray.get(i);
			t.update();
		}
	}
	

	/**
	 * Draws back to front: background, tiles, bubble grid, then the overlay for the current state.
	 */
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
	
		g.drawImage(Assets.background, bg1.getBgX(), bg1.getBgY());
		paintTiles(g);
		int j = 0;
		int a = 0;
		int b = 4;	
		int k = 0;		
		
		// Ten rows of five with a pitch of 92; rows after an even row start at offset 44, the
		// others at 0, and rows are 77 apart from y 4. Example: index 7 is row 1, column 2, offset
		// (228, 81). The stored offsets leave out eachBub's center, which the drawing and the hit
		// test add.
		for (k = 0; k < 10; k++) {
			
			for (int i = 0; i < 5; i++) {
				g.drawImage(curSpriteCount[j], eachBub.getCenterX() + a, eachBub.getCenterY() + b);
				// Recorded on every frame so the hit test matches what is on screen; until the
				// first paint every offset is 0.
				bubMatrix[j][1] = a;
				bubMatrix[j][2] = b;
				j++;
				a = a + 92;
				
			}
			
			if (k % 2 == 0){
				
				a = 44;
		
			} 
			else {
				a = 0;
			}
			
			b = b + 77;
		
		}
		
		

		// Second, draw the UI above the game elements.
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();

	}
	
	/**
	 * Tiles of type 0 are not drawn.
	 */
	private void paintTiles(Graphics g) {

		for(int i = 0; i < tilearray.size(); i++) {
			Tile t = (Tile) tilearray.get(i);
			if(t.type != 0) {
				g.drawImage(t.getTileImage(), t.getTileX(), t.getTileY());
			}
		}
	}
	
	/**
	 * bg1 is static, so getBg1 returns null after this; the gc call is only a request to the
	 * runtime.
	 */
	private void nullify(){

		// set Paint objects to null.
		paint = null;
		
		bg1 = null;
		
		anim = null;
		undone = null;
		//  Call garbage collector
		System.gc();
		
		

	}



	private void drawReadyUI() {
	}

	private void drawRunningUI() {
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		// Darken the entire screen so you can display the Paused screen.
		g.drawARGB(155, 0, 0, 0);
		// These positions must match the hit boxes in updatePaused.
		g.drawImage(Assets.resumebut, 110, 170);
		g.drawImage(Assets.resetbut, 110, 290);
		g.drawImage(Assets.menubut, 110, 410);

	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		// A black rectangle of 1281 by 801 covers the screen before the centered text.
		g.drawRect(0, 0, 1281, 801, Color.BLACK);
		g.drawString("GAME OVER.", 400, 240, paint2);
		g.drawString("Tap to return.", 400, 290, paint);

	}

	public void animate() {
		
	}

	@Override
	public void pause() {
		// Only Running can be paused; Ready and GameOver are left unchanged.
		if (state == GameState.Running)
			state = GameState.Paused;
		

	}

	@Override
	public void resume() {
		// Only Paused returns to Running, which is why the reset button can call this before
		// clearing the sheet.
		if (state == GameState.Paused)
			state = GameState.Running;
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void backButton() {
		// The back button never leaves the screen; it only pauses a running game.
		pause();
	}
	private void saveAll() {
		Settings.saveGame();
		
	}

	/**
	 * Settings are saved before MainMenuScreen replaces this screen.
	 */
	private void goToMenu() {
		saveAll();
		game.setScreen(new MainMenuScreen(game));
	}
	/**
	 * Returns null after nullify has run.
	 */
	public static Background getBg1() {
		return bg1;
	}
}
