// Stand-in for the telecom game service (not rebuilt): more reports the call on standard error;
// exit asks with a confirm/cancel dialog.
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CheckTool {

	public static void more(Context context) {
		System.err.println("CheckTool.more");
	}

	public static void exit(Context context, final ExitCallBack callback) {
		new AlertDialog.Builder(context).setMessage("exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				}).show();
	}
}
