/*
 * Shows one chapter's notes in a WebView. The action bar title comes from the arguments. The
 * WebView gets zoom controls and has long presses suppressed. A serialized Notes object is read
 * from assets, its Base64 AES content is decrypted, and the resulting HTML is loaded.
 * sharedViewModel must be set in onCreate before onViewCreated uses it.
 */
package com.garnero.data_structures_concise_notes.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.model.Notes;

import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;

import util.ViewBindingHelper;

import viewmodel.ActionBarViewModel;

public class DetailFragment extends Fragment {
  public WebView webView;
  public ProgressBar progressBar;
  /**
   * Read from assets in onViewCreated; its content is then replaced with the decrypted text.
   */
  public Notes note;
  public ActionBarViewModel sharedViewModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (getArguments() != null) {
      if (getArguments().containsKey("chapter_title")) {
        sharedViewModel.title.setValue(getArguments().getString("chapter_title"));
      }
    }
    // Expected in the form "folder/name.html", for example "ds/dsch3.html".
    String path = getArguments().getString("path");
    progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    webView = (WebView) view.findViewById(R.id.webview_detail);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE hides the progress bar but keeps its space in the layout.
        progressBar.setVisibility(View.INVISIBLE);
      }
    });
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(true);
    // Returning true consumes long presses, so the WebView shows no selection or context menu.
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View v) {
        return true;
      }
    });
    webView.setLongClickable(false);

    // Notes are stored in assets as serialized objects with encrypted content
    InputStream is;
    ObjectInputStream input;
    // Drops everything up to the first slash and the last five characters (".html"). For
    // "ds/dsch3.html" (length 13): start 3, end 8, giving "notes/dsch3".
    String pathForNote = "notes/" + path.substring(path.indexOf("/") + 1, path.length() - 5);
    try
    {
      is = getContext().getAssets().open(pathForNote);
      // readObject deserializes the stored object, which must be a Notes instance for the cast to
      // succeed. Any failure is only printed.
      input = new ObjectInputStream(is);
      note = (Notes)input.readObject();
      input.close();
      is.close();
    }
    catch(Exception e){
      e.printStackTrace();
    }

    String notes = note.getContent();
    String result = null;
    try {
      // Must run before init, because init reads the key from ViewBindingHelper.secretKey.
      ViewBindingHelper.setKey("YOUR_NOTES_KEY");
      // Decryption must use the same AES/ECB/PKCS5 transformation that produced the stored
      // content.
      Cipher c = Cipher.getInstance("AES/ECB/PKCS5PADDING");
      c.init(Cipher.DECRYPT_MODE, ViewBindingHelper.secretKey);
      // The stored content is Base64 text. It is decoded to bytes, decrypted, then turned into a
      // String with the platform default charset.
      byte[] decodedValue = Base64.decode(notes, Base64.DEFAULT);
      byte[] decryptedVal = c.doFinal(decodedValue);
      result = new String(decryptedVal);
    } catch (Exception ex) {
      // On any failure, result stays null, and that null becomes the note's content.
      Log.e("AES", "Error while decrypting: " + ex.toString());
    }
    note.setContent(result);
    // The base URL points into the assets "ds/" folder so that relative links in the HTML resolve
    // there. It is fixed to "ds" whatever the path argument was.
    webView.loadDataWithBaseURL("file:///android_asset/"
                    + "ds" + "/", note.getContent(), "text/html",
            "UTF-8", null);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Only inflates the layout; the views are looked up in onViewCreated.
    return inflater.inflate(R.layout.fragment_detail, container, false);
  }
}
