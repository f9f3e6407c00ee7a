/*
 * Builds and shows an AlertDialog during construction, inflating a layout whose toolbar shows the
 * title and whose message view shows the text. The positive button calls the stored callback's
 * onConfirm, while CANCEL only dismisses, so the callback hears nothing when the user cancels.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A reusable confirmation dialog that shows a title, message and two buttons (CANCEL / custom positive).
 */
public class ConfirmDialog {

    public AlertDialog.Builder dialogBuilder;
    public ConfirmCallback listener;

    /**
     * The positive button reads listener at click time, so reassigning the field later changes
     * which callback runs.
     */
    public ConfirmDialog(Context context, String title, String text, String positive, ConfirmCallback callback) {
        this.listener = callback;
        showDialog(context, title, text, positive);
    }

    public final void showDialog(Context context, String title, String text, String positive) {
        dialogBuilder = new AlertDialog.Builder(context);
        // The cast requires an Activity; passing any other Context throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(LayoutIds.dialog_confirm, null);

        dialogBuilder.setView(dialogView);

        // Both lookups assume the inflated layout holds these ids; if either view is missing, the
        // setters below throw NullPointerException.
        final Toolbar toolBar = dialogView.findViewById(ViewIds.toolbar);
        final TextView content = dialogView.findViewById(ViewIds.message);

        toolBar.setTitle(title);
        content.setText(text);

        dialogBuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onConfirm();
            }
        });

        dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialogBuilder.create();
        dialogBuilder.show();
    }
}
