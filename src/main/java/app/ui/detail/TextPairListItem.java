/*
 * Fixed right-detail row whose title and detail text are set once at construction.
 */
package app.ui.detail;

import android.text.SpannedString;

import listitems.ListItem;

public class TextPairListItem
	extends ListItem
{
	public TextPairListItem(final String title, final String detail)
	{
		super( ViewType.RIGHT_DETAIL );
		this.title = new SpannedString( title );
		this.detail = new SpannedString( detail );
	}
}
