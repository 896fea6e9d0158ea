/*
 * The same favorite toggle as FavoriteViewNew, but it overrides getRootViewGroup to inflate a
 * different layout. The parent constructor calls that override when it builds the view.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class FavoriteViewWhite extends FavoriteViewNew{
	
	
	public FavoriteViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected ViewGroup getRootViewGroup() {
		return (ViewGroup) LayoutInflater.from(getContext()).inflate(2131558905,this, false);
	}

}
