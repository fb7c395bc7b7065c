/*
 * Drives CameraX for one screen: binds a preview and a still-capture use case to the given
 * LifecycleOwner, handles tap-to-focus and a shake-triggered centre focus, and reports results
 * through CameraCallback. The controller registers itself as a lifecycle observer on construction.
 * It starts and stops the accelerometer listener on resume and pause, and shuts down on destroy.
 * startCamera must run before takePhoto, because imageCapture is only created in bindUseCases.
 * After each bind, stream-state changes start a poller that samples preview bitmaps to decide when
 * a visible frame has arrived, then calls onPreviewReady.
 */
package com.garritor.px.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;

import app.session.UserSession;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CameraController implements DefaultLifecycleObserver {
    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private final PreviewView previewView;
    private final ExecutorService executor;
    /**
     * Rebuilt on every bind, so it stays null until startCamera or switchCamera has bound the use
     * cases.
     */
    private ImageCapture imageCapture;
    private Camera camera;

    private CameraCallback callback;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private SensorEventListener shakeListener;
    /**
     * Gate for the shake listener: a shake triggers a focus only while this is true, and the
     * listener clears it at once.
     */
    private boolean shakeEnabled = false;

    /**
     * Future of the latest tap-to-focus request; its listener compares against this field to
     * ignore results of superseded taps.
     */
    private ListenableFuture<FocusMeteringResult> focusFuture;

    private Handler mainHandler;
    /**
     * True once onPreviewReady has fired for the current stream. It is reset on each bind and
     * whenever the stream leaves STREAMING.
     */
    private boolean previewReady = false;
    /**
     * Last state seen by onStreamStateChanged, used to detect the transition into STREAMING.
     */
    private PreviewView.StreamState streamState = PreviewView.StreamState.IDLE;
    private Runnable previewPoller;
    /**
     * Kept as one instance because a method reference creates a new object each time.
     * removeObserver in bindUseCases only matches the same object that was observed.
     */
    private final Observer<PreviewView.StreamState> streamStateObserver = this::onStreamStateChanged;

    int lensFacing;

    /**
     * Set while a lens switch is in progress. It blocks re-entry into switchCamera, suppresses
     * onCameraReady, and is cleared in bindUseCases' finally block or on provider failure.
     */
    private boolean switching = false;
    /**
     * Cleared while a tap-to-focus is pending so focusCenter does not override the user's point;
     * restored in onFocusResult.
     */
    private boolean autoFocusEnabled = true;

    public CameraController(Context context, LifecycleOwner lifecycleOwner, PreviewView previewView) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lensFacing = CameraSelector.LENS_FACING_FRONT;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.executor = Executors.newSingleThreadExecutor();

        initTouchListener();
        initSensor();

        // Replaces the front default set above: front when the session prefers video first, back
        // otherwise.
        lensFacing = UserSession.instance.isVideoFirst() ?
                CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;

        // addObserver replays the owner's current state, so onResume can run right here. That is
        // why the sensor setup above must already be done.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    private void initSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a SensorManager, accelerometer and shakeListener stay null; startListening
        // checks both before registering.
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shakeListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float x = event.values[0], y = event.values[1], z = event.values[2];
                    // Magnitude of the acceleration vector; for example, readings (0, 0, 9.8) give
                    // 9.8, which passes the 2.0 threshold.
                    float amount = (float) Math.sqrt(x * x + y * y + z * z);
                    if (amount > 2.0f && shakeEnabled) {
                        // Cleared before focusing so a burst of sensor events yields a single
                        // centre focus.
                        shakeEnabled = false;
                        focusCenter();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
        }
    }

    private void initTouchListener() {
        previewView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Consuming ACTION_DOWN is needed for the view to receive the matching ACTION_UP,
                // which is where focus is triggered.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                focusAt(new Point((int) event.getX(), (int) event.getY()));
                return true;
            }
            return false;
        });
    }

    private void alignTargetRotation() {
        // Skipped before the first bind or while the view has no display, leaving the previous
        // target rotation in place.
        if (imageCapture == null || previewView.getDisplay() == null) return;
        int rotation = previewView.getDisplay().getRotation();
        imageCapture.setTargetRotation(rotation);
    }

    private Bitmap decodeWithOrientation(File file, int lensFacingLocal) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            Matrix m = new Matrix();
            // front camera pictures are mirrored
            if (lensFacingLocal == CameraSelector.LENS_FACING_FRONT) {
                // preScale puts the horizontal flip before the rotations added by postRotate. A
                // front-camera ROTATE_90 image is therefore mirrored first and then turned 90
                // degrees.
                m.preScale(-1f, 1f);
            }
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            // When neither mirroring nor rotation applies, the decoded bitmap is returned as is;
            // otherwise a filtered, transformed copy is made. An IOException while reading EXIF
            // yields null.
            return m.isIdentity() ? bmp : Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        } catch (IOException e) {
            e.getMessage();
            return null;
        }
    }

    private void readOrientation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void setCameraHelperListener(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Also reached from onDestroy. Removing the pending poller keeps it from touching the view
     * after teardown.
     */
    public void shutdown() {
        if (previewPoller != null) {
            mainHandler.removeCallbacks(previewPoller);
        }
        executor.shutdown();
        stopListening();
    }

    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> providerFuture =
                ProcessCameraProvider.getInstance(context);
        // The listener runs on the main executor, so binding and the error callback both happen on
        // the main thread.
        providerFuture.addListener(() -> {
            try {
                bindUseCases(providerFuture.get());
            } catch (ExecutionException | InterruptedException e) {
                if (callback != null) callback.onCameraError("Error starting camera: " + e.getMessage());
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public void startListening() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopListening() {
        if (sensorManager != null) sensorManager.unregisterListener(shakeListener);
    }

    public void switchCamera() {
        // Ignores calls until the current switch finishes; the flag is cleared in bindUseCases or
        // in the catch below.
        if (switching) return;
        switching = true;
        int prevLens = lensFacing;
        // Flipped before binding because bindUseCases reads lensFacing to build its selector.
        lensFacing = (lensFacing == CameraSelector.LENS_FACING_BACK)
                ? CameraSelector.LENS_FACING_FRONT
                : CameraSelector.LENS_FACING_BACK;

        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                bindUseCases(provider);
            } catch (Exception e) {
                // Only failures in obtaining the provider land here; bind failures are handled and
                // reverted inside bindUseCases.
                lensFacing = prevLens;
                if (callback != null) callback.onCameraError("Failed to switch camera: " + e.getMessage());
                switching = false;
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public void takePhoto() {
        takePhoto("");
    }

    public void takePhoto(String tag) {
        // Matches the capture rotation to the current display before shooting, so the saved EXIF
        // orientation follows how the device is held.
        alignTargetRotation();
        File photoFile = createImageFile();
        if (photoFile == null) return;

        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // Snapshot of the lens, so mirroring in decodeWithOrientation matches the camera that took
        // the picture even if a switch happens before the save completes.
        final int lensAtCaptureTime = lensFacing;

        // imageCapture is null until bindUseCases has run, so a camera must already be bound here.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(@NonNull ImageCaptureException e) {
                        // Results that arrive after the owner has dropped below STARTED are
                        // discarded without a callback.
                        if (!lifecycleOwner.getLifecycle().getCurrentState()
                                .isAtLeast(Lifecycle.State.STARTED)) return;
                        if (callback != null)
                            callback.onCameraError("Photo capture failed: " + e.getMessage());
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                        if (!lifecycleOwner.getLifecycle().getCurrentState()
                                .isAtLeast(Lifecycle.State.STARTED)) return;

                        readOrientation(photoFile);
                        Bitmap bmp = decodeWithOrientation(photoFile, lensAtCaptureTime);
                        // A null bitmap from decoding is reported as a read error instead of being
                        // passed on.
                        if (bmp != null && callback != null) {
                            callback.onImageCaptured(bmp, tag);
                        } else if (callback != null) {
                            callback.onCameraError("Failed to read saved photo.");
                        }
                    }
                });
    }

    /**
     * onCameraReady fires after a successful bind that is not part of a switch. onPreviewReady
     * fires once per stream with the lens in use.
     */
    public interface CameraCallback {
        void onImageCaptured(Bitmap bitmap, String tag);
        void onCameraError(String error);
        void onCameraReady();
        void onPreviewReady(int lensFacing);
    }

    /**
     * Returns the current preview frame or null, reporting the reason through onCameraError.
     * takePreviewFrameAsBitmap below delivers the frame through onImageCaptured instead.
     */
    public Bitmap getCurrentFrameBitmap() {
        if (previewView == null) {
            if (callback != null) {
                callback.onCameraError("PreviewView is not available to capture frame.");
            }
            return null;
        }
        // getBitmap returns null while the preview has no frame to show, for example before
        // streaming starts.
        Bitmap previewBitmap = previewView.getBitmap();
        if (previewBitmap == null) {
            if (callback != null) {
                callback.onCameraError("Failed to capture preview frame from PreviewView.");
            }
            return null;
        }
        return previewBitmap;
    }

    public void takePreviewFrameAsBitmap(String tag) {
        if (previewView == null) {
            if (callback != null) {
                callback.onCameraError("PreviewView is not available to capture frame.");
            }
            return;
        }
        Bitmap previewBitmap = previewView.getBitmap();
        if (previewBitmap == null) {
            if (callback != null) {
                callback.onCameraError("Failed to capture preview frame from PreviewView.");
            }
            return;
        }
        if (callback != null) {
            callback.onImageCaptured(previewBitmap, tag);
        }
    }

    private void bindUseCases(ProcessCameraProvider provider) {
        // New Preview and ImageCapture objects are built on each bind because unbindAll below
        // releases the previous ones.
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        CameraSelector selector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();

        try {
            // Unbinding everything first leaves only the selected lens bound. The readiness state
            // is reset so the new stream goes through frame detection again.
            provider.unbindAll();
            previewReady = false;
            streamState = PreviewView.StreamState.IDLE;

            if (previewPoller != null) {
                mainHandler.removeCallbacks(previewPoller);
            }

            camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture);
            focusCenter();

            // Remove-then-observe keeps exactly one registration of the observer across repeated
            // binds.
            previewView.getPreviewStreamState().removeObserver(streamStateObserver);
            previewView.getPreviewStreamState().observe(lifecycleOwner, streamStateObserver);

            // During a switch the caller gets no onCameraReady here, only onPreviewReady once the
            // new stream shows a frame.
            if (callback != null && !switching) {
                callback.onCameraReady();
            }
        } catch (Exception e) {
            if (callback != null) callback.onCameraError("Failed to bind camera: " + e.getMessage());

            // revert the lens change of a failed switch
            if (switching) {
                // Flips lensFacing back to the lens in use before the failed switch.
                lensFacing = (lensFacing == CameraSelector.LENS_FACING_BACK)
                        ? CameraSelector.LENS_FACING_FRONT
                        : CameraSelector.LENS_FACING_BACK;
                // The previous lens was already unbound, so it is bound again.
                switching = false;
                // switching is cleared first, so if this rebind also fails, its catch only reports
                // the error and does not retry again.
                bindUseCases(provider);
            }
        } finally {
            // Runs after the onCameraReady check, so a switch has already suppressed that callback
            // before the flag is reset.
            switching = false;
        }
    }

    private void onStreamStateChanged(PreviewView.StreamState state) {
        Objects.toString(state);
        Objects.toString(streamState);

        // Polling starts only on the transition into STREAMING; repeated STREAMING events or an
        // already-ready preview start no second poller.
        if (state == PreviewView.StreamState.STREAMING
                && streamState != PreviewView.StreamState.STREAMING
                && !previewReady) {
            startPreviewPolling();
        } else if (state != PreviewView.StreamState.STREAMING) {
            // Any other state means the preview is gone, so readiness is reset and polling stops
            // until the next STREAMING transition.
            previewReady = false;
            if (previewPoller != null) {
                mainHandler.removeCallbacks(previewPoller);
            }
        }

        streamState = state;
    }

    // Polls the preview every 100 ms until a visible frame shows up, giving up after 10 tries.
    private void startPreviewPolling() {
        // count lives in this Runnable, so each call of startPreviewPolling starts counting from
        // zero.
        previewPoller = new Runnable() {
            private int count = 0;

            @Override
            public void run() {
                count++;
                boolean hasFrame = false;
                try {
                    Bitmap bmp = previewView.getBitmap();
                    if (bmp != null && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
                        hasFrame = isFrameValid(bmp);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                Objects.toString(previewView.getPreviewStreamState().getValue());

                // Trace: run 1 happens at once, runs 2 to 10 at 100 ms intervals. A valid frame
                // while still STREAMING reports readiness and ends polling.
                if (hasFrame && previewView.getPreviewStreamState().getValue() == PreviewView.StreamState.STREAMING && !previewReady) {
                    previewReady = true;
                    if (callback != null) {
                        callback.onPreviewReady(lensFacing);
                    }
                } else if (count < 10 && previewView.getPreviewStreamState().getValue() == PreviewView.StreamState.STREAMING) {
                    mainHandler.postDelayed(this, 100);
                } else if (count >= 10 && !previewReady && callback != null) {
                    previewReady = true;
                    callback.onPreviewReady(lensFacing);
                }
            }
        };

        // The first run is posted without delay to the main thread, where PreviewView.getBitmap
        // has to be called.
        mainHandler.post(previewPoller);
    }

    // Samples the central area; a frame counts as shown when over 10% of the samples are not dark or transparent.
    private boolean isFrameValid(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) return false;
        try {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            // Worked example: an 800x600 frame samples x = 200, 300, 400, 500 and y = 150, 225,
            // 300, 375. That is 16 pixels, so at least 2 must pass to exceed the 0.1 ratio.
            int startX = w / 4;
            int endX = w * 3 / 4;
            int startY = h / 4;
            int endY = h * 3 / 4;
            int stepX = w / 8;
            int stepY = h / 8;

            int total = 0, nonTransparent = 0;
            for (int x = startX; x < endX; x += stepX) {
                for (int y = startY; y < endY; y += stepY) {
                    int px = bmp.getPixel(x, y);
                    total++;
                    // getPixel returns packed ARGB: alpha is the top byte, followed by red, green
                    // and blue.
                    int a = (px >> 24) & 0xFF;
                    int r = (px >> 16) & 0xFF;
                    int g = (px >> 8) & 0xFF;
                    int b = (px) & 0xFF;
                    // A sample counts when it is not nearly transparent and at least one colour
                    // channel exceeds 10 out of 255.
                    if (a > 10 && (r > 10 || g > 10 || b > 10)) nonTransparent++;
                }
            }
            return total > 0 && ((double) nonTransparent / (double) total) > 0.1;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    private File createImageFile() {
        // The timestamp gives a readable prefix, and createTempFile adds its own unique part. Two
        // shots in the same second therefore still get distinct files in the app's external
        // pictures directory.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String name = "JPEG_" + ts + "_";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(name, ".jpg", dir);
        } catch (Exception e) {
            if (callback != null) callback.onCameraError("Error creating image file: " + e.getMessage());
            return null;
        }
    }

    private void focusCenter() {
        // Skipped before the first bind and while a tap-to-focus is pending.
        if (!autoFocusEnabled || camera == null) return;
        MeteringPoint pt = previewView.getMeteringPointFactory()
                .createPoint(previewView.getWidth() / 2f, previewView.getHeight() / 2f);
        FocusMeteringAction action =
                new FocusMeteringAction.Builder(pt, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(1, TimeUnit.SECONDS)
                        .build();
        camera.getCameraControl().startFocusAndMetering(action);
    }

    private void focusAt(Point viewPoint) {
        if (camera == null) return;
        // Blocks focusCenter, whether from a shake or a rebind, until this request resolves.
        autoFocusEnabled = false;
        // An earlier unfinished tap is cancelled so only the newest point counts.
        if (focusFuture != null && !focusFuture.isDone()) {
            focusFuture.cancel(true);
        }
        MeteringPoint pt = previewView.getMeteringPointFactory()
                .createPoint(viewPoint.x, viewPoint.y);
        FocusMeteringAction action =
                new FocusMeteringAction.Builder(pt, FocusMeteringAction.FLAG_AF)
                        .addPoint(pt, FocusMeteringAction.FLAG_AE)
                        .build();

        final ListenableFuture<FocusMeteringResult> future = camera.getCameraControl().startFocusAndMetering(action);
        focusFuture = future;
        future.addListener(() -> {
            // The identity check drops listeners of superseded or cancelled requests, so their
            // completion cannot re-enable automatic focus while a newer tap is pending.
            if (future == focusFuture) onFocusResult();
        }, ContextCompat.getMainExecutor(context));
    }

    private void onFocusResult() {
        try {
            // Runs only after the current future has completed, so get returns without blocking.
            // The finally block restores automatic centre focusing whatever the outcome.
            FocusMeteringResult result = focusFuture.get();
            result.isFocusSuccessful();
        } catch (ExecutionException | InterruptedException e) {
            if (callback != null) callback.onCameraError("Error focusing: " + e.getMessage());
        } finally {
            autoFocusEnabled = true;
        }
    }

    /**
     * Accelerometer listening follows the resumed state, so shakes are ignored while paused.
     */
    @Override public void onResume(@NonNull LifecycleOwner o) { startListening(); }

    @Override public void onPause(@NonNull LifecycleOwner o) { stopListening(); }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing the observer after shutdown stops further lifecycle calls into this controller.
        shutdown();
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}
