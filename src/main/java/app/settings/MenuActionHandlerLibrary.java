/*
 * Implements three unrelated callbacks on one object made of index, target and argument. The
 * runtime types of these fields depend on which callback uses them. accept forwards a state
 * transition, with both positions, to a StateListener. apply turns a list of capture configs into
 * requests: it reuses a buffered zero-shutter-lag frame for still captures when it can, chooses
 * templates, adds an AE override, submits everything in one batch and returns a combined future.
 * execute schedules an upload for the transport target. All casts are unchecked, so an instance
 * must only be driven through the callback its fields were built for.
 */
package app.settings;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import app.dispatch.ExecutableFuture;
import app.notch.util.FutureAdapter;
import app.wrap.ForwardingTracker;
import callback.ValueConsumer;
import capture.CaptureResultData;
import capture.MutableOptions;
import capture.Options;
import capture.RequestBuilder;
import capture.RequestConfig;
import config.RequestOptions;
import futures.AsyncTransform;
import futures.FutureList;
import imaging.FrameImage;
import imaging.FrameInfo;
import pipeline.CameraControl;
import pipeline.CapturePipeline;
import pipeline.ZslControl;
import quirks.AeModeOverride;
import resolve.CompletionTask;
import state.StateListener;
import state.StatePosition;
import sync.GuardedTask;
import transport.TransportTarget;
import upload.UploadRunner;

/**
 * The members of MenuActionHandler that only CameraX code calls (app/settings/MenuActionHandler.java
 * keeps the storage tab's menu handler). Like that library code, this file stays out of the build.
 */
public final class MenuActionHandlerLibrary implements ValueConsumer, GuardedTask, AsyncTransform {
    public final int index;
    /**
     * Cast to a StatePosition in accept, to the CapturePipeline in apply, and to the UploadRunner
     * in execute.
     */
    public final Object target;
    /**
     * Cast to a StatePosition in accept, to an ArrayList of RequestConfig in apply, and to the
     * TransportTarget in execute.
     */
    public final Object argument;

    /**
     * index is passed on by accept and gates the AE override in apply (only 0). execute passes
     * index + 1, and for menu clicks it is the item's list position.
     */
    public MenuActionHandlerLibrary(int i, StatePosition statePosition, StatePosition statePosition2) {
        this.index = i;
        this.target = statePosition;
        this.argument = statePosition2;
    }

    @Override // callback.ValueConsumer
    public void accept(Object obj) {
        StateListener stateListener = (StateListener) obj;
        int i = this.index;
        StatePosition statePosition = (StatePosition) this.target;
        StatePosition statePosition2 = (StatePosition) this.argument;
        // index is passed on unchanged here, unlike execute, which adds 1.
        stateListener.onTransition(i, statePosition, statePosition2);
    }

