/*
 * Gathers many unrelated adapters into one class: each constructor records a kind code and puts
 * its collaborators into the untyped target and payload fields, and each interface method casts
 * those fields back to the types its constructor stored. Depending on the constructor, an instance
 * does one of several jobs. It can keep an RSA key in the Android keystore for unwrapping AES
 * keys, drive a MediaPlayer, cache SoundPools, or serve an event channel or key events. It can
 * also build camera zoom requests, wrap a frame reader, forward platform-view calls, or handle
 * audio buffer, encoder, capture and flow-collection callbacks. Only collect, readBytes, onError
 * and onBufferReady branch on kind; every other method assumes its matching constructor was used,
 * and its casts fail when it was not.
 */
package app.media

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.SoundPool
import android.os.Build
import android.os.PowerManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager

import audio.AudioContext
import audio.AudioLogger

import audioconfig.AudioSettingsConfig

import callbacks.MethodRegistry
import callbacks.TaskCallback

import camera2.CameraInfoHolder
import camera2.CameraUtils
import camera2.ParameterPriority
import camera2.RequestParameters

import capture.CaptureAbortState
import capture.CaptureCallbacks
import capture.CaptureError
import capture.CaptureSubmitter
import capture.CaptureTask

import channels.KeyEventChannel
import channels.KeyResponder
import channels.TextInputChannel
import channels.ViewResize
import channels.ViewTouch

import clock.SystemTimeSource

import collectors.CountingCollector
import collectors.UpstreamFlow

import contracts.ComponentContract

import control.ZoomControl

import core.CaptureException
import core.FrameImage
import core.FrameReader
import core.ImageAvailableRelay
import core.SettableFrameImage

import coroutines.CoroutineHelpers
import coroutines.CoroutineJob
import coroutines.DeferredResult

import encoder.BufferProvider
import encoder.EncoderInputHandler
import encoder.InputBuffer
import encoder.PendingInput
import encoder.ResultCallback

import events.EventChannel
import events.EventSinkImpl
import events.EventStreamHandler

// fetch.BytesFetcher is ResourceSource and fetch.ReadBytesTask is SuspendLoadTask.
import app.camera.loader.ResourceSource
import app.camera.loader.SuspendLoadTask

import flow.DataCollector
import flow.DataFlow
import flow.FlowCatching
import flow.ForwardingCollector

import flowinternal.FlowAbortedException
import flowinternal.GuardedCollector

import functions.SuspendBlock

import imageinfo.ImageInfoAdapter

import impl.CaptureConfig
import impl.FrameSource
import impl.ImageAvailableListener
import impl.KeyHandledCallback
import impl.TagMap

import io.flutter.plugin.platform.f_2
import io.flutter.plugin.platform.h_2
import io.flutter.plugin.platform.i_2
import io.flutter.view.k_2

import keys.CharacterCombiner

import listeners.CompletionListener
import listeners.ErrorListener

import logging.Logger

import markers.FlowMarkers

import metadata.FrameInfo

import nodes.CaptureNodeState

import operators.ConditionBlock
import operators.StartAction
import operators.TransformBlock

import player.BufferingListener
import player.PlayerBackend
import player.PreparedListener
import player.SeekCompleteListener
import player.SoundPoolHolder
import player.SoundPoolLoadListener
import player.WrappedPlayer

import refs.FlagRef

import results.ResizeResult

import scheduling.IoScheduler

import sources.PlayerSource

import supply.ValueSupplier

import support.InputViewSupport

import tasks.TaskRunnable

import timing.TimeSource

import util.ErrorHandler

import views.ViewCreationRequest

import java.io.IOException
import java.math.BigInteger
import java.nio.Buffer
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal

import kotlin.coroutines.coroutineContext

open class PlayerAdapter : ZoomControl, TimeSource, ResourceSource, ResultCallback, EventStreamHandler, FrameSource, PlayerBackend, DataFlow, f_2, KeyResponder, ValueSupplier, ComponentContract {

    /**
     * A single static slot exposed to Java as a field; nothing in this class reads or writes it.
     */
    companion object {
        @JvmField
        var sharedInstance: PlayerAdapter? = null
    }

    /**
     * Set once by every constructor, either to a fixed code for that constructor or to the value
     * passed in. collect, readBytes, onError and onBufferReady branch on it, while the other
     * methods rely on it only implicitly through their casts of target and payload.
     */
    @JvmField
    val kind: Int

    /**
     * Primary collaborator, whose type depends on the constructor: for example a key alias String,
     * a FrameReader, a WrappedPlayer or an EventChannel. Only constructors assign it in this
     * class.
     */
    @JvmField
    var target: Any? = null

