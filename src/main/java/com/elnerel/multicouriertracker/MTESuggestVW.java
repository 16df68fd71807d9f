/*
 * Collects a courier suggestion from a form and sends it to the server's suggest.php in a
 * background task. The name and email fields are prefilled from this activity's private
 * preferences under "YNS" and "YES". The menu opens the server's suggestion list or statistics in
 * MTEWebVW, or offers a mail dialog. ResultDialog shows the number held in the static
 * submitResult, and its buttons pass the activity to SuggestDialogClickListener.
 */
package com.elnerel.multicouriertracker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.ui.MultiDialogClickListener;
import app.ui.SuggestDialogClickListener;

/** The form that suggests a courier to the server; name and email are kept for next time. */
public class MTESuggestVW extends AppCompatActivity {

    /**
     * Static, so ResultDialog can read it from its own onCreateDialog without holding a reference
     * to the task.
     */
    public static int submitResult;

    public EditText nameInput, emailInput;
    public Button submitButton;
    public SubmitSuggestionTask task;
    public boolean submitting, active;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest);
        active = true;
        // getPreferences gives a file private to this activity, so these values are kept apart
        // from the "HIST" file the history uses.
        preferences = getPreferences(MODE_PRIVATE);
        nameInput = findViewById(R.id.editYNS);
        emailInput = findViewById(R.id.editYES);
        nameInput.setText(preferences.getString("YNS", ""));
        emailInput.setText(preferences.getString("YES", ""));
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on each tap because an AsyncTask instance can be executed
                // only once.
                task = new SubmitSuggestionTask(MTESuggestVW.this);
                task.execute(MultiCourierTrackerActivity.server("suggest.php"));
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.suggest, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.allsubs || itemId == R.id.substats) {
            boolean all = itemId == R.id.allsubs;
            // Both pages open in MTEWebVW with a negative courier id, which CourierData never
            // holds: -3 for all suggestions and -2 for the statistics. The "ss" extra is set for
            // both.
            startActivity(new Intent(this, MTEWebVW.class)
                    .putExtra("com.elnerel.multicouriertracker.cr", all ? -3 : -2)
                    .putExtra("com.elnerel.multicouriertracker.ss", true)
                    .setData(Uri.parse(MultiCourierTrackerActivity.server(all ? "suggestions.php" : "suggestion_stats.php"))));
            return true;
        } else if (itemId == R.id.mail) {
            new SuggestFragment().show(getSupportFragmentManager(), "dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Tells the number of the suggestion just kept; offers another or closes the screen. */
    public static class ResultDialog extends DialogFragment {
        /**
         * The title goes into the fragment's arguments rather than a field, because the framework
         * recreates fragments from their arguments. It is a string resource id, read back with
         * getInt for setTitle.
         */
        public static ResultDialog newInstance(int title) {
            ResultDialog dialog = new ResultDialog();
            Bundle args = new Bundle();
            args.putInt("title", title);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            MTESuggestVW activity = (MTESuggestVW) getActivity();
            return new AlertDialog.Builder(activity)
                    .setTitle(getArguments().getInt("title"))
                    .setMessage("Your suggestion number is " + submitResult)
                    .setPositiveButton("Suggest Another", new SuggestDialogClickListener(activity, 1))
                    .setNegativeButton("Close", new SuggestDialogClickListener(activity, 0))
                    .create();
        }
    }

    /** Offers to mail a suggestion instead. */
    public static class SuggestFragment extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Mail a suggestion?")
                    .setMessage("Write to us by mail instead of the form.")
                    .setPositiveButton("Mail", new MultiDialogClickListener(0, this))
                    .setNegativeButton("Cancel", null)
                    .create();
        }
    }
}
