package app.callbacks;

import activityresult.ActivityResult;
import activityresult.ActivityResultCallback;

import actions.ActionType;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import appcompat.AppCompatActivity;

import audio.AudioSource;

import bundles.BundleCompat;

import camera.ImageCaptureException;
import camera.ImageProxy;
import camera.ImageQueue;
import camera.RunnableAdapter;

import capture.CaptureError;
import capture.CaptureNode;
import capture.CaptureRequest;

import app.permissions.ChoiceSheetFragment;

import com.prilanix.touchthenotch.services.ScreenRecordingService;
import com.prilanix.touchthenotch.ui.activities.ScreenRecordingActivity;
import com.prilanix.touchthenotch.ui.activities.ShortcutPickerActivity;
import com.prilanix.touchthenotch.ui.fragments.MainFragment;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.google.android.gms.internal.ads.Q0_2;
import com.google.android.gms.internal.measurement.F1;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.notch.util.CloseableKt;
import common.ExecutorProvider;
import common.Logging;
import app.notch.util.NotchUtils;

import app.dispatch.ExecutableFuture;

import config.ConfigLoader;
import config.ConfigResult;

import core.AppListViewModel;
import core.HttpResponse;
import core.ImageReaderProxy;

import crashlog.Logger;

import cues.CueGroup;

import encoders.EncoderHolder;

import encoding.EncodingException;

import eventlogging.EventGDTLogger;

import exoplayer.ComponentListener;

import extractors.CeaUtil;
import extractors.SeiConsumer;
import extractors.TrackOutput;

import functions.Consumer;

import futures.Completer;
import futures.Resolver;

import inputcontent.Pager;

import inputmethod.InputContentInfoImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonEncoderConfig;
import json.JsonValueObjectEncoderContext;

import layout.LayoutInfo;

import listeners.LayoutInfoListener;

import loading.FutureFactory;

import onboarding.ui.PermissionsViewModel;

import player.MediaMetadata;
import player.PlayerListener;
import player.VideoSize;

import processing.SettableFutureHolder;
import processing.SurfaceOutputImpl;

import proto.BatchedLogRequest;
import proto.LogResponse;

import readers.SeiReader;

import reports.SessionReportingCoordinator;

import app.settings.ResultsSheetFragment;

import retries.RetryFunction;

import runtime.Intrinsics;

import seeking.PositionMapper;

import sessions.SessionEvent;
import sessions.SessionEvents;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskLoader;

import text.Charsets;

import transport.CctTransportBackend;
import transport.HttpRequest;

import util.ListenerEvent;
import util.ParsableByteArray;
import util.TimestampConverter;
import util.Util;

import viewcompat.ContentInfo;
import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoBuilderImpl;
import viewcompat.ViewCompat;

import viewmodels.MainViewModel;

/**
 * Out of the build: CallbackAdapter's members other than the app's kinds 18, 21 and 22, moved here
 * unchanged. Kinds 17 (screen recording), 19 (automated-task sheet)
 * and the permissions screen's default wait for their screens; the rest is library code that was
 * merged into the class (Crashlytics, datatransport, media3, CameraX, androidx.core).
 */
public final class CallbackAdapterLibraryKinds implements Continuation, AppListViewModel, SeiConsumer, Resolver, Consumer, ListenerEvent, TaskLoader, ActivityResultCallback, PositionMapper, RetryFunction, TimestampConverter {

    // Selects which callback this instance performs on its target.
    public final int kind;
    public final Object target;


