/*
 * Lays native ad rows in among the wrapped adapter's content rows. While a native ad is loaded,
 * every (interval + 1)th position is an ad and every other position maps back to a content row;
 * with none loaded, positions pass straight through. Count, view type and binding each read the
 * loaded state anew at call time.
 */
package app.content.loader.core;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

/**
 * Hands every content row to the wrapped ContentAdapter and, while native ads are loaded, puts one
 * native ad after every interval rows.
 */
public class GridAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Differs from the view type 0 that content rows use, so onCreateViewHolder can tell the two
     * apart.
     */
    private static final int AD_VIEW_TYPE = -1;

    private ContentAdapter adapter;
    private int interval;

    GridAdapterWrapper(ContentAdapter adapter, int interval) {
        this.adapter = adapter;
        this.interval = interval;
    }

    private boolean isAd(int position) {
        // With interval 3, positions 3, 7 and 11 are ads, since (3 + 1) % 4 == 0.
        return Appodeal.isLoaded(Appodeal.NATIVE) && (position + 1) % (interval + 1) == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass. The view takes its
            // one native ad here, so binding never touches ad rows.
            return new RecyclerView.ViewHolder(new NativeAdViewContentStream(parent.getContext(), Appodeal.getNativeAds(1).get(0))) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            // Rows before this position have taken one ad slot per interval + 1 positions.
            int row = Appodeal.isLoaded(Appodeal.NATIVE) ? position - position / (interval + 1) : position;
            // With interval 3, position 5 binds row 5 - 5 / 4 = 4.
            adapter.onBindViewHolder((ContentAdapter.ViewHolder) holder, row);
        }
    }

    @Override
    public int getItemCount() {
        int rows = adapter.getItemCount();
        // 8 rows with interval 3 give 8 + 8 / 3 = 10 positions, with ads at 3 and 7.
        return Appodeal.isLoaded(Appodeal.NATIVE) ? rows + rows / interval : rows;
    }
}
