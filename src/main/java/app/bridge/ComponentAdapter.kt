/*
 * Adapts one object to many unrelated callback interfaces: each constructor sets `kind` and stores
 * in `target` the collaborator that a single role needs, and each callback casts `target` to the
 * type it expects. An instance therefore only works for the callbacks of the role it was built
 * for; calling another role's method fails on the cast. Only `runSuspend`, `onMethodCall` and
 * `toString` branch on `kind`, and the other methods ignore it. The roles cover a lazily created
 * config singleton, block error correction, cached measurement events, crypto provider selection,
 * native ad view binding, platform-channel method dispatch and mapping a TOTP enrollment task.
 */
package app.bridge

import app.R

import steps.StepCallback

import support.ConfigGroup
import support.ConfigLookup
import support.ConfigManager
import support.ConfigValue
import support.ErrorCorrector
import support.Logs
import support.SdkState

import measurement.ConsentParser
import measurement.ConsentStatus
import measurement.ErrorCallback
import measurement.EventLogger
import measurement.Flags
import measurement.MeasurementService

import containers.SmallMap

import plugins.NavigationCallHandler
import plugins.ScribeChannel

import viewcompat.ViewCallback

import platformchannel.BinaryHandler
import platformchannel.ChannelCall
import platformchannel.ChannelCallHandler
import platformchannel.ChannelResult
import platformchannel.MessageBuffers

import auth.TotpSecretData

import adloading.NativeAdLoadedListener
import ads.NativeAdHolder
import barcode.ChecksumFailure
import channels.CallChannel
import channels.JsonCallCodec
import checks.Checks
import coding.DecodeFailure
import engine.EngineLookup
import engine.EngineProvider
import events.ChangeListener
import events.ChangeNotification
import events.ChangeSource
import events.EventContext
import events.EventDispatcher
import events.Snapshot
import flow.DataCollector
import flow.DataFlow
import flowcollect.ForwardingCollector
import flowinternal.CheckedCollector
import fold.ValueSelector
import fonts.FontApplier
import galois.GaloisField
import graph.Node
import inputcontent.PlatformContentInfo
import listeners.AdCallback
import menu.MenuCallback
import menu.MenuModel
import messaging.MessageBus
import messaging.ReplyCallback
import pager.PagerAccessibilityProvider
import templates.AdTemplateStyle
import textassist.TextViewHelper
import titles.CollapsingTitleHelper
import work.WorkSession

import android.content.ClipDescription
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c0
import androidx.fragment.app.K_2
import androidx.viewpager2.widget.ViewPager2

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzapf
import com.google.android.gms.internal.ads.zzapk
import com.google.android.gms.internal.ads.zzbzf
import com.google.android.gms.internal.firebase_auth_api.zzahh
import com.google.android.gms.internal.firebase_auth_api.zzahn
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security

import javax.crypto.NoSuchPaddingException

import kotlin.coroutines.coroutineContext

/**
 * Multi-purpose callback adapter; [kind] is set by the constructor and picks the
 * behaviour of [runSuspend], [onMethodCall] and [toString].
 */
