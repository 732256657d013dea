/*
 * Draws the main menu and turns released touches into actions: start a game, toggle music or
 * sound, share a link, or open the high score screen. update checks each released touch against
 * fixed rectangles that match where paint draws the same images, and most of them are shifted by
 * topLine. Toggles write straight into the static Settings fields. paint re-reads those fields
 * every frame to pick each checkbox image, so Settings is the only state that lasts between
 * frames. Starting a game, pressing back or disposing the screen saves settings first.
 */
package com.drarano.poppingwrap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Image;
import com.drarano.framework.Input;
import com.drarano.framework.Input.TouchEvent;
import com.drarano.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
    private Image musicCheck;
    private Image soundCheck;
    private Animation checks;
    private Image checkon;
    private Image checkoff;
    /**
     * Vertical offset added to most button positions; at -30 the start button's box begins at y
     * 130 instead of 160.
     */
    private int topLine = -30;
    /**
     * Static address that showScores' GetScores task fetches the score table from.
     */
    public static String currnetURL = "http://scores.example/highscores/viewscores.php?echoScores=3&gameIdIs=1";
    public MainMenuScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                TouchEvent event = touchEvents.get(i);
                // Every released touch is tested against every box with no else between them, so
                // the boxes must not overlap or one tap would fire two actions.
                if (event.type == 1) { // touch released
                    if (inBounds(event, 203, topLine+580, 74, 37))
                        sendMessage(null);
                    if (inBounds(event, 110, 640, 257,94)) {
                        ShowScoresScreen(null);
                    }
                    // Saving before the switch writes the toggles and lifetime totals to
                    // preferences before GameScreen takes over.
                    if (inBounds(event, 112, topLine+160, 257, 94)) {
                        Settings.saveGame();
                        game.setScreen(new GameScreen(game));
                    }
                    if (inBounds(event, 120, topLine+345, 73, 91)) {
                        if (Settings.musicOn == 1) { //turn off
                            // The image picked here is replaced on the next paint, which derives
                            // it from Settings.musicOn; the flag and the theme call are what take
                            // effect.
                            musicCheck = checkoff;
                            Settings.musicOn = 0;
                            Assets.theme.stop();
                            System.out.println("music: " + Settings.musicOn);
                        } else {
                            musicCheck = checkon; //turn on
                            Settings.musicOn = 1;
                            Assets.theme.play();
                            System.out.println("music: " + Settings.musicOn);
                        }
                    }
                    if (inBounds(event, 120, topLine+470, 73, 91)) {
                        if (Settings.soundOn == 1) { //turn off
                            // Sound only flips the flag; nothing that is playing is stopped here.
                            soundCheck= Assets.checkoff;
                            Settings.soundOn = 0;
                            System.out.println("sound: " + Settings.soundOn);
                        } else {
                            soundCheck=Assets.checkon; //turn on
                            Settings.soundOn = 1;
                            System.out.println("sound: " + Settings.soundOn);
                        }
                    }
                }
            }
        }
    }

    /**
     * The comparisons are strict on both sides, which shrinks the box: with x 203 and width 74,
     * only event.x values 204 to 275 count.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    /**
     * Static flags shared with showScores: entering the score screen sets waitingOnConf to 1, and
     * coming back from it sets 2.
     */
    public static int waitingOnConf = 0;
    public static boolean pressedYes = false;

    private void ShowScoresScreen(Context context) {
        // The context argument is ignored; the new screen starts its own score fetch in its
        // constructor.
        game.setScreen(new showScores(game));
        pressedYes = false;
        waitingOnConf = 1;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.menu, 0, 0);
        Paint paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        g.drawARGB(155, 0, 0, 0);
        g.drawImage(Assets.buttonstart, 112, topLine+160);
        // The checkbox images are re-chosen from Settings on every frame, so a toggle made in
        // update shows on the next draw.
        checkon = Assets.checkon;
        checkoff = Assets.checkoff;
        checks = new Animation();
        checks.addFrame(checkoff, 1250);
        checks.addFrame(checkon, 1250);
        if (Settings.musicOn==1) { musicCheck=Assets.checkon; }
        else { musicCheck=Assets.checkoff; }
        if (Settings.soundOn==1) { soundCheck=Assets.checkon; }
        else { soundCheck=Assets.checkoff; }
        g.drawImage(musicCheck, 120, topLine+345);
        g.drawImage(Assets.musictext, 200, topLine+377);
        g.drawImage(soundCheck, 120, topLine+470);
        g.drawImage(Assets.soundtext, 200, topLine+502);
        // The %,d format groups digits, so 1234567 draws as 1,234,567.
        g.drawString("Lifetime Popped: " + String.format("%,d",Settings.lifetimeCount), 240, topLine+295, paint);
        g.drawString("Sheets: " + String.format("%,d",Settings.lifetimeSheets), 240, topLine+340, paint);
        g.drawImage(Assets.share, 203, topLine+580);
        g.drawImage(Assets.highscoresbut, 110, 640);
        g.drawImage(Assets.botlogo,0 , 751);
    }



    private void sendMessage(Context context) {
        // Uses the application context instead of the parameter, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        Context c = MyApplication.getAppContext();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Popping Wrap Game for Android");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "Popping Wrap Game.  Download from Google Play:  https://play.google.com/store/apps/details?id=com.drarano.poppingwrap");
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.getApplicationContext().startActivity(sharingIntent);
    }

        @Override
    public void pause() {

    }


    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Stores the toggles and lifetime totals through SharedPreferences when the framework
        // disposes the screen.
        Settings.saveGame();
    }

    @Override
    public void backButton() {
        // Saves before killing the process, because nothing after killProcess runs.
        Settings.saveGame();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

}