    /**
     * Secondary collaborator or per-instance state. Unlike target it changes after construction:
     * setEventSink stores a sink, onCancel and cancelEventListener clear it, and wrapImage clears
     * a pending CaptureTask after one use.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Ensures an RSA key pair exists under the package-derived alias, generating it only when the
     * alias has no entry; an existing key is reused untouched. Any keystore or generator failure
     * propagates out of the constructor.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class, CertificateException::class)
    constructor(context: Context) {
        kind = 1
        // payload must hold the Context before the next line, since getStorageKeyAlias reads the
        // package name from it; likewise target must hold the alias before buildKeySpec reads it.
        payload = context
        val alias = getStorageKeyAlias()
        target = alias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Loading with null parameters opens the AndroidKeyStore provider, which has no file or
        // password to supply.
        keyStore.load(null)
        // getKey returns null when the alias has no entry, so generation happens once per alias
        // and later constructions only reopen the store.
        if (keyStore.getKey(alias, null) == null) {
            val currentLocale = Locale.getDefault()
            try {
                // The default locale is switched to English around key generation and restored in
                // the finally block even when generation throws; setLocale also writes the locale
                // into the stored Context's configuration.
                setLocale(Locale.ENGLISH)
                val now = Calendar.getInstance()
                val after = Calendar.getInstance()
                // The certificate is valid from now until the same moment 25 calendar years later;
                // Calendar.add moves the year and keeps month, day and time where it can.
                after.add(Calendar.YEAR, 25)
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(buildKeySpec(now, after))
                // The provider stores the generated pair in the keystore under the alias; the
                // returned pair object is not kept here.
                generator.generateKeyPair()
            } finally {
                setLocale(currentLocale)
            }
        }
    }

    /**
     * Stores the given kind and collaborators as they are. Kinds that no dedicated constructor
     * sets, such as 0, 5, 9, 13, 18, 19 and 21, are read only by onError, onBufferReady, collect
     * and readBytes.
     */
    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Same effect as the previous constructor, with target first and kind third.
     */
    constructor(target: Any?, payload: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Creates the MediaPlayer that every player method reads from payload. Each listener receives
     * the owning WrappedPlayer, so callbacks from this player report to that owner.
     */
    constructor(owner: WrappedPlayer) {
        kind = 16
        target = owner
        val player = MediaPlayer()
        player.setOnPreparedListener(PreparedListener(owner))
        player.setOnCompletionListener(CompletionListener(1, owner))
        player.setOnSeekCompleteListener(SeekCompleteListener(owner))
        player.setOnErrorListener(ErrorListener(1, owner))
        player.setOnBufferingUpdateListener(BufferingListener())
        // Attributes come from the owner's audio context at creation; applyAudioAttributes
        // replaces them later.
        player.setAudioAttributes(owner.audioContext.buildAttributes())
        payload = player
    }

    constructor(channel: KeyEventChannel) {
        kind = 26
        // A fresh combiner per instance, so the combining state that handleKeyEvent advances is
        // kept separately for each channel.
        payload = CharacterCombiner()
        target = channel
    }

    /**
     * Holds audio settings and the Rational that get passes to the sample-rate resolution.
     */
    constructor(config: AudioSettingsConfig, ratio: Rational) {
        kind = 3
        target = config
        payload = ratio
    }

    constructor(view: View, inputMethodManager: InputMethodManager, channel: TextInputChannel) {
        kind = 23
        // prepareView runs only on API 33 and above; on older versions the view is stored
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InputViewSupport.prepareView(view)
        }
        payload = view
        target = inputMethodManager
        // Registers this instance as the channel's input handler last, after payload and target
        // already hold the view and the input method manager.
        channel.inputHandler = this
    }

    /**
     * Stores only the kind; target and payload stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor() {
        kind = 27
        target = LongSparseArray<Any>()
        payload = PriorityQueue<Any>()
    }

    /**
     * Wraps a FrameReader for the frame methods. payload starts null, so images are wrapped with
     * empty tags until a CaptureTask is stored there.
     */
    constructor(reader: FrameReader) {
        kind = 14
        target = reader
    }

    /**
     * In-memory byte source: readBytes returns this array for kind 6. The cast fails for null data
     * or for any data that is not a ByteArray.
     */
    constructor(data: Any?, key: String) {
        kind = 6
        target = key
        payload = data as ByteArray
    }

    /**
     * Used by the kind 20 branch of collect: target is the upstream flow and payload the predicate
     * handed to CountingCollector.
     */
    constructor(flow: DataFlow, block: SuspendBlock) {
        kind = 20
        target = flow
        payload = block
    }

    constructor(job: CoroutineJob) {
        kind = 28
        target = job
        payload = FlowMarkers.NONE
    }

    /**
     * Cache of sound pools keyed by audio attributes, filled by getOrCreateSoundPool; the logger
     * records each pool that is created.
     */
    constructor(logger: AudioLogger) {
        kind = 17
        target = logger
        payload = HashMap<AudioAttributes, SoundPoolHolder>()
    }

    /**
     * Registers itself as the channel's stream handler at construction; cancelEventListener undoes
     * this by setting the handler to null.
     */
    constructor(channel: EventChannel) {
        kind = 11
        target = channel
        channel.setStreamHandler(this)
    }

    constructor(registry: MethodRegistry) {
        kind = 2
        target = registry
        payload = HashMap<Any?, Any?>()
    }

    /**
     * Platform-view calls here share one pattern: s is called on the payload controller with the
     * view id first, then the call goes on to the D member of the target controller. The casts
     * require payload to be an h_2 and target an i_2.
     */
    override fun A(viewId: Int) {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = this.target as i_2
        val handler = otherController.D
        handler.A(viewId)
    }

    override fun applyAudioAttributes(audioContext: AudioContext) {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.setAudioAttributes(audioContext.buildAttributes())
        if (audioContext.stayAwake) {
            val owner = this.target as WrappedPlayer
            val context = owner.host.context
            val appContext = context.applicationContext
            // A partial wake lock needs the WAKE_LOCK permission. When stayAwake is false, a wake
            // mode set earlier is not cleared.
            mediaPlayer.setWakeMode(appContext, PowerManager.PARTIAL_WAKE_LOCK)
        }
    }

