/*
 * Feeds a slider of promo pages from a list of BannerItem. setItems replaces the list and tells
 * the slider to rebuild; getCount and onBindViewHolder read the list, and each bound page loads
 * its image through Glide and gets a click handler. A click tries a market: link first and falls
 * back to the Play Store web address, each started in a new task because the context may not be an
 * activity.
 */
package banner;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home screen's promo slider. Each page shows its picture; tapping a page that names
 * a package opens that app's store page (the market app, or the web store when none is
 * installed).
 */
public class BannerAdapter extends SliderViewAdapter<BannerAdapter.BannerViewHolder> {
    public final Context context;
    public final List<BannerItem> items = new ArrayList<>();

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public static class BannerViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.bannerRowImage);
        }
    }

    /** Replaces the slides with a copy of the given list. */
    public void setItems(List<BannerItem> banners) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the slider. A null argument makes addAll throw after the list has
        // already been cleared.
        items.clear();
        items.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        BannerItem item = items.get(position);
        // Glide loads the URL asynchronously into this page's ImageView.
        Glide.with(context).load(item.getImageUrl()).into(holder.imageView);
        // The listener captures this page's item, so a tap opens the package of the slide bound to
        // the page most recently.
        holder.itemView.setOnClickListener(v -> openStorePage(item.getPackageName()));
    }

    private void openStorePage(String packageName) {
        // A null or empty package means the slide opens nothing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed to start an activity from a non-activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // No app can open a web page either; the tap does nothing.
            }
        }
    }
}
