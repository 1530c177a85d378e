/*
 * Bundles many small platform adapters in one class. These cover subtitle parser choice and checks
 * keyed by MIME type, MediaCodecList and CamcorderProfile lookups, bitmap allocation and
 * recycling, stack-trace trimming, a SHA-256 hasher supplier, ad overlay launching, and
 * fixed-answer or throwing stubs for the rest. There are no instance fields, so each method works
 * only from its arguments and static platform calls. create, supportsFormat and
 * getReplacementBehavior each handle the same nine subtitle MIME types, so a type added to one
 * needs adding to all three.
 */
package app.media;

import adlaunch.LaunchInfo;

import adutil.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import bitmap.BitmapCache;

import camera.CamcorderProfiles;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.K9;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.SummaryProvider;
import common.TextFormat;

import crash.StackTraceTrimmer;

import decode.DecodeCallbacks;

import decoder.DecoderAdapter;
import decoder.OutputBuffer;
import decoder.OutputSurface;

import format.TrackFormat;

import iteration.ArrayIterator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import logging.EventLogger;

import mediacodec.CodecList;

import subtitles.CueParser;

import vtt.VttParser;

public class MediaSupport implements SuccessContinuation, StackTraceTrimmer, BitmapCache, naming.NameSource, EventLogger, provider.InstanceProvider, failure.FailureHandler, CamcorderProfiles, subtitles.CueParserFactory, CodecList, DecodeCallbacks, SummaryProvider, DecoderAdapter, analyticsevents.AnalyticsLogger {
	public static MediaSupport instance;
	public static MediaSupport fallbackInstance;

