/*
 * Activity where the player sends their lifetime totals to the online score table under a typed
 * name. The submit button calls submitData, which checks the name field and then builds a
 * SendScore task. Building that task reads and clears the form and builds the request URL, and the
 * request itself runs off the UI thread. Server replies and status lines go through addMessage
 * into a three-line rolling log. After a successful reply, submitFinished is set and the same
 * button closes the activity.
 */
package com.drarano.poppingwrap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class submitScore extends Activity
{
    public static String insertURL = "http://scores.example/highscores/insertscores.php";
    public String fullURL = "";
    public String s_attIs;
    public  String s_quoteIs;
    public String s_attLIs;
    public String s_authorIs;

    /**
     * Rolling log for addMessage; only slots 0 to 2 are shown.
     */
    public String[] messageQ = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_score);
        // This first message is wiped by the loop below, which clears the log before the second
        // message is added, leaving two empty lines above it.
        addMessage("Server Response shows here");

        TextView quoteTitle = findViewById(R.id.quoteTitle);
        quoteTitle.setText("High Score: "+Settings.lifetimeCount+ "\nEnter your name to submit to the worldwide high score table");

        for(int i = 0; i<4; i++){ messageQ[i] =""; }
        addMessage("Messages appear here");
    }

    public void addMessage(String message){
        // Shifts each line up and drops the oldest, so after three calls only the last three
        // messages show, with the newest at the bottom.
        messageQ[0] = messageQ[1];
        messageQ[1] = messageQ[2];
        messageQ[2] = message;
        TextView serverStuff = findViewById(R.id.ServerStuff);
        serverStuff.setText("> "+messageQ[0]+"\n> "+messageQ[1]+"\n> "+messageQ[2]);
    }

    public boolean submitFinished = false;
    public void submitData(View view) {
        Log.e("Sending to server: ", "> ");

        // The same button does two jobs: before a successful reply it submits, and afterwards it
        // closes the activity.
        if(!submitFinished) {
            String formValid = validateForm();
            // validateForm returns an empty string when the name is present, and otherwise the
            // message to show.
            if (formValid.length() == 0) {
                new SendScore().execute();
                addMessage("Submitting Form");
            } else
                addMessage(formValid);
        }
        else{
            finish();
        }
    }
    public String validateForm(){
        String message = "";
        EditText quoteText = findViewById(R.id.quoteIsText);
        String quoteIs = quoteText.getText().toString();
        if(quoteIs.length() == 0){
            message = "Please enter your name";
            return message;
        }
        return message;
    }

    private class SendScore extends AsyncTask<Object, Object, String> {
        private ProgressDialog pDialog;
        HttpHandler sh = new HttpHandler();
        /**
         * Runs when submitData constructs SendScore on the UI thread, so readForm's view lookups
         * happen there before execute starts the background work.
         */
        String link = readForm();
        public String readForm(){
            EditText quoteText = findViewById(R.id.quoteIsText);
            s_quoteIs = quoteText.getText().toString();
            // Because the field is cleared, a retry after a failure needs the name typed again.
            quoteText.setText("");
            // encode the name so characters like '&' cannot alter the query
            try {
                // URLEncoder turns spaces into '+', and the replace turns those into %20, so "Ann
                // B" becomes "Ann%20B".
                s_quoteIs = URLEncoder.encode(s_quoteIs, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                s_quoteIs = s_quoteIs.replaceAll(" ", "%20");
            }
            s_attLIs = "";
            s_authorIs = "anon";
            // The score is sent as lifetimeCount and the level as lifetimeSheets, the same totals
            // the main menu shows.
            fullURL = insertURL + "?submittingAndroid=1&gameId=1&nameIs="+s_quoteIs+"&scoreIs="+Settings.lifetimeCount+"&levelIs="+Settings.lifetimeSheets;
            return fullURL;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {
            try{
                String data  = URLEncoder.encode("s_quoteIs", "UTF-8") + "=" +
                        URLEncoder.encode(s_quoteIs, "UTF-8");

                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                // Enabling output makes the HTTP connection send a POST, which carries the name as
                // a form body as well as in the query string.
                conn.setDoOutput(true);

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data);
                wr.flush();
                wr.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read first line of Server Response
                if((line = reader.readLine()) != null)  sb.append(line);
                reader.close();

                return sb.toString();
            }
            catch(Exception e){
                // Any failure, such as a malformed URL or no network, returns null, which
                // onPostExecute reports to the user.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("Response: ","> "+ result);
            if (result == null) {
                addMessage("Submission failed: check Internet Connection");
                // submitFinished stays false, so the button still submits and the user can try
                // again.
                return;
            }
            addMessage(result);
            addMessage("High Score Added");
            ((Button)findViewById(R.id.submitButton)).setText("Close Form");
           // From now on submitData closes the activity instead of sending again.
           submitFinished = true;
        }


    }

}
