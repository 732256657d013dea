/*
 * Holds game-wide state in static fields and saves it in two places. saveGame and LoadPreferences
 * keep music, sound and the lifetime totals as strings in the private "pwgameprefs"
 * SharedPreferences. save and load write and read seven numbers, one per line, in the ".savedata"
 * file through FileIO. The two stores share only musicOn and soundOn. Screens read and write the
 * fields directly, so what they show always comes from here.
 */
package com.drarano.poppingwrap;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarano.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
    public static int musicOn = 1;
    public static int soundOn = 1;
    public static int lifetimeCount = 0;
    public static int lifetimeSheets = 0;
    public static int sessionCount = 0;

    public static void saveGame() {
        SavePreferences("musicOn", musicOn + "");
        // Stored as "01" or "00"; parseInt in LoadPreferences reads either back as 1 or 0.
        SavePreferences("soundOn", "0" + soundOn);
        SavePreferences("lifetimeCount", lifetimeCount + "");
        SavePreferences("lifetimeSheets", lifetimeSheets + "");
    }

    /**
     * Each call opens its own editor and commits synchronously, so saveGame makes four separate
     * disk writes.
     */
    public static void SavePreferences(String key, String value) {
       Context c = MyApplication.getAppContext();
        SharedPreferences sp =c.getSharedPreferences("pwgameprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void LoadPreferences(){
        SharedPreferences s;
        String lifetimeCount;
        String lifetimeSheets;
        String musicOn;
        String soundOn;
        Context c = MyApplication.getAppContext();
        s = c.getSharedPreferences("pwgameprefs", Context.MODE_PRIVATE);
        // These defaults cover a first run: with no stored keys, both totals are 0 and both
        // toggles are on.
        lifetimeCount = s.getString("lifetimeCount", "0");
        lifetimeSheets = s.getString("lifetimeSheets", "0");
        musicOn = s.getString("musicOn", "1");
        soundOn = s.getString("soundOn", "1");
        Settings.musicOn = Integer.parseInt(musicOn);
        Settings.soundOn = Integer.parseInt(soundOn);
        Settings.lifetimeCount =  Integer.parseInt(lifetimeCount);
        Settings.lifetimeSheets = Integer.parseInt(lifetimeSheets);
    }

    public static boolean soundEnabled = true;
    public static int[] highscores = new int[] { 1951, 800, 120, 75, 3 };

    public static int currentLevel = 0;
    public static int currentLevelacg = 1;
    public static int highscoreacg = 0;
    public static int currentLeveltog = 1;
    public static int highscoretog = 0;
    public static int currentLevelah = 0;

    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            System.out.println("writing music: " + musicOn);
            out = new BufferedWriter(new OutputStreamWriter(
                    files.writeFile(".savedata")));
            // The line order here must match the read order in load exactly; a field moved in one
            // must be moved in the other.
            out.write(Integer.toString(musicOn));
            out.write("\n");
            out.write(Integer.toString(soundOn));
            out.write("\n");
            out.write(Integer.toString(highscoretog));
            out.write("\n");
            out.write(Integer.toString(currentLeveltog));
            out.write("\n");
            out.write(Integer.toString(highscoreacg));
            out.write("\n");
            out.write(Integer.toString(currentLevelacg));
            out.write("\n");
            out.write(Integer.toString(currentLevelah));
            out.write("\n");
        } catch (IOException e) {
        } finally {
            // Write errors are dropped silently; the writer is still closed if it was opened.
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }

    public static void load(FileIO files) {
        BufferedReader in = null;
        System.out.println("loading music: " + musicOn);
        try {
            in = new BufferedReader(new InputStreamReader(
                    files.readFile(".savedata")));
            // Fields are assigned one at a time. If reading stops early because the file is
            // missing, short or holds a non-numeric line, the earlier fields keep their new values
            // and the rest keep their old ones. A missing line gives readLine null, which parseInt
            // rejects with NumberFormatException.
            musicOn = Integer.parseInt(in.readLine());
            soundOn = Integer.parseInt(in.readLine());
            highscoretog = Integer.parseInt(in.readLine());
            currentLeveltog = Integer.parseInt(in.readLine());
            highscoreacg = Integer.parseInt(in.readLine());
            currentLevelacg = Integer.parseInt(in.readLine());
            currentLevelah = Integer.parseInt(in.readLine());
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }

    }

    public static void curval(FileIO files) {

    }
}
