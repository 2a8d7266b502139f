// Stand-in for Facebook's web dialogs: the feed dialog is a plain dialog showing the post;
// closing it tells the listener that the post was cancelled.
package com.facebook.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public final class WebDialog {
    private WebDialog() {
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Bundle params;
        private OnCompleteListener listener;

        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            this.context = context;
            this.params = params;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            // Shows an AlertDialog of the post's name and description and ignores the session,
            // where the Facebook SDK loads its feed page; a successful post is never reported
            // here.
            Dialog dialog = new AlertDialog.Builder(context).setTitle(params.getString("name"))
                    .setMessage(params.getString("description")).create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (listener != null) {
                        listener.onComplete(null, new FacebookOperationCanceledException("Feed post cancelled"));
                    }
                }
            });
            return dialog;
        }
    }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }
}
