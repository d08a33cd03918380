/*
 * Bundles many unrelated roles into one class: a final kind code plus two untyped slots, primary
 * and secondary, that each role casts to what it needs, so most methods only work on an instance
 * built by the matching constructor. Roles shown include a polynomial over a Galois field, an
 * installation record saved as JSON through a temp file and rename, sender-index files tracked in
 * a LinkedHashMap of block lists, a buffer of motion events ordered by tracking id, channel and
 * message handlers, and task continuations that build sign-in and reCAPTCHA tasks. Static helpers
 * read and write small identifier files with DataInput and DataOutput streams, and decode
 * orientation, overlay, UI-mode and system-bar settings from JSON. The sender-index methods call
 * StorageLock.assertHeld before touching files, and the polynomial methods depend on the
 * constructor having stripped leading zero coefficients.
 */
package app.bridge2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.firebase_auth_api.zzag;
import com.google.android.gms.internal.firebase_auth_api.zzagm;
import com.google.android.gms.internal.firebase_auth_api.zzx;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzad;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several unrelated callback interfaces so one instance can be registered as whichever
 * listener its role needs; only the methods matching the constructor's role make sense for a given
 * instance, because each casts primary or secondary to its own type.
 */
public final class MultiRoleHolder implements consentform.LoadSuccessListener, flowapi.FlowSource, channels.CallHandler,
        channels.BinaryHandler, Continuation, channels.ReplyListener, viewinsets.InsetsListener, pipeline.ListenerRegistry {
    public static MultiRoleHolder sharedInstance;
    public static MultiRoleHolder pendingInstance;
    public static embedding.EngineBinding engineBinding;
    /**
     * Fixed at construction; then() and toString() switch on it, with 18 and 29 handled specially
     * and every other value taking the default branch, and several constructors set it themselves.
     */
    public final int kind;
    /**
     * What each slot holds depends on the role: for a polynomial primary is the GaloisField and
     * secondary the int[] coefficients; for the installation store primary caches the File and
     * secondary the AppInstance; for the motion buffer primary is a LongSparseArray of events and
     * secondary a PriorityQueue of ids.
     */
    public Object secondary;
    public Object primary;

    /**
     * Stores the slots as given; compare the four-argument overload, which stores them crosswise.
     */
    public MultiRoleHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns null when the file is missing, when its leading int is not 1, or when any read
     * fails; a failure only has its stack-trace string built and dropped, and the stream is closed
     * on every path.
     */
    public static String readStoredId() {
        File fileStreamPath = AppContextHolder.context.getFileStreamPath(".flurryb.");
        String id = null;
        if (fileStreamPath != null && fileStreamPath.exists()) {
            DataInputStream stream = null;
            try {
                stream = new DataInputStream(new FileInputStream(fileStreamPath));
                // the file starts with format marker 1, followed by the id
                if (1 == stream.readInt()) {
                    id = stream.readUTF();
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            } finally {
                StorageLock.closeQuietly(stream);
            }
            return id;
        }
        return null;
    }

    /**
     * Writes the layout readStoredId expects, the int 1 and then the id through writeUTF,
     * replacing any earlier content. Null or empty ids are ignored, and nothing is written when
     * FileHelper.prepareFile returns false; an id too long for writeUTF throws, which the catch
     * below swallows.
     */
    public static void writeStoredId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        File fileStreamPath = AppContextHolder.context.getFileStreamPath(".flurryb.");
        if (!FileHelper.prepareFile(fileStreamPath)) {
            return;
        }
        DataOutputStream stream = null;
        try {
            stream = new DataOutputStream(new FileOutputStream(fileStreamPath));
            stream.writeInt(1);
            stream.writeUTF(id);
        } catch (Throwable e) {
            Log.getStackTraceString(e);
        } finally {
            StorageLock.closeQuietly(stream);
        }
    }

    // Combines the requested device orientations into a single orientation code.
    public static int decodeOrientations(MultiRoleHolder holder, JSONArray array) {
        // Each string must equal one of four orientation names; a match ORs in one bit chosen by
        // the value's ordinal (0 gives 1, 1 gives 4, 2 gives 2, 3 gives 8), and an unknown name
        // throws NoSuchFieldException, which the catch passes on unchanged through rethrow.
        try {
            int result = 0;
            int index = 0;
            int mask = 0;
            int firstMask = 0;
            outer:
            while (index < array.length()) {
                String string = array.getString(index);
                for (int orientation : enumsupport.EnumValues.values(4)) {
                    String name;
                    if (orientation == 1) {
                        name = "DeviceOrientation.portraitUp";
                    } else if (orientation == 2) {
                        name = "DeviceOrientation.portraitDown";
                    } else if (orientation == 3) {
                        name = "DeviceOrientation.landscapeLeft";
                    } else if (orientation == 4) {
                        name = "DeviceOrientation.landscapeRight";
                    } else {
                        // throw null raises a NullPointerException, which the outer catch
                        // rethrows; it is reached only if EnumValues.values(4) yields something
                        // other than 1 to 4.
                        throw null;
                    }
                    if (name.equals(string)) {
                        int ordinal = enumsupport.EnumValues.ordinal(orientation);
                        if (ordinal == 0) {
                            mask |= 1;
                        } else if (ordinal == 1) {
                            mask |= 4;
                        } else if (ordinal == 2) {
                            mask |= 2;
                        } else if (ordinal == 3) {
                            mask |= 8;
                        }
                        // mask is still zero before the first match, so firstMask receives exactly
                        // the bit of the first listed orientation; it later breaks ties for mixed
                        // combinations.
                        if (firstMask == 0) {
                            firstMask = mask;
                        }
                        index++;
                        continue outer;
                    }
                }
                throw new NoSuchFieldException("No such DeviceOrientation: " + string);
            }
            // Worked cases: an empty array leaves mask 0 and returns -1; mask 4 alone breaks out
            // and returns 9; mask 5 returns 12; all four bits (15) return 13. For mixed masks such
            // as 3 the first listed bit decides: 2 returns 0, 4 returns 9, 8 returns 8, and 1
            // returns 1.
            if (mask != 0) {
                switch (mask) {
                    case 2:
                        // result is still 0 here, so a lone bit 2 returns 0.
                        return result;
                    case 3:
                    case 6:
                    case 7:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                        if (firstMask != 2) {
                            if (firstMask != 4) {
                                if (firstMask != 8) {
                                    return 1;
                                }
                                return 8;
                            }
                            break;
                        }
                        return result;
                    case 4:
                        break;
                    case 5:
                        return 12;
                    case 8:
                        return 8;
                    case 10:
                        return 11;
                    case 11:
                        return 2;
                    case 15:
                        return 13;
                    default:
                        return 1;
                }
                // Reached by the break for mask 4 alone, or for a mixed mask whose first listed
                // bit was 4.
                result = 9;
            } else {
                result = -1;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps the input order and any duplicates; ordinal 0 adds TOP_OVERLAYS, ordinal 1 adds
     * BOTTOM_OVERLAYS, and a matching kind with any other ordinal is accepted but adds nothing. An
     * empty array gives an empty list; the first unknown name throws NoSuchFieldException and no
     * partial list is returned.
     */
    public static ArrayList decodeOverlays(MultiRoleHolder holder, JSONArray array) throws NoSuchFieldException, JSONException {
        ArrayList list = new ArrayList<>();
        int index = 0;
        outer:
        while (index < array.length()) {
            String string = array.getString(index);
            for (platformchannel.OverlayKind overlay : platformchannel.OverlayKind.values()) {
                if (overlay.encodedName.equals(string)) {
                    int ordinal = overlay.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            list.add(platformchannel.OverlayKind.BOTTOM_OVERLAYS);
                        }
                    } else {
                        list.add(platformchannel.OverlayKind.TOP_OVERLAYS);
                    }
                    index++;
                    continue outer;
                }
            }
            throw new NoSuchFieldException("No such SystemUiOverlay: " + string);
        }
        return list;
    }

    /**
     * Names are tried in the order EnumValues.values(4) yields them, and the first one equal to
     * encodedMode decides: ordinals 0, 1 and 2 give 1, 2 and 3, while any other ordinal keeps the
     * default 4. A null or unknown encodedMode matches nothing and throws NoSuchFieldException
     * through rethrow.
     */
    public static int decodeUiMode(MultiRoleHolder holder, String encodedMode) {
        try {
            int mode = 4;
            for (int value : enumsupport.EnumValues.values(4)) {
                String name;
                if (value == 1) {
                    name = "SystemUiMode.leanBack";
                } else if (value == 2) {
                    name = "SystemUiMode.immersive";
                } else if (value == 3) {
                    name = "SystemUiMode.immersiveSticky";
                } else if (value == 4) {
                    name = "SystemUiMode.edgeToEdge";
                } else {
                    throw null;
                }
                if (name.equals(encodedMode)) {
                    int ordinal = enumsupport.EnumValues.ordinal(value);
                    if (ordinal == 0) {
                        mode = 1;
                    } else if (ordinal == 1) {
                        mode = 2;
                    } else if (ordinal == 2) {
                        mode = 3;
                    }
                    return mode;
                }
            }
            throw new NoSuchFieldException("No such SystemUiMode: " + encodedMode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Every key is optional: JSONObject.isNull is true both for a missing key and for an explicit
     * null, so absent colors and contrast flags stay null while the two icon brightness fields
     * fall back to 0. A present value of the wrong JSON type makes getInt, getBoolean or getString
     * throw JSONException.
     */
    public static systembars.SystemBarStyle decodeSystemBarStyle(MultiRoleHolder holder, JSONObject object) throws JSONException {
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        int statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                ? brightnesscodec.BrightnessParser.parse(object.getString("statusBarIconBrightness")) : 0;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? brightnesscodec.BrightnessParser.parse(object.getString("systemNavigationBarIconBrightness")) : 0;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        systembars.SystemBarStyle style = new systembars.SystemBarStyle();
        style.statusBarColor = statusBarColor;
        style.statusBarIconBrightness = statusBarIconBrightness;
        style.systemStatusBarContrastEnforced = statusBarContrastEnforced;
        style.systemNavigationBarColor = navigationBarColor;
        style.systemNavigationBarIconBrightness = navigationBarIconBrightness;
        style.systemNavigationBarDividerColor = navigationBarDividerColor;
        style.systemNavigationBarContrastEnforced = navigationBarContrastEnforced;
        return style;
    }

    /**
     * Reads only the first name the filtered listing returns; File.list gives no ordering
     * guarantee, so with several matching files the one chosen is not fixed. Returns null when
     * there is no files directory, no match, a header mismatch or a read error.
     */
    public static String readLegacyDeviceId() {
        File filesDir = AppContextHolder.context.getFilesDir();
        String id = null;
        if (filesDir == null) {
            return null;
        }
        String[] names = filesDir.list(new IdFileFilter());
        if (names != null && names.length != 0) {
            String name = names[0];
            File fileStreamPath = AppContextHolder.context.getFileStreamPath(name);
            if (fileStreamPath != null && fileStreamPath.exists()) {
                DataInputStream stream = null;
                try {
                    stream = new DataInputStream(new FileInputStream(fileStreamPath));
                    // header: magic value and format version, then two strings of which the second is the id
                    if (46586 == stream.readUnsignedShort() && 2 == stream.readUnsignedShort()) {
                        stream.readUTF();
                        id = stream.readUTF();
                    }
                } catch (Throwable e) {
                    Log.getStackTraceString(e);
                } finally {
                    StorageLock.closeQuietly(stream);
                }
                return id;
            }
        }
        return null;
    }

    /**
     * Callers must meet whatever StorageLock.assertHeld checks before the file is touched; a
     * missing file is not an error and the result of delete is not checked.
     */
    public static void deleteSenderIndex(String key) {
        StorageLock.assertHeld();
        File fileStreamPath = AppContextHolder.context.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(key)));
        if (fileStreamPath.exists()) {
            fileStreamPath.delete();
        }
    }

    /**
     * String.valueOf turns a null key into the text "null", so a null key still yields a file
     * name.
     */
    public static String senderIndexFileName(String key) {
        return ".YFlurrySenderIndex.info.".concat(String.valueOf(key));
    }

    /**
     * Lazily caches in secondary an unmodifiable copy of the HashMap in primary; the copy is taken
     * once, so later changes to primary are not seen through this method. Locking on this keeps
     * concurrent first calls from building two copies.
     */
    public Map getUnmodifiableMap() {
        synchronized (this) {
            if (secondary == null) {
                secondary = Collections.unmodifiableMap(new HashMap((HashMap) primary));
            }
            return (Map) secondary;
        }
    }

    /**
     * Serializes the entry as JSON, with the status stored as its ordinal, writes it to a fresh
     * temp file in the files directory and renames that onto the final file, so the target is
     * replaced in one step instead of rewritten in place. readEntry reads the same keys back. A
     * failure before the rename leaves the previous file untouched, and JSONException or
     * IOException never reaches the caller.
     */
    public void persistEntry(installations.InstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", enumsupport.EnumValues.ordinal(entry.registrationStatus));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            appcore.AppInstance app = (appcore.AppInstance) this.secondary;
            app.checkNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            }
            // A false return from renameTo becomes an IOException, which the catch below then
            // swallows.
            if (!file.renameTo(getPersistedInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // failures are ignored
        }
    }

    /**
     * The polynomial constructor strips leading zeros, so only the zero polynomial, stored as {0},
     * has a zero leading coefficient, and checking index 0 suffices.
     */
    public boolean isZero() {
        return ((int[]) secondary)[0] == 0;
    }

    /**
     * Scalar 0 returns the field's shared zero polynomial and scalar 1 returns this same instance,
     * sharing its array; otherwise each coefficient is multiplied in the field. Example: {3, 0, 5}
     * times 2 becomes {multiply(3,2), multiply(0,2), multiply(5,2)}, passed through the stripping
     * constructor.
     */
    public MultiRoleHolder multiplyByScalar(int scalar) {
        galois.GaloisField field = (galois.GaloisField) this.primary;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.secondary;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new MultiRoleHolder(field, product);
    }

    /**
     * The schema check and the non-null key check run before anything is queued, so bad input
     * fails on the caller's thread rather than inside the processor. The returned task belongs to
     * the pending result handed to the queued runnable, and what that runnable does with it
     * decides when the task finishes.
     */
    public Task submitWithRegistration(Object input, eventlisteners.ChangeListener listener) {
        pipeline.Schema schema = (pipeline.Schema) secondary;
        taskutil.Checks.checkSchema(schema);
        new pipeline.SchemaValidator(schema).validate(input);
        Object key = keyutil.Keys.keyOf(input);
        taskutil.Checks.checkNotNull(key);
        eventlisteners.ChangeListener listenerWrapper = listenerwrap.Wrappers.wrap(key, listener);
        taskutil.PendingResult deferred = taskutil.PendingResults.create();
        measurement.MultiRoleRunnable task = new measurement.MultiRoleRunnable(16, this, listenerWrapper, deferred, false);
        ((pipeline.TaskProcessor) primary).submit(task);
        return deferred.task;
    }

    /**
     * The event is wrapped in a QueuedAction of kind 11 and run on the client's executor, so
     * handling happens there rather than on the calling thread.
     */
    public void dispatchEvent(wsframes.FrameEvent event) {
        ((wsclient.SocketClient) secondary).executor.execute(new authtasks.QueuedAction(11, this, event, false));
    }

    /**
     * Every value the source emits passes through a MappingCollector built from the transform in
     * secondary before it reaches channel. The suspended marker is returned unchanged so the
     * caller suspends; any other result becomes the Unit value.
     */
    @Override
    public Object collectFlow(flowapi.ValueCollector channel, coroutinesapi.ResumeHandle continuation) {
        mapping.MappingCollector adapter = new mapping.MappingCollector(channel, (mapping.ValueTransform) secondary);
        Object result = ((flowapi.FlowSource) primary).collectFlow(adapter, continuation);
        if (result == intrinsicsapi.SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return unitapi.UnitValue.INSTANCE;
    }

    /**
     * Runs only on the worker thread and first clears the registering flag so that another
     * registration can start. Classification applies only when CLASSIFY_TRIGGER_ERRORS is enabled;
     * otherwise, or when the message is null, the failure is treated as type 2.
     */
    public void onTriggerFailure(Throwable e) {
        measurement.TriggerScheduler scheduler = (measurement.TriggerScheduler) this.secondary;
        scheduler.checkOnWorkerThread();
        scheduler.registering = false;
        measurement.MeasurementHost host = (measurement.MeasurementHost) scheduler.host;
        // 1: retry soon, 2: retry with backoff, 3: drop the trigger
        int failureType;
        if (host.config.isEnabled(null, measurement.Flags.CLASSIFY_TRIGGER_ERRORS)) {
            String message = e.getMessage();
            scheduler.backgroundRestricted = false;
            if (message != null) {
                // An IllegalStateException, a message mentioning garbage collection, or an
                // exception whose class is named ServiceUnavailableException is type 1, and a
                // message containing "Background" also marks the scheduler as
                // background-restricted. A SecurityException whose message does not end in
                // READ_DEVICE_CONFIG is type 3; anything else is type 2.
                if (e instanceof IllegalStateException || message.contains("garbage collected")
                        || e.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        scheduler.backgroundRestricted = true;
                    }
                    failureType = 1;
                } else if (e instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    failureType = 3;
                } else {
                    failureType = 2;
                }
            } else {
                failureType = 2;
            }
        } else {
            failureType = 2;
        }
        // Shifts the type down to 0, 1 or 2 for the branches below: 0 retries soon, 1 backs off, 2
        // drops.
        int outcome = failureType - 1;
        zzog trigger = (zzog) this.primary;
        if (outcome != 0) {
            if (outcome != 1) {
                if (outcome == 2) {
                    // Dropping logs an error, records the trigger's URI source through
                    // persistUriSources, resets the delay and moves straight on to the next
                    // pending trigger.
                    measurement.MeasurementLog log = scheduler.getLog();
                    measurement.LogArg appId = measurement.MeasurementLog.wrap(host.getIdentity().getAppId());
                    log.errorChannel.logWith(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", e);
                    persistUriSources();
                    scheduler.retryDelaySeconds = 1;
                    scheduler.registerNextTrigger();
                }
                return;
            }
            // Back-off first re-queues the trigger; once the delay has grown past
            // MAX_TRIGGER_RETRY_DELAY it resets to 1 second and returns without scheduling
            // anything.
            scheduler.pendingTriggers().add(trigger);
            if (scheduler.retryDelaySeconds > measurement.Flags.MAX_TRIGGER_RETRY_DELAY.get(null).intValue()) {
                scheduler.retryDelaySeconds = 1;
                measurement.MeasurementLog log = scheduler.getLog();
                measurement.LogArg appId = measurement.MeasurementLog.wrap(host.getIdentity().getAppId());
                measurement.LogArg error = measurement.MeasurementLog.wrap(e.toString());
                log.warningChannel.logWith(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error);
                return;
            }
            measurement.MeasurementLog log = scheduler.getLog();
            measurement.LogArg appId = measurement.MeasurementLog.wrap(host.getIdentity().getAppId());
            measurement.LogArg delayArg = measurement.MeasurementLog.wrap(String.valueOf(scheduler.retryDelaySeconds));
            measurement.LogArg error = measurement.MeasurementLog.wrap(e.toString());
            log.warningChannel.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayArg, error);
            // The delay doubles after each scheduled retry: starting from 1, retries are scheduled
            // after 1000 ms, then 2000 ms, then 4000 ms, until the check above resets it. The
            // DelayedTask is created on first use and reused afterwards.
            int delay = scheduler.retryDelaySeconds;
            if (scheduler.retryTask == null) {
                scheduler.retryTask = new measurement.DelayedTask(scheduler, host, 1);
            }
            scheduler.retryTask.schedule(delay * 1000L);
            scheduler.retryDelaySeconds <<= 1;
            return;
        }
        // A type 1 failure logs a warning, resets the delay to 1 and re-queues the trigger without
        // scheduling a retry here.
        measurement.MeasurementLog log = scheduler.getLog();
        measurement.LogArg appId = measurement.MeasurementLog.wrap(host.getIdentity().getAppId());
        measurement.LogArg error = measurement.MeasurementLog.wrap(e.toString());
        log.warningChannel.logWith(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", error);
        scheduler.retryDelaySeconds = 1;
        scheduler.pendingTriggers().add(trigger);
    }

    /**
     * Status 0 posts the typeface to the callback, and any other status posts a failure
     * notification carrying that status. Both go through handler.post, so the callback runs on the
     * handler's thread and never inside this call.
     */
    public void deliverResult(fontresult.TypefaceResult result) {
        int status = result.status;
        Handler handler = (Handler) this.secondary;
        fontcallbacks.FontCallback callback = (fontcallbacks.FontCallback) this.primary;
        if (status == 0) {
            handler.post(new measurement.IndexedRunnable(24, callback, result.typeface, false));
        } else {
            handler.post(new fontresult.FailureNotifier(callback, status, 0));
        }
    }

    /**
     * The queue yields tracking ids smallest first, and primary maps each id to its event. Every
     * smaller id is polled and its event discarded; the requested id is then polled if it is at
     * the head. Example: queue {3, 5, 8} and request 5 drop event 3, return event 5 and leave {8}.
     * Request 4 with queue {3, 5} drops 3, keeps 5 and returns whatever is stored under 4, or null
     * if nothing is.
     */
    public MotionEvent takeMotionEvent(embedding.TrackedEvent trackedEvent) {
        PriorityQueue ids;
        LongSparseArray events;
        long id;
        // drop events older than the requested one
        while (true) {
            ids = (PriorityQueue) this.secondary;
            boolean empty = ids.isEmpty();
            events = (LongSparseArray) this.primary;
            id = trackedEvent.trackingId;
            if (empty || (Long) ids.peek() >= id) {
                break;
            }
            events.remove((Long) ids.poll());
        }
        if (!ids.isEmpty() && ((Long) ids.peek()).longValue() == id) {
            ids.poll();
        }
        MotionEvent event = (MotionEvent) events.get(id);
        events.remove(id);
        return event;
    }

    /**
     * Reads the whole file in 16 KB chunks; a missing file, a read error or malformed JSON gives
     * an empty object, so every field takes its default: null strings, 0 numbers and status index
     * 0. The index selects from EnumValues.values(5), so an index outside that array throws
     * ArrayIndexOutOfBoundsException, and a resulting status of 0 throws NullPointerException.
     */
    public installations.InstallationEntry readEntry() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try (FileInputStream input = new FileInputStream(getPersistedInstallationFile())) {
            while (true) {
                int read = input.read(buffer, 0, 16384);
                if (read < 0) {
                    object = new JSONObject(stream.toString());
                    break;
                }
                stream.write(buffer, 0, read);
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        int statusIndex = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreation = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int status = enumsupport.EnumValues.values(5)[statusIndex];
        if (status == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing;
        if (status == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The constructor takes expiresIn before tokenCreation, the reverse of the order in which
        // the keys are read above.
        return new installations.InstallationEntry(fid, status, authToken, refreshToken, expiresIn, tokenCreation, fisError);
    }

    /**
     * Sends the string as UTF-8 bytes in a frame with opcode byte 1. Locking on the writer
     * serializes this write with any other code that locks the same writer, so frames from
     * different threads do not interleave.
     */
    public void writeBytesMessage(String message) {
        wsframes.FrameWriter writer = (wsframes.FrameWriter) primary;
        synchronized (writer) {
            writer.writeFrame((byte) 1, message.getBytes(wsframes.FrameWriter.UTF8));
        }
    }

    /**
     * Puts the trigger's entry into the store's URI-source array, with its c field as key and its
     * b field as value, replacing any value already under that key. The whole array is then
     * rewritten as two parallel arrays in key order (SparseArray keeps its keys sorted), so
     * uriSources[i] pairs with uriTimestamps[i]. Each value must be a Long, because it is unboxed
     * into a long[].
     */
    public void persistUriSources() {
        measurement.TriggerScheduler scheduler = (measurement.TriggerScheduler) secondary;
        SparseArray sources = scheduler.getStore().getUriSources();
        zzog event = (zzog) primary;
        sources.put(event.c, event.b);
        measurement.TriggerStore store = scheduler.getStore();
        int[] ids = new int[sources.size()];
        long[] timestamps = new long[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            ids[i] = sources.keyAt(i);
            timestamps[i] = (Long) sources.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", ids);
        bundle.putLongArray("uriTimestamps", timestamps);
        store.uriSourcesBundle.set(bundle);
    }

    // Index format: entry count, then length-prefixed entries and a trailing short.
    public synchronized ArrayList<String> readSenderIndex(String key) {
        // Returns null when the file is missing or its count is 0, rather than an empty list. Each
        // entry is an unsigned-short length followed by that many bytes, decoded with the platform
        // default charset; if a read fails partway, the entries read so far are returned.
        StorageLock.assertHeld();
        File fileStreamPath = AppContextHolder.context.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(key)));
        if (!fileStreamPath.exists()) {
            return null;
        }
        DataInputStream stream = null;
        ArrayList<String> list = null;
        try {
            stream = new DataInputStream(new FileInputStream(fileStreamPath));
            int count = stream.readUnsignedShort();
            if (count == 0) {
                return null;
            }
            list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                byte[] bytes = new byte[stream.readUnsignedShort()];
                stream.readFully(bytes);
                list.add(new String(bytes));
            }
            // The trailing short is read and its value ignored.
            stream.readUnsignedShort();
        } catch (Throwable e) {
            Log.getStackTraceString(e);
        } finally {
            StorageLock.closeQuietly(stream);
        }
        return list;
    }

    /**
     * Nothing is registered directly here: the listener and priority are wrapped in a
     * RegistrationAction of kind 2 and handed to the provider's whenAvailable.
     */
    @Override
    public void registerListener(componentapi.ComponentListener listener, pipeline.ListenerPriority priority) {
        forwarders.RegistrationAction wrapper = new forwarders.RegistrationAction(listener, priority, 2);
        ((deferredapi.DeferredProvider) primary).whenAvailable(wrapper);
    }

    /**
     * Once the message is sent, this configuration generation, held in primary, is removed from
     * the queue of sent configurations reached through secondary.
     */
    @Override
    public void onMessageSent(Object reply) {
        android.support.v4.media.session.s_2 configurationQueue = (android.support.v4.media.session.s_2) secondary;
        ConcurrentLinkedQueue pastStates = (ConcurrentLinkedQueue) configurationQueue.a;
        platformchannel.SentConfiguration state = (platformchannel.SentConfiguration) primary;
        pastStates.remove(state);
        if (!pastStates.isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + state.generationNumber);
        }
    }

    /**
     * Wraps each id in an IndexEntry, keeping list order, and writes them through a MultiRoleStore
     * targeting the file named by senderIndexFileName(key), with indexName, the value 1 and an
     * EntrySerializer of kind 3. The same StorageLock precondition as the other index methods
     * applies.
     */
    public synchronized void writeSenderIndex(String key, String indexName, List list) {
        StorageLock.assertHeld();
        MultiRoleStore store = new MultiRoleStore(AppContextHolder.context.getFileStreamPath(senderIndexFileName(key)), indexName, 1,
                new serializers.EntrySerializer(3));
        ArrayList entries = new ArrayList<>();
        for (String id : (List<String>) list) {
            IndexEntry entry = new IndexEntry();
            entry.id = id;
            entries.add(entry);
        }
        store.write(entries);
    }

    /**
     * secondary maps each hash key to its list of data keys. The data key's mirror file is deleted
     * and the key removed from the list. If the list is then empty, or the hash key was unknown,
     * the hash key is retired completely. Otherwise the shorter list is stored back and its
     * per-hash index rewritten. Returns whether dataKey was in the list.
     */
    public boolean discardBlocksForKey(String dataKey, String hashKey) {
        boolean removed = false;
        List blocks = (List) ((LinkedHashMap) secondary).get(hashKey);
        if (blocks != null) {
            File file = (File) BlockRegistry.getMirrorInfo(dataKey).file;
            if (file != null) {
                file.delete();
            }
            removed = blocks.remove(dataKey);
        }
        if (blocks == null || blocks.isEmpty()) {
            // Retiring runs under this lock, which the synchronized index writers also take (Java
            // monitors are reentrant). It deletes the files of any keys still listed, removes the
            // map entry and its index file, and rewrites the top-level index, so the map and the
            // files change together.
            synchronized (this) {
                StorageLock.assertHeld();
                File idxFile = AppContextHolder.context.getFileStreamPath(senderIndexFileName(hashKey));
                List remaining = (List) ((LinkedHashMap) secondary).get(hashKey);
                List copy = remaining == null ? Collections.emptyList() : new ArrayList(remaining);
                if (copy != null && !copy.isEmpty()) {
                    for (Object entry : copy) {
                        String key = (String) entry;
                        File f = (File) BlockRegistry.getMirrorInfo(key).file;
                        if (f != null) {
                            f.delete();
                        }
                    }
                }
                ((LinkedHashMap) secondary).remove(hashKey);
                if (idxFile != null) {
                    idxFile.delete();
                }
                rewriteSenderIndex();
            }
        } else {
            ((LinkedHashMap) secondary).put(hashKey, blocks);
            writeSenderIndex(hashKey, ".YFlurrySenderIndex.info.", blocks);
        }
        return removed;
    }

    /**
     * Each pass copies the initial padding stored in secondary into a fresh RelativePadding, so
     * the applier can change its copy without altering the padding kept for later inset passes.
     */
    @Override
    public viewinsets.InsetsSnapshot onApplyWindowInsets(View view, viewinsets.InsetsSnapshot insets) {
        layoutpad.RelativePadding padding = new layoutpad.RelativePadding();
        layoutpad.RelativePadding initial = (layoutpad.RelativePadding) secondary;
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return ((insetsapply.InsetsApplier) primary).onApply(view, insets, padding);
    }

    /**
     * When the reference holds no auth source yet, the continuation completes at once with null.
     * Otherwise it receives the success or failure of the task returned by auth.h, to which the
     * flag is passed through.
     */
    @Override
    public void fetchIdToken(boolean flag, flowapi.ResultChannel continuation) {
        AtomicReference holder = (AtomicReference) secondary;
        authsupport.InternalAuthSource provider = (authsupport.InternalAuthSource) holder.get();
        if (provider != null) {
            FirebaseAuth auth = (FirebaseAuth) provider;
            auth.h(auth.f, flag)
                    .addOnSuccessListener(new forwarders.SuccessForwarder(continuation, 1))
                    .addOnFailureListener(new forwarders.FailureForwarder(continuation, 1));
        } else {
            continuation.complete(null);
        }
    }

    /**
     * The codec in spec decodes the buffer, and the message goes to the handler together with a
     * reply wrapper of kind 20 around reply. A RuntimeException from decoding or handling is
     * logged under the channel name and answered with null, so the sender still receives a reply.
     */
    @Override
    public void handleBinaryMessage(ByteBuffer byteBuffer, dartbridge.BinaryReply reply) {
        ChannelSpec spec = (ChannelSpec) secondary;
        try {
            ((channels.MessageHandler) primary).onMessage(((channels.MessageCodec) spec.codec).decode(byteBuffer),
                    new MultiRoleStore(20, this, reply, false));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + spec.name, "Failed to handle message", e);
            reply.reply(null);
        }
    }

    /**
     * Snapshots the hash keys in insertion order, deletes the index file named after the key in
     * primary, and writes a new one only when keys remain; with no keys the file is only deleted.
     * The key is also passed as the index name.
     */
    public synchronized void rewriteSenderIndex() {
        List list = new LinkedList(((LinkedHashMap) secondary).keySet());
        String key = (String) primary;
        File f = AppContextHolder.context.getFileStreamPath(senderIndexFileName(key));
        if (f != null) {
            f.delete();
        }
        if (!list.isEmpty()) {
            writeSenderIndex(key, key, list);
        }
    }

    /**
     * Shows the form only when the consent status is 2, passing a DismissListener bound to this;
     * for any other status the loaded form stays hidden.
     */
    @Override
    public void onConsentFormLoadSuccess(consentform.ConsentDialog form) {
        int status = ((zzj) primary).getConsentStatus();
        if (status == 2) {
            consenthost.ConsentHost consent = (consenthost.ConsentHost) secondary;
            consenthost.DismissListener callback = new consenthost.DismissListener(this, 0);
            form.show(consent.activity, callback);
        }
    }

    /**
     * With no target, the cached map is returned: the empty map from the kind-14 constructor until
     * a successful call replaces it. With a target, only getKeyboardState is answered, and primary
     * becomes an unmodifiable view over the first responder's pressedKeys, so later key changes
     * show through it. An IllegalStateException is sent back as an error and the old map is kept.
     */
    @Override
    public void onMethodCall(channels.MethodInvocation call, channels.CallResult result) {
        MultiRoleHandler handler = (MultiRoleHandler) this.secondary;
        if (handler.target == null) {
            Map state = (Map) this.primary;
            result.success(state);
        } else {
            String method = call.method;
            if (!method.equals("getKeyboardState")) {
                result.notImplemented();
            } else {
                try {
                    this.primary = Collections.unmodifiableMap(((embedding.PressedKeyTracker) ((embedding.KeyResponderSet)
                            handler.target).responders[0]).pressedKeys);
                } catch (IllegalStateException e) {
                    String message = e.getMessage();
                    result.error("error", message, null);
                    return;
                }
                Map state = (Map) this.primary;
                result.success(state);
            }
        }
    }

    /**
     * Coefficients are stored highest degree first, so the shorter array is aligned with the
     * low-degree end and combined by XOR, which undoes itself and so serves for both adding and
     * subtracting; the extra high-degree coefficients are copied. Example: {1, 2, 3} and {4, 5}
     * give {1, 2^4, 3^5} = {1, 6, 6}. Cancelled leading terms are stripped by the constructor: {1,
     * 2} and {1, 3} give {1}. A zero operand returns the other instance itself.
     */
    public MultiRoleHolder addOrSubtract(MultiRoleHolder other) {
        galois.GaloisField otherField = (galois.GaloisField) other.primary;
        galois.GaloisField field = (galois.GaloisField) this.primary;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.secondary;
        int length = larger.length;
        int[] smaller = (int[]) other.secondary;
        if (length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new MultiRoleHolder(field, sum);
    }

    /**
     * Drops both references so the held objects are no longer reachable through this holder; kind
     * is unchanged.
     */
    public void clear() {
        primary = null;
        secondary = null;
    }

    /**
     * Kind 18 turns an action result into a follow-up request task; every other kind runs the
     * site-key branch and returns a reCAPTCHA client task.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 18:
                {
                    authtasks.ActionResult result = (authtasks.ActionResult) task.getResult();
                    FirebaseAuth instance = FirebaseAuth.getInstance(
                            appcore.AppInstance.getInstance(((zzad) this.secondary).c));
                    String value = result.value;
                    // Preconditions throws for a null or empty value; an exception thrown inside a
                    // continuation fails the task it produces.
                    Preconditions.checkNotNull(value);
                    Preconditions.checkNotEmpty(value);
                    String configuredValue = instance.i;
                    ActionCodeSettings settings = (ActionCodeSettings) this.primary;
                    // When instance.i is non-null it is copied into settings.y, and default
                    // settings are built first if none were given; otherwise settings pass through
                    // unchanged and may be null.
                    if (configuredValue != null) {
                        if (settings == null) {
                            settingsbuilders.ActionSettingsBuilder builder = new settingsbuilders.ActionSettingsBuilder(1);
                            settings = new ActionCodeSettings(builder);
                        }
                        settings.y = configuredValue;
                    }
                    return instance.e.zza(instance.a, settings, value);
                }
            default:
                {
                    Task<RecaptchaTasksClient> clientTask;
                    // A failed lookup becomes a failed task carrying an AuthFailureException with
                    // the original message; Preconditions throws if that exception or its message
                    // is null.
                    if (!task.isSuccessful()) {
                        Throwable exception = task.getException();
                        Preconditions.checkNotNull(exception);
                        String message = exception.getMessage();
                        Preconditions.checkNotNull(message);
                        clientTask = Tasks.forException(new authsupport.AuthFailureException(message));
                    } else {
                        zzagm result = (zzagm) task.getResult();
                        String siteKeyResource = result.zza();
                        if (zzag.zzc(siteKeyResource)) {
                            String missingMessage = "No Recaptcha Enterprise siteKey configured for tenant/project "
                                    + this.primary;
                            clientTask = Tasks.forException(new authsupport.AuthFailureException(missingMessage));
                        } else {
                            // Only a resource broken at '/' into exactly four parts yields a key,
                            // the fourth; for example "a/b/c/d" gives "d", while three or five
                            // parts give null and fail with the format error below.
                            List<String> list = zzx.zza('/').zza(siteKeyResource);
                            String siteKey;
                            if (list.size() != 4) {
                                siteKey = null;
                            } else {
                                siteKey = list.get(3);
                            }
                            if (TextUtils.isEmpty(siteKey)) {
                                String formatMessage = "Invalid siteKey format " + siteKeyResource;
                                clientTask = Tasks.forException(new Exception(formatMessage));
                            } else {
                                if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                                    Log.i("RecaptchaHandler",
                                            "Successfully obtained site key for tenant " + this.primary);
                                }
                                // The lookup result and the client task are recorded under
                                // state.lock, and the task is keyed by the tenant in primary,
                                // leaving other tenants' entries untouched.
                                loaders.RecaptchaState state = (loaders.RecaptchaState) this.secondary;
                                appcore.AppInstance app = (appcore.AppInstance) state.app;
                                app.checkNotDeleted();
                                Application application = (Application) app.context;
                                clientTask = Recaptcha.getTasksClient(application, siteKey);
                                String tenant = (String) this.primary;
                                synchronized (state.lock) {
                                    state.config = result;
                                    state.clients.put(tenant, clientTask);
                                }
                            }
                        }
                    }
                    return clientTask;
                }
        }
    }

    /**
     * Only polynomials (kind 29) are rendered here. Terms run from the highest degree down and
     * zero coefficients are skipped; a coefficient is written as a power of a through the field's
     * logTable, with exponent 0 shown as 1 and exponent 1 as a, and is left out when it is 1
     * except in the constant term. Example: {1, 0, c} with logTable[c] = 3 prints "x^2 + a^3".
     */
    @Override
    public String toString() {
        switch (kind) {
            case 29:
                {
                    // The capacity is only a size hint of eight characters per degree.
                    StringBuilder builder = new StringBuilder(getDegree() * 8);
                    for (int degree = getDegree(); degree >= 0; degree--) {
                        int coefficient = getCoefficient(degree);
                        if (coefficient != 0) {
                            if (coefficient < 0) {
                                builder.append(" - ");
                                coefficient = -coefficient;
                            } else if (builder.length() > 0) {
                                builder.append(" + ");
                            }
                            if (degree == 0 || coefficient != 1) {
                                galois.GaloisField field = (galois.GaloisField) this.primary;
                                if (coefficient == 0) {
                                    throw new IllegalArgumentException();
                                }
                                int exponent = field.logTable[coefficient];
                                if (exponent == 0) {
                                    builder.append('1');
                                } else if (exponent == 1) {
                                    builder.append('a');
                                } else {
                                    builder.append("a^");
                                    builder.append(exponent);
                                }
                            }
                            if (degree != 0) {
                                if (degree == 1) {
                                    builder.append('x');
                                } else {
                                    builder.append("x^");
                                    builder.append(degree);
                                }
                            }
                        }
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Evaluates by Horner's rule over the coefficients stored highest degree first, using field
     * multiplication and XOR as addition, with shortcuts for 0 and 1. Example: {2, 0, 1} at p
     * starts at 2, becomes multiply(p, 2) ^ 0, then multiply(p, that) ^ 1, which is 2·p² + 1 in
     * the field.
     */
    public int evaluateAt(int point) {
        if (point == 0) {
            return getCoefficient(0);
        }
        int[] coefficients = (int[]) this.secondary;
        if (point == 1) {
            // at 1 the value is the sum (xor) of all coefficients
            int length = coefficients.length;
            int sum = 0;
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                sum ^= coefficient;
            }
            return sum;
        }
        int result = coefficients[0];
        int length = coefficients.length;
        for (int j = 1; j < length; j++) {
            result = ((galois.GaloisField) primary).multiply(point, result) ^ coefficients[j];
        }
        return result;
    }

    /**
     * Degree d sits at index length-1-d because the highest degree comes first: for {5, 0, 7},
     * degree 0 is 7 and degree 2 is 5. A degree below 0 or above getDegree() throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int degree) {
        int[] coefficients = (int[]) this.secondary;
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Double-checked lazy creation: the File is built once under the lock from the files directory
     * and the app's persistence key, then cached in primary, and both persistEntry and readEntry
     * resolve their path here.
     */
    public File getPersistedInstallationFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    appcore.AppInstance app = (appcore.AppInstance) this.secondary;
                    app.checkNotDeleted();
                    File filesDir = app.context.getFilesDir();
                    String name = "PersistedInstallation." + app.getPersistenceKey() + ".json";
                    this.primary = new File(filesDir, name);
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Because leading zeros are stripped, length minus one is the true degree; the zero polynomial
     * {0} reports degree 0.
     */
    public int getDegree() {
        return ((int[]) secondary).length - 1;
    }

    /**
     * The constructor is looked up under the flag's lock. A ClassNotFoundException sets the flag,
     * so every later call returns null without retrying, while any other lookup error is wrapped
     * in a RuntimeException and leaves the flag clear. Instantiation runs outside the lock and
     * wraps any failure in an IllegalStateException.
     */
    public extractors.ContainerExtractor createExtractor(Object... args) {
        AtomicBoolean unavailable = (AtomicBoolean) this.secondary;
        Constructor constructor = null;
        synchronized (unavailable) {
            if (!unavailable.get()) {
                try {
                    constructor = ((loaders.ExtensionLoader) primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    unavailable.set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (extractors.ContainerExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Stores the arguments crosswise, the primary argument in secondary and the secondary argument
     * in primary; the boolean is never read and only selects this overload.
     */
    public MultiRoleHolder(int kind, Object primary, Object secondary, boolean reversed) {
        this.kind = kind;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * Leaves both slots null.
     */
    public MultiRoleHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 1 gets an empty HashMap; kind 2 a fixed unmodifiable set of strings with an empty
     * primary; kind 10 the event map and id queue used by takeMotionEvent; kind 28 a lock and the
     * LinkedHashMap used by the sender-index methods. Every other kind installs an
     * ExceptionForwarder as the process-wide default uncaught-exception handler.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                primary = new HashMap<>();
                return;
            case 2:
                {
                    // HashSet accepts the null element, so a contains(null) check on this set
                    // returns true.
                    HashSet set = new HashSet<>();
                    set.add("");
                    set.add(null);
                    set.add("null");
                    set.add("9774d56d682e549c");
                    set.add("dead00beef");
                    secondary = Collections.unmodifiableSet(set);
                    primary = "";
                    return;
                }
            case 10:
                primary = new LongSparseArray<>();
                secondary = new PriorityQueue<>();
                return;
            case 28:
                primary = new ReentrantLock();
                secondary = new LinkedHashMap<>();
                return;
            default:
                secondary = new WeakHashMap<>();
                // The previous default handler is read before the new one is installed, so it
                // stays reachable in primary instead of being lost.
                primary = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionForwarder(this, 0));
                return;
        }
    }

    /**
     * Registers a MultiRoleListener of kind 15 bound to this as the target's callback, replacing
     * any callback the target already had.
     */
    public MultiRoleHolder(sources.SourceHandle source, hooks.HookTarget target) {
        this.kind = 22;
        this.primary = source;
        this.secondary = target;
        target.callback = new listenerkinds.MultiRoleListener(this, 15);
    }

    /**
     * Kind 14: the empty map is what onMethodCall returns while the handler has no target.
     */
    public MultiRoleHolder(MultiRoleHandler handler) {
        this.kind = 14;
        this.secondary = handler;
        primary = new HashMap<>();
    }

    /**
     * Kind 25: the reference starts empty, so fetchIdToken completes with null until something
     * stores an auth source; a ProviderCallback of kind 23 bound to this is handed to
     * whenAvailable.
     */
    public MultiRoleHolder(deferredapi.DeferredProvider provider) {
        this.kind = 25;
        this.primary = provider;
        secondary = new AtomicReference<>();
        provider.whenAvailable(new callbacks.ProviderCallback(this, 23));
    }

    // Polynomial over a Galois field; leading zero coefficients are stripped.
    public MultiRoleHolder(galois.GaloisField field, int[] coefficients) {
        // Stripping examples: {0, 0, 3, 1} becomes {3, 1} and {0, 0} becomes {0}; an array whose
        // first element is nonzero, or that has one element, is kept as given without copying. An
        // empty array throws IllegalArgumentException.
        this.kind = 29;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.primary = field;
        int length = coefficients.length;
        int firstNonZero = 1;
        if (length > 1 && coefficients[0] == 0) {
            for (; firstNonZero < length && coefficients[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == length) {
                this.secondary = new int[]{0};
            } else {
                int trimmedLength = length - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                this.secondary = trimmed;
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmedLength);
            }
        } else {
            this.secondary = coefficients;
        }
    }

    /**
     * Kind 26: writer.owner points back to this holder; writeBytesMessage writes through this
     * writer and dispatchEvent runs on the client's executor.
     */
    public MultiRoleHolder(wsclient.SocketClient client, wsframes.FrameWriter writer) {
        this.kind = 26;
        this.secondary = client;
        this.primary = writer;
        writer.owner = this;
    }

    /**
     * Kind 7: only the app is set, and primary stays null until getPersistedInstallationFile
     * creates the File.
     */
    public MultiRoleHolder(appcore.AppInstance app) {
        this.kind = 7;
        this.secondary = app;
    }

    /**
     * Kind 27 holding a view Animation in primary and no AnimatorSet.
     */
    public MultiRoleHolder(Animation animation) {
        this.kind = 27;
        this.primary = animation;
        secondary = null;
    }

    /**
     * Also kind 27, but the Animator is wrapped in a new AnimatorSet in secondary and primary
     * stays null, so each holder of this kind has exactly one of the two slots set.
     */
    public MultiRoleHolder(Animator animator) {
        this.kind = 27;
        primary = null;
        AnimatorSet set = new AnimatorSet();
        secondary = set;
        set.play(animator);
    }

    /**
     * Kind 16 opens the platform-views method channel with the standard codec and a
     * MultiRoleHandler; any other kind opens the platform channel with the JSON codec and a
     * MultiRoleCallback. The channel is stored in primary before its handler is attached.
     */
    public MultiRoleHolder(dartbridge.Messenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                {
                    MultiRoleHandler handler = new MultiRoleHandler(this, 15);
                    channels.CallChannel channel = new channels.CallChannel(messenger, "flutter/platform_views",
                            channels.StandardCallCodec.INSTANCE, null);
                    primary = channel;
                    channel.setCallHandler(handler);
                    return;
                }
            default:
                {
                    MultiRoleCallback callback = new MultiRoleCallback(this, 16);
                    channels.CallChannel channel = new channels.CallChannel(messenger, "flutter/platform",
                            channels.JsonCallCodec.INSTANCE, null);
                    primary = channel;
                    channel.setCallHandler(callback);
                    return;
                }
        }
    }

    /**
     * Kind 12: the unavailability flag starts false, so the first createExtractor call tries the
     * lookup.
     */
    public MultiRoleHolder(loaders.ExtensionLoader loader) {
        this.kind = 12;
        this.primary = loader;
        secondary = new AtomicBoolean(false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged.
        // Callers write throw rethrow(...) only so the compiler sees the path end, since this call
        // never returns normally.
        throw (T) thrown;
    }
}
