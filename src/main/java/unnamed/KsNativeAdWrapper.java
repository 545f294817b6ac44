/*
 * Adapts a KsNativeAd to the BaseAdController contract, so that shared ad code can read its texts,
 * images and video view and register views for clicks. onPrepare checks by reflection whether
 * BaseAdController declares a registration method taking a ViewGroup and a List. When it does not,
 * onPrepare wraps the single clickable view in a list and calls onAttach itself. onAttach picks a
 * container and registers the views with the SDK, and the SDK's click and show callbacks are
 * relayed through notifyClicked and notifyShowed. The getters read adData, getImageUrls caches its
 * result in keys, and every method prints its elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 快手自渲染广告
 */
public class KsNativeAdWrapper extends BaseAdController<KsNativeAd> {

	public KsNativeAdWrapper(KsNativeAd ksNativeAd, IAdListener listener) {
		super(ksNativeAd, listener);
	}

	@Override
	protected void onPrepare(ViewGroup adContainer, View clickableView) {
		long elapsedTime = System.currentTimeMillis();
		boolean newAPIFound = false;
		try {
			// getDeclaredMethod sees only methods declared on BaseAdController itself, not
			// inherited ones, and it needs the exact parameter types (ViewGroup, List). The method
			// name is decoded at runtime.
			BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
			newAPIFound = true;
		}catch (NoSuchMethodException e) {
			// A miss only prints the stack trace and leaves the flag false, so the fallback below
			// runs. When the method is found, nothing is registered here.
			e.printStackTrace();
		}

		if (!newAPIFound) { // method not found: register the single view through the list variant
			LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A one-element list lets the single view go through the same onAttach path as several
			// views.
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(clickableView);
			onAttach(adContainer, clickableViews);
		}
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void onAttach(ViewGroup adContainer, List<View> clickableViews) {
		long elapsedTime = System.currentTimeMillis();
		// Registration is skipped entirely when there is no ad object or the list is null or
		// empty.
		if (adData != null && clickableViews != null && clickableViews.size() > 0) {
			ViewGroup container = null;
			// Without a given container, the first clickable view is used when it is itself a
			// ViewGroup, and otherwise its parent is used. A plain View with no parent leaves
			// container null, and null is then passed on to the SDK.
			if (adContainer == null) {
				View firstView = clickableViews.get(0);
				if (firstView instanceof ViewGroup) {
					container = (ViewGroup) firstView;
				}
				else if (firstView.getParent() != null) {
					container = (ViewGroup) firstView.getParent();
				}
			} else {
				container = adContainer;
			}

			// The listener relays SDK events to the base class: clicks go to notifyClicked and
			// shows go to notifyShowed. The download-dialog callbacks do nothing beyond their own
			// timing.
			adData.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
				@Override
				public void onAdClicked(View view, KsNativeAd ksNativeAd) {
					long elapsedTime = System.currentTimeMillis();
					notifyClicked();
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					if (elapsedTime > 1689759803185L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				public void onAdShow(KsNativeAd ksNativeAd) {
					long elapsedTime = System.currentTimeMillis();
					notifyShowed();
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					if (elapsedTime > 1689759803185L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
					long elapsedTime = System.currentTimeMillis();
					// Always reports false to the SDK; the given click listener is never invoked
					// here.
					boolean result = false;
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					if (elapsedTime > 1689759803185L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return result;
				}

				@Override
				public void onDownloadTipsDialogShow() {
					long elapsedTime = System.currentTimeMillis();
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					if (elapsedTime > 1689759803185L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				public void onDownloadTipsDialogDismiss() {
					long elapsedTime = System.currentTimeMillis();
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					if (elapsedTime > 1689759803185L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});
		}
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void loadAd() {
		// No request is made and nothing is loaded by this method.
		long elapsedTime = System.currentTimeMillis();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getLayoutId() {
		long elapsedTime = System.currentTimeMillis();
		// The id returned is a drawable resource, the ad tag image, not a layout.
		int result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getTitle() {
		long elapsedTime = System.currentTimeMillis();
		String result = adData.getAppName();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getDescription() {
		long elapsedTime = System.currentTimeMillis();
		String result = adData.getAdDescription();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getImageUrl() {
		long elapsedTime = System.currentTimeMillis();
		// The app icon URL serves as the single image URL; the ad's image list is read separately
		// by getImageUrls.
		String result = adData.getAppIconUrl();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public List<String> getImageUrls() {
		long elapsedTime = System.currentTimeMillis();
		// Built on the first call only and kept in keys. Later calls return the same list
		// instance, so a caller's changes to it show up on every later call, and later changes to
		// the ad's image list are not picked up. A null image list yields an empty, non-null list.
		if (keys == null) {
			this.keys = new ArrayList<>();
			List<KsImage> ksImageList = adData.getImageList();
			if (ksImageList != null) {
				for (KsImage ksImage : ksImageList) {
					keys.add(ksImage.getImageUrl());
				}
			}
		}

		List<String> imageUrls = keys;
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imageUrls;
	}

	@Override
	public String getButtonText() {
		long elapsedTime = System.currentTimeMillis();

		String result = adData.getActionDescription();
		// TextUtils.isEmpty is true for both null and zero-length text, so either case falls back
		// to the fixed decoded button text.
		if (TextUtils.isEmpty(result)) {
			result = StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public boolean isVideo() {
		long elapsedTime = System.currentTimeMillis();
		// True only when the SDK's interaction type equals 1; any other value counts as not video.
		boolean result = adData.getInteractionType() == 1;
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getIconUrl() {
		long elapsedTime = System.currentTimeMillis();
		String result = adData.getAdSource();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getSourceName() {
		long elapsedTime = System.currentTimeMillis();
		// A fixed decoded name, the same for every ad this class wraps.
		String sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sourceName;
	}

	@Override
	public View getAdView() {
		long elapsedTime = System.currentTimeMillis();
		// A fresh play config is made per call with video sound disabled, and each call asks the
		// SDK for a new view.
		KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
		videoPlayConfig.setVideoSoundEnable(false);
		// The Context comes from AdConfig, not from any view passed to this wrapper.
		View result = adData.getVideoView(com.telmeno.core.adcore.core.AdConfig.getContext(), videoPlayConfig);
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	public KsNativeAd dispatchClosed() {
		long elapsedTime = System.currentTimeMillis();
		// Hands back the ad object as it is; nothing is closed or notified here.
		KsNativeAd ksNativeAd = adData;
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		if (elapsedTime > 1689759803185L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ksNativeAd;
	}
}
