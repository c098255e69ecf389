package app.ui.detail;

import android.text.SpannedString;

import listitems.ListItem;

public class TextPairListItem
	extends ListItem
{
	public TextPairListItem(final String text, final String text2)
	{
		super( ViewType.RIGHT_DETAIL );
		this.title = new SpannedString( text );
		this.detail = new SpannedString( text2 );
	}
}
