// Stand-in for the Android support library's ActionBar (not served by any registry here):
// hands on to the platform action bar.
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayUseLogoEnabled(boolean useLogo) {
		actionBar.setDisplayUseLogoEnabled(useLogo);
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		actionBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setLogo(int resId) {
		actionBar.setLogo(resId);
	}

	public void setTitle(CharSequence title) {
		actionBar.setTitle(title);
	}
}
