/*
 * Builds and starts an Android intent that runs a query with one engine chosen from a list. The
 * constructor stores its four arguments and calls launch at once, so creating an instance starts
 * an activity with no further call needed. launch reads the AppEntry at engineIndex and switches
 * on its package name. Listed packages get a tailored intent, an empty name gets a web page built
 * from the entry's search URL, and any other package gets an ACTION_SEARCH intent.
 */
package search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;

import model.AppEntry;

public class SearchLauncher {

    /**
     * Holds the last intent that launch built; the app-launch case uses a local variable and
     * leaves this field untouched.
     */
    public Intent intent;
    public int engineIndex;
    /**
     * Raw list; each element read here is cast to AppEntry, so an element of another type throws
     * ClassCastException.
     */
    public ArrayList engines;
    public Context context;
    public String query;

    public SearchLauncher(int engineIndex, ArrayList engines, Context context, String query) {

        this.engineIndex = engineIndex;
        this.engines = engines;
        this.context = context;
        this.query = query;

        launch();
    }

    // Opens the selected engine's app or search page for the query.
    public final void launch() {

        // An index outside the list makes ArrayList.get throw, and a null package name makes the
        // string switch throw NullPointerException before any case runs.
        switch (((AppEntry) (engines.get(engineIndex))).getPackageName()) {

            // Here the query is treated as a package name to open; if that package has no launch
            // intent, nothing happens.
            case "Apps":
                PackageManager manager = context.getPackageManager();
                Intent i = manager.getLaunchIntentForPackage(query);
                if (i != null)
                    context.startActivity(i);

                break;


            case "com.google.android.googlequicksearchbox" :
                intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.setPackage("com.google.android.googlequicksearchbox");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(SearchManager.QUERY, query);
                context.startActivity(intent);
                break;

            case "com.google.android.apps.photos" :
                // The query is appended as given, without encoding, as in the other cases that add
                // it to a URL.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photos.google.com/search/" + query));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.google.android.apps.photos");
                context.startActivity(intent);
                break;

            case "com.google.android.apps.maps" :
                String url = "http://maps.google.co.in/maps?q=" + query;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
                break;

            case "com.facebook.katana":
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://search"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            (((AppEntry) engines.get(engineIndex))).getSearchUrl() + query));
                    context.startActivity(intent);
                }
                break;

            case "com.twitter.android":
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://search?q=" + query));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            (((AppEntry) engines.get(engineIndex))).getSearchUrl() + query));
                    context.startActivity(intent);
                }
                break;

            case "com.flipkart.android" :
                try {
                        // This first attempt pins the intent to the package; the fallback builds
                        // the same URL without setPackage or flags, so any handler of the link can
                        // open it.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            (((AppEntry) engines.get(engineIndex))).getSearchUrl() + query));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.flipkart.android");
                        context.startActivity(intent);
                }
                catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    (((AppEntry) engines.get(engineIndex))).getSearchUrl() + query));
                    context.startActivity(intent);
                }
                break;

            // An empty package name opens the entry's search URL plus the query with no target
            // package.
            case "" :
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                (((AppEntry) engines.get(engineIndex))).getSearchUrl() + query));
                context.startActivity(intent);
                break;

            // Any other package receives the query in the SearchManager.QUERY extra of an
            // ACTION_SEARCH intent aimed at that package.
            default:
                intent = new Intent(Intent.ACTION_SEARCH);
                intent.setPackage(((AppEntry) (engines.get(engineIndex))).getPackageName());
                intent.putExtra(SearchManager.QUERY, query);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

        }
    }
}
