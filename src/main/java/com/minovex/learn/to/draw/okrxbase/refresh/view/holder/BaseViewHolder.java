/*
 * Abstract RecyclerView holder whose subclasses fill their views from one item of type T and its
 * position; also exposes a static map shared by every holder.
 */
package com.minovex.learn.to.draw.okrxbase.refresh.view.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{

  public static HashMap<Integer, Boolean> reportHasMap = new HashMap<>();

  public abstract void bind(T t, int position);

  public BaseViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
