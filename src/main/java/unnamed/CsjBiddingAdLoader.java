/*
 * Base for ad loaders that load through the TTAdSdk, with an optional server-side bidding round
 * first. In bidding mode loadAfterInit sends the bid token through BiddingClient. On the main
 * thread it stores the returned markup in admMarkup and passes the price and the win/loss URL
 * lists to handleBiddingSuccess; outside bidding mode it calls loadAd directly. createAdSlot
 * builds the request slot and attaches admMarkup when it is present, and applyPriceToAdm can write
 * the price into that markup. Outcomes are reported by sending a NetRequest to each URL in the
 * JSON arrays winNoticeUrls or lossNoticeUrls, and failures go through postLoadFailure, which
 * checks isTimeOut on the main thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken, and may set renderControlEnabled or override
 * getAdReflectionObject; the bidding, slot building and notice logic is shared.
 */
public abstract class CsjBiddingAdLoader extends AdLoader {
    /**
     * Bid markup from the bidding response, assigned in processResponse. createAdSlot attaches it
     * through withBid only when it is non-empty. It is null until a bid response arrives and empty
     * after a failed bid.
     */
    protected String admMarkup;
    /**
     * When true, createAdSlot calls supportRenderControl on the builder; nothing in this class
     * assigns it, so its value is left to subclasses.
     */
    protected boolean renderControlEnabled;

    /**
     * All arguments go to AdLoader unchanged; the token actually sent for bidding comes from the
     * abstract getBidToken.
     */
    protected CsjBiddingAdLoader(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
            AdWorkerParams adWorkerParams, String bidToken) {
        super(context, loadSource, positionConfigItem, listener, adWorkerParams, bidToken);
    }

