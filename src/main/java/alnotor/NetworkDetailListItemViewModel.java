/*
 * Holds an immutable list row built through a nested builder: the builder collects title and
 * detail text, colors, icon resource ids, a name and a view type, and build() hands itself to the
 * private constructor, which copies each value once into final fields or into inherited ListItem
 * fields. Callers read the values back through the getters and the ListItem overrides.
 */
package alnotor;

import android.graphics.Color;
import android.text.SpannedString;

import listitems.ListItem;

import com.applovin.impl.mediation.debugger.ui.b.b_2;

public class NetworkDetailListItemViewModel
	extends ListItem
{
	final b_2.b_3 network;
	final int leftIconRes;
	final int rightIconRes;
	final String name;
	final boolean clickable;

	private NetworkDetailListItemViewModel(Builder builder)
	{
		// The view type goes to the ListItem constructor first; without a setViewType call it is
		// DETAIL.
		super( builder.viewType );

		this.network = builder.network;
		// title, detail, titleColor and detailColor are not declared here, so they are inherited
		// ListItem fields assigned directly.
		this.title = builder.title;
		this.detail = builder.detail;
		this.name = builder.name;
		this.titleColor = builder.titleColor;
		this.detailColor = builder.detailColor;
		this.leftIconRes = builder.leftIconRes;
		this.rightIconRes = builder.rightIconRes;
		this.clickable = builder.clickable;
	}

	/**
	 * Shortcut for new Builder(network); the value passed in is what getNetwork() later returns.
	 */
	public static Builder builder(final b_2.b_3 network)
	{
		return new Builder( network );
	}

	@Override
	public boolean isClickable()
	{
		return clickable;
	}

	public b_2.b_3 getNetwork()
	{
		return network;
	}

	@Override
	public int getLeftIconRes()
	{
		return leftIconRes;
	}

	@Override
	public int getRightIconRes()
	{
		return rightIconRes;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		// Only the title and detail appear in the text; colors, icons, name and clickable are left
		// out.
		return "NetworkDetailListItemViewModel{" +
		       "text=" + title +
		       ", detailText=" + detail +
		       "}";
	}

	public static class Builder
	{
		/**
		 * Icon ids stay 0 when their setters are not called.
		 */
		int leftIconRes;
		int rightIconRes;
		/**
		 * Both colors start as Color.BLACK; the builder offers a setter only for detailColor.
		 */
		int titleColor = Color.BLACK;
		int detailColor = Color.BLACK;
		String name;
		SpannedString title;
		SpannedString detail;
		b_2.b_3 network;
		ViewType viewType;
		boolean clickable;

		public Builder(b_2.b_3 network)
		{
			this.network = network;
			this.viewType = ViewType.DETAIL;
			// Rows are not clickable unless setClickable(true) is called.
			this.clickable = false;
		}

		public Builder setTitle(String title)
		{
			this.title = new SpannedString( title );
			return this;
		}

		/**
		 * Wraps plain text and delegates to setDetail, so both setters fill the same field and the
		 * later call wins.
		 */
		public Builder setDetailText(String detail)
		{
			return setDetail( new SpannedString( detail ) );
		}

		public Builder setDetail(SpannedString detail)
		{
			this.detail = detail;
			return this;
		}

		public Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public Builder setRightIconRes(int rightIconRes)
		{
			this.rightIconRes = rightIconRes;
			return this;
		}

		public Builder setLeftIconRes(int leftIconRes)
		{
			this.leftIconRes = leftIconRes;
			return this;
		}

		public Builder setDetailColor(int detailColor)
		{
			this.detailColor = detailColor;
			return this;
		}

		public Builder setViewType(ViewType viewType)
		{
			this.viewType = viewType;
			return this;
		}

		public Builder setClickable(boolean clickable)
		{
			this.clickable = clickable;
			return this;
		}

		/**
		 * Each call makes a new item from the builder's current values, so one builder can produce
		 * several items.
		 */
		public NetworkDetailListItemViewModel build()
		{
			return new NetworkDetailListItemViewModel( this );
		}
	}
}
