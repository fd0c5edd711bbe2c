/*
 * Plain holder of a color value with a title and subtitle.
 */
package app.prefs;

public final class StyledMessage {

	public int color = 0xff0000ff;
	public String title;
	public String subtitle;

}
