/*
 * A fragment that only inflates the view-list layout and returns it, with no adapter or data; the
 * activity inflates the same layout directly.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview.fragmentview;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltero.pinknblue.R;

public class ForumViewFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        return view;
    }
}
