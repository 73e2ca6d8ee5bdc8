/*
 * Binds a list of Content items into RecyclerView rows showing each item's logo, title and a coin
 * price badge. The price is derived from the id as id % 5 + 1. The badge is shown only while the
 * id is absent from the shared ContentLoader.setting.unlock list. Tapping a row stores the item in
 * the static ContentLoader.currentContent before starting ContentDetailActivity2. The Intent
 * carries no extras, so that static is the only way the chosen item is handed over.
 */
package app.content.loader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Content> contents;

    ContentAdapter(Context context, ArrayList<Content> contents) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contents = contents;
        // Only logs each unlocked id; unlike onBindViewHolder, this reads setting.unlock without
        // checking it for null.
        for (int i = 0; i < ContentLoader.setting.unlock.size(); i++) {
            Log.i("MyTAG", "ContentAdapter: " + ContentLoader.setting.unlock.get(i));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hrh_clyavmlmgeogzh, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Content content = contents.get(position);
        try {
            // fit() scales the image to the ImageView's size; any exception is swallowed, so a bad
            // logo leaves the row without an image instead of aborting the bind.
            Picasso.with(context).load(content.getLogo()).fit().into(holder.logoImage);
        } catch (Exception e) {
        }
        try {
            holder.titleText.setText(content.getTitle());
            // Same price rule as the detail screen's buy action, e.g. id 7 gives 7 % 5 + 1 = 3
            // coins.
            int countCoins = (content.getId() % 5) + 1;
            // A null unlock list counts as nothing unlocked, so every badge shows.
            if (ContentLoader.setting.unlock == null || !ContentLoader.setting.unlock.contains(content.getId())) {
                holder.badgeText.setVisibility(View.VISIBLE);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }
            // The price text is set even when the badge is hidden.
            holder.badgeText.setText("" + countCoins);
        } catch (Exception e) {

        }
        // The listener captures this bind's content, and rebinding a recycled row replaces it.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentLoader.currentContent = content;
                context.startActivity(new Intent(context, ContentDetailActivity2.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Caches the four row views, looked up once per inflated row rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView badgeText;
        ImageView logoImage;
        LinearLayout itemContainer;

        ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.fggaggrml);
            badgeText = view.findViewById(R.id.dxfzekqu);
            logoImage = view.findViewById(R.id.dpmdfbtg);
            itemContainer = view.findViewById(R.id.mxoqsnilxdwu);
        }
    }

}
