/*
 * Empty callback interface taken by PromoterView.setPromotionClickListener.
 */
package com.minovex.promotion.view;

public interface PromotionClickListener {
}
