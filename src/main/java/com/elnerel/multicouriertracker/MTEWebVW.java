/*
 * Shows a courier's tracking result in a WebView and offers an offline JPEG snapshot, printing and
 * sharing. onCreate reads the courier id, tracking number and mode flags from the intent and
 * resolves a display name. It then shows a cached snapshot, loads a direct web URI, asks for an
 * email id, or calls loadTrackingPage, which submits a hidden POST form to the tracking server.
 * saveSnapshot captures the WebView as a JPEG, either as the offline copy recorded in the "HIST"
 * prefs under cacheKey or into the "ts" folder. updateShareIntent fills the "ts" share image and
 * passes it to the share provider through a FileProvider URI. onStop records a timestamp under
 * "LWCN", and onStart leaves the screen when more than 15 minutes have passed since then.
 */
package com.elnerel.multicouriertracker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.content.FileProvider;
import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;

import app.ui.CourierData;
import app.ui.EmailClickListener;
import app.ui.MultiDialogClickListener;
import app.ui.WebProgressClient;
import app.ui.WebViewHolder;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class MTEWebVW extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Non-negative values are matched against CourierData.courierIds. -2 and -3 select the
     * subscription pages, and -1 is the default when the extra is absent.
     */
    public int courierId;
    public String trackingNo, courierName;
    public ActionProvider shareProvider;
    /**
     * cnSearch is sent as the wb form field. savedCopyShown is true while the cached snapshot is
     * on screen, and it turns the save item into reload. leavingApp stops onStop from stamping
     * LWCN. directUrl hides the options menu and loads the intent's data URI instead of the form.
     */
    public boolean cnSearch, savedCopyShown, leavingApp, directUrl;
    public SharedPreferences prefs;
    /**
     * Built as courierId + "`" + trackingNo, for example 12`AB1. It is both the prefs key that
     * marks a saved copy and part of the file name mct_12`AB1.jpg.
     */
    public String cacheKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webvw);
        webView = findViewById(R.id.webvw);
        progressBar = findViewById(R.id.webprog);
        prefs = getSharedPreferences("HIST", MODE_PRIVATE);
        Intent intent = getIntent();
        directUrl = intent.getBooleanExtra("com.elnerel.multicouriertracker.ss", false);
        courierId = intent.getIntExtra("com.elnerel.multicouriertracker.cr", -1);
        trackingNo = intent.getStringExtra("com.elnerel.multicouriertracker.tn");
        cnSearch = intent.getBooleanExtra("com.elnerel.multicouriertracker.wb", true);
        // Linear search over the known couriers; if no id matches, courierName stays null and the
        // title is left unchanged.
        if (courierId > -1) {
            for (int i = 0; i < CourierData.courierCount; ++i) {
                if (courierId == CourierData.courierIds[i]) {
                    courierName = CourierData.courierNames[i];
                    break;
                }
            }
        } else if (courierId == -3) {
            courierName = getString(R.string.action_allsubs);
        } else if (courierId == -2) {
            courierName = getString(R.string.action_substats);
        }
        if (courierName != null) {
            setTitle(courierName);
        }
        savedCopyShown = false;
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Overview mode is turned off only for these four courier ids; every other page is fitted
        // to the screen width.
        settings.setLoadWithOverviewMode(
                courierId != 143 &&
                courierId != 148 &&
                courierId != 316 &&
                courierId != 315
        );
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        cacheKey = courierId + "`" + trackingNo;
        webView.setWebChromeClient(new WebProgressClient(this, this));
        webView.setWebViewClient(new WebViewHolder(this));
        settings.setDisplayZoomControls(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Showing the saved copy needs both the prefs marker and the file; a marker without a file
        // falls back to a live load.
        if (prefs.contains(cacheKey)) {
            File dir = getCacheDir();
            dir.mkdirs();
            File file = new File(dir, "mct_" + cacheKey + ".jpg"); //$NON-NLS-1$
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                savedCopyShown = true;
                // Rebuilding the menu lets onPrepareOptionsMenu switch the save item to reload.
                invalidateOptionsMenu();
                webView.loadUrl(uri.toString());
                Toast.makeText(this, "Saved Document: Reload to Refresh", Toast.LENGTH_LONG).show();
            } else {
                loadTrackingPage();
            }
        } else {
            // The -2 and -3 pages load the intent's data only when it is an http or https URI;
            // otherwise the page stays empty.
            if (courierId < -1) {
                Uri data = getIntent().getData();
                if (isWebUri(data)) {
                    webView.loadUrl(data.toString());
                }
            } else if (courierId == 4 || courierId == 127) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String prefKey = (courierId == 4 ? "FKEM" : "SDEM");
                String email = prefs.getString(prefKey, null);
                builder.setTitle("Please " + (email == null? "enter" : "confirm") + " your " + courierName + " email id"); //$NON-NLS-1$
                final EditText emailInput = new EditText(this);
                emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (email != null) {
                    emailInput.append(email);
                    emailInput.setSelectAllOnFocus(true);
                }
                builder.setView(emailInput);
                builder.setPositiveButton("Ok", new EmailClickListener(this, emailInput, email, prefKey)); //$NON-NLS-1$
                builder.setNegativeButton("Cancel", new MultiDialogClickListener(1, this)); //$NON-NLS-1$
                builder.show();
            } else {
                loadTrackingPage();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // In direct mode returning false keeps the options menu from showing.
        if (directUrl) {
            return false;
        }
        getMenuInflater().inflate(R.menu.web, menu);
        // The share provider is looked up once, and its intent stays null until updateShareIntent
        // sets one.
        if (shareProvider == null) {
            shareProvider = MenuItemCompat.getActionProvider(menu.findItem(R.id.sharets));
            if (shareProvider != null) {
                ((ShareActionProvider) shareProvider).setShareIntent(null);
            }
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.sharets) {
            return true; //ShareActionProvider handles it
        } else if (itemId == R.id.print) {
            if (savedCopyShown) {
                Toast.makeText(this, "For best result, please refresh the document before printing", Toast.LENGTH_LONG).show();
            }
            PrintManager pm = (PrintManager) getSystemService(PRINT_SERVICE);
            // The PDF name is built from the lowercased courier, the search mode and the number:
            // courier "Foo", cnSearch true and number 123 give "tracking foo cn 123.pdf".
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("tracking " //$NON-NLS-1$
                    + courierName.toLowerCase(Locale.US)
                    + (cnSearch ? " cn ": " ref ")
                    + trackingNo
                    + ".pdf"); //$NON-NLS-1$
            //noinspection ConstantConditions
            pm.print(getString(R.string.app_name) + " Document", printAdapter, null); //$NON-NLS-1$
            return true;
        } else if (itemId == R.id.save) {
            // Save doubles as reload: while a snapshot is shown, the marker and file are removed
            // and the live page is fetched; otherwise the current view is saved offline.
            if (savedCopyShown) {
                savedCopyShown = false;
                invalidateOptionsMenu();
                prefs.edit().remove(cacheKey).apply();
                File file = new File(getCacheDir(), "mct_" + cacheKey + ".jpg"); //$NON-NLS-1$
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
                loadTrackingPage();
            } else {
                saveSnapshot(null);
            }
            return true;
        } else if (itemId == android.R.id.home) {
            // Home clears LWCN and sets leavingApp exactly as back does, so the 15-minute check
            // and onStop treat it the same way.
            getPreferences(MODE_PRIVATE).edit().remove("LWCN").apply();
            leavingApp = true;
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        webView.stopLoading();
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (directUrl) {
            return false;
        }
        MenuItem save = menu.findItem(R.id.save);
        save.setIcon(savedCopyShown? R.drawable.ic_dtrefresh : R.drawable.ic_dtsave);
        save.setTitle(savedCopyShown? R.string.action_reload : R.string.action_save);
        return true;
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The share image is rebuilt when the activity returns from the background.
        updateShareIntent();
    }

    public final void loadTrackingPage() {
        //noinspection ConstantConditions
        NetworkInfo nwInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Without an active or connecting network, an inline red error page and a toast are shown
        // and no request is made.
        if (nwInfo == null || !nwInfo.isConnectedOrConnecting())
        {
            String error = getString(R.string.nic);
            webView.loadDataWithBaseURL(null,
                    "<html><head><meta charset='utf-8'/>" +//$NON-NLS-1$
                            "<meta name='viewport' content='width=device-width, initial-scale=1.0'/>" +//$NON-NLS-1$
                            "</head>"+ //$NON-NLS-1$
                            "<body>" + //$NON-NLS-1$
                            "<h3 style='color:red'>" + error + "</h3>" + //$NON-NLS-1$
                            "</body></html>", //$NON-NLS-1$
                    "text/html", "utf-8", null); //$NON-NLS-1$
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        // In direct mode a data URI that is not http or https is never loaded.
        if (directUrl && !isWebUri(getIntent().getData())) {
            return;
        }
        // Builds and submits a hidden POST form with the tracking request
        String script = directUrl ? getIntent().getDataString() :
                "javascript:"+
                "var f = document.createElement(\"form\");"+ //$NON-NLS-1$
                "f.setAttribute(\"method\",\"post\");"+ //$NON-NLS-1$
                "f.setAttribute(\"action\",\"" + MultiCourierTrackerActivity.server("mcp_x_16.php") + "\");"+ //$NON-NLS-1$
                "var cr = document.createElement(\"input\");"+ //$NON-NLS-1$
                "cr.type = \"hidden\";"+ //$NON-NLS-1$
                "cr.name = \"cr\";"+ //$NON-NLS-1$
                "cr.value=" + JSONObject.quote(String.valueOf(courierName)) + ";"+ //$NON-NLS-1$ //$NON-NLS-2$
                "var tn = document.createElement(\"input\");"+ //$NON-NLS-1$
                "tn.type = \"hidden\";"+ //$NON-NLS-1$
                "tn.name = \"tn\";"+ //$NON-NLS-1$
                "tn.value=" + JSONObject.quote(String.valueOf(trackingNo)) + ";"+ //$NON-NLS-1$ //$NON-NLS-2$
                "var wb = document.createElement(\"input\");"+ //$NON-NLS-1$
                "wb.type = \"hidden\";"+ //$NON-NLS-1$
                "wb.name = \"wb\";"+ //$NON-NLS-1$
                "wb.value=\"" + cnSearch+ "\";"+ //$NON-NLS-1$ //$NON-NLS-2$
                "f.appendChild(cr);"+ //$NON-NLS-1$
                "f.appendChild(wb);"+ //$NON-NLS-1$
                "f.appendChild(tn);"+ //$NON-NLS-1$
                "document.body.appendChild(f);"+ //$NON-NLS-1$
                "f.submit();"; //$NON-NLS-1$
        webView.loadUrl(script);
    }

    private static boolean isWebUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        // Only the http and https schemes count, compared case-insensitively; a null URI or any
        // other scheme gives false.
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    public final void saveSnapshot(String fileName) {
        FileOutputStream stream;
        try {
            // The drawing cache is enabled just long enough to copy the bitmap out through
            // createBitmap.
            webView.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(webView.getDrawingCache());
            webView.setDrawingCacheEnabled(false);
            // A null fileName means the offline copy named from cacheKey, written with its prefs
            // marker. Any other name is written into the "ts" folder, with no marker and no UI
            // change.
            boolean internal = fileName == null;
            if (internal) {
                fileName = "mct_" + cacheKey + ".jpg"; //$NON-NLS-1$ //$NON-NLS-2$
            }
            File dir = internal ? getCacheDir(): new File(getCacheDir(), "ts");
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            stream = new FileOutputStream(file);
            // The image is JPEG-compressed at quality 90.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
            stream.close();
            if (internal) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(cacheKey, true);
                editor.apply();
                savedCopyShown = true;
                Toast.makeText(this, "Saved Offline", Toast.LENGTH_SHORT).show();
                invalidateOptionsMenu();
                updateShareIntent();
            }
        } catch (IOException | NullPointerException e) {
            Toast.makeText(this, "File Write Error", Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateShareIntent() {
        // The share image always lives at ts/tracking-details.jpg.
        File dir = new File(getCacheDir(), "ts");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        File file = new File(dir, "tracking-details.jpg");
        boolean saved = false;
        // An existing offline copy is reused by copying it in 1 KB chunks. If there is none, or
        // the copy fails, a fresh snapshot is written under the same name.
        if (prefs.contains(cacheKey)){
            File cache = new File(getCacheDir(), "mct_" + cacheKey + ".jpg"); //$NON-NLS-1$
            if (cache.exists()) {
                //noinspection TryFinallyCanBeTryWithResources
                try {
                    FileInputStream in = new FileInputStream(cache);
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buff = new byte[1024];
                    int read;
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                    in.close();
                    out.close();
                    saved = true;
                } catch (IOException ignored){}
            }
        }
        if (!saved) {
            saveSnapshot("tracking-details.jpg");
        }
        // The authority must match the FileProvider declared for the app; the content URI lets the
        // receiving app read the cached file.
        Uri sharedFile = FileProvider.getUriForFile(this, "com.elnerel.multicouriertracker.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, sharedFile);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Tracking Details");
        intent.putExtra(Intent.EXTRA_TEXT, "Please find attached tracking details of package no "+
                trackingNo +
                " / "+ courierName + "\n\n" +
                "Shared from the Courier Tracker \u00bbMulti\u00ab App https://courier-app.example/ctm");
        // The intent is attached only once onCreateOptionsMenu has obtained the provider.
        if (shareProvider != null) {
            ((ShareActionProvider) shareProvider).setShareIntent(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        getPreferences(MODE_PRIVATE).edit().remove("LWCN").apply();
        leavingApp = true;
        // When started from the home screen, back goes through returnToHome instead of the default
        // back handling.
        if (getIntent().getBooleanExtra("com.elnerel.multicouriertracker.fromHome", false)) {
            MultiCourierTrackerActivity.returnToHome(MTEWebVW.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        long now = System.currentTimeMillis();
        // A missing LWCN defaults to now, which gives a difference of 0. Stopped at t and started
        // at t + 16 min gives 960000 ms, which exceeds 900000, so the screen closes.
        if (now - getPreferences(MODE_PRIVATE).getLong("LWCN", now) > 15*60*1000) { // 15 min
            onBackPressed();
        }
    }

    @Override
    public final void onStop() {
        // When leaving through back or home, no timestamp is written, because those paths have
        // just removed LWCN.
        if (!leavingApp) {
            getPreferences(MODE_PRIVATE).edit().putLong("LWCN", System.currentTimeMillis()).apply();
        }
        super.onStop();
    }
}
