/*
 * Hands a file to another app through an intent. From Android 7 on, the file is shared as a
 * FileProvider content URI with read permission granted; on earlier versions it is shared as a
 * file URI. A null file does nothing.
 */
package jalroLia.system.common.util.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import jalroLia.common.core.util.util.Strings;
import jalroLia.common.core.util.util.Util;

import java.io.File;

public class FileOpener
{
	static public void openFile(Context context, File url)
	{
			if(url!=null) {
				Intent intent;
				Uri uri;
				String type;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent = new Intent(Util.decode(new byte[]{}, 123));
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					uri = FileProvider.getUriForFile(context, context.getPackageName() + Strings.decode(new byte[]{}, 142), url);
					type = Strings.decode(new byte[]{}, 219);
				} else {
					intent = new Intent(Strings.decode(new byte[]{}, 122));
					uri = Uri.fromFile(url);
					type = Util.decode(new byte[]{}, 193);
				}
				intent.setDataAndType(uri, type);
				// addFlags keeps the read grant set earlier, and NEW_TASK lets a context that is
				// not an Activity start the intent.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
}
