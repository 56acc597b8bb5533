/*
 * Holds the list section's views: a header, a no-data text and the leveRecyl RecyclerView.
 */
package com.bratetix.lorealbaautomation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.lorealbaautomation.R;

/** View binding of content_tabullar_view.xml, written by hand as the generator would. */
public final class ContentTabullarViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout parent;
    public final TextView tvHeader, tvNodata;
    public final RecyclerView leveRecyl;

    private ContentTabullarViewBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        // parent is the root itself, so showing or hiding it switches the whole section.
        parent = this.rootView;
        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvNodata = rootView.findViewById(R.id.tvNodata);
        leveRecyl = rootView.findViewById(R.id.leveRecyl);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentTabullarViewBinding bind(View rootView) {
        // bind wraps an existing view and inflates nothing.
        return new ContentTabullarViewBinding(rootView);
    }
}