    @Override
    protected void applyPriceToAdm() {
        long TAG = System.currentTimeMillis();

        int priceCents = bidPrice;
        // bidPrice is divided by 1000 and then by 100, so 250000 becomes 2.5; this decimal is what
        // goes into the markup and the log.
        double priceYuan = priceCents / 1000.0 / 100.0;
        // The substitution runs only when the LoaderConfig switch does not disable it; both
        // branches log the scene ad id and position id.
        if(!LoaderConfig.getInstance().isAdmPriceReplaceDisabled()) {
            // admMarkup must be non-null here because replace is called on it directly;
            // String.replace substitutes every occurrence of the placeholder, not just the first.
            admMarkup = admMarkup.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(priceYuan));
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSceneAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + priceYuan + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSceneAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The superclass step runs after the markup has been rewritten, in either branch.
        super.applyPriceToAdm();

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(DUR + StringDecoder.decode(new byte[] {},
            new byte[] {}));
      }
    }

    /**
     * Builds a one-ad slot for positionId, sized to the app screen, with deep links enabled, the
     * reward callback user id and extra data, and orientation value 1.
     */
    protected AdSlot createAdSlot() {
        long TAG = System.currentTimeMillis();

        // Screen sizes are in pixels: the image size uses them as is, while the express view size
        // is converted to dp with SizeUtils.px2dp.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder b = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Prime rit and load sequence settings are added before the optional render control and
        // bid markup, and before any splash-specific resizing.
        applyBiddingParams(b);
        if (renderControlEnabled) {
            b.supportRenderControl();
        }
        // Only non-empty markup is attached, so non-bidding loads and failed bids build a plain
        // slot.
        if(!TextUtils.isEmpty(admMarkup)){
            b.withBid(admMarkup);
        }
        // For splash ads with a banner container, the container's measured size replaces the
        // screen size. If the container is not laid out yet (width or height 0), the screen size
        // is set again, leaving the values unchanged. Without params or a container the earlier
        // screen size stays.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int bannerWidth = bannerContainer.getWidth();
                int bannerHeight = bannerContainer.getHeight();
                if (bannerWidth > 0 && bannerHeight > 0) {
                    b.setImageAcceptedSize(bannerWidth, bannerHeight);
                    b.setExpressViewAcceptedSize(SizeUtils.px2dp(bannerWidth), SizeUtils.px2dp(bannerHeight));
                } else {
                    b.setImageAcceptedSize(width, height);
                    b.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                }
            }
        }

      AdSlot adSlot = b.build();

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(DUR + StringDecoder.decode(new byte[] {},
            new byte[] {}));
      }
      return adSlot;
    }

    /**
     * Adds targetCSJPrimeId and randomCsjSeqId, both inherited fields, only when LoaderConfig
     * enables prime rit; each branch logs positionId for tracing.
     */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        long TAG = System.currentTimeMillis();

        if(LoaderConfig.getInstance().isPrimeRitEnabled()){
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + targetCSJPrimeId + StringDecoder.decode(new byte[] {}, new byte[] {}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        }else{
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long DUR = System.currentTimeMillis() - TAG;
        if (DUR > 1689759805114L) {
          System.out.println(DUR + StringDecoder.decode(new byte[] {},
              new byte[] {}));
        }
    }

    /**
     * Returns a new TTAdNative from the SDK ad manager, bound to this loader's context; a fresh
     * instance is created on each call.
     */
    protected TTAdNative createTtAdNative() {
        long TAG = System.currentTimeMillis();

        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(context);

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(DUR + StringDecoder.decode(new byte[] {},
            new byte[] {}));
      }
      return ttan;
    }

    /**
     * This source always reports that it supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long TAG = System.currentTimeMillis();

        long DUR = System.currentTimeMillis() - TAG;
        if (DUR > 1689759805114L) {
          System.out.println(DUR + StringDecoder.decode(new byte[] {},
              new byte[] {}));
        }
        return true;
    }

    @Override
    protected void sendWinNoticeRequests() {
        long TAG = System.currentTimeMillis();

        // Nothing is sent outside bidding mode or while winNoticeUrls is null.
        if(winNoticeUrls == null || !isBiddingMode()){
          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(DUR + StringDecoder.decode(new byte[] {},
                new byte[] {}));
          }
          return;
        }

        // winNoticeUrls is parsed as a JSON array of strings, the form processResponse produces
        // with JSON.toJSONString. A null parse result ends the method, and an empty array sends
        // nothing.
        List<String> startupInfoList = JSON.parseArray(winNoticeUrls, String.class);
        if(startupInfoList == null){
          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(DUR + StringDecoder.decode(new byte[] {},
                new byte[] {}));
          }
          return;
        }
        // Each URL gets its own asynchronous request; success and failure are only logged, so a
        // failed notice is neither retried nor reported to the ad flow.
        for (String url : startupInfoList) {
            ((NetRequest) NetRequest.builder(AdSdkCore.getApplication())
                    .url(url)
                    .success((Response.Listener<String>) response -> {
                        logWinNotice(response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        logWinNoticeError(error);
                    })
                    .build())
                    .request();
        }

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

  /**
   * Success callback for a win notice; it logs a fixed message and ignores the response body.
   */
  private void logWinNotice(String response) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG,
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(DUR + StringDecoder.decode(new byte[] {},
          new byte[] {}));
    }
  }

  /**
   * Failure callback for a win notice; it logs a fixed message and ignores the error object.
   */
  private void logWinNoticeError(VolleyError error) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG,
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(
          DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
    protected void sendLossNoticeRequests() {
        long TAG = System.currentTimeMillis();

        // Same guard as for win notices: it requires bidding mode and a non-null lossNoticeUrls.
        if(lossNoticeUrls == null || !isBiddingMode()){
          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(DUR + StringDecoder.decode(new byte[] {},
                new byte[] {}));
          }
          return;
        }

        // paramWinAdx stays empty when there is no winnerLoader or its source type matches none of
        // the six listed names, so the winner macro is then replaced by an empty string.
        String paramWinAdx = "";
        if (winnerLoader != null) {
            // The winning loader must have a non-null source and source type, since equals is
            // called on the type string.
            String adxName = winnerLoader.getSource().getSourceType();
            if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (adxName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                paramWinAdx = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        }

        // A null parse result ends the method before any request is built.
        List<String> startupInfoList = JSON.parseArray(lossNoticeUrls, String.class);
        if(startupInfoList == null){
          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(DUR + StringDecoder.decode(new byte[] {},
                new byte[] {}));
          }
          return;
        }
        for (String url : startupInfoList) {
            // Each URL is rewritten in three steps: a fixed text substitution, the price macro
            // filled with winPrice through replaceMacro, and the winner name from paramWinAdx.
            // Reassigning the loop variable changes only this copy, not the parsed list.
            url = url.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            url = replaceMacro(url, StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(winPrice));
            url = url.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), paramWinAdx);
            // The log tag gets a suffix, and the message records the price and winner name used in
            // the substitutions.
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + String.valueOf(winPrice) + StringDecoder.decode(new byte[] {}, new byte[] {}) + paramWinAdx);

            ((NetRequest) NetRequest.builder(AdSdkCore.getApplication())
                    .url(url)
                    .success((Response.Listener<String>) response -> {
                        logLossNotice(response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        logLossNoticeError(error);
                    })
                    .build())
                    .request();

        }

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

  /**
   * Success callback for a loss notice, logging under the suffixed tag.
   */
  private void logLossNotice(String response) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(
          DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Failure callback for a loss notice; like the other notice callbacks it ignores its argument.
   */
  private void logLossNoticeError(VolleyError error) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(
          DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Runs the superclass handling first, then sends loss notices for a bid whose ad load returned
   * no ad.
   */
  @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long TAG = System.currentTimeMillis();

        super.biddingS2sHadLoadGetNoAD();
      // Unlike sendLossNoticeRequests, this path checks neither bidding mode nor a winner and
      // applies only the first fixed substitution, with no price or winner macros; a null parse
      // result sends nothing.
      List<String> startupInfoList = JSON.parseArray(lossNoticeUrls, String.class);
      if (startupInfoList == null) {
        long DUR = System.currentTimeMillis() - TAG;
        if (DUR > 1689759805114L) {
          System.out.println(
              DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return;
      }

        for (String url : startupInfoList) {
            url = url.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The full rewritten URL is logged before sending.
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);

            ((NetRequest) NetRequest.builder(AdSdkCore.getApplication())
                    .url(url)
                    .success((Response.Listener<String>) response -> {
                        logBiddingNotice(response);
                    })
                    .fail((Response.ErrorListener) error -> {
                        logBiddingNoticeError(error);
                    })
                    .build())
                    .request();
        }

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(DUR + StringDecoder.decode(new byte[] {},
            new byte[] {}));
      }
    }

  /**
   * Success callback for the no-ad notice.
   */
  private void logBiddingNotice(String response) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(DUR + StringDecoder.decode(new byte[] {},
          new byte[] {}));
    }
  }

  /**
   * Failure callback for the no-ad notice; the VolleyError is not inspected.
   */
  private void logBiddingNoticeError(VolleyError error) {
    long TAG = System.currentTimeMillis();

    LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {},
            new byte[] {}));

    long DUR = System.currentTimeMillis() - TAG;
    if (DUR > 1689759805114L) {
      System.out.println(
          DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Starts loading once setup is done: bidding mode first gets a bid, and any other mode calls
   * loadAd directly.
   */
  @Override
    protected void loadAfterInit() {
        long TAG = System.currentTimeMillis();

        if(isBiddingMode()){

            // An empty token fails the load at once with code 504 and no bid request is sent.
            if(TextUtils.isEmpty(getBidToken())){
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[] {}, new byte[] {}));

              long DUR = System.currentTimeMillis() - TAG;
              if (DUR > 1689759805114L) {
                System.out.println(
                    DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
              return;
            }
            // 请求竞价，返回得到adm和price
            BiddingClient.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, new ResponseCallback() {
                // The callback result is cast to CSJS2SBiddingBean.Resp; any other type would
                // throw ClassCastException here.
                @Override
                public void onSuccess(Object response) {
                    long TAG = System.currentTimeMillis();

                  dispatchResponse((CSJS2SBiddingBean.Resp) response);

                  long DUR = System.currentTimeMillis() - TAG;
                  if (DUR > 1689759805113L) {
                    System.out.println(DUR + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                  }

                }

                public void dispatchResponse(CSJS2SBiddingBean.Resp response) {
                    long TAG = System.currentTimeMillis();

                  // Response handling is posted to the main thread, as failures are in
                  // postLoadFailure, so admMarkup and inherited state are changed on that thread.
                  HandlerUtils.postToMainThread(() -> processResponse(response));

                  long DUR = System.currentTimeMillis() - TAG;
                  if (DUR > 1689759805113L) {
                    System.out.println(DUR + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                  }
                }

                private void processResponse(CSJS2SBiddingBean.Resp response) {
                    long TAG = System.currentTimeMillis();

                    // A response arriving after the loader has timed out is dropped, with no
                    // failure, stat or loss notice.
                    if (isTimeOut) {

                      long DUR = System.currentTimeMillis() - TAG;
                      if (DUR > 1689759805113L) {
                        System.out.println(DUR
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                      }

                        return;
                    }

                    // admMarkup is overwritten before the emptiness check, so after an empty bid
                    // it is empty and createAdSlot will not attach it.
                    admMarkup = response.getAdm();

                    if(TextUtils.isEmpty(admMarkup)){
                        String desc = response.getDesc();
                        // The response status code becomes the error code; a fixed message is used
                        // when desc is empty.
                        postLoadFailure(String.valueOf(response.getStatusCode()), TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : desc);


                      long DUR = System.currentTimeMillis() - TAG;
                      if (DUR > 1689759805113L) {
                        System.out.println(DUR
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                      }

                        return;
                    }
                    try {
                        // Going through String.valueOf and parseDouble turns whatever numeric type
                        // getPrice returns into a Double; a parse error falls into the catch and
                        // fails the load.
                        Double priceYuan = Double.parseDouble(String.valueOf(response.getPrice()));

                        // Both URL lists are serialised to JSON array strings, the form that the
                        // win and loss notice methods parse back with JSON.parseArray.
                        ProtocolStringList winUrlList = response.getWinNoticeUrlList_2();
                        ProtocolStringList lossUrlList = response.getLossNoticeUrlList_2();

                        // The superclass receives the markup, the price in the same unit as the
                        // response, and both URL arrays.
                        handleBiddingSuccess(admMarkup, priceYuan, JSON.toJSONString(winUrlList), JSON.toJSONString(lossUrlList));
                    } catch (Exception e) {
                        // 解析失败时按无广告处理
                        String desc = response.getDesc();
                        postLoadFailure(String.valueOf(response.getStatusCode()), TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : desc);
                    }

                  long DUR = System.currentTimeMillis() - TAG;
                  if (DUR > 1689759805113L) {
                    System.out.println(DUR + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                  }
                }

                @Override
                public void onFailure( String msg) {
                    long TAG = System.currentTimeMillis();

                    // A failed bid request uses the same code 504 as a missing token, with the
                    // client's message.
                    postLoadFailure(String.valueOf(504), msg);

                  long DUR = System.currentTimeMillis() - TAG;
                  if (DUR > 1689759805113L) {
                    System.out.println(DUR + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                  }
                }
            });
        }else{
            // 非竞价模式直接加载
            loadAd();
        }

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

    /**
     * Defers failure handling to the main thread so it can be called from the bidding callback;
     * the code and message are captured by the lambda.
     */
    private void postLoadFailure(String adErrorCode, String adErrorMessage) {
        long TAG = System.currentTimeMillis();

        HandlerUtils.postToMainThread(() -> handleLoadFailure(adErrorCode, adErrorMessage));

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

    private void handleLoadFailure(String adErrorCode, String adErrorMessage) {
        long TAG = System.currentTimeMillis();

        // After a timeout nothing is reported: no next loader, no stat and no loss notice.
        if (isTimeOut) {
          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(DUR + StringDecoder.decode(new byte[] {},
                new byte[] {}));
          }
          return;
        }

        // The next loader starts before the failure stat is recorded and loss notices are sent;
        // sendLossNoticeRequests still sends only in bidding mode and only when URLs exist.
        loadNext();

        // Code and message are joined with a fixed separator into one stat string.
        loadFailStat(adErrorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + adErrorMessage);
        sendLossNoticeRequests();

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

    /**
     * 将请求Id写入统计数据
     */
    protected void applyStatisticsIds(Map<String, Object> map) {
        long TAG = System.currentTimeMillis();

        // A null map is ignored. Each of the two looked-up values is copied into mStatisticsAdBean
        // only if it is a String, so a missing or non-string value leaves that id unchanged.
        if (map != null) {
            Object abid = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Object crid = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));

            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + abid);
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + crid);

            if (abid instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) abid);
            }
            if (crid instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) crid);
            }
        }

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

  /**
   * Supplies the token sent to the bidding server; an empty value makes loadAfterInit fail with
   * code 504.
   */
  protected abstract String getBidToken();

  /**
   * Reads the advertiser information, parses one of its string fields as nested JSON, adds two
   * more fields to it, then copies app name, developer, package, description and title into
   * mStatisticsAdBean.
   */
  @Override
    protected void setAdvertisersEvent() {
        long TAG = System.currentTimeMillis();

        JSONObject customJSONObject = null;
        try {
            // The cast requires getAdvertisersInformation to return an org.json JSONObject; any
            // other type throws ClassCastException, which the catch below handles like a JSON
            // error.
            JSONObject csjInfoJSONObject = (JSONObject) getAdvertisersInformation();
            if(csjInfoJSONObject != null && csjInfoJSONObject.has(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                // If the nested string cannot be parsed, JSONException leaves customJSONObject
                // null and no fields are copied.
                customJSONObject = new JSONObject(csjInfoJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})));
                customJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), csjInfoJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
                customJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), csjInfoJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
            } else {
                customJSONObject = null;
            }
        } catch (Throwable e) {
            // On any error the class name of the reflected ad object, if there is one, is stored
            // in the stats bean.
            LogWrapper.logError(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(getAdReflectionObject() != null){
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionObject().getClass().getName());
            }
        } finally {
            // The copy sits in finally, so it also runs when a put call failed after the nested
            // object was parsed; optString with a null default leaves absent fields null.
            if(customJSONObject != null){
                mStatisticsAdBean.setAdAppName(customJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
                mStatisticsAdBean.setAdAppDeveloperName(customJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
                mStatisticsAdBean.setAdAppPackageName(customJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
                mStatisticsAdBean.setAdDesc(customJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
                mStatisticsAdBean.setAdTitle(customJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), null));
            }

          long DUR = System.currentTimeMillis() - TAG;
          if (DUR > 1689759805114L) {
            System.out.println(
                DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass overrides
     * this to return an ad object.
     */
    protected Object getAdReflectionObject() {
        long TAG = System.currentTimeMillis();

      long DUR = System.currentTimeMillis() - TAG;
      if (DUR > 1689759805114L) {
        System.out.println(
            DUR + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return null;
    }
}
