// Stand-in for Facebook's feed dialog builder: a plain dialog showing the post; closing it
// tells the listener that the post was cancelled.
package com.facebook.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.ar;
import com.facebook.cb;

public class ag {
    private final Context context;
    private final Bundle params;
    private ah listener;

    public ag(Context context, cb session, Bundle params) {
        this.context = context;
        this.params = params;
    }

    public ag a(ah listener) {
        this.listener = listener;
        return this;
    }

    public Dialog a() {
        Dialog dialog = new AlertDialog.Builder(context).setTitle(params.getString("name"))
                .setMessage(params.getString("description")).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.a(null, new ar("Feed post cancelled"));
                }
            }
        });
        return dialog;
    }
}
