/*
 * Shows each screen path of one content as an image in a list. The paths are taken once, when the
 * adapter is built, and each item loads its image through Picasso.
 */
package app.content.loader.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The horizontal strip of a content's screens on the detail screen, one image each.
 */
public class ImageStripAdapter extends RecyclerView.Adapter<ImageStripAdapter.ViewHolder> {

    private Context context;
    private String[] screens;

    ImageStripAdapter(Context context, Content content) {
        this.context = context;
        // The array is read here only, so the item count follows the content as it was at
        // construction.
        this.screens = content.getScreens();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of image_strip_item to be an ImageView, which the ViewHolder
        // then holds directly.
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.image_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // As with the list's logos, a failed load leaves the item empty.
            Picasso.with(context).load(screens[position]).fit().into(holder.imageView);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return screens.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
