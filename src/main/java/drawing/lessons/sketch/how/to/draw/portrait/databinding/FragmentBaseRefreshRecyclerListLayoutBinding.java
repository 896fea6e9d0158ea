/*
 * Binds the fragment_base_refresh_recycler_list_layout layout to typed fields; its root is a
 * RecyclerRefreshLayout wrapping a RecyclerView and a text view. inflate creates the root and
 * hands it to bind. bind finds each required child by id and throws a NullPointerException naming
 * the first absent one. refreshLayout is the root itself, so it and getRoot() return the same
 * view.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentBaseRefreshRecyclerListLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtvMyFavorites;

  private FragmentBaseRefreshRecyclerListLayoutBinding(@NonNull RecyclerRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerRefreshLayout refreshLayout,
      @NonNull TextView txtvMyFavorites) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtvMyFavorites = txtvMyFavorites;
  }

  @Override
  @NonNull
  public RecyclerRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRefreshRecyclerListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRefreshRecyclerListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the refresh layout, which bind
    // expects. Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_refresh_recycler_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRefreshRecyclerListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the children, the refresh layout is the root cast directly, so no lookup or id
      // update is needed. Because this cast sits after the recycler_view lookup, a missing
      // recycler_view is reported before the root's type is checked.
      RecyclerRefreshLayout refreshLayout = (RecyclerRefreshLayout) rootView;

      id = R.id.txtvMyFavorites;
      TextView txtvMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (txtvMyFavorites == null) {
        break missingId;
      }

      return new FragmentBaseRefreshRecyclerListLayoutBinding((RecyclerRefreshLayout) rootView,
          recyclerView, refreshLayout, txtvMyFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