    /**
     * Builds one request per RequestConfig and submits all of them once after the loop. Returns a
     * future that completes when every per-request future does.
     */
    @Override // futures.AsyncTransform
    public ExecutableFuture apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        CapturePipeline session = (CapturePipeline) this.target;
        // captureRequests collects one completion future per config for the returned future.
        // requests collects the built requests that submitRequests sends.
        ArrayList captureRequests = new ArrayList<>();
        ArrayList requests = new ArrayList<>();
        // argument must be an ArrayList of RequestConfig here; any other type throws
        // ClassCastException.
        Iterator it = ((ArrayList) this.argument).iterator();
        CameraControl control;
        while (true) {
            boolean hasNext = it.hasNext();
            // control is read before the loop exits, so it is set even for an empty list;
            // submitRequests then gets an empty list.
            control = session.control;
            if (!hasNext) {
                break;
            }
            RequestConfig request = (RequestConfig) it.next();
            RequestBuilder requestBuilder = new RequestBuilder(request);
            CaptureResultData captureResult = null;
            int template = request.template;
            // reuse a buffered zero-shutter-lag frame for still captures when available
            reuseFrame: {
                // Only template 5 tries to reuse a buffered frame. The attempt is skipped when ZSL
                // is disabled by config or by flash.
                if (template == 5) {
                    ZslControl zslControl = control.zslControl;
                    if (!zslControl.disabledByConfig && !zslControl.disabledByFlash) {
                        FrameImage capturedImage;
                        try {
                            // dequeue removes the frame from the buffer, so each still request
                            // uses up at most one buffered frame, even when that frame is not
                            // reused below.
                            capturedImage = (FrameImage) zslControl.imageBuffer.dequeue();
                        } catch (NoSuchElementException unused) {
                            // An empty buffer throws; this is logged and treated as no frame.
                            com.bumptech.glide.d_2.c("ZslControlImpl", "dequeueImageFromBuffer no such element");
                            capturedImage = null;
                        }
                        if (capturedImage != null) {
                            ZslControl zslControl2 = control.zslControl;
                            Image image = capturedImage.getImage();
                            ImageWriter imageWriter = zslControl2.imageWriter;
                            // With no writer or no image, the dequeued frame is dropped and
                            // captureResult stays null, so the template choice below applies.
                            if (imageWriter != null && image != null) {
                                try {
                                    imageWriter.queueInputImage(image);
                                } catch (IllegalStateException e) {
                                    com.bumptech.glide.d_2.c("ZslControlImpl", "enqueueImageToImageWriter throws IllegalStateException = " + e.getMessage());
                                    // If the writer rejects the image, the frame is not reused and
                                    // the template choice below applies.
                                    break reuseFrame;
                                }
                                FrameInfo imageInfo = capturedImage.getInfo();
                                if (imageInfo instanceof ForwardingTracker) {
                                    // The frame's original capture result is reused only when its
                                    // info wraps one. Otherwise captureResult stays null and a
                                    // template is chosen below.
                                    captureResult = ((ForwardingTracker) imageInfo).delegate;
                                }
                            }
                        }
                    }
                }
            }
            // A reused capture result replaces the template choice entirely, so not even a session
            // template of 3 sets 4 in this case.
            if (captureResult != null) {
                requestBuilder.captureResult = captureResult;
            } else {
                int i;
                // A session template of 3 on a non-legacy device gives 4, and request template -1
                // or 5 gives 2. Otherwise i is -1 and the request keeps its own template.
                if (session.template == 3 && !session.legacyDevice) {
                    i = 4;
                } else if (template != -1 && template != 5) {
                    i = -1;
                } else {
                    i = 2;
                }
                // For example, a session template of 1 with a request template of 5, whose frame
                // was not reused, gives i = 2, and the builder's template becomes 2. With a
                // request template of 1, i is -1 and the builder's template is left as it was
                // constructed.
                if (i != -1) {
                    requestBuilder.template = i;
                }
            }
            AeModeOverride aeModeOverride = session.aeOverride;
            // CONTROL_AE_MODE is set to 3 only for index 0, and only when the override is both
            // enabled and applicable.
            if (aeModeOverride.enabled && this.index == 0 && aeModeOverride.applies) {
                MutableOptions mutableOptions = MutableOptions.create();
                mutableOptions.put(RequestOptions.keyFor(CaptureRequest.CONTROL_AE_MODE), 3);
                requestBuilder.addOptions(new RequestOptions(0, Options.from(mutableOptions)));
            }
            // Futures and built requests are added in the same order, one pair per config.
            captureRequests.add(FutureAdapter.getFuture(new CompletionTask(session, 20, requestBuilder)));
            // build runs after the AE option has been added, so the built request carries it. The
            // CompletionTask created above holds this same builder.
            requests.add(requestBuilder.build());
        }
        control.submitRequests(requests);
        return FutureList.allOf(captureRequests);
    }

    @Override // sync.GuardedTask
    public Object execute() {
        // For example, index 0 is scheduled as 1, with false as the last argument.
        int i = this.index + 1;
        ((UploadRunner) this.target).scheduler.schedule((TransportTarget) this.argument, i, false);
        // GuardedTask needs an Object result; this one is always null.
        return null;
    }

}