    /**
     * Returns a label describing the pending work. Kinds 5 and the default pass the completer to
     * work run on an executor, so completion happens later on another thread. Kinds 7 and 8 only
     * store the completer for the holder to complete. Any kind other than 5, 7 or 8 takes the
     * default path and requires an AudioSource target.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 5: {
                F1 fetcher = (F1) this.target;
                fetcher.getClass();
                ExecutorProvider.getExecutor().execute(new RunnableAdapter(fetcher, 12, completer));
                // Adding the uptime makes labels from separate fetches distinguishable.
                return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            case 7: {
                SettableFutureHolder holder = (SettableFutureHolder) this.target;
                holder.completer = completer;
                return "SettableFuture hashCode: " + holder.hashCode();
            }
            case 8:
                ((SurfaceOutputImpl) this.target).closeFutureCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            default: {
                AudioSource audioSource = (AudioSource) this.target;
                audioSource.executor.execute(new RunnableAdapter(audioSource, 29, completer));
                return "AudioSource-release";
            }
        }
    }

    /**
     * Kind 0 returns true only when the task succeeded; a report file that cannot be deleted is
     * only logged and does not change the result. Any other kind counts the latch down whether the
     * task succeeded or failed, so a waiter is always released.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 0: {
                ((SessionReportingCoordinator) this.target).getClass();
                boolean enqueued;
                if (task.isSuccessful()) {
                    ReportWithSessionId report = (ReportWithSessionId) task.getResult();
                    Logger logger = Logger.DEFAULT;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
                    File reportFile = report.reportFile;
                    // The report file is removed only after a successful enqueue; on failure it
                    // stays on disk.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    /**
     * Forwards one SEI payload, with its time, to every output of the target reader.
     */
    @Override
    public void dispatchEvent(long presentationTimeUs, ParsableByteArray buffer) {
        CeaUtil.consume(presentationTimeUs, buffer, (TrackOutput[]) ((SeiReader) this.target).outputs);
    }

    @Override
    public void accept(Object obj) {
        LayoutInfo layoutInfo = (LayoutInfo) obj;
        ((LayoutInfoListener) this.target).onLayoutInfoChanged(layoutInfo);
    }

