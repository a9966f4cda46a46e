package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Ref;

/**
 * Share button of the link dialog: sends the link held in the shared reference as plain text
 * through the system chooser.
 */
public final class ShareLinkListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Ref.ObjectRef<String> link;
    public final Activity activity;

    public ShareLinkListener(int kind, Ref.ObjectRef<String> link, Activity activity) {
        this.kind = kind;
        this.link = link;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, this.link.element);
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
