/*
 * Connects one reward video ad from an external ad SDK to the mediation loader's lifecycle. loadAd
 * builds a listener and the ad object, then starts the load; the listener's callbacks turn SDK
 * events into adListener calls and statistics updates. doShow starts a show monitor and displays
 * the ad, and onADShow or onError stops it again under the same monitorTag. rewardVideoAd,
 * adLoaded and showStarted are shared state across these calls. getExtraJson reads rewardVideoAd
 * without a null check, so it needs loadAd to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter extends RewardVideoLoader {
	/**
	 * Created in loadAd and null before that, which is why reportLoss, reportWin, isShow and
	 * doShow check it before use.
	 */
	private RewardVideoAD rewardVideoAd;
	/**
	 * Set on the first onADLoad so later onADLoad calls are ignored; onError also uses it to treat
	 * an error as a show failure rather than a load failure.
	 */
	private boolean adLoaded = false;
	/**
	 * Set just before showAD and never cleared, so a second doShow on the same adapter returns
	 * without showing.
	 */
	private boolean showStarted = false;
	/**
	 * Joins a decoded prefix, the position type and this instance's hashCode, so adapters of the
	 * same position type usually get different monitor keys.
	 */
	private String monitorTag;
	/**
	 * The four events handed to startMonitor in doShow, filled once in the constructor.
	 */
	private ArrayList<String> monitorEvents;

	/**
	 * Returns the JSON read from SDK internals by getExtraJson; any reflection failure reaches the
	 * caller as a Throwable.
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		long time = System.currentTimeMillis();
		JSONObject object = getExtraJson();
		long spendTime = System.currentTimeMillis() -time;
		if(spendTime > 1689759805172L){
			System.out.println(spendTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return object;
	}

	public RewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem key, IAdListener adListener, AdWorkerParams extra, String sceneAdId) {
		super(context, adSource, key, adListener, extra, sceneAdId);
		monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getAdPositionType() + hashCode();
		monitorEvents = new ArrayList<>();
		monitorEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		monitorEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		monitorEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		monitorEvents.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Forwards a lost bid to the SDK only once an ad object exists, passing lossPrice, the
	 * constant 1 and nid; before loadAd it does nothing.
	 */
	@Override
	protected void reportLoss(String nid, int lossPrice) {
		long time = System.currentTimeMillis();
		if (rewardVideoAd != null) {
			LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nid + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);
			rewardVideoAd.sendLossNotification(lossPrice, 1, nid);
		}
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The listener is built first because createRewardVideoAd takes it; loadAD then starts the
	 * load, and the outcome comes back only through the callbacks below.
	 */
	@Override
	protected void loadAd() {

		long time = System.currentTimeMillis();
		RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (positionId));
				// A repeated load callback returns here, so price, request id and onAdLoaded are
				// applied only once per adapter.
				if (adLoaded) {
					long temp = System.currentTimeMillis() - time;
					if (temp > 1689759805172L) {
						System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return;
				}
				adLoaded = true;
				// eCPM and the placement request id are stored before loadSucceed and onAdLoaded,
				// so the listener already sees the price and id when it is notified.
				updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
				fillPlacementRequestId(rewardVideoAd.getExtraInfo());
				loadSucceed = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoCached() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADShow() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (positionId));
				// Stops the monitor that doShow started under the same tag; the boolean it returns
				// is recorded as whether the ad was shown with its view.
				boolean showWithView = AdActionControl.getInstance().stopMonitor(monitorTag);
				mStatisticsAdBean.setIsShowWithView(showWithView);
				// Records the placement request id with AdActionControl and stores the returned
				// flag in the statistics bean.
				boolean sameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
				mStatisticsAdBean.setIsSameResource(sameResource);
				if (adListener != null) {
					adListener.onAdShowed();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADExpose() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (positionId));
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onReward(Map<String, Object> map) {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				// The value taken from the reward map is only logged; onStimulateSuccess fires
				// whatever it holds.
				Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogWrapper.logDebug(AD_LOG_TAG, RewardVideoAdapter.this.toString() + transId);
				if (adListener != null) {
					adListener.onStimulateSuccess();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADClick() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					// The click-same flag is read and stored only when a listener exists, just
					// before the click is reported.
					mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
					adListener.onAdClicked();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoComplete() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onVideoFinish();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADClose() {
				long time = System.currentTimeMillis();
				LogWrapper.logDebug(AD_LOG_TAG,  RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

				if (adListener != null) {
					// The reward end is reported before the close, and the click-same flag is
					// refreshed between the two calls.
					adListener.onRewardFinish();
					mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
					adListener.onAdClosed();
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onError(AdError adError) {
				long time = System.currentTimeMillis();
				// These defaults matter only for a null adError, and in that case nothing past the
				// log line runs.
				int errCode = 500;
				String errMsg = "";
				if (adError != null) {
					errCode = adError.getErrorCode();
					errMsg = adError.getErrorMsg();
				}
				LogWrapper.logDebug(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (positionId)+StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
				if (adError != null) {
					// After a successful load the error counts as a show failure: stop the
					// monitor, record it, notify. Before a load it counts as a load failure: send
					// a report with "", 0 and 3, record it and call loadNext to hand over to the
					// next source.
					if (adLoaded) {
						AdActionControl.getInstance().stopMonitor(monitorTag);
						showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
						notifyShowFailed(errCode, errMsg);

					} else {
						sendReportRequest("", 0, 3);
						loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
						loadNext();


					}
				}
				long temp = System.currentTimeMillis() - time;
				if (temp > 1689759805172L) {
					System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		};

		// application, positionId and s2sBidInfo come from the superclass; the SDK object is
		// rebuilt on each loadAd call.
		rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, s2sBidInfo);
		rewardVideoAd.loadAD();
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void reportWin() {
		long time = System.currentTimeMillis();

		if (rewardVideoAd != null) {
			// Sends the winning notice with requestEcpm, the price held by the superclass; it is
			// skipped before loadAd.
			rewardVideoAd.sendWinNotification(requestEcpm);
		}
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Always returns true, with no dependence on state, so callers may keep this adapter's ad
	 * cached.
	 */
	@Override
	public boolean isSupportCache() {
		long time = System.currentTimeMillis();
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	@Override
	public boolean isShow() {
		long time = System.currentTimeMillis();
		// Reports shown as soon as doShow has started a show, even before the SDK confirms;
		// otherwise it asks the SDK whether the ad has already been shown.
		boolean result = showStarted;
		if(!result){
			result = rewardVideoAd != null && rewardVideoAd.hasShown();
		}
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;

	}

	/**
	 * Always returns true, telling the caller this source supplies an eCPM for price comparison.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		long time = System.currentTimeMillis();
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Always returns true, marking this adapter's ad as video.
	 */
	@Override
	protected boolean isVideo() {
		long time = System.currentTimeMillis();
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	@Override
	protected void doShow(Activity activity) {
		long time = System.currentTimeMillis();
		// Guards against a second show request from this adapter; it only logs a warning and
		// returns.
		if(showStarted){
			LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long temp = System.currentTimeMillis() - time;
			if (temp > 1689759805172L) {
				System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (rewardVideoAd != null) {
			// If the SDK says the ad was already shown, the code only logs a warning and starts no
			// monitor; with no ad object, nothing happens.
			if (!rewardVideoAd.hasShown()) {
				showStarted = true;
				// The monitor starts before showAD so that onADShow, which may follow, finds the
				// tag and can stop it.
				AdActionControl.getInstance().startMonitor(monitorTag, monitorEvents);
				rewardVideoAd.showAD();
			} else {
				LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// Reads the ad's extra JSON from the SDK's internal objects via reflection
	protected JSONObject getExtraJson() throws Throwable {
		long time = System.currentTimeMillis();
		
		Object baseAd = ReflectionUtil.getFieldValue(rewardVideoAd,
				rewardVideoAd.getClass().getSuperclass().getSuperclass(),
				StringDecoder.decode(new byte[]{}, new byte[]{}));


		Object adInfo = ReflectionUtil.getFieldValue(baseAd,
				baseAd.getClass(),
				StringDecoder.decode(new byte[]{}, new byte[]{}));

		Object BDA = ReflectionUtil.getFieldValue(adInfo,
				adInfo.getClass(),
				StringDecoder.decode(new byte[]{}, new byte[]{}));

		JSONObject extraJson = (JSONObject) ReflectionUtil.getFieldValue(BDA,
				BDA.getClass().getSuperclass(),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		long temp = System.currentTimeMillis() - time;
		if (temp > 1689759805172L) {
			System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return extraJson;
	}
}
