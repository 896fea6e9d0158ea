/*
 * Screen listing the promoted apps for the "market" placement. onCreate inflates layoutId, and
 * initView wires the toolbar, title and list views. initData then fetches models from Promoter,
 * sorts them by descending priority and hands them to the adapter, or shows the empty view when
 * there are none. Each row loads the app image through Glide and marks installed apps with a
 * badge. Tapping a row opens the app and reports the tap with the installed state seen at bind
 * time.
 */
package com.minovex.promotion.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.promotion.R;
import com.minovex.promotion.bean.AppModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import promotion.AppUtils;
import promotion.Promoter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AppMarketActivity extends AppCompatActivity {
    public static final String TAG_TITLE = "title";

    private RecyclerView mRecyclerView;
    private TextView mEmptyTv;
    private AppListAdapter adapter;
    private Context mContext;
    /**
     * Public and mutable so a host app can swap in its own layout before the activity starts; that
     * layout must contain the toolbar, list and empty-view ids looked up in initView.
     */
    @LayoutRes
    public static int layoutId = R.layout.a;

    /**
     * Needs the views found by initView, which is why onCreate calls it second. The comparator
     * treats a null entry as equal to anything and otherwise puts higher priority first:
     * priorities 3 and 7 give 7 - 3 = 4, so the 7 moves ahead.
     */
    private void initData() {
        ArrayList<AppModel> appModelList = Promoter.getInstance().getAppModelsByPlacement("market");
        // With no models no adapter is set, so onResume has nothing to refresh.
        if (AppUtils.isEmpty(appModelList)) {
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            Collections.sort(appModelList, new Comparator<AppModel>() {
                @Override
                public int compare(AppModel appModel, AppModel t1) {
                    if (appModel == null || t1 == null) {
                        return 0;
                    }
                    return t1.priority - appModel.priority;
                }
            });
            adapter = new AppListAdapter(appModelList);
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.x);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Falls back to a string resource when the extra is missing or empty.
        String title = getIntent().getStringExtra(TAG_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.b);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mRecyclerView = findViewById(R.id.v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyTv = findViewById(R.id.m);
    }

    /**
     * Launches this screen with title as the toolbar text; a null or empty title falls back to the
     * default in initView.
     */
    public static void open(Context context, String title) {
        Intent intent = new Intent(context, AppMarketActivity.class);
        intent.putExtra(TAG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        mContext = this;
        initView();
        initData();
    }

    /**
     * Rebinding every row recomputes the installed badges, so returning after installing or
     * removing an app shows the current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the sorted model list, held by reference rather than copied.
     */
    private class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
        private ArrayList<AppModel> items;

        public AppListAdapter(ArrayList<AppModel> items) {
            this.items = items;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View append = LayoutInflater.from(parent.getContext()).inflate(R.layout.d, parent, false);
            return new AppViewHolder(append);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            final AppModel model = items.get(position);
            // Only the first row, the highest-priority app, shows the featured image; other rows
            // hide it and clear its drawable because holders are recycled between positions.
            if (position == 0) {
                holder.featuredImage.setVisibility(View.VISIBLE);
                holder.featuredImage.setImageResource(R.drawable.c);
            } else {
                holder.featuredImage.setVisibility(View.GONE);
                holder.featuredImage.setImageResource(0);
            }

            // Both callbacks return false so Glide still sets the drawable itself; the progress
            // bar is hidden only on success, so after a failed load it stays visible.
            Glide.with(AppMarketActivity.this).load(model.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).placeholder(R.drawable.b).into(holder.iconImage);

            // Captured once per bind and passed to handleModel on tap, so the reported state
            // matches the badge shown.
            final boolean installed = AppUtils.isAppInstalled(mContext, model.packageName);
            if (installed) {
                holder.installedBadge.setVisibility(View.VISIBLE);
            } else {
                holder.installedBadge.setVisibility(View.GONE);
            }

            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openApp(AppMarketActivity.this, model);
                    Promoter.getInstance().handleModel(model, installed);
                }
            });
        }


        @Override
        public int getItemCount() {
            return AppUtils.isEmpty(items) ? 0 : items.size();
        }
    }

    /**
     * Caches row views and resizes the two images from the screen width when their layout params
     * are RelativeLayout params; otherwise the sizes from the row layout stay.
     */
    private static class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private ImageView featuredImage;
        private ImageView installedBadge;
        private View actionView;
        private ProgressBar progressBar;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.n);
            if (iconImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();
                // The icon spans the screen width minus 24dp with a height of 0.579 of that width:
                // a computed width of 1008 px gives (int) 583.632 = 583 px.
                params.width = AppUtils.getScreenWidth(iconImage.getContext()) - AppUtils.dpToPx(iconImage.getContext(), 24);
                params.height = (int) (params.width * 0.579);
                iconImage.setLayoutParams(params);
            }

            featuredImage = itemView.findViewById(R.id.p);
            if (featuredImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) featuredImage.getLayoutParams();
                // The featured image spans the full screen width at 0.389 of it in height: 1080 px
                // wide gives (int) 420.12 = 420 px.
                params.width = AppUtils.getScreenWidth(featuredImage.getContext());
                params.height = (int) (params.width * 0.389);
                featuredImage.setLayoutParams(params);
            }
            installedBadge = itemView.findViewById(R.id.o);
            actionView = itemView.findViewById(R.id.y);
            progressBar = itemView.findViewById(R.id.t);

        }
    }
}
