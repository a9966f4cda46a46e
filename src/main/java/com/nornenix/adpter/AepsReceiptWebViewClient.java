package com.nornenix.adpter;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prints an AEPS, micro-ATM or Aadhaar Pay receipt once its HTML has loaded into the WebView
 * (kind 0 AEPS, 1 micro ATM, 2 Aadhaar Pay). owner is the screen or adapter that built it.
 */
public final class AepsReceiptWebViewClient extends WebViewClient {
    public final Object owner;
    public final int kind;

    public AepsReceiptWebViewClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String jobName = kind == 0 ? "AEPS Receipt" : kind == 1 ? "MATM Receipt" : "Aadhaar Pay Receipt";
        PrintManager printManager = (PrintManager) view.getContext().getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
}