    /**
     * Reads the clock held in payload and maps the reading through the TaskCallback in target; the
     * callback's result must be a Long or the cast throws.
     */
    override fun getTimestampNanos(): Long {
        val callback = target as TaskCallback
        val clock = payload as SystemTimeSource
        val timestamp = clock.getTimestampNanos()
        return callback.apply(timestamp) as Long
    }

    /**
     * Calls D on target before payload, the reverse of the view methods, which touch payload
     * first.
     */
    override fun D() {
        val otherController = target as i_2
        otherController.D()
        val controller = payload as h_2
        controller.D()
    }

    /**
     * Checks the ratio against the range in payload, inclusive at both ends. With a range of 1.0
     * to 8.0, ratios 1.0 and 8.0 pass, while 0.5 or 8.5 throw IllegalArgumentException before any
     * request is built.
     */
    override fun buildZoomRequest(zoomRatio: Float, parameters: RequestParameters): DeferredResult {
        val minRatio = getMinZoom()
        val maxRatio = getMaxZoom()
        if (zoomRatio <= maxRatio && minRatio <= zoomRatio) {
            // The map always holds the zoom ratio; the override key is added below only on API 34
            // and above.
            val controlMap: MutableMap<CaptureRequest.Key<*>, Any> = mutableMapOf(
                CaptureRequest.CONTROL_ZOOM_RATIO to zoomRatio
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val cameraInfo = target as CameraInfoHolder
                val characteristics = cameraInfo.characteristics
                val overrides = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES)
                } else {
                    null
                }
                // The zoom override is set only when the camera lists it among its available
                // overrides.
                if (overrides != null && CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM in overrides) {
                    controlMap[CaptureRequest.CONTROL_SETTINGS_OVERRIDE] = CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM
                }
            }
            // The map is applied with default priority, and the DeferredResult from
            // RequestParameters is returned unchanged.
            return parameters.setParameters(controlMap, ParameterPriority.DEFAULT)
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    /**
     * A missing duration, which getDuration returns when MediaPlayer reports -1, counts as zero
     * here.
     */
    override fun isDurationZero(): Boolean {
        val duration = getDuration() ?: return true
        return duration == 0
    }

    override fun setPlaybackSpeed(speed: Float) {
        val mediaPlayer = payload as MediaPlayer
        // Starts from the player's current playback params and changes only the speed, so other
        // fields already set on the player keep their values.
        val params = mediaPlayer.playbackParams
        mediaPlayer.setPlaybackParams(params.setSpeed(speed))
    }

    override fun seekTo(position: Int) {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.seekTo(position)
    }

    override fun getOrientation(): Int {
        return (target as FrameReader).getOrientation()
    }

    /**
     * kind selects the operator. 18 runs a start action and then collects payload, 19 passes
     * upstream failures to a handler, and 20 filters through a counting collector with a
     * predicate. 21 stops quietly on its own abort, and any other kind forwards values through a
     * transform.
     */
    override suspend fun collect(collector: DataCollector) {
        when (kind) {
            18 -> {
                // The guarded collector is bound to the caller's coroutine context.
                // releaseIntercepted runs in finally, so it happens even when the start action
                // throws, and in that case payload is never collected.
                val guarded = GuardedCollector(collector, coroutineContext)
                try {
                    (target as StartAction).invoke(guarded)
                } finally {
                    guarded.releaseIntercepted()
                }
                (payload as DataFlow).collect(collector)
            }
            19 -> {
                val flow = target as PlayerAdapter
                // catchImpl returns the failure instead of throwing it; null means the upstream
                // finished normally, and the handler is skipped.
                val failure = FlowCatching.catchImpl(flow, collector)
                if (failure != null) {
                    val handler = payload as ErrorHandler
                    handler.handle(collector, failure)
                }
            }
            20 -> {
                // A new FlagRef for each collect call, so two collections of the same flow never
                // share the flag.
                val droppingDone = FlagRef()
                val upstream = target as DataFlow
                val predicate = payload as SuspendBlock
                upstream.collect(CountingCollector(droppingDone, collector, predicate))
            }
            21 -> {
                val upstream = target as PlayerAdapter
                val forwarding = ForwardingCollector(0, payload as ConditionBlock, collector)
                try {
                    upstream.collect(forwarding)
                } catch (e: FlowAbortedException) {
                    // Only an abort raised by this call's own forwarding collector ends collection
                    // quietly; an abort owned by any other collector is rethrown. After a quiet
                    // stop, ensureActive still throws if the coroutine was cancelled.
                    if (e.owner !== forwarding) {
                        throw e
                    }
                    CoroutineHelpers.ensureActive(coroutineContext)
                }
            }
            else -> {
                val upstream = target as UpstreamFlow
                val forwarding = ForwardingCollector(collector, payload as TransformBlock)
                upstream.collect(forwarding)
            }
        }
    }

