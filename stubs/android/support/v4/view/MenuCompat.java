// Stand-in for the Android support library's MenuCompat (not served by any registry here):
// hands on to the platform Menu where it has group dividers (API 28).
package android.support.v4.view;

import android.os.Build;
import android.view.Menu;

public class MenuCompat {

	public static void setGroupDividerEnabled(Menu menu, boolean enabled) {
		if (Build.VERSION.SDK_INT >= 28)
			menu.setGroupDividerEnabled(enabled);
	}
}
