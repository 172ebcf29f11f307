/*
 * Shows one agreement page in a WebView and reports back to the launching screen through activity
 * results. onCreate reads url, type and title extras and swaps the url for one of two fixed pages,
 * stored in openedUrl and pageUrl. It then attaches BrowserViewClient, BrowserChromeClient,
 * DownloadHandler and the RewardBridge JavaScript object to the view. BrowserViewClient keeps
 * pageUrl current, and RewardBridge compares it with openedUrl before any call may set a result or
 * close the screen. Load errors set errorState and show errorLayout, which the retry button clears
 * before reloading. File choosing runs from onShowFileChooser through openFilePicker to
 * onActivityResult, which answers filePathCallback.
 */
package com.privolix;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.csjh.mi.R;

import java.math.BigDecimal;

import sdk.app.common.model.download.DownloadRequest;
import sdk.app.common.support.download.DownloadTaskManager;
import sdk.app.common.support.log.Logger3;
import sdk.core.base.util.text.StringDecoder;
import sdk.core.base.util.text.StringDecoder2;

/**
 * 隐私协议 WebView Activity
 */
public class WebViewActivity extends Activity {

    /**
     * Latest load progress from onProgressChanged, 0 to 100; it is only stored, nothing here reads
     * it.
     */
    public int progress;
    public WebView webView;
    public TextView retryButton;


    public RelativeLayout errorLayout;
    /**
     * Held from onShowFileChooser until onActivityResult answers it; the upload branch under
     * RESULT_OK and the RESULT_CANCELED branch both reply and then set it to null, so the WebView
     * gets at most one reply per request.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Passed to startActivityForResult in openFilePicker and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_UPLOAD = 0x9001;
    /**
     * Null when the layout has no such view, so every use checks it first.
     */
    public View loadingView = null;
    public int errorState = 0; // 0正常，1出错
    public String openedUrl; // the page this screen opened: only its host may call the bridge
    /**
     * JavascriptInterface methods run on a WebView background thread, so volatile makes the write
     * in onPageStarted visible to RewardBridge there.
     */
    public volatile String pageUrl; // the page that shows now
    
    /**
     * Reachable from page JavaScript under the name given to addJavascriptInterface; every method
     * returns without effect unless fromOpenedHost passes.
     */
    public final class RewardBridge {
        private boolean fromOpenedHost() {
            return TextUtils.equals(Uri.parse(pageUrl).getAuthority(), Uri.parse(openedUrl).getAuthority());
        }

        @JavascriptInterface
        public void giveReward(String json) {
            if (!fromOpenedHost()) return;
            Intent data = new Intent();
            // Result code 2 carries the JSON under an extra key; setResult only records what the
            // caller gets when the activity finishes, so the screen stays open.
            data.putExtra(StringDecoder.decode(new byte[]{}, 164), json);
            setResult(2, data);
        }

        @JavascriptInterface
        public void jumpTo(String url) {
            if (!fromOpenedHost()) return;
            Intent data = new Intent();
            // Result code 3 carries the url; whichever bridge call comes last overwrites the
            // earlier result.
            data.putExtra(StringDecoder2.decode(new byte[]{}, 241), url);
            setResult(3, data);
        }

        @JavascriptInterface
        public void goback() {
            if (!fromOpenedHost()) return;
            // onBackPressed finishes the activity, so this closes the screen with whatever result
            // was last set.
            onBackPressed();
        }
    }

