/*
 * List row whose title is read once from the source at construction, while the detail text is
 * fetched again from the source, using the stored context, on every getDetail call.
 */
package app.ui.detail;

import android.content.Context;
import android.text.SpannedString;

import listitems.ListItem;

import com.applovin.impl.sdk.i_2;

public class DetailListItem
	extends ListItem
{
	private final i_2.a_2 detailSource;
	private final Context context;

	public DetailListItem(i_2.a_2 detailSource, Context context)
	{
		super( ViewType.RIGHT_DETAIL );

		this.detailSource = detailSource;
		this.context = context;

		title = new SpannedString( detailSource.a() );
	}

	@Override
	public boolean isClickable()
	{
		return true;
	}

	@Override
	public SpannedString getDetail()
	{
		return new SpannedString( detailSource.b( context ) );
	}
}