    /**
     * The encoded string is logged, then returned as UTF-8 bytes.
     */
    @Override
    public Object transform(Object obj) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ((EventGDTLogger) this.target).getClass();
        String encode = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
        Intrinsics.checkNotNullExpressionValue(encode, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        Log.d("EventGDTLogger", "Session Event: ".concat(encode));
        byte[] bytes = encode.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public ExecutableFuture apply(Object obj) {
        return (ExecutableFuture) ((FutureFactory) this.target).create(obj);
    }

    /**
     * Posts a gzip-compressed JSON batch and maps the outcome to an HttpResponse. Connect and
     * unknown-host failures while sending the body give 500, and encoding or other I/O failures
     * while sending give 400. A 301, 302 or 307 reply gives the code with its Location URL. Any
     * other non-200 reply gives the code with no URL and a wait of 0. A 200 reply gives the wait
     * time parsed from the body. Failures outside the body write, such as opening the connection
     * or reading the response, are not mapped and reach the caller unchanged through rethrow.
     */
    public HttpResponse sendRequest(Object obj) throws IOException {
        try {
            HttpRequest request = (HttpRequest) obj;
            CctTransportBackend backend = (CctTransportBackend) this.target;
            URL url = request.url;
            String str = Logging.getTag("CctTransportBackend");
            if (Log.isLoggable(str, 4)) {
                Log.i(str, String.format("Making request to: %s", url));
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(backend.readTimeout);
            httpURLConnection.setDoOutput(true);
            // Redirects are not followed here; the caller receives the code and Location and
            // decides whether to retry elsewhere.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            StringBuilder sb = new StringBuilder("datatransport/3.1.9 android/");
            httpURLConnection.setRequestProperty("User-Agent", sb.toString());
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            String str2 = request.apiKey;
            if (str2 != null) {
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
            }
            // Only opening and writing the request body map failures to 500 / 400 responses.
            try {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                    try {
                        EncoderHolder encoderHolder = backend.dataEncoder;
                        BatchedLogRequest requestBody = request.requestBody;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        JsonEncoderConfig config = (JsonEncoderConfig) encoderHolder.value;
                        JsonValueObjectEncoderContext encoderContext = new JsonValueObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                        encoderContext.add(requestBody);
                        encoderContext.maybeUnNest();
                        // The writer buffers above the gzip stream, so it must be flushed before
                        // the gzip stream is closed or the tail of the JSON is lost.
                        encoderContext.jsonWriter.flush();
                    } catch (Throwable th) {
                        // Close failures are attached as suppressed so the original error is the
                        // one thrown, as try-with-resources would do.
                        try {
                            gZIPOutputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    // Closing the gzip stream writes its trailer. It must happen before the
                    // connection's output stream is closed, or the server gets a truncated body.
                    gZIPOutputStream.close();
                } catch (Throwable th3) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (ConnectException | UnknownHostException e) {
                Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return new HttpResponse(500, null, 0L);
            } catch (EncodingException | IOException e) {
                Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                return new HttpResponse(400, null, 0L);
            }
            int responseCode = httpURLConnection.getResponseCode();
            String str3 = Logging.getTag("CctTransportBackend");
            if (Log.isLoggable(str3, 4)) {
                Log.i(str3, String.format("Status Code: %d", responseCode));
            }
            Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
            Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                String headerField = httpURLConnection.getHeaderField("Location");
                return new HttpResponse(responseCode, new URL(headerField), 0L);
            } else if (responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            HttpResponse response;
            try {
                InputStream inputStream2;
                // The reply is decompressed only when the server says it is gzip, even though gzip
                // was requested.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    inputStream2 = new GZIPInputStream(inputStream);
                } else {
                    inputStream2 = inputStream;
                }
                try {
                    // If the body cannot be parsed, the exception propagates after both streams
                    // are closed, rather than being mapped to a status.
                    long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream2))).nextRequestWaitMillis;
                    response = new HttpResponse(responseCode, null, nextRequestMillis);
                } catch (Throwable th5) {
                    if (inputStream2 != null) {
                        try {
                            inputStream2.close();
                        } catch (Throwable th6) {
                            th5.addSuppressed(th6);
                        }
                    }
                    throw th5;
                }
                if (inputStream2 != null) {
                    inputStream2.close();
                }
            } catch (Throwable th7) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Kinds 26 to 28 deliver the value captured in target. The default kind reads the player's
     * metadata at dispatch time, so listeners get whatever is current when the event runs.
     */
    @Override
    public void applyTo(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        switch (this.kind) {
            case 26:
                listener.onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 27:
                listener.onVideoSizeChanged((VideoSize) this.target);
                return;
            case 28:
                CueGroup cueGroup = (CueGroup) this.target;
                listener.onCues(cueGroup);
                return;
            default:
                listener.onMediaMetadataChanged(((ComponentListener) this.target).player.mediaMetadata);
                return;
        }
    }

    /**
     * Case 2 raises pendingCount under the queue lock before processing starts, so the count
     * already includes this image while it is handled. Any other kind acquires the latest image
     * for the capture node.
     */
    @Override
    public void onImageProxy(ImageReaderProxy imageReaderProxy) {
        switch (this.kind) {
            case 2: {
                ImageQueue imageQueue = (ImageQueue) this.target;
                synchronized (imageQueue.lock) {
                    imageQueue.pendingCount += 1;
                }
                imageQueue.processImage(imageReaderProxy);
                return;
            }
            default: {
                CaptureNode captureNode = (CaptureNode) this.target;
                try {
                    // A null image and an IllegalStateException are both reported as a capture
                    // error for the current request; only the exception path carries a cause. With
                    // no current request the failure is dropped.
                    ImageProxy imageProxy = imageReaderProxy.acquireLatestImage();
                    if (imageProxy != null) {
                        captureNode.onImageAcquired(imageProxy);
                    } else {
                        CaptureRequest captureRequest = (CaptureRequest) captureNode.currentRequest;
                        if (captureRequest != null) {
                            int requestId = captureRequest.requestId;
                            ImageCaptureException exception = new ImageCaptureException("Failed to acquire latest image", null);
                            captureNode.sendCaptureError(new CaptureError(requestId, exception));
                        }
                    }
                } catch (IllegalStateException e) {
                    CaptureRequest captureRequest = (CaptureRequest) captureNode.currentRequest;
                    if (captureRequest != null) {
                        ImageCaptureException exception = new ImageCaptureException("Failed to acquire latest image", e);
                        captureNode.sendCaptureError(new CaptureError(captureRequest.requestId, exception));
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns true only when performReceiveContent returns null, meaning the whole payload was
     * consumed. On API 25+ with flag bit 1 set, permission is requested first, and a failure there
     * returns false without delivering anything. Below API 25 that flag is not acted on.
     */
    public boolean commitInputContent(Pager pager, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoImpl) pager.impl).requestPermission();
            } catch (Exception exc) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exc);
                return handled;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoImpl) pager.impl).getInputContentInfo();
            // The caller's bundle is copied, not modified, before the platform content info is
            // added to it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl contentInfo = (InputContentInfoImpl) pager.impl;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoBuilder builder;
        // Both builder paths use source 2, so the receiver sees the same source on every API
        // level.
        if (sdkInt >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            ContentInfoBuilderImpl builderImpl = new ContentInfoBuilderImpl();
            builderImpl.clip = clipData;
            builderImpl.source = 2;
            builder = builderImpl;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        ContentInfo build = builder.build();
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.target, build) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Scales a microsecond time by the target's e per second and clamps it to 0..j-1. For example,
     * with e = 44100, 500000 us gives 22050; with j = 1000 the result becomes 999. The multiply
     * runs before the divide to keep precision, so timeUs * e must fit in a long.
     */
    @Override
    public long scaleTimestamp(long timeUs) {
        Q0_2 source = (Q0_2) this.target;
        return Util.constrainValue(timeUs * source.e / 1000000L, 0L, source.j - 1L);
    }

    @Override
    public void onActivityResult(Object obj) {
        String message = null;
        LauncherApps.PinItemRequest request = null;
        Object target = this.target;
        switch (this.kind) {
            // The service is started only for RESULT_OK with data; the activity finishes on every
            // path.
            case 17: {
                ActivityResult activityResult = (ActivityResult) obj;
                int stable = ScreenRecordingActivity.stable;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                int resultCode = activityResult.resultCode;
                ScreenRecordingActivity activity = (ScreenRecordingActivity) target;
                if (resultCode == -1) {
                    Intent data = activityResult.data;
                    if (data != null) {
                        Intent serviceIntent = new Intent(activity, ScreenRecordingService.class);
                        serviceIntent.putExtras(data);
                        activity.startService(serviceIntent);
                    }
                }
                activity.finish();
                return;
            }
            // On denial the toast is shown only while the fragment is attached to an activity.
            case 19: {
                boolean booleanValue = (Boolean) obj;
                ChoiceSheetFragment choiceSheetFragment = (ChoiceSheetFragment) target;
                if (booleanValue) {
                    choiceSheetFragment.onPermissionGranted();
                } else {
                    AppCompatActivity activity = choiceSheetFragment.getActivity();
                    if (activity != null) {
                        Context context = choiceSheetFragment.getActivity();
                        NotchUtils.showToast(activity, context != null ? context.getString(2131952139) : message);
                    }
                }
                return;
            }
            // The switch and the view model are set from the same result so they cannot disagree.
            // An unset binding throws before either is touched.
            default: {
                Boolean granted = (Boolean) obj;
                boolean booleanValue = granted;
                PermissionsActivity activity = (PermissionsActivity) target;
                com.google.android.gms.internal.consent_sdk.b_2 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialSwitch) binding.notificationSwitch).setChecked(booleanValue);
                ((PermissionsViewModel) activity.viewModel.getValue()).permissionGranted.setValue(granted);
                return;
            }
        }
    }

    @Override
    public Task load(Object obj) {
        ConfigResult configResult = (ConfigResult) obj;
        return com.bumptech.glide.c_2.e((ConfigLoader) this.target);
    }

    /**
     * Throws the given Throwable unchanged, checked or not. The cast to T is erased at runtime, so
     * no wrapping happens. The method never returns; its return type only lets callers write
     * "throw rethrow(x)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
