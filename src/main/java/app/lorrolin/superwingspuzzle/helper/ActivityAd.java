/*
 * Shows ads through static state that all callers share. init must run first: it creates the
 * single AdMob interstitial and starts loading it. showAdMob shows that ad only once it has
 * loaded, then requests the next one. show counts every call and shows a StartApp ad on every
 * second call.
 */
package app.lorrolin.superwingspuzzle.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class ActivityAd {

    private static InterstitialAd interstitialAd;
    private static int count;

    public static void init(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void show(Context context) {
        multipleStartApp(context, 2);
    }

    public static void multipleStartApp(Context context, int times) {
        count++;
        if (count % times == 0) StartAppAd.showAd(context);
    }

    public static void showAdMob() {
        if (!interstitialAd.isLoaded()) return;
        interstitialAd.show();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
