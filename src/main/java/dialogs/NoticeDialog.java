/*
 * An AlertDialog set up entirely in its constructor: title and message come from string resources,
 * and the single positive button only dismisses it, so confirming triggers no other action.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torreza.speaktotorchlight.R;

/**
 * Notice of the flash-alert tab (AlertFragment), shown while flash alerts are off: it says what
 * the alerts need access to, and OK closes it.
 */
public class NoticeDialog extends AlertDialog {

    public NoticeDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.alertTitle));
        setMessage(context.getString(R.string.permission_dialog_message));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }
}
