/*
 * A category list with its own toolbar: the title passed to newInstance is shown on the toolbar,
 * and the toolbar's navigation button finishes the host activity. The list itself comes from
 * CategoryFragment, through the layout inflated here and its initView.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.ironsource.sdk.mediation.R;

import app.util2.StringUtils;
import app.util2.ViewUtils;

public class SingleCategoryFragment extends CategoryFragment {
    public static final String CATEGORY_TITLE = "category_title";
    private String mTitle;
    /**
     * The URL and request type are stored under fixed string keys through putSerializable, with
     * the int boxed; the title is stored under CATEGORY_TITLE.
     */
    public static SingleCategoryFragment newInstance(String categoryUrl, int requestType, String categoryTitle) {
        Bundle args = new Bundle();
        args.putSerializable("key_category_list_url", categoryUrl);
        args.putSerializable("key_request_type", requestType);
        args.putString(CATEGORY_TITLE, categoryTitle);
        SingleCategoryFragment fragment = new SingleCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(com.minovex.learn.to.draw.R.layout.fragment_category, container, false);
        initView(mRootView);
        // R here is the imported library R class, while the layout above uses the app's fully
        // qualified R.
        Toolbar toolbar = ViewUtils.findView(mRootView, R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // mTitle comes from onCreate, which runs before view creation. An empty or null title
        // keeps the layout's default.
        if (!StringUtils.isEmpty(mTitle)){
            toolbar.setTitle(mTitle);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(CATEGORY_TITLE);
        }
    }
}