	/**
	 * Linear scan for the first ActionType whose code equals code; null if none matches. A null code
	 * throws NullPointerException on unboxing.
	 */
	public static actions.ActionType findActionType(Integer code) {
		enums.EnumEntries enumEntries = actions.ActionType.entries;
		ArrayIterator iterator = new ArrayIterator(2, enumEntries);
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (code.intValue() == ((actions.ActionType) next).code) {
				return (actions.ActionType) next;
			}
		}
		return null;
	}

	/**
	 * Opens an ad overlay by one of two paths. When n0 is 4 and Z is null, it calls
	 * Y.notifyEvent() and x0.f() when each is present, then passes the launch to
	 * OverlayLauncher.launch. Otherwise it packs the parcel into an intent for AdActivity and
	 * starts that activity.
	 */
	public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean callOnOverlayOpened, Hn hn) {
		adlaunch.LaunchListener listener;
		if (adOverlayInfoParcel.n0 == 4 && adOverlayInfoParcel.Z == null) {
			adclient.AdEventListener eventListener = adOverlayInfoParcel.Y;
			if (eventListener != null) {
				eventListener.notifyEvent();
			}
			il overlayHandler = adOverlayInfoParcel.x0;
			if (overlayHandler != null) {
				overlayHandler.f();
			}
			Activity hostActivity = adOverlayInfoParcel.g0.h();
			LaunchInfo launchInfo = adOverlayInfoParcel.X;
			// The host activity is used only when launch info exists, asks for the activity
			// context, and g0 returned an activity; every other case uses the caller's context.
			Context launchContext = (launchInfo == null || !launchInfo.useActivityContext || hostActivity == null) ? context : hostActivity;
			adoverlay.OverlayLauncher overlayLauncher = adservices.AdServices.instance.overlayLauncher;
			if (launchInfo != null) {
				listener = launchInfo.listener;
			} else {
				listener = null;
			}
			String overlayExtra = adOverlayInfoParcel.t0;
			adoverlay.OverlayLauncher.launch(launchContext, launchInfo, adOverlayInfoParcel.l0, listener, hn, overlayExtra);
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
		intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.p0.g0);
		intent.putExtra("shouldCallOnOverlayOpened", callOnOverlayOpened);
		Bundle bundle = new Bundle(1);
		bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
		intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
		// started from a non-Activity context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		K9 flag = O9.re;
		adclient.AdFlags adFlags = adclient.AdFlags.instance;
		// The flag is read on every call, so the current value picks the start path. Only the
		// tracked start receives hn and the t0 extra.
		if (((Boolean) adFlags.flagReader.a(flag)).booleanValue()) {
			AdUtils adUtils = adservices.AdServices.instance.adUtils;
			AdUtils.startActivityTracked(context, intent, hn, adOverlayInfoParcel.t0);
		} else {
			AdUtils adUtils = adservices.AdServices.instance.adUtils;
			AdUtils.startActivity(context, intent);
		}
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public CueParser create(TrackFormat trackFormat) {
		String mimeType = trackFormat.mimeType;
		if (mimeType != null) {
			List list = trackFormat.initializationData;
			switch (mimeType) {
				case "application/dvbsubs":
					return new dvb.DvbSubtitleParser(list);
				case "application/pgs":
					return new bitmapsubs.BitmapSubtitleParser(18);
				case "application/vobsub":
					return new bitmapsubs.BitmapSubtitleParser(list);
				case "application/x-mp4-vtt":
					return new mp4vtt.Mp4VttParser(0);
				case "application/x-quicktime-tx3g":
					return new tx3g.Tx3gParser(0, list);
				case "application/x-subrip":
					return new subrip.SubripParser();
				case "application/ttml+xml":
					return new ttml.TtmlParser();
				case "text/vtt":
					return new VttParser(10);
				case "text/x-ssa":
					return new ssa.SsaParser(list);
			}
		}
		throw new IllegalArgumentException(TextFormat.d("Unsupported MIME type: ", mimeType));
	}

	@Override
	public void onPrepared() {
	}

	@Override
	public void clearAll() {
	}

	@Override
	public boolean isFeatureSupported(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
		return false;
	}

	@Override
	public MediaCodecInfo getCodecInfoAt(int index) {
		return MediaCodecList.getCodecInfoAt(index);
	}

	/**
	 * release, setOutputSurface and getOutputBuffer always throw UnsupportedOperationException, so
	 * no decoder work can be routed through this adapter.
	 */
	@Override
	public void release() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object handleFailure(failure.FailureException ex) {
		throw sneakyThrow(ex);
	}

	@Override
	public boolean supportsFormat(TrackFormat trackFormat) {
		return Objects.equals(trackFormat.mimeType, "text/x-ssa") || Objects.equals(trackFormat.mimeType, "text/vtt") || Objects.equals(trackFormat.mimeType, "application/x-mp4-vtt") || Objects.equals(trackFormat.mimeType, "application/x-subrip") || Objects.equals(trackFormat.mimeType, "application/x-quicktime-tx3g") || Objects.equals(trackFormat.mimeType, "application/pgs") || Objects.equals(trackFormat.mimeType, "application/vobsub") || Objects.equals(trackFormat.mimeType, "application/dvbsubs") || Objects.equals(trackFormat.mimeType, "application/ttml+xml");
	}

	@Override
	public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public CamcorderProfile getProfile(int cameraId, int quality) {
		return CamcorderProfile.get(cameraId, quality);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Bitmap obtainDirtyBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public boolean hasProfile(int cameraId, int quality) {
		return CamcorderProfile.hasProfile(cameraId, quality);
	}

	@Override
	public void releaseBitmap(Bitmap bitmap) {
		// Recycling frees the pixels, so the bitmap must not be drawn or read afterwards.
		bitmap.recycle();
	}

	@Override
	public void setOutputSurface(OutputSurface surface) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getCodecCount() {
		return MediaCodecList.getCodecCount();
	}

	@Override
	public int getReplacementBehavior(TrackFormat trackFormat) {
		String mimeType = trackFormat.mimeType;
		if (mimeType != null) {
			switch (mimeType) {
				case "application/dvbsubs":
				case "application/vobsub":
					break;
				case "application/pgs":
					break;
				case "application/x-mp4-vtt":
					break;
				case "application/x-quicktime-tx3g":
					return 2;
				case "application/x-subrip":
				case "application/ttml+xml":
					return 1;
				case "text/vtt":
					return 1;
				case "text/x-ssa":
					return 1;
				default:
					throw new IllegalArgumentException(TextFormat.d("Unsupported MIME type: ", mimeType));
			}
			return 2;
		}
		throw new IllegalArgumentException(TextFormat.d("Unsupported MIME type: ", mimeType));
	}

	@Override
	public CharSequence provideSummary(Preference preference) {
		// The preference must be a ListPreference, or this cast throws ClassCastException. A null
		// or empty getEntry() shows the fallback string resource instead.
		ListPreference listPreference = (ListPreference) preference;
		if (TextUtils.isEmpty(listPreference.getEntry())) {
			return listPreference.getContext().getString(2131952077);
		}
		return listPreference.getEntry();
	}

	@Override
	public void trimMemory(int level) {
	}

	@Override
	public void onDecodeComplete(BitmapCache bitmapCache, Bitmap bitmap) {
	}

	@Override
	public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
		if (elements.length <= 1024) {
			return elements;
		}
		// Keep the first and the last 512 frames
		StackTraceElement[] trimmed = new StackTraceElement[1024];
		System.arraycopy(elements, 0, trimmed, 0, 512);
		System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
		return trimmed;
	}

	@Override
	public void logEvent(Bundle bundle) {
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
		}
	}

	@Override
	public boolean isFeatureRequired(String name, String mime, MediaCodecInfo.CodecCapabilities capabilities) {
		return "secure-playback".equals(name) && "video/avc".equals(mime);
	}

	@Override
	public Object get() {
		try {
			return new hashing.Hasher(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void log(String str, long j) {
	}

	@Override
	public OutputBuffer getOutputBuffer(int i, int i2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Task then(Object obj) {
		return Tasks.forResult(Boolean.TRUE);
	}

	@Override
	public void stop() {
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
