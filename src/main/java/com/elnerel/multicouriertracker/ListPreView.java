/*
 * Displays an HTML report whose file URI arrives as the intent's data, and lets the user send it
 * to another app. onCreate loads that URI into a WebView built in code. The Share menu item turns
 * the same file path into a content URI and wraps it in a chooser. Both steps read
 * getIntent().getData(), so the activity needs a file URI with a path.
 */
package com.elnerel.multicouriertracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/** Shows the report file that History hands it, and shares it through the FileProvider. */
public class ListPreView extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // File access is switched on because the page loaded next is a local file URI.
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(getIntent().getData().toString());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.share, Menu.NONE, "Share").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.share) {
            return super.onOptionsItemSelected(item);
        }
        // FileProvider turns the local path into a content URI under this authority. The authority
        // has to match the provider declared for the app, or the call throws.
        Uri report = FileProvider.getUriForFile(this, "com.elnerel.multicouriertracker.fileprovider",
                new File(getIntent().getData().getPath()));
        // The read-permission flag lets the receiving app open the content URI without storage
        // access of its own.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/html")
                .putExtra(Intent.EXTRA_STREAM, report)
                .putExtra(Intent.EXTRA_SUBJECT, "Tracking History")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share History"));
        return true;
    }
}