    /**
     * Clears the same keys buildZoomRequest may set: the zoom ratio always, and the settings
     * override on API 34 and above.
     */
    override fun buildRequestForKeys(parameters: RequestParameters): DeferredResult {
        val keys = arrayListOf<CaptureRequest.Key<*>>(CaptureRequest.CONTROL_ZOOM_RATIO)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            keys.add(CaptureRequest.CONTROL_SETTINGS_OVERRIDE)
        }
        return parameters.clearParameters(keys)
    }

    /**
     * Same pattern as A, ending in M on the target's D member.
     */
    override fun M(viewId: Int) {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = this.target as i_2
        val handler = otherController.D
        handler.M(viewId)
    }

    /**
     * Stores the sink that sendEvent and cancelEventListener use; onCancel clears it again.
     */
    override fun setEventSink(sink: EventSinkImpl) {
        payload = sink
    }

    /**
     * Kind 6 returns the array stored at construction, the same array object, with no IO. Kind 5
     * and every other kind run a SuspendLoadTask for this instance on IoScheduler.INSTANCE, with 1
     * for kind 5 and 2 otherwise.
     */
    override suspend fun readBytes(): Any? {
        return when (kind) {
            5 -> CoroutineHelpers.withContext(IoScheduler.INSTANCE, SuspendLoadTask(this, null, 1))
            6 -> payload as ByteArray
            else -> CoroutineHelpers.withContext(IoScheduler.INSTANCE, SuspendLoadTask(this, null, 2))
        }
    }

    /**
     * acquireNextImage and acquireLatestImage differ only in the reader call that supplies the
     * image; both pass it through wrapImage, which returns null when the reader has none.
     */
    override fun acquireNextImage(): FrameImage? {
        val reader = target as FrameReader
        val image = reader.acquireNextImage()
        return wrapImage(image)
    }

    override fun setVolume(left: Float, right: Float) {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.setVolume(left, right)
    }

    override fun getPosition(): Int {
        val mediaPlayer = payload as MediaPlayer
        return mediaPlayer.currentPosition
    }

    /**
     * Valid only for instances whose target is a String; for any other target the cast throws.
     */
    override fun getUri(): String {
        return target as String
    }

    /**
     * Returns false without further calls when the controller's m is null; otherwise returns
     * IsSurfaceControlEnabled from it.
     */
    override fun T(): Boolean {
        val controller = payload as h_2
        val flutterJNI = controller.m ?: return false
        return flutterJNI.IsSurfaceControlEnabled()
    }

    /**
     * Turns a reader image into a SettableFrameImage carrying size, tags and timestamp. A
     * CaptureTask in payload tags one image only: its tagKey maps to the first of its tagValues,
     * payload is then set to null, and later images get TagMap.EMPTY.
     */
    fun wrapImage(image: FrameImage?): SettableFrameImage? {
        // A null image returns before payload is touched, so a pending task stays for the next
        // non-null image.
        val frame = image ?: return null

        val task = payload as CaptureTask?
        val tags = if (task == null) {
            TagMap.EMPTY
        } else {
            val map = ArrayMap<String, Any?>()
            map[task.tagKey] = task.tagValues.get(0)
            TagMap(map)
        }

        payload = null
        // Size comes from the frame's own width and height, and the timestamp is copied from the
        // frame's existing info.
        return SettableFrameImage(frame, Size(frame.getWidth(), frame.getHeight()), ImageInfoAdapter(FrameInfo(null, tags, frame.getFrameInfo().getTimestamp())))
    }

    /**
     * The alias is the package name plus a fixed suffix, so each app package gets its own key
     * entry. payload must be a Context.
     */
    fun getStorageKeyAlias(): String {
        return (payload as Context).packageName + ".FlutterSecureStoragePluginKey"
    }

    /**
     * Creates at most one pool per distinct AudioAttributes value, using map key equality; a later
     * call with equal attributes does nothing.
     */
    fun getOrCreateSoundPool(audioContext: AudioContext) {
        val audioAttributes = audioContext.buildAttributes()
        @Suppress("UNCHECKED_CAST")
        val pools = payload as HashMap<AudioAttributes, SoundPoolHolder>
        if (!pools.containsKey(audioAttributes)) {
            val builder = SoundPool.Builder()
            builder.setAudioAttributes(audioAttributes)
            // Caps each pool at 32 streams playing at once.
            builder.setMaxStreams(32)
            val pool = builder.build()
            val logger = target as AudioLogger
            logger.info("Create SoundPool with $audioAttributes")
            val holder = SoundPoolHolder(Objects.requireNonNull(pool))
            // The load listener is attached before the holder is stored, and it receives both this
            // instance and the holder.
            pool.setOnLoadCompleteListener(SoundPoolLoadListener(this, holder))
            pools[audioAttributes] = holder
        }
    }

    /**
     * Ends the current stream, if any, and then always unregisters from the channel.
     * getAndSet(true) lets the end message go out at most once per sink, even across repeated
     * calls, and only while that sink is still the active one in its shared state.
     */
    fun cancelEventListener() {
        val sink = payload as EventSinkImpl?
        if (sink != null) {
            val state = sink.state
            val ended = sink.ended
            if (!ended.getAndSet(true) && state.activeSink.get() === sink) {
                val eventChannel = state.eventChannel
                // A null message on the channel's name is what is sent when the stream ends.
                eventChannel.messenger.send(eventChannel.name, null)
            }
            // With payload cleared, later sendEvent calls do nothing.
            payload = null
        }
        val channel = target as EventChannel
        channel.setStreamHandler(null)
    }

    open fun getCipherParams(): AlgorithmParameterSpec? {
        return null
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, NoSuchPaddingException::class)
    open fun createRsaCipher(): Cipher {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
    }

    override fun pause() {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.pause()
    }

    /**
     * The purposes, digest, block mode and padding set here limit how the key can be used later,
     * so createRsaCipher's RSA/ECB/PKCS1Padding must stay within them. The CN subject and serial
     * number 1 only fill the generated certificate.
     */
    fun buildKeySpec(start: Calendar, end: Calendar): KeyGenParameterSpec {
        val alias = target as String
        return KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setCertificateSubject(X500Principal("CN=$alias"))
            .setDigests("SHA-256")
            .setBlockModes("ECB")
            .setEncryptionPaddings("PKCS1Padding")
            .setCertificateSerialNumber(BigInteger.ONE)
            .setCertificateNotBefore(start.time)
            .setCertificateNotAfter(end.time)
            .build()
    }

    override fun acquireLatestImage(): FrameImage? {
        val reader = target as FrameReader
        val image = reader.acquireLatestImage()
        return wrapImage(image)
    }

    override fun setLooping(looping: Boolean) {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.setLooping(looping)
    }

    /**
     * Changes the process-wide default locale and also changes, in place, the Configuration object
     * from the stored Context's resources.
     */
    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val context = payload as Context
        val resources = context.getResources()
        val configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
    }

    /**
     * The reader is given a relay that holds this instance and the listener, so images reach the
     * listener through the relay.
     */
    override fun registerImageListener(listener: ImageAvailableListener, executor: Executor) {
        val reader = target as FrameReader
        val relay = ImageAvailableRelay(3, this, listener)
        reader.registerImageListener(relay, executor)
    }

    /**
     * Does nothing when no sink is set. An empty params map sends a map holding only the event
     * name. Otherwise params are copied and the name is added under event, replacing any event key
     * the caller passed, and the caller's map is left unchanged. For example, params {id=3} with
     * name play send {id=3, event=play}.
     */
    fun sendEvent(eventName: String, params: HashMap<String, Any?>) {
        val sink = payload as EventSinkImpl?
        if (sink != null) {
            val newParams: Map<String, Any?> = if (params.isEmpty()) {
                Collections.singletonMap("event", eventName)
            } else {
                val map = LinkedHashMap<String, Any?>(params)
                map["event"] = eventName
                map
            }
            sink.success(newParams)
        }
    }

    override fun close() {
        val reader = target as FrameReader
        reader.close()
    }

    /**
     * Writes the flag to z on the k member of the target's D member, cast to i_2; payload is not
     * read.
     */
    override fun d(value: Boolean) {
        val otherController = target as i_2
        val handler = otherController.D
        (handler.k as i_2).z = value
    }

    /**
     * Reopens the keystore on every call and looks up the entry under the alias in target. A
     * missing entry, or an entry that is not a private key, throws a plain Exception whose message
     * names the case.
     */
    @Throws(Exception::class)
    fun unwrapKey(wrapped: ByteArray): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = target as String
        val key = keyStore.getKey(alias, null) ?: throw Exception("No key found under alias: $alias")
        if (key is PrivateKey) {
            val cipher = createRsaCipher()
            val params = getCipherParams()
            // params is null unless a subclass overrides getCipherParams.
            cipher.init(Cipher.UNWRAP_MODE, key, params)
            // The result is an AES secret key.
            return cipher.unwrap(wrapped, "AES", Cipher.SECRET_KEY)
        }
        throw Exception("Not an instance of a PrivateKey")
    }

    override fun stop() {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.stop()
    }

    /**
     * Stores the same view in both controllers: first the target's q, then the payload's o.
     */
    override fun f(view: k_2) {
        val otherController = target as i_2
        otherController.q.a = view
        val controller = payload as h_2
        controller.o.a = view
    }

    /**
     * Range bounds are read as Number, so any numeric Range type works; getMinZoom does the same
     * with the lower bound.
     */
    override fun getMaxZoom(): Float {
        val range = payload as Range<*>
        val upper = range.upper
        return (upper as Number).toFloat()
    }

    /**
     * Builds audio settings from fixed defaults: camcorder source, 16-bit PCM and one channel. The
     * cast of target only checks its type. Both sample rates come from resolveSampleRates for
     * 44100 Hz and one channel, using the Rational in payload.
     */
    override fun get(): Any? {
        target as AudioSettingsConfig
        Logger.debug("AudioConfigUtil", "Using default AUDIO source: 5")
        Logger.debug("AudioConfigUtil", "Using default AUDIO source format: 2")
        Logger.debug("DefAudioResolver", "Using fallback AUDIO channel count: 1")
        val sampleRates = CameraUtils.resolveSampleRates(44100, 1, payload as Rational)
        val captureSampleRate = sampleRates.captureRate
        val encodeSampleRate = sampleRates.encodeRate
        Logger.debug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + captureSampleRate + "Hz. Encode sample rate: " + encodeSampleRate + "Hz.")
        // Every field starts at -1 and is then overwritten below, so build sees all five fields
        // set.
        val builder = ValueBuilder(0)
        builder.source = -1
        builder.captureSampleRate = -1
        builder.encodeSampleRate = -1
        builder.channelCount = -1
        builder.audioFormat = -1
        builder.source = MediaRecorder.AudioSource.CAMCORDER
        builder.audioFormat = AudioFormat.ENCODING_PCM_16BIT
        builder.channelCount = 1  // channelCount
        builder.captureSampleRate = captureSampleRate
        builder.encodeSampleRate = encodeSampleRate
        return builder.build()
    }

    /**
     * MediaPlayer reports -1 when no duration is known, such as for a live stream; that becomes
     * null, which isDurationZero treats as zero.
     */
    override fun getDuration(): Int? {
        val mediaPlayer = payload as MediaPlayer
        val dur = mediaPlayer.duration
        return if (dur != -1) dur else null
    }

    override fun getHeight(): Int {
        val reader = target as FrameReader
        return reader.getHeight()
    }

    override fun getSurface(): Surface {
        val reader = target as FrameReader
        return reader.getSurface()
    }

    override fun getWidth(): Int {
        val reader = target as FrameReader
        return reader.getWidth()
    }

    /**
     * Same pattern as A, passing the coordinates through unchanged.
     */
    override fun h(viewId: Int, x: Double, y: Double) {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = target as i_2
        val handler = otherController.D
        handler.h(viewId, x, y)
    }

    override fun i(viewId: Int, direction: Int) {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = target as i_2
        val handler = otherController.D
        handler.i(viewId, direction)
    }

    /**
     * This call and z skip s on payload and go straight to the target's D member.
     */
    override fun j(request: ViewCreationRequest) {
        val otherController = target as i_2
        val handler = otherController.D
        handler.j(request)
    }

    override fun k(event: ViewTouch) {
        val controller = payload as h_2
        controller.s(event.viewId)
        val otherController = target as i_2
        val handler = otherController.D
        handler.k(event)
    }

    /**
     * Calls s on payload and then returns l from the target itself, not from its D member.
     */
    override fun l(viewId: Int): Boolean {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = target as i_2
        return otherController.l(viewId)
    }

    override fun getBufferCount(): Int {
        val reader = target as FrameReader
        return reader.getBufferCount()
    }

    /**
     * Checks that a factory is registered for the requested view type before delegating, and
     * throws IllegalStateException naming the type when none is. The check and the call both go
     * through the w member of the payload controller, whose k must be an h_2.
     */
    override fun n(request: ViewCreationRequest) {
        val controller = payload as h_2
        val handler = controller.w
        val owner = handler.k as h_2
        val registry = owner.g
        val viewType = request.viewType
        if (registry.factories.get(viewType) == null) {
            throw IllegalStateException("Trying to create a platform view of unregistered type: $viewType")
        }
        handler.n(request)
    }

    override fun getActiveArraySize(): Rect {
        val chars = target as CameraInfoHolder
        val characteristics = chars.characteristics
        return characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    /**
     * Clearing the sink here means sendEvent stops sending once the listener cancels.
     */
    override fun onCancel() {
        payload = null
    }

    override fun prepareAsync() {
        val player = payload as MediaPlayer
        player.prepareAsync()
    }

    /**
     * kind selects the failure being handled. 0 is a failed audio buffer request, 9 a failed
     * encoder input, 13 an aborted capture request, and any other kind a failed capture
     * submission.
     */
    override fun onError(fault: Throwable) {
        when (kind) {
            0 -> {
                val source = payload as AudioSource
                val provider = target as BufferProvider
                // A failure from a provider that is no longer the source's current one is ignored.
                // IllegalStateException is only logged, with the log text tying it to the provider
                // changing state. Other faults go to the callback on its executor, and only when
                // both are set.
                if (source.bufferProvider === provider) {
                    Logger.debug("AudioSource", "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.")
                    if (fault !is IllegalStateException) {
                        val executor = source.callbackExecutor
                        val listener = source.callback
                        if (executor != null && listener != null) {
                            executor.execute(TaskRunnable(9, listener, fault))
                        }
                    }
                }
            }
            9 -> {
                val handler = payload as EncoderInputHandler
                val input = target as PendingInput
                // The input is removed from the acquired set first, whatever the fault is. A
                // MediaCodec.CodecException is reported with code 1, and any other fault with code
                // 0.
                handler.encoder.acquiredInputs.remove(input)
                if (fault is MediaCodec.CodecException) {
                    handler.encoder.handleError(1, fault.message, fault)
                } else {
                    handler.encoder.handleError(0, fault.message, fault)
                }
            }
            13 -> {
                // Must run on the main thread. The node is cleared only when the aborted request
                // is still its current one, so an abort for an older request changes nothing.
                CameraUtils.checkMainThread()
                val abortedRequest = target as CaptureTask
                val captureNode = payload as CaptureNodeState
                val currentRequest = captureNode.currentRequest
                if (abortedRequest === currentRequest) {
                    val msg = "request aborted, id=" + (captureNode.currentRequest as CaptureTask).requestId
                    Logger.warn("CaptureNode", msg)
                    val pendingWrapper = captureNode.pendingWrapper
                    if (pendingWrapper != null) {
                        pendingWrapper.payload = null
                    }
                    captureNode.currentRequest = null
                }
            }
            else -> {
                val submitter = payload as CaptureSubmitter
                val captureRequest = target as PlayerAdapter
                val abortState = captureRequest.payload as CaptureAbortState
                // Nothing is reported for an aborted request, and onRequestDone is skipped as
                // well.
                if (!abortState.aborted) {
                    val configs = captureRequest.target as ArrayList<*>
                    val tags = (configs[0] as CaptureConfig).tags
                    // The config id is read from the tags of the first config only; a request
                    // without a CAPTURE_CONFIG_ID_KEY tag reports error id -1.
                    val configId = tags.tagMap.get("CAPTURE_CONFIG_ID_KEY")
                    val id = if (configId == null) -1 else configId as Int
                    val error: CaptureError
                    if (fault is CaptureException) {
                        error = CaptureError(id, fault)
                        CameraUtils.checkMainThread()
                        val callbacks = submitter.callbacks
                        val listener = callbacks.extra as CaptureCallbacks
                        listener.errorConsumer.accept(error)
                    } else {
                        // Faults that are not a CaptureException are wrapped with code 2, so the
                        // error consumer always receives a CaptureException.
                        val exception = CaptureException(2, "Failed to submit capture request", fault)
                        error = CaptureError(id, exception)
                        CameraUtils.checkMainThread()
                        val callbacks = submitter.callbacks
                        val listener = callbacks.extra as CaptureCallbacks
                        listener.errorConsumer.accept(error)
                    }
                    submitter.pipeline.onRequestDone()
                }
            }
        }
    }

    /**
     * MediaPlayer accepts a new data source only in the idle state, so the player is reset first,
     * which drops any current playback and prepared state.
     */
    override fun setDataSource(source: PlayerSource) {
        reset()
        source.applyTo(payload as MediaPlayer)
    }

    /**
     * reset runs first so the player stops and drops its source before it is freed; the player
     * must not be used after this.
     */
    override fun release() {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    override fun reset() {
        val mediaPlayer = payload as MediaPlayer
        mediaPlayer.reset()
    }

    override fun s(viewId: Int) {
        val controller = payload as h_2
        controller.s(viewId)
        val otherController = target as i_2
        otherController.s(viewId)
    }

    /**
     * There is no direct start call: applying the owner's rate through setPlaybackSpeed starts
     * playback, since MediaPlayer begins playing when given a nonzero speed.
     */
    override fun start() {
        val owner = target as WrappedPlayer
        val speed = owner.rate
        setPlaybackSpeed(speed)
    }

    override fun flush() {
        val reader = target as FrameReader
        reader.flush()
    }

    override fun getMinZoom(): Float {
        val range = payload as Range<*>
        val lower = range.lower
        return (lower as Number).toFloat()
    }

    /**
     * Runs when a requested buffer arrives. Kind 0 fills an encoder input buffer with audio, kind
     * 9 drops the pending input, kind 13 ignores the buffer, and any other kind marks the capture
     * request done.
     */
    override fun onBufferReady(buffer: Any?) {
        when (kind) {
            0 -> {
                val source = payload as AudioSource
                val inputBuffer = buffer as InputBuffer
                // The buffer is cancelled, not filled, when the source has stopped sending or when
                // this callback belongs to a provider that has since been replaced.
                if (source.sending) {
                    val provider = target as BufferProvider
                    val currentProvider = source.bufferProvider
                    if (currentProvider === provider) {
                        // In silent mode, the real stream is retried once retryIntervalNs has
                        // passed since retryStartNs. Example: with retryStartNs 1000 and an
                        // interval of 500, a buffer at 1400 is served from the silent stream,
                        // while one at 1500 triggers a retry.
                        if (source.inSilentMode) {
                            check(source.retryStartNs > 0L)
                            val now = System.nanoTime()
                            val elapsed = now - source.retryStartNs
                            if (elapsed >= source.retryIntervalNs) {
                                check(source.inSilentMode)
                                try {
                                    source.audioStream.start()
                                    Logger.debug("AudioSource", "Retry start AudioStream succeed")
                                    val silentStream = source.silentStream
                                    silentStream.start()
                                    silentStream.closed.set(false)
                                    // On success the silent stream is restarted and marked not
                                    // closed, and reads switch back to the real audio stream from
                                    // this buffer on.
                                    source.inSilentMode = false
                                } catch (e: AudioStreamException) {
                                    Logger.warnWithCause("AudioSource", "Retry start AudioStream failed", e)
                                    // On failure the retry clock restarts, so the next attempt
                                    // waits a full interval again.
                                    source.retryStartNs = System.nanoTime()
                                }
                            }
                        }
                        val activeStream: AudioStream = if (source.inSilentMode) source.silentStream else source.audioStream
                        val terminated = inputBuffer.terminated
                        // A buffer that was already submitted or cancelled must not be filled
                        // again; that case throws.
                        if (!terminated.get()) {
                            val byteBuffer = inputBuffer.byteBuffer
                            val packet = activeStream.read(byteBuffer)
                            val bytesRead = packet.sizeInBytes
                            val timestampNs = packet.timestampNs
                            // A read of zero or fewer bytes cancels the buffer instead of
                            // submitting it; both outcomes still call sendNextRead.
                            if (bytesRead > 0) {
                                // Muted: replace the read data with the zero buffer
                                if (source.muted) {
                                    var zeroBytes = source.zeroBytes
                                    // The zero array only grows. With 2048 bytes stored, a read of
                                    // 1024 reuses it, and a read of 4096 replaces it with a new
                                    // 4096-byte array.
                                    if (zeroBytes == null || zeroBytes.size < bytesRead) {
                                        zeroBytes = ByteArray(bytesRead)
                                        source.zeroBytes = zeroBytes
                                    }
                                    // The zeros are written over the bytes just read, then the
                                    // limit and position are reset so the buffer spans exactly
                                    // those bytes again.
                                    val startPos = byteBuffer.position()
                                    byteBuffer.put(source.zeroBytes, 0, bytesRead)
                                    (byteBuffer as Buffer).limit(byteBuffer.position())
                                    (byteBuffer as Buffer).position(startPos)
                                }
                                val executor = source.callbackExecutor
                                if (executor != null) {
                                    val diff = timestampNs - source.lastAmplitudeTimestamp
                                    // Amplitude is refreshed at most once per 200 units of packet
                                    // timestamp; reads in between leave it unchanged.
                                    if (diff >= 200L) {
                                        source.lastAmplitudeTimestamp = timestampNs
                                        val callback = source.callback
                                        // Only 16-bit PCM updates the amplitude. Other formats leave
                                        // it unchanged.
                                        if (source.audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
                                            // PCM 16-bit signed shorts: compute max amplitude
                                            val shortBuffer = byteBuffer.asShortBuffer()
                                            // The short view covers the buffer from its position
                                            // to its limit, two bytes per sample. Example: a
                                            // loudest sample of -16384 gives 16384 / 32767, about
                                            // 0.5, and a muted buffer gives 0.
                                            var maxAmp = 0.0
                                            while (shortBuffer.hasRemaining()) {
                                                val sample = shortBuffer.get()
                                                val amp = Math.abs(sample.toDouble())
                                                maxAmp = maxOf(maxAmp, amp)
                                            }
                                            source.amplitude = maxAmp / Short.MAX_VALUE
                                            if (callback != null) {
                                                executor.execute(TaskRunnable(8, source, callback))
                                            }
                                        }
                                    }
                                }

                                (byteBuffer as Buffer).limit(byteBuffer.position() + bytesRead)
                                // With the limit set just above to position plus bytesRead, the
                                // encoder sees exactly the bytes read. The timestamp goes from
                                // nanoseconds to microseconds, so 2,500,000 ns becomes 2,500 us.
                                inputBuffer.setPresentationTimeUs(timestampNs / 1000L)
                                inputBuffer.submit()
                            } else {
                                Logger.warn("AudioSource", "Unable to read data from AudioStream.")
                                inputBuffer.cancel()
                            }
                            source.sendNextRead()
                        } else {
                            throw IllegalStateException("The buffer is submitted or canceled.")
                        }
                    } else {
                        inputBuffer.cancel()
                    }
                } else {
                    inputBuffer.cancel()
                }
            }
            9 -> {
                val handler = payload as EncoderInputHandler
                val input = target as PendingInput
                // Only removes the pending input from the acquired set; unlike onError, no error
                // is reported.
                handler.encoder.acquiredInputs.remove(input)
            }
            13 -> { /* no-op */ }
            else -> {
                val submitter = payload as CaptureSubmitter
                val pipeline = submitter.pipeline
                // Marks the capture request finished, just as onError does for a failure that was
                // not aborted.
                pipeline.onRequestDone()
            }
        }
    }

    /**
     * Same pattern as A for resize events, passing the event and its result through.
     */
    override fun w(event: ViewResize, extra: ResizeResult) {
        val controller = payload as h_2
        controller.s(event.viewId)
        val otherController = target as i_2
        val handler = otherController.D
        handler.w(event, extra)
    }

    /**
     * Every forwarded event, key up as well as key down, goes through the combiner, so its
     * combining state advances on both.
     */
    override fun handleKeyEvent(event: KeyEvent, callback: KeyHandledCallback) {
        val action = event.action
        // Only ACTION_DOWN and ACTION_UP are sent on. Other actions are reported as unhandled at
        // once.
        if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
            val combiner = payload as CharacterCombiner
            val unicode = event.unicodeChar
            val composed = combiner.applyCombiningCharacter(unicode)
            val channel = target as KeyEventChannel
            val onHandled = TaskCallback(11, callback)
            val messageChannel = channel.messageChannel
            val map = hashMapOf<String, Any?>()
            // A forwarded action other than ACTION_DOWN can only be ACTION_UP here, and it is
            // labelled keyup.
            map["type"] = if (action != KeyEvent.ACTION_DOWN) "keyup" else "keydown"
            map["keymap"] = "android"
            map["flags"] = event.flags
            // plainCodePoint uses no meta state, while codePoint applies the event's own meta
            // state; for shift plus the a key, plainCodePoint is a and codePoint is A.
            map["plainCodePoint"] = event.getUnicodeChar(0)
            map["codePoint"] = event.unicodeChar
            map["keyCode"] = event.keyCode
            map["scanCode"] = event.scanCode
            map["metaState"] = event.metaState
            // character is the combiner's result as a string, which can differ from codePoint
            // after a dead key.
            map["character"] = composed.toString()
            map["source"] = event.source
            map["deviceId"] = event.deviceId
            map["repeatCount"] = event.repeatCount
            // The caller's callback is not called here; it is handed on inside two TaskCallback
            // wrappers along with the message.
            messageChannel.send(map, TaskCallback(16, onHandled))
        } else {
            callback.onKeyEventHandled(false)
        }
    }

    /**
     * Same mapping as getTimestampNanos, applied to the clock's presentation time.
     */
    override fun getPresentationTime(): Long {
        val callback = target as TaskCallback
        val clock = payload as SystemTimeSource
        val time = clock.getPresentationTime()
        return callback.apply(time) as Long
    }

    /**
     * Returns the value from the target's D member unchanged.
     */
    override fun z(request: ViewCreationRequest): Long {
        val otherController = target as i_2
        val handler = otherController.D
        return handler.z(request)
    }
}
