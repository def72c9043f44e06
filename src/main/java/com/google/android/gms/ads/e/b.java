/*
 * Centres one child ad view inside this ViewGroup and sizes the group to fit it. Measuring and
 * layout look only at the first child, and both skip it when it is absent or GONE. Without such a
 * child, onMeasure falls back to the pixel size of the AdSize from getAdSize. The ad listener, ad
 * size and ad unit id getters and setters all forward to the held m instance.
 */
package com.google.android.gms.ads.e;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.m;
import com.google.android.gms.internal.sc;

@sc
public final class b extends ViewGroup
{
	private m a = new m();

	protected b()
	{
		super(null);
	}

	public AdListener getAdListener()
	{
		return a.b();
	}

	public AdSize getAdSize()
	{
		return a.c();
	}

	public String getAdUnitId()
	{
		return a.e();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		View childView = getChildAt(0);
		if ((childView != null) && (childView.getVisibility() != GONE))
		{

			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			// Offsets are relative to this view, so the child is centred in the leftover space.
			// With r - l = 320 and a 300-wide child, childLeft is 10; an odd leftover rounds down.
			int childLeft = (r - l - childWidth) / 2;
			int childTop = (b - t - childHeight) / 2;

			childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		int childWidth = 0;
		int childHeight = 0;

		View childView = getChildAt(0);
		if ((childView != null) && (childView.getVisibility() != GONE))
		{

			measureChild(childView, widthMeasureSpec, heightMeasureSpec);

			childWidth = childView.getMeasuredWidth();
			childHeight = childView.getMeasuredHeight();

		}
		else
		{

			// Without a visible child the group still reserves the ad's pixel size. When no size
			// has been set, each axis stays zero.
			AdSize adSize = getAdSize();

			if (adSize != null)
			{

				Context context = getContext();
				childWidth = adSize.getWidthInPixels(context);
				childHeight = adSize.getHeightInPixels(context);

			}

		}

		// The suggested minimum can only raise the size. resolveSize then fits it to the parent's
		// spec, so 320 under AT_MOST 300 becomes 300.
		int measuredWidth = Math.max(childWidth, getSuggestedMinimumWidth());
		int measuredHeight = Math.max(childHeight, getSuggestedMinimumHeight());

		setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));

	}

	public void setAdListener(AdListener adListener)
	{
		a.a(adListener);
	}

	public void setAdSize(AdSize adSize)
	{
		// Wraps the single size in a one-element array before passing it on.
		a.a(new AdSize[] {adSize});

	}

	public void setAdUnitId(String adUnitId)
	{
		a.a(adUnitId);

	}

}
