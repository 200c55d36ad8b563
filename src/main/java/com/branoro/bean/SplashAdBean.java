/*
 * Fetches the splash advertisement list once per process. It downloads the first ad's first media
 * file through Glide and stores that media's URL, start time, stay duration, skip flag and end
 * time in the "ad_pref" preferences under the public key constants. The request is subscribed on
 * the IO scheduler and bound to the provider's lifecycle. An empty or null result clears every
 * stored field instead.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashAdBean {

  public static final String AD_PREF ="ad_pref";
  public static final String CURRENT_AD_LINK ="current_ad_link";
  public static final String CURRENT_START_TIME ="current_start_time";
  public static final String CURRENT_STAY_DURATION ="current_stay_duration";
  public static final String CURRENT_AD_SKIP ="current_ad_skip";
  public static final String CURRENT_EXPIRED_TIME ="current_expired_time";

  /**
   * Set before the request and never cleared, so later calls return at once even if the first
   * request failed or was disposed with its lifecycle.
   */
  private static boolean flag;

  public static void refreshStartAdvertisement(final McLifecycleProvider provider) {
    if (flag) return;
    flag = true;
    // subscribeOn moves the request onto an IO thread, and bindToLifecycle ends the subscription
    // together with the provider's lifecycle.
    MamSdk.restClient().getStartPage()
        .subscribeOn(Schedulers.io())
        .compose(new Retry<>())
        .compose(provider.bindToLifecycle())
        .subscribe(new MapObserver<Result<List<AdPage.Advertisement>>>() {
          @Override
          public void onSuccess(Result<List<AdPage.Advertisement>> result) throws Exception {
            SharedPreferences pref = provider.getContext().getSharedPreferences(AD_PREF, Context.MODE_PRIVATE);
            if (result.getData() == null || result.getData().size() == 0) {
              // A null link and zero times mark that there is no current ad; apply writes them
              // asynchronously.
              pref.edit()
                  .putString(CURRENT_AD_LINK, null)
                  .putLong(CURRENT_START_TIME, 0)
                  .putInt(CURRENT_STAY_DURATION, 0)
                  .putBoolean(CURRENT_AD_SKIP, false)
                  .putLong(CURRENT_EXPIRED_TIME, 0)
                  .apply();
              return;
            }
            AdPage.Advertisement advertisement = result.getData().get(0);
            // Only the first ad and its first media are used; if that ad has no media, the values
            // stored earlier stay in place.
            if(advertisement != null && advertisement.getMedias() != null && advertisement.getMedias().size() > 0){
              final AdPage.Media media = advertisement.getMedias().get(0);
              // submit().get() blocks until Glide has the file, so the stored link points at media
              // already fetched; if the download fails it throws here, before any value is
              // written.
              GlideApp.with(provider.getContext().getApplicationContext())
                      .asFile()
                      .load(media.getUrl())
                      .submit()
                      .get();
              String link = media.getUrl();
              // Start and end times arrive as strings; a non-numeric value makes parseLong throw
              // before the edit, leaving the old values.
              long startTime = Long.parseLong(advertisement.getStartTime());
              int duration = advertisement.getStayDuration();
              boolean isSkip = advertisement.isJump();
              long expiredTime = Long.parseLong(advertisement.getEndTime());
              pref.edit()
                      .putString(CURRENT_AD_LINK, link)
                      .putLong(CURRENT_START_TIME, startTime)
                      .putInt(CURRENT_STAY_DURATION, duration)
                      .putBoolean(CURRENT_AD_SKIP, isSkip)
                      .putLong(CURRENT_EXPIRED_TIME, expiredTime)
                      .apply();
            }
          }
          @Override
          public void onFailed(Throwable t) {
            MLog.e(t);
          }
          @Override
          public boolean showToast(Throwable t) {
            return false;
          }
        });
  }

}
