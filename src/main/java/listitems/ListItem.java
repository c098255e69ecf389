/*
 * Holds a view type fixed at construction, plus title, detail and colour fields that subclasses
 * fill in. The getters here return the base defaults, so a subclass changes a row's behaviour by
 * overriding them, as the debugger rows in the tests do.
 */
package listitems;

import android.graphics.Color;
import android.text.SpannedString;

/**
 * A row of a debugger list: a title, a detail text and their colours. Rows are not clickable and
 * have no icons unless a subclass says so.
 */
public class ListItem
{
	protected final ViewType viewType;
	protected SpannedString title;
	protected SpannedString detail;
	protected int titleColor = Color.BLACK;
	protected int detailColor = Color.BLACK;

	public ListItem(ViewType viewType)
	{
		this.viewType = viewType;
	}

	public boolean isClickable()
	{
		return false;
	}

	public int getLeftIconRes()
	{
		return 0;
	}

	public int getRightIconRes()
	{
		return 0;
	}

	public SpannedString getDetail()
	{
		return detail;
	}

	public enum ViewType
	{
		DETAIL, RIGHT_DETAIL
	}
}
