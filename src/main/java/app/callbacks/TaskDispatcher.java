package app.callbacks;

import android.os.Environment;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;

import app.capture.CaptureController;
import app.capture.ErrorToastCoroutine;
import app.notch.util.AppPrefs;
import app.notch.util.CameraLensUtils;
import app.notch.util.FileHelper;
import app.notch.util.NotchUtils;
import app.wrap.ResultHandler;

import com.google.common.util.concurrent.ListenableFuture;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The silent video, run once the camera provider is ready (CaptureController.startRecording): binds
 * a VideoCapture at the quality chosen in the options ("aa3344ffg33g", HD when unset or unknown) to
 * the camera the selector picks (CameraLensUtils.selectCamera) and records it with sound to a new
 * file in the app's output folder. The recording is the controller's videoRecording; its events go to
 * ResultHandler (kind 4): the start starts the countdown, the end scans the file and stops the
 * capture. A failure shows the capture error toast. kind is the kind the caller passes (13).
 */
public final class TaskDispatcher implements Runnable {
    public final ListenableFuture<ProcessCameraProvider> future;
    public final CaptureController controller;
    public final CameraSelector selector;
    public final int kind;

    public TaskDispatcher(ListenableFuture<ProcessCameraProvider> future, CaptureController controller, CameraSelector selector, int kind) {
        this.future = future;
        this.controller = controller;
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public void run() {
        NotchAccessibilityService service = controller.service;
        ProcessCameraProvider provider = null;
        try {
            provider = future.get();
            Quality quality = NotchUtils.parseVideoQuality(AppPrefs.mPref.getString("aa3344ffg33g", "HD"));
            Recorder recorder = new Recorder.Builder().setQualitySelector(QualitySelector.from(quality != null ? quality : Quality.HD)).build();
            VideoCapture<Recorder> videoCapture = VideoCapture.withOutput(recorder);
            provider.unbindAll();
            provider.bindToLifecycle(service, CameraLensUtils.selectCamera(service, selector, 1), videoCapture);
            controller.setCameraProvider(provider);
            controller.setVideoCapture(videoCapture);
            File file = FileHelper.createOutputFile(service, Environment.DIRECTORY_DCIM + "/Camera", "mp4");
            FileOutputOptions output = new FileOutputOptions.Builder(file).build();
            controller.setVideoRecording(videoCapture.getOutput().prepareRecording(service, output).withAudioEnabled()
                    .start(ContextCompat.getMainExecutor(service), new ResultHandler(controller, 4, file)));
        } catch (Exception e) {
            if (provider != null) {
                provider.unbindAll();
            }
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorToastCoroutine(controller, e, null));
        }
    }
}
