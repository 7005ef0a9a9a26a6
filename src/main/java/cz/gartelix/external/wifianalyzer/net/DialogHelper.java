/*
 * Builds and shows AlertDialogs from plain strings and resource ids. showDialog is the shared
 * path: each other method resolves its texts from resources and passes them, with its buttons and
 * listeners, into it.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.BuyAppActivity;

/**
 * The app's alert dialogs.
 */
public final class DialogHelper
{
    /**
     * A null title, button text or listener is left out of the dialog.
     */
    public static void showDialog(Context context, String message, String title, String positive, String negative,
                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setTitle(title);
        if (positive != null)
            builder.setPositiveButton(positive, onPositive);
        if (negative != null)
            builder.setNegativeButton(negative, onNegative);
        // show() creates and displays the dialog at once, and no reference to it is returned to
        // the caller.
        builder.show();
    }

    public static void showInfoDialog(Context context, int titleResId, String message)
    {
        // There is only an OK button, with no listener, so pressing it just closes the dialog.
        showDialog(context, message, context.getString(titleResId), context.getString(R.string.general_ok), null, null, null);
    }

    /**
     * Asks before a deletion; onConfirm runs only on yes.
     */
    public static void showWarningDialog(Context context, DialogInterface.OnClickListener onConfirm)
    {
        // There is no title and no listener on the no button, so declining only closes the dialog.
        showDialog(context, context.getString(R.string.warning_delete), null, context.getString(R.string.general_yes),
                context.getString(R.string.general_no), onConfirm, null);
    }

    /**
     * Tells that the named tool needs the full version and offers the purchase screen.
     */
    public static void showBuyDialog(final Context context, int toolNameResId)
    {
        // The tool's name is resolved first and passed as the format argument of
        // buy_dialog_message.
        showDialog(context, context.getString(R.string.buy_dialog_message, context.getString(toolNameResId)), null,
                context.getString(R.string.buy), context.getString(R.string.general_no), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // context is final so the anonymous listener can capture it, and the
                        // purchase screen opens only from the buy button.
                        BuyAppActivity.start(context);
                    }
                }, null);
    }
}