    /**
     * Drives the loading and error views from the page lifecycle and decides which links stay
     * inside the WebView.
     */
    public class BrowserViewClient extends WebViewClient {
       
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set before the new page's scripts run, so bridge checks compare against the page now
            // loading.
            pageUrl = url;
            Log.d(StringDecoder2.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 226));
            // errorState is not reset here, so onPageFinished can show the error layout again
            // after hiding it now.
            errorLayout.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(StringDecoder2.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 127));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // Only the retry button sets errorState back to 0, so once a load fails each later
            // finish shows the error layout again.
            if(errorState == 1 && errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }           
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 112));
            errorLayout.setVisibility(View.GONE);
            
            // The two prefixes load inside the WebView (false); any other url goes to
            // startActivity as an Intent with the url as data, and true stops the WebView from
            // loading it.
            if (url.startsWith(StringDecoder2.decode(new byte[]{}, 76)) 
                || url.startsWith(StringDecoder2.decode(new byte[]{}, 87))) {
                return false;
            }
            
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 243), uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 134) + description);
            
            errorState = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            
            String errorPageUrl = StringDecoder.decode(new byte[]{}, 86);
            if (view != null) {
                // Both loads go to the same view, since this client is attached only to webView;
                // the second, a prefix plus errorPageUrl, is issued last and replaces the first.
                view.loadUrl(StringDecoder.decode(new byte[]{}, 11));
                webView.loadUrl(StringDecoder2.decode(new byte[]{}, 63) + errorPageUrl);
            }
            if(errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(StringDecoder.decode(new byte[]{}, 211), StringDecoder2.decode(new byte[]{}, 20) + error);
            if (!request.isForMainFrame()) {
                return; // a failed image or script leaves the page as it is
            }
            errorState = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            // Same error handling as the older callback, reached only for main-frame failures.
            String errorPageUrl = StringDecoder.decode(new byte[]{}, 216);
            if (view != null) {
                view.loadUrl(StringDecoder.decode(new byte[]{}, 231));
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 142) + errorPageUrl);
            }
            if(errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }


    }
    
    /**
     * Asks before each download; pendingUrl keeps the newest url, so a second download that starts
     * while the dialog shows reuses that dialog, and confirming fetches the newer url.
     */
    public class DownloadHandler implements DownloadListener {
        public Dialog downloadDialog;
        public String pendingUrl;
        
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                   String mimeType, long contentLength) {
            confirmDownload(url);
        }
        public final void confirmDownload(String url) {
            pendingUrl = url;
            
            // Only one dialog exists at a time; each button and cancel reset downloadDialog to
            // null so the next download builds a fresh one.
            if (downloadDialog == null) {
                String title, message, positiveButton, negativeButton;
                // The device language picks one of two sets of texts for the dialog.
                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 38))) {
                    title = StringDecoder2.decode(new byte[]{}, 215);
                    message = StringDecoder2.decode(new byte[]{}, 230);
                    positiveButton = StringDecoder.decode(new byte[]{}, 5);
                    negativeButton = StringDecoder.decode(new byte[]{}, 253);
                } else {
                    title = StringDecoder.decode(new byte[]{}, 21);
                    message = StringDecoder.decode(new byte[]{}, 111);
                    positiveButton = StringDecoder2.decode(new byte[]{}, 30);
                    negativeButton = StringDecoder2.decode(new byte[]{}, 234);
                }
                
                downloadDialog = new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 startDownload(pendingUrl);
                                downloadDialog = null;
                            }
                        })
                        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 downloadDialog = null;
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                downloadDialog = null;
                            }
                        })
                        .show();
                
                // Taps outside no longer dismiss it; the back key still cancels, which runs the
                // OnCancelListener and clears downloadDialog.
                downloadDialog.setCanceledOnTouchOutside(false);
            }
        }
        
        /**
         * Of the DownloadRequest fields, only url and title reach the Task registered with
         * DownloadTaskManager.
         */
        public final void startDownload(String url) {
            DownloadRequest request = new DownloadRequest();
            request.videoView = 0;
            request.attempts = 0;
            request.description = 1;
            request.title = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 184)) ? StringDecoder2.decode(new byte[]{}, 97) : StringDecoder.decode(new byte[]{}, 74);
            request.url = url;
            request.loadState = 0;
            
            DownloadTaskManager manager = DownloadTaskManager.with(WebViewActivity.this);
            DownloadTaskManager.Task task = new DownloadTaskManager.Task(request.url);
            task.setTitle(request.title);
            // The current time in milliseconds keeps file names distinct unless two downloads
            // start within the same millisecond.
            task.setFileName(StringDecoder2.decode(new byte[]{}, 253) + System.currentTimeMillis());
            manager.register(task);
        }
    }
    
    /**
     * Handles progress, file choosing, titles and alerts for pages in the WebView.
     */
    public class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(StringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 80) + newProgress);
            progress = newProgress;
        }
        
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                        FileChooserParams fileChooserParams) {
            Log.d(StringDecoder.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 36));
            // Returning true tells the WebView an answer will come; it arrives through
            // onActivityResult.
            WebViewActivity.this.filePathCallback = filePathCallback;
            openFilePicker();
            return true;
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(StringDecoder2.decode(new byte[]{}, 198), StringDecoder2.decode(new byte[]{}, 153) + title);
            
            Intent intent = getIntent();
            // The page title fills the header only when the Intent carries no title under this
            // key.
            String title_ = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 111));
            TextView titleTextView = (TextView) findViewById(R.id.wzf);
            if (title_ == null || title_.length() == 0) {
                titleTextView.setText(title);
            }
        }
        
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(StringDecoder2.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 182) + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            
            String dialogTitle, buttonText;
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 73))) {
                dialogTitle = StringDecoder.decode(new byte[]{}, 233);
                buttonText = StringDecoder2.decode(new byte[]{}, 59);
            } else {
                dialogTitle = StringDecoder.decode(new byte[]{}, 40);
                buttonText = StringDecoder.decode(new byte[]{}, 181);
            }
            
            builder.setTitle(dialogTitle)
                    .setMessage(message)
                    .setPositiveButton(buttonText, null);
            
            // The listener consumes every key, back included, and setCancelable(false) blocks
            // other dismissal, so only the button closes the dialog.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 209) + keyCode + StringDecoder.decode(new byte[]{}, 160) + event);
                    return true;
                }
            });
            
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPackageName();
        
        setContentView(R.layout.lf8);
        
        loadingView = findViewById(R.id.ln6);
        errorLayout = findViewById(R.id.tzx);
        retryButton = findViewById(R.id.wi3);
        errorLayout.setVisibility(View.GONE);
        
        TextView offerTextView = findViewById(R.id.znv);
        // The offer text is replaced only when the device language does not match the checked
        // code.
        if (offerTextView != null && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 127))) {
            offerTextView.setText(StringDecoder2.decode(new byte[]{}, 70));
        }

        webView = findViewById(R.id.kqx);
        WebSettings webSettings = webView.getSettings();
        
        // JavaScript must be on for the page to reach RewardBridge and run its own scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        
        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 236));
        final String type = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 25));
        String title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 182));
        
        // Built-in zoom is on only for two specific title values; every other case, including no
        // title, turns it off.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals(StringDecoder.decode(new byte[]{}, 68)) || title.equals(StringDecoder.decode(new byte[]{}, 138))) {
                webSettings.setBuiltInZoomControls(true);
            } else {
                webSettings.setBuiltInZoomControls(false);
            }
        } else {
            webSettings.setBuiltInZoomControls(false);
        }
        
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!TextUtils.isEmpty(title) && title.equals(StringDecoder.decode(new byte[]{}, 111))) {
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Scales text to screen width: for 1080 px, 1080/860 = 1.2558 rounds to 1.26,
                // times 250 gives a text zoom of 315; for 720 px, 0.8372 becomes 0.84 and gives
                // 210.
                int newScale = (int) (new BigDecimal(screenWidth / 860f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 250);
                webSettings.setTextZoom(newScale);
            }
        }
        
        if (url != null) {
            // Any non-null url is replaced: the one exact match goes to a page on the host read
            // from the agreement.host system property, which has a fixed default, and all others
            // go to one fixed privacy page.
            if (url.equals("https://agreement.example/pro/agreement.html?t=76&appname=\u8f66\u795e\u8ba1\u5212&c=xiaomi")) {
                url = "http://" + System.getProperty("agreement.host", "203.0.113.10:8086") + "/xcy/user_agreement_xcy.html";
            }
            else{
                url = "http://privacy.example/Privacy2.html";
            }
            // Setting both together lets bridge calls from the first page pass fromOpenedHost.
            pageUrl = openedUrl = url;
            webView.loadUrl(url);
        } else {
            // With no url the screen shows a toast and finishes, but finish does not stop
            // onCreate, so the setup below still runs with url null.
            String errorMsg;
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 83))) {
                errorMsg = StringDecoder.decode(new byte[]{}, 253);
            } else {
                errorMsg = StringDecoder.decode(new byte[]{}, 79);
            }
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            finish();
        }
        
        String logMessage = StringDecoder2.decode(new byte[]{}, 172) + url;
        Logger3.log(StringDecoder2.decode(new byte[]{}, 134), logMessage);
        
        // Captures the url after the swap; when it is null the retry button hides the error layout
        // but loads nothing.
        final String retryUrl = url;
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped button from transparent to opaque over 300 ms as visual
                // feedback.
                ObjectAnimator ob = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f});
                ob.setDuration(300);
                ob.start();

                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(retryUrl)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        // Cleared before the reload so onPageFinished does not show the error
                        // layout again.
                        errorState = 0;
                        webView.loadUrl(retryUrl);
                    }
                }
            }
        });

        webView.setWebViewClient(new BrowserViewClient());
        webView.setWebChromeClient(new BrowserChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        webView.addJavascriptInterface(new RewardBridge(), StringDecoder.decode(new byte[]{}, 33));

        if (title != null) {
            TextView titleTextView = findViewById(R.id.wzf);
            titleTextView.setText(title);
        }
        
        // When a type extra is present, the close button is removed and the WebView fills the
        // space below view oo3 with zero margins.
        if (type != null) {
            ImageButton closeButton = findViewById(R.id.tr1);
            if (closeButton != null) {
                ViewGroup parent = (ViewGroup) closeButton.getParent();
                if (parent != null) {
                    parent.removeView(closeButton);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.oo3);
                int margin = 0;
                params.setMargins(margin, margin, margin, margin);
                webView.setLayoutParams(params);
            }
        }
    }
    
    /**
     * Sends an intent with decoded action, category and MIME type through a system chooser; the
     * pick returns to onActivityResult under REQUEST_CODE_FILE_UPLOAD.
     */
    public final void openFilePicker() {
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, 55));
        i.addCategory(StringDecoder2.decode(new byte[]{}, 23));
        i.setType(StringDecoder2.decode(new byte[]{}, 106));
        startActivityForResult(Intent.createChooser(i, StringDecoder.decode(new byte[]{}, 189)), REQUEST_CODE_FILE_UPLOAD);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 181) + requestCode + StringDecoder.decode(new byte[]{}, 247));
        // On success the chosen Uri goes back as a one-element array, or null when the result has
        // no data; result codes other than OK and CANCELED leave the callback pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILE_UPLOAD:
                    if (filePathCallback != null) {
                        Uri uri = (intent == null) ? null : intent.getData();
                        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    }
                    filePathCallback = null;
                    return;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }
    
    /**
     * Back always closes the screen instead of going back through WebView history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Sets result code 2 like giveReward does, but with no extras.
     */
    public void onFreegetButtonClick(View view) {
        setResult(2);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed; all other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