class ComponentAdapter(@JvmField val kind: Int) : ErrorCallback, EngineLookup, BinaryHandler, zzapf,
    ChannelCallHandler, Continuation<zzahh, Task<TotpSecretData>>,
    ViewCallback, FontApplier, DataFlow, MenuCallback, ChangeListener, ValueSelector, NativeAdLoadedListener, c0,
    StepCallback {
    /**
     * Collaborator for this instance's role, set by the constructor; its runtime type differs per
     * role, and every callback casts it without checking, so a mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the holder only weakly so the adapter does not keep it reachable; `onNativeAdLoaded`
     * does nothing once the reference has been cleared.
     */
    constructor(holder: NativeAdHolder) : this(23) {
        this.target = WeakReference(holder)
    }

    companion object {
        /**
         * Shared adapter created on the first `getInstance` call and reused afterwards.
         */
        @JvmField
        var instance: ComponentAdapter? = null

        /**
         * Synchronized so concurrent first calls build a single adapter. When the SDK is not yet
         * initialized it only logs a warning and still builds the adapter, with kind 0 and a
         * `ConfigManager` target, so `toString` and `lookupValue` work on it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ComponentAdapter {
            if (instance == null) {
                if (!SdkState.initialized.get()) {
                    Logs.warn("Flurry SDK must be initialized before starting config")
                }
                val adapter = ComponentAdapter(0)
                adapter.target = ConfigManager.obtain()
                instance = adapter
            }
            return instance!!
        }

        /**
         * Only a non-empty string of exactly one character is parsed, from its first char; null,
         * "" or a longer string such as "ab" gives `ConsentStatus.UNINITIALIZED`. The status
         * becomes the target with kind 3.
         */
        @JvmStatic
        fun ofCharacter(value: String?): ComponentAdapter {
            val status =
                if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentParser.fromCode(value[0]) else ConsentStatus.UNINITIALIZED
            return ComponentAdapter(status, 3)
        }
    }

    /**
     * Builds the role used by `decodeBlock`: kind 24 with an `ErrorCorrector` over the shared
     * Galois field as target.
     */
    constructor() : this(24) {
        target = ErrorCorrector(GaloisField.sharedField, 23)
    }

    /**
     * With kind 18 the target is invoked as a suspend lambda that receives a `CheckedCollector`
     * bound to the caller's coroutine context. Any other kind treats the target as another
     * `DataFlow` and hands it the collector wrapped in a `ForwardingCollector`.
     */
    override suspend fun runSuspend(collector: DataCollector) {
        if (kind != 18) {
            (target as DataFlow).runSuspend(ForwardingCollector(collector, 1))
        } else {
            val checked = CheckedCollector(collector, coroutineContext)
            try {
                @Suppress("UNCHECKED_CAST")
                (target as suspend (CheckedCollector) -> Unit).invoke(checked)
            } finally {
                // Runs in `finally` so the checked collector is released even when the lambda
                // throws or is cancelled.
                checked.releaseIntercepted()
            }
        }
    }

    /**
     * Intentionally does nothing for empty nodes.
     */
    override fun onEmpty(node: Node) {}

    /**
     * The buffer is consumed and the reply callback is never invoked, so senders get no answer.
     */
    override fun onMessage(buffer: ByteBuffer?, reply: ReplyCallback?) {
        MessageBuffers.consume(buffer)
    }

    /**
     * The next index is taken from the clicked pager's current item plus one, but the move is made
     * on the provider's own pager and only when `pager.K` is true; otherwise the click does
     * nothing.
     */
    override fun onNextClick(view: View) {
        val nextIndex = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibilityProvider).viewPager
        if (pager.K) {
            pager.b(nextIndex)
        }
    }

    /**
     * The worker is finished before the stored failure is checked, so a failure is rethrown only
     * after finishing; with no failure the call returns normally.
     */
    override fun finishAndRethrow() {
        val session = target as WorkSession
        session.worker.finish()
        val failure = session.failure
        if (failure != null) {
            throw failure
        }
    }

    /**
     * Only calls with a null or empty origin are accepted; any other origin throws before anything
     * is logged. The error event is logged as "_err" under origin "auto", stamped with the current
     * wall-clock time.
     */
    override fun logClientError(origin: String?, name: String?, bundle: Bundle?) {
        val isEmpty = TextUtils.isEmpty(origin)
        val logger = target as EventLogger
        if (!isEmpty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        val now = System.currentTimeMillis()
        logger.logInternal("auto", "_err", bundle, true, true, now)
    }

    /**
     * The loop over `toolbar.d0.b` runs only when `toolbar.a.N` is null or its `n()` returns
     * false; forwarding to `toolbar.l0` happens either way when it is set.
     */
    override fun onMenuOpened(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.N
        if (presenter == null || !presenter.n()) {
            for (provider in toolbar.d0.b) {
                (provider as K_2).a.t()
            }
        }
        val callback = toolbar.l0
        if (callback != null) {
            callback.onMenuOpened(menu)
        }
    }

    /**
     * Returns false when the toolbar has no callback in `l0`, so the selection is reported as
     * unhandled.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val bar = target as Toolbar
        val callback = bar.l0
        return callback != null && callback.onMenuItemSelected(menu, item)
    }

    /**
     * Any pending font callback is marked cancelled first. The helper recalculates only when the
     * new typeface is a different instance, so passing the same typeface twice causes one
     * recalculation.
     */
    override fun onTypefaceChanged(typeface: Typeface?) {
        val helper = target as CollapsingTitleHelper
        val fontCallback = helper.fontCallback
        if (fontCallback != null) {
            fontCallback.cancelled = true
        }
        if (helper.collapsedTypeface !== typeface) {
            helper.collapsedTypeface = typeface
            helper.recalculate()
        }
    }

    /**
     * The notification carries this adapter, the node and the new snapshot only, and is posted
     * through the target dispatcher.
     */
    override fun onFrameReady(node: Node, source: ChangeSource, oldSnapshot: Snapshot, newSnapshot: Snapshot) {
        val notification = ChangeNotification(this, node, newSnapshot)
        val dispatcher = target as EventDispatcher
        dispatcher.post(notification)
    }

    /**
     * Copies the block (every second byte when [interleave] is non-zero), runs error
     * correction on it and writes the corrected data bytes back in place.
     */
    @Throws(ChecksumFailure::class)
    fun decodeBlock(bytes: ByteArray, offset: Int, dataCount: Int, eccCount: Int, interleave: Int) {
        // Worked case: dataCount 4, eccCount 6 and interleave 1 give size 10, step 2 and a 5-entry
        // array filled from offsets 0, 2, 4, 6 and 8.
        val size: Int = dataCount + eccCount
        val step = if (interleave == 0) 1 else 2
        val ints = IntArray(size / step)
        for (i in 0 until size) {
            // Interleave 1 picks even positions and interleave 2 picks odd positions; interleave 0
            // copies every byte.
            if (interleave == 0 || i % 2 == interleave - 1) {
                ints[i / step] = unsignedByte(bytes, i + offset)
            }
        }
        // The ECC count is divided by the same step, so the worked case passes 3 check symbols for
        // the 5 sampled values.
        try {
            val corrector = target as ErrorCorrector
            corrector.correct(eccCount / step, ints)
        } catch (unused: DecodeFailure) {
            throw ChecksumFailure.instance()
        }
        // Only the data positions are written back; in the worked case index 0 takes ints[0] and
        // index 2 takes ints[1], and the ECC bytes stay untouched.
        for (index in 0 until dataCount) {
            if (interleave == 0 || index % 2 == interleave - 1) {
                bytes.set(index + offset, ints[index / step].toByte())
            }
        }
    }

    /**
     * Masks the signed byte to 0..255, e.g. byte -1 becomes 255, so the corrector sees unsigned
     * symbols.
     */
    private fun unsignedByte(bytes: ByteArray, position: Int): Int = bytes.get(position).toInt() and 255

    /**
     * The value store is built lazily on the first call, after `prepare()`. With no active group
     * every group is scanned in the map's iteration order and the first match wins; with an active
     * group only that group is searched. A missing key returns `fallback`.
     */
    fun lookupValue(key: String, fallback: String): String? {
        val manager = target as ConfigManager
        if (manager.valueStore == null) {
            manager.prepare()
            manager.valueStore = ConfigLookup(2, manager.primaryStore, manager.secondaryStore)
        }
        val lookup = manager.valueStore
        val group: ConfigGroup? = ConfigGroup.active
        val table = lookup.table
        val found: ConfigValue? = if (group == null) {
            var match: ConfigValue? = null
            val iterator = table.groups.values.iterator()
            while (iterator.hasNext()) {
                match = iterator.next().get(key)
                if (match != null) {
                    break
                }
            }
            match
        } else {
            val map = table.groups.get(group)
            if (map != null) map.get(key) else null
        }
        return if (found != null) found.stringValue() else fallback
    }

    /**
     * Returns false when no event time is cached. Otherwise it compares the age of the cached
     * event with the limit read from settings, using `Flags.cachedEventTtl`, and strictly greater
     * means expired; e.g. cached at 1000, now 5000 and a limit of 3000 give 4000 > 3000, so true.
     */
    fun isSessionExpired(): Boolean {
        if (!hasSessionStart()) {
            return false
        }
        val service = target as MeasurementService
        val now = System.currentTimeMillis()
        val prefs = service.prefs
        MeasurementService.requireComponent(prefs)
        val elapsed = now - prefs.cachedEventTime.get()
        val ttl = Flags.cachedEventTtl
        return elapsed > service.settings.getLong(null, ttl)
    }

    /**
     * A cached time above zero means `logEvent` stored an event; zero or a negative value counts
     * as no session start.
     */
    fun hasSessionStart(): Boolean {
        val prefs = (target as MeasurementService).prefs
        MeasurementService.requireComponent(prefs)
        return prefs.cachedEventTime.get() > 0L
    }

    /**
     * Must run on the service's worker thread, which `checkOnThread` enforces, and it stores
     * nothing while collection is disabled. The cached event and its timestamp are what
     * `hasSessionStart` and `isSessionExpired` read.
     */
    fun logEvent(str: String, bundle: Bundle) {
        val service = target as MeasurementService
        val worker = service.scheduler
        MeasurementService.requireWorker(worker)
        worker.checkOnThread()
        if (service.isCollectionDisabled()) {
            return
        }
        val uriString: String?
        if (bundle.isEmpty) {
            uriString = null
        } else {
            // Each bundle key becomes a query parameter; e.g. str "" and a bundle {a="1"} give the
            // string "auto?a=1".
            val path = if (str.isEmpty()) "auto" else str
            val builder = Uri.Builder()
            builder.path(path)
            for (key in bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key))
            }
            uriString = builder.build().toString()
        }
        if (!TextUtils.isEmpty(uriString)) {
            val prefs = service.prefs
            MeasurementService.requireComponent(prefs)
            prefs.cachedEvent.set(uriString)
            MeasurementService.requireComponent(prefs)
            val now = System.currentTimeMillis()
            prefs.cachedEventTime.set(now)
        }
    }

    /**
     * The flag must be a non-null Boolean or the cast throws. True returns the value unchanged,
     * and false defers to the target selector with a null flag.
     */
    override fun selectValue(context: EventContext, flag: Any?, value: Any?): Any? {
        val booleanValue = flag as Boolean
        return if (!booleanValue) {
            (target as ValueSelector).selectValue(context, null, value)
        } else {
            value
        }
    }

    /**
     * Installed providers are tried in the listed order and missing ones are skipped. The first
     * provider whose `getInstance` succeeds wins, and its exceptions are swallowed. When none are
     * installed or all fail, the engine is requested with a null provider; e.g. with only
     * "AndroidOpenSSL" installed and throwing, that default request decides the result.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEngine(algorithm: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        val iterator = providers.iterator()
        var firstError: Exception? = null
        while (true) {
            val hasNext = iterator.hasNext()
            val engines = target as EngineProvider
            if (!hasNext) {
                return engines.getInstance(algorithm, null)
            }
            val provider = iterator.next()
            try {
                return engines.getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
    }

    /**
     * Nothing happens once the holder has been collected. A template style selects the template
     * view path; otherwise the built-in layout is bound by hand. Both paths then register the
     * paid-event listener and report the load.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val weakReference = target as WeakReference<*>
        if (weakReference.get() != null) {
            val holder = weakReference.get() as NativeAdHolder
            val templateStyle = holder.templateStyle
            if (templateStyle != null) {
                // Inflates the template type's layout through the layout inflater system service
                // with no parent view.
                val templateView = (holder.context.getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(templateStyle.templateType.layoutId, null) as TemplateView
                val styles = AdTemplateStyle()
                // Each style field is copied only when it is non-null, so unset fields keep the
                // defaults of `AdTemplateStyle`.
                val mainBackground = templateStyle.mainBackgroundColor
                if (mainBackground != null) {
                    styles.mainBackgroundColor = mainBackground
                }
                val callToAction = templateStyle.callToActionStyle
                if (callToAction != null) {
                    val background = callToAction.backgroundColor
                    if (background != null) {
                        styles.callToActionBackgroundColor = background
                    }
                    val textColor = callToAction.textColor
                    if (textColor != null) {
                        styles.callToActionTextColor = textColor.color
                    }
                    val fontStyle = callToAction.fontStyle
                    if (fontStyle != null) {
                        styles.callToActionTypeface = fontStyle.typeface()
                    }
                    if (callToAction.textSize() != null) {
                        styles.callToActionTextSize = callToAction.textSize()
                    }
                }
                val primary = templateStyle.primaryTextStyle
                if (primary != null) {
                    val background = primary.backgroundColor
                    if (background != null) {
                        styles.primaryBackgroundColor = background
                    }
                    val textColor = primary.textColor
                    if (textColor != null) {
                        styles.primaryTextColor = textColor.color
                    }
                    val fontStyle = primary.fontStyle
                    if (fontStyle != null) {
                        styles.primaryTypeface = fontStyle.typeface()
                    }
                    if (primary.textSize() != null) {
                        styles.primaryTextSize = primary.textSize()
                    }
                }
                val secondary = templateStyle.secondaryTextStyle
                if (secondary != null) {
                    val background = secondary.backgroundColor
                    if (background != null) {
                        styles.secondaryBackgroundColor = background
                    }
                    val textColor = secondary.textColor
                    if (textColor != null) {
                        styles.secondaryTextColor = textColor.color
                    }
                    val fontStyle = secondary.fontStyle
                    if (fontStyle != null) {
                        styles.secondaryTypeface = fontStyle.typeface()
                    }
                    if (secondary.textSize() != null) {
                        styles.secondaryTextSize = secondary.textSize()
                    }
                }
                val tertiary = templateStyle.tertiaryTextStyle
                if (tertiary != null) {
                    val background = tertiary.backgroundColor
                    if (background != null) {
                        styles.tertiaryBackgroundColor = background
                    }
                    val textColor = tertiary.textColor
                    if (textColor != null) {
                        styles.tertiaryTextColor = textColor.color
                    }
                    val fontStyle = tertiary.fontStyle
                    if (fontStyle != null) {
                        styles.tertiaryTypeface = fontStyle.typeface()
                    }
                    if (tertiary.textSize() != null) {
                        styles.tertiaryTextSize = tertiary.textSize()
                    }
                }
                templateView.setStyles(styles)
                holder.templateView = templateView
                templateView.setNativeAd(nativeAd)
            } else {
                // Without a template, the built-in native ad layout is inflated with a transparent
                // background.
                val rootView: View =
                    LayoutInflater.from(holder.host.context).inflate(R.layout.native_ad, null) as NativeAdView
                rootView.setBackgroundColor(Color.TRANSPARENT)
                val nativeAdView: NativeAdView = rootView.findViewById<NativeAdView>(R.id.ad_view)
                val mediaView: MediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
                val headlineView: TextView = nativeAdView.findViewById<TextView>(R.id.ad_headline)
                val advertiserView: TextView = nativeAdView.findViewById<TextView>(R.id.ad_advertiser)
                val bodyView: TextView = nativeAdView.findViewById<TextView>(R.id.ad_body)
                val priceView: TextView = nativeAdView.findViewById<TextView>(R.id.ad_price)
                val storeView: TextView = nativeAdView.findViewById<TextView>(R.id.ad_store)
                val accentView: View = nativeAdView.findViewById<View>(R.id.ad_badge)
                val ratingBar: RatingBar = nativeAdView.findViewById<RatingBar>(R.id.ad_stars)
                val callToActionView: TextView = nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
                val iconView: ImageView = nativeAdView.findViewById<ImageView>(R.id.ad_icon)
                val accentColor: Int = Color.parseColor("#FFCC66")
                val gradientDrawable = GradientDrawable()
                // The radius is 3 dp in pixels, e.g. 6 px at density 2.0.
                gradientDrawable.setShape(GradientDrawable.RECTANGLE)
                // Converts 3 dp to pixels with the system display density, e.g. 6 px at density
                // 2.0.
                gradientDrawable.setCornerRadius(Resources.getSystem().getDisplayMetrics().density * 3.0f)
                gradientDrawable.setColor(accentColor)
                accentView.setBackground(gradientDrawable)
                mediaView.setMediaContent(nativeAd.getMediaContent())
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                headlineView.setText(nativeAd.getHeadline())
                bodyView.setText(nativeAd.getBody())
                callToActionView.setText(nativeAd.getCallToAction())
                val icon = nativeAd.getIcon()
                // A missing icon uses GONE and frees its space, while missing price, store, rating
                // and advertiser use INVISIBLE and keep their space.
                if (icon == null) {
                    iconView.setVisibility(View.GONE)
                } else {
                    iconView.setImageDrawable(icon.getDrawable())
                    iconView.setVisibility(View.VISIBLE)
                }
                if (nativeAd.getPrice() == null) {
                    priceView.setVisibility(View.INVISIBLE)
                } else {
                    priceView.setVisibility(View.VISIBLE)
                    priceView.setText(nativeAd.getPrice())
                }
                if (nativeAd.getStore() == null) {
                    storeView.setVisibility(View.INVISIBLE)
                } else {
                    storeView.setText(nativeAd.getStore())
                }
                if (nativeAd.getStarRating() == null) {
                    ratingBar.setVisibility(View.INVISIBLE)
                } else {
                    ratingBar.setRating(nativeAd.getStarRating()!!.toFloat())
                    ratingBar.setVisibility(View.VISIBLE)
                }
                if (nativeAd.getAdvertiser() == null) {
                    advertiserView.setVisibility(View.INVISIBLE)
                } else {
                    advertiserView.setVisibility(View.VISIBLE)
                    advertiserView.setText(nativeAd.getAdvertiser())
                }
                // Asset views are registered before `setNativeAd`, so the ad view already knows
                // every asset view when the ad is attached.
                nativeAdView.setHeadlineView(headlineView)
                nativeAdView.setBodyView(bodyView)
                nativeAdView.setCallToActionView(callToActionView)
                nativeAdView.setIconView(iconView)
                nativeAdView.setPriceView(priceView)
                nativeAdView.setStarRatingView(ratingBar)
                nativeAdView.setStoreView(storeView)
                nativeAdView.setAdvertiserView(advertiserView)
                nativeAdView.setMediaView(mediaView)
                nativeAdView.setNativeAd(nativeAd)
                // Maps each option key to its view; the call-to-action key is "callToActionStyle",
                // not a "...TextStyle" name like the others.
                val styleViews = SmallMap<String, TextView>(0)
                styleViews.put("headlineTextStyle", headlineView)
                styleViews.put("advertiserTextStyle", advertiserView)
                styleViews.put("bodyTextStyle", bodyView)
                styleViews.put("storeTextStyle", storeView)
                styleViews.put("priceTextStyle", priceView)
                styleViews.put("callToActionStyle", callToActionView)
                for (entry in styleViews.entries) {
                    val key = entry.key
                    val value = entry.value
                    val customOptions = holder.customOptions
                    // Each option is a map with optional "fontSize", any value whose string form
                    // parses as a float, and "color" and "backgroundColor" as color strings. A
                    // value that fails to parse throws, from `toFloat` or `Color.parseColor`.
                    if (customOptions.containsKey(key)) {
                        val map = customOptions.get(key) as Map<*, *>
                        val fontSize: Float? = if (map.containsKey("fontSize")) {
                            map.get("fontSize").toString().toFloat()
                        } else {
                            null
                        }
                        val textColor: Int? = if (map.containsKey("color")) {
                            Color.parseColor(map.get("color") as String)
                        } else {
                            null
                        }
                        val backgroundColor: Int? = if (map.containsKey("backgroundColor")) {
                            Color.parseColor(map.get("backgroundColor") as String)
                        } else {
                            null
                        }
                        if (fontSize != null) {
                            // `setTextSize(Float)` takes scaled pixels, e.g. a fontSize of 14
                            // gives 14sp text.
                            value.setTextSize(fontSize)
                        }
                        if (backgroundColor != null) {
                            // A background color replaces the view's background with the same 3 dp
                            // rounded rectangle used for the badge.
                            val background = GradientDrawable()
                            background.setShape(GradientDrawable.RECTANGLE)
                            background.setCornerRadius(
                                Resources.getSystem().getDisplayMetrics().density * 3.0f
                            )
                            background.setColor(backgroundColor)
                            value.setBackground(background)
                        }
                        if (textColor != null) {
                            value.setTextColor(textColor)
                        }
                    }
                }
                holder.nativeAdView = nativeAdView
            }
            // Runs for both the template path and the built-in layout path.
            val adManager = holder.adManager
            nativeAd.setOnPaidEventListener(AdCallback(6, adManager, holder, false))
            adManager.onAdLoaded(holder.adId, nativeAd.responseInfo)
        }
    }

    /**
     * With kind 10 the call is ignored and the result is never answered. Other kinds dispatch on
     * the Scribe channel, but only when its delegate is set; with no delegate no answer is sent.
     */
    override fun onMethodCall(call: ChannelCall, result: ChannelResult) {
        when (kind) {
            10 -> {}
            else -> {
                val scribe = target as ScribeChannel
                if (scribe.delegate != null) {
                    // Each supported method reports delegate `IllegalStateException`s as an
                    // "error" result carrying the exception message, and unknown methods get
                    // `notImplemented`.
                    when (call.method) {
                        "Scribe.isFeatureAvailable" -> try {
                            val available = scribe.delegate.isFeatureAvailable()
                            result.success(available)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        }
                        "Scribe.startStylusHandwriting" -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            result.error("error", "Requires API level 33 or higher.", null)
                        } else {
                            try {
                                scribe.delegate.startStylusHandwriting()
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                        "Scribe.isStylusHandwritingAvailable" -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            result.error("error", "Requires API level 34 or higher.", null)
                        } else {
                            try {
                                val available = scribe.delegate.isStylusHandwritingAvailable()
                                result.success(available)
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
            }
        }
    }

    /**
     * A failed task is passed on as a failed task with the same exception. A successful result
     * that is not a `zzahn` throws `IllegalArgumentException`. The secret key, algorithm and
     * session info must be non-empty or `checkNotEmpty` throws; code length, interval and deadline
     * are not checked.
     */
    override fun then(task: Task<zzahh>): Task<TotpSecretData> {
        if (!task.isSuccessful()) {
            val exception = task.getException()
            Preconditions.checkNotNull(exception)
            return Tasks.forException(exception!!)
        }
        val result = task.result
        if (result !is zzahn) {
            val message =
                "Response should be an instance of StartTotpMfaEnrollmentResponse but was ${result.javaClass.name}."
            throw IllegalArgumentException(message)
        }
        val secretKey = result.zzf()
        Preconditions.checkNotEmpty(secretKey)
        val algorithm = result.zze()
        Preconditions.checkNotEmpty(algorithm)
        val codeLength = result.zzc()
        val codeInterval = result.zzb()
        val deadline = result.zzd()
        val sessionInfo = result.zza()
        Preconditions.checkNotEmpty(sessionInfo)
        // The target is the `FirebaseAuth` instance that is stored in the secret data.
        val firebaseAuth = target as FirebaseAuth
        return Tasks.forResult(
            TotpSecretData(secretKey, algorithm, codeLength, codeInterval, deadline, sessionInfo, firebaseAuth)
        )
    }

    /**
     * Only kind 0, the `getInstance` role, delegates to the `ConfigManager` target.
     */
    override fun toString() = when (kind) {
        0 -> (target as ConfigManager).toString()
        else -> super.toString()
    }

    /**
     * Kind 15: API 25 (N_MR1) and above wrap the URIs in `PlatformContentInfo`; older versions use
     * the `s_2` object instead.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri) : this(15) {
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            PlatformContentInfo(uri, clipDescription, uri2)
        } else {
            android.support.v4.media.session.s_2(uri, clipDescription, uri2)
        }
    }

    /**
     * Forwards the payload unchanged to the target's `zzd`.
     */
    override fun zza(payload: zzapk) {
        val listener = target as zzbzf
        listener.zzd(payload)
    }

    /**
     * Kind 11: opens the "flutter/navigation" channel with the JSON codec on the given messenger,
     * keeps the channel as target and attaches a fresh `NavigationCallHandler` to it.
     */
    constructor(messenger: MessageBus) : this(11) {
        val handler = NavigationCallHandler()
        val channel = CallChannel(messenger, "flutter/navigation", JsonCallCodec.INSTANCE, null)
        target = channel
        channel.setCallHandler(handler)
    }

    /**
     * General constructor; the caller must pass a target whose type matches what the callbacks for
     * that kind cast it to.
     */
    constructor(value: Any?, kind: Int) : this(kind) {
        target = value
    }

    /**
     * Kind 28: rejects a null text view before wrapping it in a `TextViewHelper`.
     */
    constructor(textView: TextView?) : this(28) {
        Checks.requireNonNull(textView, "textView cannot be null")
        target = TextViewHelper(textView)
    }
}
