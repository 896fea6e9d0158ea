/*
 * Runs a color-by-number screen. start() packs an image id, a source and optional history file
 * paths into an Intent. onCreate reads them and asks DrawingPresenter for the drawing config, and
 * drawingConfigSuccess builds ColoringData, downloads the coloring and starts ColorDrawInitTask;
 * handleColorImageInitComplete then turns on drawing, zooming and the palette. A non-empty history
 * line path puts the screen in line mode, which changes where the base image comes from, how
 * saving names and blends files, and how event names are rewritten. Palette taps blink the
 * matching regions and cache their scaled rectangles, which the hint button then zooms to one by
 * one. Saving reads bitmaps on the UI thread, writes them on the io scheduler and posts a
 * DrawBitmapSavedEvent.
 */
package com.minovex.learn.to.draw.coloring

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.AsyncTask
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt

import ac.ColorDrawInitTask

import com.afollestad.materialdialogs.DialogAction

import com.minovex.color.fill.FillColorImageView
import com.minovex.color.fill.view.gestures.ImageSourceFactory
import com.minovex.learn.to.draw.base.App
import com.minovex.learn.to.draw.base.BaseActivity
import com.minovex.learn.to.draw.bean.ApiImageData
import com.minovex.learn.to.draw.coloring.data.Coloring
import com.minovex.learn.to.draw.coloring.data.ColoringArea
import com.minovex.learn.to.draw.coloring.data.ColoringData
import com.minovex.learn.to.draw.coloring.widget.ColorItem
import com.minovex.learn.to.draw.coloring.widget.OnColorClickListener
import com.minovex.learn.to.draw.dialog.MessageConfirmDialog
import com.minovex.learn.to.draw.dialog.SwipeHintDialog
import com.minovex.learn.to.draw.dialog.TitledConfirmDialog
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent
import com.minovex.learn.to.draw.home.view.FullScreenActivity
import com.minovex.learn.to.draw.login.User
import com.minovex.learn.to.draw.popup.color.ColorGroup
import com.minovex.learn.to.draw.popup.color.ColorPopupWindow
import com.minovex.learn.to.draw.popup.color.ColorValue
import com.minovex.learn.to.draw.popup.line.Line
import com.minovex.learn.to.draw.popup.line.LineSizes
import com.minovex.learn.to.draw.popup.line.UpdateLinePopupWindow
import com.minovex.learn.to.draw.popup.pen.ChoosePenPopupWindow
import com.minovex.learn.to.draw.popup.pen.Pen
import com.minovex.learn.to.draw.popup.pen.PenCatalog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import drawing.lessons.sketch.how.to.draw.portrait.R
import drawing.lessons.sketch.how.to.draw.portrait.databinding.ActivityColoringBinding

import contract.DrawingView2

import app.storage.OnScreenWorkManager

import app.util.BitmapUtils
import app.util.ColorMatchHelper
import app.util.FileUtils
import app.util.SoundManager
import app.util.ZoomValueCalculator

import presenter.DrawingPresenter

import io.reactivex.Observable

import app.image.ImageListener
import app.image.CacheUtil.newImageRequestBuilder

import image.BitmapImageSource
import image.ColorOriginImage

import coloring.ColoringFiles

import coloring.download.ColoringDownloader

import app.coloring.ColoringStore

import app.util2.DimenUtils

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

import io.reactivex.schedulers.Schedulers

import logging.Logger2

import com.otaliastudios.zoom.ZoomEngine

class ColoringActivity : BaseActivity(), View.OnClickListener, DrawingView2 {
   companion object {
       private val TAG = ColoringActivity::class.java.simpleName
       private const val EXTRA_KEY_ID = "extra_key_id"
       private const val EXTRA_KEY_FROM = "extra_key_from"
       private const val EXTRA_KEY_IS_NEW = "extra_key_is_new"
       private const val EXTRA_KEY_HISTORY_LINE_PATH = "extra_history_line_path"
       private const val EXTRA_KEY_HISTORY_COLOR_PATH = "extra_history_color_path"

       /**
        * JvmOverloads generates Java overloads for the trailing defaults, so Java callers can omit
        * isNew and the two history paths. An empty historyLinePath means coloring mode, and any
        * non-empty value means line mode (see isFromLine).
        */
       @JvmStatic
       @JvmOverloads
       fun start(context: Context, id: String, from: String, isNew: Boolean = true, historyLinePath: String = "", historyColorPath: String = "") {
           val intent = Intent(context, ColoringActivity::class.java)
           intent.putExtra(EXTRA_KEY_ID, id)
           intent.putExtra(EXTRA_KEY_FROM, from)
           intent.putExtra(EXTRA_KEY_IS_NEW, isNew)
           intent.putExtra(EXTRA_KEY_HISTORY_LINE_PATH, historyLinePath)
           intent.putExtra(EXTRA_KEY_HISTORY_COLOR_PATH, historyColorPath)
           context.startActivity(intent)
       }
   }

    /**
     * Assigned in onCreate before any init step runs, so every other method assumes it is set.
     */
    private lateinit var mBinding: ActivityColoringBinding
    /**
     * Assigned only in drawingConfigSuccess, so the save paths and setHistoryData must not run
     * before a config has arrived.
     */
    private lateinit var mColoringData: ColoringData

    private var mImageId = ""
    private var mFrom = ""
    private var mIsNew = true
    private var mHistoryLinePath = ""
    private var mHistoryColorPath = ""
    private var mColorDrawInitTask : ColorDrawInitTask? = null
    /**
     * Set by the downloader's onComplete and read by initColoringImage and
     * handleColorImageInitComplete for its areas.
     */
    private var mColoring: Coloring? = null
    /**
     * Zoom and pan captured at finger-down; reportZoomAnalyze compares the idle values against
     * them.
     */
    private var mDownZoom = 0f
    private var mDownPanX = 0f
    private var mDownPanY = 0f
    /**
     * Armed on each finger-down and cleared after the first report, so only the first idle after a
     * touch produces a drag or zoom event.
     */
    private var mIsReportZoomAnalyze = false
    private var mHintAnimDisposable: Disposable? = null
    /**
     * Index into mHintAreas for the next hint-button press; wraps to 0 when it passes the end.
     */
    private var mHintIndex = 0
    /**
     * Rectangles of the selected color's regions in hint-view coordinates, rebuilt by setHintArea
     * on each selection.
     */
    private var mHintAreas: MutableList<RectF> = ArrayList()
    private val mDisposables = CompositeDisposable()
    private var mRateDialog: SwipeHintDialog? = null
    private var mImageDownloader: ColoringDownloader? = null
    private val mDrawingPresenter = DrawingPresenter(this)
    /**
     * Palette position that is written with the work on save and read back by setDefaultSelection
     * when reopening a saved image.
     */
    private var mSelectedPosition = 0
    /**
     * Most recent custom colors, newest first, capped by addRecentColor.
     */
    private val mRecentColors = ArrayList<ColorValue>()
    /**
     * Sample color bitmap kept for color matching in saveFromLine; it stays null until
     * loadColorBitmap finishes.
     */
    private var mColorBitmap: Bitmap? = null

    /**
     * Palette tap handler. It resets zoom to 1 and switches back to pen mode before the duplicate
     * check, so tapping the already selected number still undoes zoom and eraser mode without
     * restarting the blink.
     */
    private val mColorClickListener = OnColorClickListener { position: Int, item: ColorItem ->
        val bundle = Bundle()
        bundle.putString("maxNum", mBinding.colorSelectionView.data.size.toString())
        bundle.putString("number", position.toString())
        sendWithIdSourceEvent("act_coByNum_color_chooseColor", bundle)
        mBinding.contentColoring.zoomLayout.zoomTo(1f, true)
        switchPenMode()
        val selectedBlockNo = mBinding.contentColoring.hintView.selectedBlockNo
        if (selectedBlockNo != null && selectedBlockNo == position) {
            return@OnColorClickListener
        }
        mSelectedPosition = position
        mBinding.colorSelectionView.setItemSelected(position)
        mBinding.colorSelectionView.refresh()
        setHintArea(position, Color.parseColor(item.colorName))
        setPenColor(Color.parseColor(item.colorName))
    }

    /**
     * Done is hidden while the drawing view is empty and shown once anything is drawn; called
     * after undo, redo and each stroke.
     */
    private fun checkDoneButtonVisibility() {
        mBinding.toolbarDrawing.done.visibility =
            if (mBinding.contentColoring.drawingView.isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Undo and redo buttons mirror whether the drawing view has history in each direction.
     */
    private fun checkUndoAndDoButton() {
        mBinding.toolbarDrawing.cancel.isEnabled = !mBinding.contentColoring.drawingView.isUndoEmpty
        mBinding.toolbarDrawing.uncancel.isEnabled = !mBinding.contentColoring.drawingView.isRedoEmpty
    }

    private fun clearBannerAd() {

    }

    /**
     * Creates a new downloader on each call and keeps it so onDestroy can cancel it. A failed
     * download is only logged, and a successful one stores the coloring and starts image
     * initialization.
     */
    private fun downloadImage(id: String) {
        mImageDownloader = ColoringDownloader()
        mImageDownloader!!.setListener(object : ColoringDownloader.ColoringDownloadListener {
            override fun onStart() {
                Logger2.debug(TAG, "Start downloading image data: ")
            }

            override fun onError(coloring: Coloring?, t: Throwable?) {
                Logger2.warn(TAG, "  downloading image data failed: $t")
            }

            override fun onComplete(coloring: Coloring?, b: Boolean) {
                Logger2.debug(TAG, "  downloading image data successfully. data: $coloring")
                mColoring = coloring
                initColoringImage()
            }
        })
        mImageDownloader?.start(id)
    }

    /**
     * Runs ColorDrawInitTask as an AsyncTask with the downloaded coloring; the reference is kept
     * so onDestroy can cancel it while it is unfinished.
     */
    private fun initColoringImage() {
        mColorDrawInitTask = ColorDrawInitTask(this, mColoring)
        mColorDrawInitTask!!.execute()
    }

    /**
     * Copies the launch extras into fields. It must run before requestData, which uses mImageId to
     * fetch the config.
     */
    private fun initData() {
        if (intent == null) {
            finish()
            return
        }
        mImageId = intent.getStringExtra(EXTRA_KEY_ID).toString()
        mFrom = intent.getStringExtra(EXTRA_KEY_FROM).toString()
        mIsNew = intent.getBooleanExtra(EXTRA_KEY_IS_NEW, true)
        mHistoryLinePath = intent.getStringExtra(EXTRA_KEY_HISTORY_LINE_PATH).toString()
        mHistoryColorPath = intent.getStringExtra(EXTRA_KEY_HISTORY_COLOR_PATH).toString()

        sendWithIdSourceEvent("act_coByNum_color_show")

        if (mImageId.isEmpty()) {
            finish()
        }
    }

    /**
     * Every click goes through this activity's onClick, which dispatches on the view id.
     */
    private fun initListener() {
        mBinding.toolbarDrawing.close.setOnClickListener(this)
        mBinding.toolbarDrawing.cancel.setOnClickListener(this)
        mBinding.toolbarDrawing.uncancel.setOnClickListener(this)
        mBinding.toolbarDrawing.done.setOnClickListener(this)

        mBinding.bottomToolbar.penView.setOnClickListener(this)
        mBinding.bottomToolbar.eraser.setOnClickListener(this)
        mBinding.bottomToolbar.line.setOnClickListener(this)
        mBinding.bottomToolbar.colorCircleView.setOnClickListener(this)
        mBinding.hintButton.setOnClickListener(this)
    }

    /**
     * Touch on the hint and show views, drawing and zooming all start off;
     * handleColorImageInitComplete turns drawing and zooming on once the image is ready.
     */
    private fun initView() {
        mBinding.contentColoring.hintView.setEnableTouch(false)
        mBinding.contentColoring.showView.setEnableTouch(false)
        mBinding.contentColoring.drawingView.setCanDraw(false)
        mBinding.contentColoring.zoomLayout.setZoomEnabled(false)
        mBinding.contentColoring.drawingView.setUndoAndRedoEnable(true)
        setPenSize(30f)
        // Posted so the undo and redo state and curve smoothing are applied after the drawing view
        // is attached and laid out.
        mBinding.contentColoring.drawingView.post(Runnable {
            checkUndoAndDoButton()
            mBinding.contentColoring.drawingView.setCurveSmoothing(false)
        })

        // The listener only records the zoom baseline and refreshes the buttons. It returns false
        // so the drawing view still gets the event and draws the stroke.
        mBinding.contentColoring.drawingView.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onDrawingFingerDown(event)
                MotionEvent.ACTION_UP -> onDrawingFingerUp(event)
            }
            false
        }

        // onIdle fires when a pan or zoom settles, which is when the gesture is classified for
        // analytics.
        mBinding.contentColoring.zoomLayout.engine.addListener(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {}
            override fun onIdle(engine: ZoomEngine) {
                onZoomIdle(engine)
            }
        })
    }

    private fun toggleDebugRect(v: View): Boolean {
        if (mBinding.contentColoring.debugRectLayout.visibility != View.VISIBLE) {
            mBinding.contentColoring.debugRectLayout.visibility = View.VISIBLE
        } else {
            mBinding.contentColoring.debugRectLayout.visibility = View.GONE
        }
        return true
    }

    /**
     * Line mode is chosen solely by a non-empty history line path. It decides the exit prompt, the
     * save path, the base image source and the event names.
     */
    private fun isFromLine(): Boolean {
        return mHistoryLinePath.isNotEmpty()
    }

    /**
     * Loads the sample color image without the memory cache. The bitmap is kept for color matching
     * even when the sample view is hidden, and it is shown only if that view is already visible.
     */
    private fun loadColorBitmap() {
        if (mColoringData.colorImage.isEmpty()) return

        newImageRequestBuilder(this)
            .setUrl(mColoringData.colorImage)
            .setPreload()
            .setSkipMemoryCache(true)
            .diskCacheStrategy(2)
            .intoListener(object : ImageListener<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?) {
                    mColorBitmap = bitmap

                    if (mBinding.sampleImage.visibility == View.VISIBLE) {
                        mBinding.sampleImage.setImageBitmap(bitmap)
                    }
                }
            })
    }

    /**
     * A null config ends the activity. Otherwise the data is stored and the download started on
     * the io scheduler, tracked in mDisposables so onDestroy can dispose it.
     */
    private fun loadData(data: ColoringData?) {
        if (data == null) {
            Logger2.warn(TAG, "Failed to load data: No coloring data!")
            finish()
            return
        }

      mDisposables.add(Observable
            .create<Any> {
                ColoringStore.saveImgBean(data)
                downloadImage(mImageId)
                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe())
    }

    /**
     * Line mode only: the user's saved line drawing becomes the show view's base image. In
     * coloring mode setColoringImage fills the show view instead.
     */
    private fun loadLineBitmap() {
        if (!isFromLine()) return

        newImageRequestBuilder(this)
            .setUrl(mHistoryLinePath)
            .setPreload()
            .setSkipMemoryCache(true)
            .diskCacheStrategy(4)
            .intoListener(object : ImageListener<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?) {
                    if (bitmap == null) {
                        return
                    }

                    Logger2.warn(TAG, "line bitmap width: " + bitmap.width + ", height: " + bitmap.height)
                    mBinding.contentColoring.showView!!.setImage(ImageSourceFactory.fromBitmap(bitmap))
                }
            })
    }

    /**
     * Line mode always asks before leaving. Coloring mode asks only when the drawing view has
     * unsaved changes; otherwise it logs quit and finishes at once.
     */
    private fun onClickClose() {
        if (isFromLine()) {
            showExitDialog()
            return
        } else if (mBinding.contentColoring.drawingView != null) {
            if (mBinding.contentColoring.drawingView.hasChanges()) {
                showExitDialog()
                return
            }
        }

        sendWithIdSourceEvent("act_coByNum_color_quit")
        finish()
    }

    private fun onClickColor() {
        val colorCircleView = mBinding.bottomToolbar.colorCircleView
        showUpdateColorPopup(colorCircleView)
    }

    /**
     * With changes, the confirm dialog calls save() on the positive choice. Without changes, it
     * saves right away.
     */
    private fun onClickDone() {
        if (mBinding.contentColoring.drawingView!!.hasChanges()) {
            showSaveWorkDialog()
        } else {
            save()
        }
    }

    /**
     * Eraser toggles, and the selected and enlarged icon follows the drawing view's actual mode
     * instead of assuming the toggle flipped it.
     */
    private fun onClickEraser() {
        mBinding.contentColoring.drawingView!!.toggleEraser()
        mBinding.bottomToolbar.eraser.isSelected = mBinding.contentColoring.drawingView!!.isEraserMode
        if (mBinding.contentColoring.drawingView!!.isEraserMode) {
            scaleIcon(mBinding.bottomToolbar.eraser)
            recoverIcon(mBinding.bottomToolbar.penView)
        } else {
            scaleIcon(mBinding.bottomToolbar.penView)
            recoverIcon(mBinding.bottomToolbar.eraser)
        }

        sendWithIdSourceEvent("act_coByNum_color_set_eraser")
    }

    private fun onClickLine() {
        val line = mBinding.bottomToolbar.line
        showUpdateLinePopup(line)
    }

    /**
     * Leaving eraser mode restores the brush type used before the eraser, then the pen picker
     * opens. Picking a pen is what sets the type.
     */
    private fun onClickPen() {
        if (mBinding.contentColoring.drawingView!!.isEraserMode) {
            mBinding.contentColoring.drawingView!!.setBrush(mBinding.contentColoring.drawingView!!.brushSettings.lastType)
            recoverIcon(mBinding.bottomToolbar.eraser)
        }
        val penView = mBinding.bottomToolbar.penView
        showPenPopup(penView)
    }

    private fun onClickRedo() {
        mBinding.contentColoring.drawingView!!.redo()
        checkUndoAndDoButton()
        checkDoneButtonVisibility()

        sendWithIdSourceEvent("act_coByNum_color_restore")
    }

    private fun onClickUndo() {
        mBinding.contentColoring.drawingView!!.undo()
        checkUndoAndDoButton()
        checkDoneButtonVisibility()

        sendWithIdSourceEvent("act_coByNum_color_undo")
    }

    private fun onDrawingFingerDown(event: MotionEvent) {
        val engine = mBinding.contentColoring.zoomLayout.engine
        mDownZoom = engine.zoom
        mDownPanX = engine.panX
        mDownPanY = engine.panY
        mIsReportZoomAnalyze = true
    }

    /**
     * Posted so the buttons are refreshed after the drawing view has handled the same ACTION_UP
     * and committed the stroke.
     */
    private fun onDrawingFingerUp(event: MotionEvent) {
        mBinding.contentColoring.drawingView.post(Runnable {
            checkUndoAndDoButton()
            checkDoneButtonVisibility()
        })

        sendWithIdSourceEvent("act_coByNum_color_drawing", withColor = true)
    }

    private fun onZoomIdle(engine: ZoomEngine) {
        reportZoomAnalyze(engine)
    }

    private fun recoverIcon(v: View?) {
        if (v != null) {
            v.isSelected = false
            v.scaleX = 1.0f
            v.scaleY = 1.0f
            v.translationY = 0f
        }
    }

    /**
     * In line mode "coByNum" is replaced by "drawing", so "act_coByNum_color_drag" becomes
     * "act_drawing_color_drag". Names without it, or in coloring mode, pass through unchanged.
     */
    private fun replaceEvent(event: String): String {
        return if (isFromLine() && event.contains("coByNum")) {
            event.replace("coByNum", "drawing")
        } else {
            event
        }
    }

    /**
     * Compares the idle state with the finger-down baseline. For example, zoom 1.0 to 2.5 gives
     * absZoom 1.5, so it reports zoom "in". Zoom 1.0 to 1.4 with any pan change reports drag. A
     * zoom change under 1 with no pan reports nothing. The flag is cleared either way.
     */
    private fun reportZoomAnalyze(engine: ZoomEngine) {
        if (!mIsReportZoomAnalyze) return

        val panX: Float = engine.panX
        val panY: Float = engine.panY
        val zoom: Float = engine.zoom
        val absPanX: Float = abs(panX - mDownPanX)
        val absPanY: Float = abs(panY - mDownPanY)
        val absZoom: Float = abs(zoom - mDownZoom)
        if (absZoom < 1 && (absPanX > 0 || absPanY > 0)) {
            sendWithIdSourceEvent("act_coByNum_color_drag")
        } else if (absZoom >= 1) {
            sendWithIdSourceEvent("act_coByNum_color_zoom", "direction", if (zoom > mDownZoom) "in" else "out")
        }
        mIsReportZoomAnalyze = false
    }

    /**
     * Shows frame 1 and requests the config. The retry listener repeats the same request, and the
     * result arrives in drawingConfigSuccess or loadConfigFailed.
     */
    private fun requestData() {
        mBinding.hintButton.visibility = View.GONE
        mBinding.frameView.setFrame(1)
        mBinding.frameView.setRetryClickListener { v: View? ->
            mBinding.frameView.setFrame(1)
            mDrawingPresenter.loadDrawingConfig(mImageId)
        }

        mDrawingPresenter.loadDrawingConfig(mImageId)
    }

    /**
     * Plays the crack effect first, then starts the save that opens the result screen.
     */
    private fun save() {
        showCrack()
        saveAsyn()
    }

    /**
     * showRateDialog is true for the Done path. The exit dialog passes false, which skips the
     * progress dialog, the finish event and the result screen, and in line mode saves the result
     * as -1.
     */
    private fun saveAsyn(showRateDialog: Boolean = true) {
        if (showRateDialog) {
            mRateDialog = SwipeHintDialog(this)
            mRateDialog!!.setCancelable(false)
            mRateDialog!!.show()
            mRateDialog!!.setMessageRes(2131887162)
        }

        // The bitmaps are read on the UI thread and written on the io scheduler. The activity
        // finishes after either save path returns, including when a bitmap was null and nothing
        // was written.
        val fromLine = isFromLine()
        val displayBitmap: Bitmap? = if (fromLine) {
            mBinding.contentColoring.showView!!.getDisplayBitmap()
        } else {
            BitmapUtils.captureView(mBinding.contentColoring.showView)
        }
        val drawingBitmap: Bitmap? = mBinding.contentColoring.drawingView!!.drawingBitmap

        mDisposables.add(Observable
            .create<Any> {
                if (fromLine) {
                    saveFromLine(displayBitmap, drawingBitmap, showRateDialog)
                } else {
                    saveFromColoring(displayBitmap, drawingBitmap, showRateDialog)
                }

                finish()
            }
            .subscribeOn(Schedulers.io())
            .subscribe())
    }

    /**
     * Coloring mode: blends the drawing over the display capture into one merged ARGB_8888 bitmap
     * and stores all three under the image id, together with the selected palette position. The
     * merged file's path is what gets recorded as the work and posted in the event. Nothing is
     * written when either bitmap is null.
     */
    private fun saveFromColoring(
        displayBitmap: Bitmap?,
        drawingBitmap: Bitmap?,
        showRateDialog: Boolean
    ) {
        if (displayBitmap == null || drawingBitmap == null) {
            return
        }

        var mergedBitmap = BitmapUtils.blendBitmapsWithConfig(drawingBitmap, displayBitmap, Bitmap.Config.ARGB_8888)

        val coloringFiles = ColoringFiles
        coloringFiles.saveBitmaps(mImageId, drawingBitmap, displayBitmap, mergedBitmap)
        coloringFiles.saveSelectedPosition(mImageId, mSelectedPosition)

        val id = mImageId

        // 保存到onScreen的work
        val mergedPath = coloringFiles.getMergedFile(mImageId).path
        OnScreenWorkManager
            .getInstance()
            .saveWork("", "", "", id, mColoringData.name, mergedPath, -3, false)

        EventBus
            .getDefault()
            .post(DrawBitmapSavedEvent(mImageId, mergedPath, null, 0, -2))

        if (showRateDialog) {
            sendWithIdSourceEvent("act_coByNum_color_finish")
            FullScreenActivity
                .openDrawOnScreenResultActivity(this, mergedPath, null, id, mFrom, -2, mColoringData.name, mColoringData.colorImage)
        }
    }

    /**
     * Line mode: writes the line and color layers as separate PNGs in app storage and records both
     * paths with a step count and a match result. Nothing is written when either bitmap is null.
     */
    private fun saveFromLine(
        displayBitmap: Bitmap?,
        drawingBitmap: Bitmap?,
        showRateDialog: Boolean
    ) {
        if (displayBitmap == null || drawingBitmap == null) {
            return
        }
        // Timestamped names are used only for a first save. If the history files still exist,
        // their names are reused so the save overwrites the earlier drawing.
        var lineFileName = "draw" + System.currentTimeMillis() + ".png"
        var colorFileName = "color" + System.currentTimeMillis() + ".png"

        if (mHistoryLinePath.isNotEmpty()) {
            val historyFile = File(mHistoryLinePath)
            if (historyFile.exists()) {
                lineFileName = historyFile.name
            }
        }

        if (mHistoryColorPath.isNotEmpty()) {
            val historyFile = File(mHistoryColorPath)
            if (historyFile.exists()) {
                colorFileName = historyFile.name
            }
        }

        Logger2.debug(TAG, "save lineFileName: $lineFileName")
        Logger2.debug(TAG, "save colorFileName: $colorFileName")

        val dir = FileUtils.getStorageDir(App.getContext())
        // 保存到本地
        BitmapUtils.saveAsPng(displayBitmap, dir, lineFileName)
        BitmapUtils.saveAsPng(drawingBitmap, dir, colorFileName)

        ColoringFiles.saveSelectedPosition(mImageId, mSelectedPosition)

        val separator = File.separator
        val id = mImageId
        val linePath = dir + separator + lineFileName
        val colorPath = dir + separator + colorFileName

        // Stored count is the config's step count plus one; for example, 5 steps gives 6.
        val count = mColoringData.steps.size + 1

        // Result is the color match state when the sample bitmap was loaded, the fixed value 3
        // when it was not, and -1 on the exit path. The drawing is flattened onto white in RGB_565
        // before matching.
        val result = if (showRateDialog) {
            sendWithIdSourceEvent("act_coByNum_color_finish")
            val colorBitmap = mColorBitmap
            val reSizeDrawingBitmap = BitmapUtils.blendBitmapsWithBackground(drawingBitmap, displayBitmap, Bitmap.Config.RGB_565, Color.WHITE)
            val matchState = if (colorBitmap != null) {
                ColorMatchHelper.matchColor(reSizeDrawingBitmap, colorBitmap)
            } else {
                3
            }

            FullScreenActivity
                .openDrawOnScreenResultActivity(this, linePath, colorPath, id, mFrom, matchState, mColoringData.name, mColoringData.colorImage)

            matchState
        } else {
            -1
        }

        // 保存
        Logger2.debug(TAG, "save linePath: $linePath")
        Logger2.debug(TAG, "save colorPath: $colorPath")

        OnScreenWorkManager
            .getInstance()
            .saveWork(
                linePath, colorPath, result.toString(),
                id, mColoringData.name, "",
                count, mIsNew)

        // 发布稿子更新的广播
        EventBus
            .getDefault()
            .post(DrawBitmapSavedEvent(mImageId, linePath, colorPath, count, result))
    }

    /**
     * Marks a toolbar icon as active: selected, scaled to 1.25 and lifted 10 dp. recoverIcon
     * undoes exactly these four properties.
     */
    private fun scaleIcon(v: View?) {
        if (v != null) {
            v.isSelected = true
            v.scaleX = 1.25f
            v.scaleY = 1.25f
            v.translationY = -DimenUtils.dpToPx(v.context, 10).toFloat()
        }
    }

    /**
     * A single extra is wrapped in a Bundle only when extraName is non-empty; otherwise the extra
     * is passed on as null.
     */
    private fun sendWithIdSourceEvent(eventName: String, extraName: String = "", extraValue: String = "", withColor: Boolean = false) {
        var bundle: Bundle? = null
        if (extraName.isNotEmpty()) {
            bundle = Bundle().apply {
                putString(extraName, extraValue)
            }
        }
        sendWithIdSourceEvent(eventName, bundle, withColor)
    }

    private fun sendWithIdSourceEvent(eventName: String, extra: Bundle?, withColor: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("id", mImageId)
        bundle.putString("source", mFrom)
        if (extra != null && !extra.isEmpty) {
            bundle.putAll(extra)
        }
        replaceEvent(eventName)
    }

    /**
     * The hint view always gets the origin image. In coloring mode the show view also gets the
     * same bitmap as its base, because no line bitmap is loaded there.
     */
    private fun setColoringImage(colorOriginImage: ColorOriginImage) {
        mBinding.contentColoring.hintView!!.setImageSource(colorOriginImage)
        if (!isFromLine() && colorOriginImage is BitmapImageSource) {
            val ois = colorOriginImage as BitmapImageSource
            Logger2.warn(TAG, "source line bitmap width: " + ois.bitmap.width + ", height: " + ois.bitmap.height)
            mBinding.contentColoring.showView.setImage(ImageSourceFactory.fromBitmap(ois.bitmap))
        }
    }

    /**
     * Restarts the blink: ticks 0 to 6 arrive about 285 ms apart (2000/7 truncated). Even ticks
     * select the number and odd ticks clear it, so after tick 6 the selection stays shown. Ticks
     * run on the computation scheduler and are posted to the hint view so view calls happen on its
     * thread.
     */
    private fun setHintArea(position: Int, color: Int) {
        cancelHintAnim()
        mHintAnimDisposable = Observable
            .intervalRange(0, 7, 0, (2000f / 7).toLong(), TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe { tick ->
                mBinding.contentColoring.hintView.post {
                    if (tick % 2 == 0L) {
                        mBinding.contentColoring.hintView.selectNumber(position, color)
                    } else {
                        mBinding.contentColoring.hintView.clearSelection()
                    }
                }
            }

        // Maps source rects to view coordinates by the hint view's scale and a vertical centering
        // offset. For example, view height 1200, sWidth 1000 and scale 1 give offsetY 100, so a
        // rect top of 50 becomes 150.
        val scale = mBinding.contentColoring.hintView.scale
        Logger2.debug(TAG, "scale: $scale")
        val imageSize = mBinding.contentColoring.hintView.sWidth * scale
        Logger2.debug(TAG, "size: $imageSize")
        val offsetY = abs(mBinding.contentColoring.hintView.height - imageSize) / 2f
        Logger2.debug(TAG, "offsetY: $offsetY")
        val areas = mBinding.contentColoring.hintView.getAreasForNumber(position)

        // Cleared here, but mHintIndex is not reset, so the next hint press continues from the old
        // index and wraps if it is past the end.
        mHintAreas.clear()
        areas.forEach {
            val rectF = RectF(it.rect)
            rectF.set(rectF.left * scale, rectF.top * scale + offsetY, rectF.right * scale, rectF.bottom * scale + offsetY)
            mHintAreas.add(rectF)
        }
    }

    /**
     * Nothing is restored for new work. Line mode reloads the saved color layer from the history
     * path, and coloring mode reloads the saved coloring file if it exists, each into the drawing
     * view as its history bitmap.
     */
    private fun setHistoryData() {
        if (mColoringData.isNew) return

        if (isFromLine()) {
            if (mHistoryColorPath.isEmpty()) return

            newImageRequestBuilder(this)
                .setUrl(mHistoryColorPath)
                .setPreload()
                .setSkipMemoryCache(true)
                .diskCacheStrategy(4)
                .intoListener(object : ImageListener<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap?) {
                        mBinding.contentColoring.drawingView!!.setHistoryBitmap(bitmap)
                    }
                })

        } else {
            val saved = ColoringFiles.getColoringFile(mImageId)
            if (!saved.exists()) return
            newImageRequestBuilder(this)
                .setCacheFile(saved)
                .setPreload()
                .setSkipMemoryCache(true)
                .diskCacheStrategy(4)
                .intoListener(object : ImageListener<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap?) {
                        mBinding.contentColoring.drawingView!!.setHistoryBitmap(bitmap)
                    }
                })
        }
    }

    /**
     * An empty name is ignored. An unknown name yields a null pen from the catalog, which
     * setPen(Pen?) also ignores.
     */
    private fun setPen(penName: String) {
        if (penName.isNotEmpty()) {
            val pen = PenCatalog.findByName(penName)
            setPen(pen)
        }
    }

    /**
     * Changes the brush type and then sets the size back to its current value so the new type uses
     * the same thickness; the toolbar icon follows the pen.
     */
    private fun setPen(pen: Pen?) {
        if (mBinding.contentColoring.drawingView != null && pen != null) {
            val settings = mBinding.contentColoring.drawingView.brushSettings
            settings.setType(resources, pen.penId)
            val actualSize = settings.size
            settings.setSize(actualSize)
            mBinding.bottomToolbar.penView.setImageResource(pen.iconRes)
        }
    }

    /**
     * Keeps the brush and the toolbar color circle in sync; every color change goes through here.
     */
    private fun setPenColor(@ColorInt penColor: Int) {
        mBinding.contentColoring.drawingView!!.setBrushColor(penColor)
        mBinding.bottomToolbar.colorCircleView.setColor(penColor)
    }

    /**
     * Rounds to the nearest int for the brush, so 30.4 becomes 30 and 30.5 becomes 31.
     */
    private fun setPenSize(penSize: Float) {
        val intValue = Math.round(penSize)
        mBinding.contentColoring.drawingView!!.setBrushSize(intValue)
    }

    /**
     * Builds one palette item per non-null area. colorId is the array index, order is index plus
     * 1, type is the number of regions and count is the hint view's fill state for that block. The
     * first area's color becomes the initial pen color before the default selection replaces it.
     */
    private fun setSelectColorData(data: Array<ColoringArea>?) {
        if (data == null) {
            return
        }

        val len = data.size
        val items = ArrayList<ColorItem>(len)
        for (i in 0 until len) {
            val area = data[i]
            if (area != null) {
                val ci = ColorItem()
                ci.selected = false
                ci.type = area.areas.size
                ci.colorName = area.color

                ci.colorId = i
                ci.order = i + 1
                ci.count = mBinding.contentColoring.hintView.getBlockFillState(i)
                items.add(ci)

                if (i == 0) {
                    setPenColor(Color.parseColor(ci.colorName))
                }
            }
        }
        mBinding.colorSelectionView!!.updateData(items, false)
        // New work starts on the first color, and reopened work restores the position saved with
        // it.
        if (mIsNew) {
            setDefaultSelection(0)
        } else {
            val position = ColoringFiles.getSelectedPosition(mImageId)
            setDefaultSelection(position)
        }

        mBinding.colorSelectionView!!.setOnColorClickListener(mColorClickListener)
    }

    /**
     * Positions at or past the data size fall back to 0, and an empty palette returns without
     * changes. Touch is disabled while the selection, blink and scroll are applied, then enabled
     * again.
     */
    private fun setDefaultSelection(position: Int) {
        if (mBinding.colorSelectionView!!.adapter.displayCount <= 0) {
            return
        }

        var index = position
        if (index >= mBinding.colorSelectionView!!.data.size) {
            index = 0
        }
        mSelectedPosition = index
        mBinding.colorSelectionView!!.setEnableTouch(false)
        val item = mBinding.colorSelectionView!!.data[index] as ColorItem
        setHintArea(item.colorId, Color.parseColor(item.colorName))
        setPenColor(Color.parseColor(item.colorName))
        mBinding.colorSelectionView!!.setItemSelected(item.colorId)
        mBinding.colorSelectionView!!.refresh()
        val adapterPosition = mBinding.colorSelectionView!!.adapter.getDisplayPosition(item.colorId)
        mBinding.colorSelectionView!!.recyclerView.smoothScrollToPosition(adapterPosition)
        mBinding.colorSelectionView!!.setEnableTouch(true)
        mBinding.contentColoring.hintView.postInvalidate()

        val bundle = Bundle()
        bundle.putString("maxNum", mBinding.colorSelectionView!!.data.size.toString())
        bundle.putString("number", position.toString())
        sendWithIdSourceEvent("act_coByNum_color_chooseColor", bundle)
    }

    private fun showBannerAd() {
        val user = User.getInstance()
        val noAds = user.isNoAds
        if (noAds) {
            return
        }

    }

    /**
     * Fades the crack overlay from white to black over 500 ms while a sound plays. The null check
     * guards animation frames that arrive as the activity is being torn down.
     */
    private fun showCrack() {
        // play crack sound
        SoundManager.getInstance(this).loadAndPlay(2131820549)
        // change background color
        mBinding.crackView.visibility = View.VISIBLE
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), Color.WHITE, Color.BLACK)
        animator.addUpdateListener { animation: ValueAnimator ->
            if (mBinding.crackView != null) {
                mBinding.crackView.setBackgroundColor(animation.animatedValue as Int)
            }
        }
        animator.setDuration(500)
        animator.start()
    }

    /**
     * Confirming logs quit and saves without the result screen; saveAsyn finishes the activity.
     * Any other choice only closes the dialog.
     */
    private fun showExitDialog() {
        MessageConfirmDialog.create(this) { dialog, which ->
            if (which === DialogAction.POSITIVE) {
                sendWithIdSourceEvent("act_coByNum_color_quit")
                saveAsyn(false)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }.showDialog()
    }

    private fun cancelHintAnim() {
        mHintAnimDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Each press zooms to the next cached region of the selected color and wraps after the last.
     * With no regions it only logs the event.
     */
    private fun showNextHintArea() {
        if (mHintIndex >= mHintAreas.size) {
            mHintIndex = 0
        }
        if (mHintAreas.size > mHintIndex) {
            val rectF = mHintAreas[mHintIndex]
            val width = mBinding.contentColoring.hintView.width
            val zoomValue = ZoomValueCalculator.calculateZoom(rectF, width, mBinding.contentColoring.hintView.height)
            mBinding.contentColoring.zoomLayout.moveTo(zoomValue.zoom, zoomValue.x, zoomValue.y, true)
            mHintIndex++
        }

        sendWithIdSourceEvent("act_coByNum_color_hint")
    }

    /**
     * The picker highlights the brush's current type. Selecting a pen applies it, logs its name
     * and closes the popup.
     */
    private fun showPenPopup(penView: View) {
        scaleIcon(penView)
        val popup = ChoosePenPopupWindow(this)
        popup.setPens(PenCatalog.pens)
        popup.setSelectedPenId(mBinding.contentColoring.drawingView.brushSettings.type)
        popup.setListener(object : ChoosePenPopupWindow.PenSelectListener {
            override fun onPenSelected(pen: Pen) {
                setPen(pen)
                sendWithIdSourceEvent("act_coByNum_color_choosePen", "pen_name", pen.penName)
                popup.dismiss()
            }
        })

        popup.showOnAnchor(penView, 1, 0, 0, -20)
    }

    private fun showSaveWorkDialog() {
        TitledConfirmDialog.create(this) { dialog, which ->
            if (which === DialogAction.POSITIVE) {
                save()
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }.showDialog()
    }

    /**
     * The popup opens with the current brush color and a recent group built from mRecentColors,
     * and the icon is restored whenever it closes.
     */
    private fun showUpdateColorPopup(view: View) {
        switchPenMode()
        scaleIcon(view)

        val parseColor = Color.parseColor("#2EBFFF")
        val recentColorGroup = ColorGroup(parseColor, "recent", mRecentColors)
        val currentPenColor = mBinding.contentColoring.drawingView.brushSettings.color
        val popup = ColorPopupWindow(this, currentPenColor, recentColorGroup)
        popup.setOnSelectedColorListener(object : ColorPopupWindow.OnSelectedColorListener {
            override fun onColorSelected(color: Int) {
                setPenColor(color)
                addRecentColor(color)
                sendWithIdSourceEvent("act_coByNum_color_chooseOriColor")
                popup.dismiss()
            }
        })
        popup.setOnDismissListener {
            recoverIcon(view)
        }
        popup.showOnAnchor(view, 1, 0, 0, -20)
    }

    /**
     * Colors already present are skipped. At 11 entries the 11th is removed before the new color
     * goes in front, so the list never grows past 11.
     */
    private fun addRecentColor(color: Int) {
        for (colorValue in mRecentColors) {
            if (color == colorValue.color) return
        }

        if (mRecentColors.size >= 11) {
            mRecentColors.removeAt(10)
        }
        mRecentColors.add(0, ColorValue(color, ""))
    }

    /**
     * Opens with the current brush size. The chosen line size becomes the brush size through
     * setPenSize.
     */
    private fun showUpdateLinePopup(line: View) {
        scaleIcon(line)
        val currentPenSize = mBinding.contentColoring.drawingView.brushSettings.size
        val popup = UpdateLinePopupWindow(this, currentPenSize)
        popup.setLines(LineSizes.lines)
        popup.setLineSelectListener(object : UpdateLinePopupWindow.LineSelectListener {
            override fun onLineSelected(line: Line) {
                setPenSize(line.size.toFloat())
                sendWithIdSourceEvent("act_coByNum_color_chooseThick", "thickness", line.size.toString())
                popup.dismiss()
            }
        })
        popup.setOnDismissListener {
            recoverIcon(line)
        }
        popup.showOnAnchor(line, 1, 0, 0, -20)
    }

    private fun switchEraserMode() {
        if (!mBinding.contentColoring.drawingView.isEraserMode) {
            mBinding.contentColoring.drawingView.toggleEraser()
        }
        recoverIcon(mBinding.bottomToolbar.penView)
        scaleIcon(mBinding.bottomToolbar.eraser)
    }

    /**
     * Turns the eraser off only if it is on, since toggleEraser flips the mode, then marks the pen
     * icon as active.
     */
    private fun switchPenMode() {
        if (mBinding.contentColoring.drawingView.isEraserMode) {
            mBinding.contentColoring.drawingView.toggleEraser()
        }
        recoverIcon(mBinding.bottomToolbar.eraser)
        scaleIcon(mBinding.bottomToolbar.penView)
    }

    /**
     * A null config shows frame 3. Otherwise the fields are copied into ColoringData and the
     * download, pen, line bitmap, color bitmap and history loads all start; the image loads do not
     * wait for the download.
     */
    override fun drawingConfigSuccess(data: ApiImageData?) {
        if (data == null) {
            mBinding.frameView.setFrame(3)
            return
        }

        val png = data.png
        val region = data.region

        val color = data.color
        val figure = data.figure

        val name = data.name
        val steps = data.steps

        mColoringData = ColoringData(mImageId, png, region, color, "", figure, name, mIsNew, steps)

        loadData(mColoringData)
        setPen(data.pen)
        loadLineBitmap()
        loadColorBitmap()
        setHistoryData()
    }

    fun getFillColorImageView(): FillColorImageView {
        return mBinding.contentColoring.hintView
    }

    /**
     * Runs once the coloring image is ready. It installs the image, builds the palette from the
     * downloaded areas, enables drawing and zoom, shows the hint button and frame 0, and resets to
     * pen mode.
     */
    fun handleColorImageInitComplete(colorOriginImage: ColorOriginImage) {
        Logger2.debug(TAG, "handleColorImageInitComplete colorOriginImage: $colorOriginImage")

        sendWithIdSourceEvent("act_coByNum_color_loadSucced")
        setColoringImage(colorOriginImage)
        setSelectColorData(mColoring?.areas)
        mBinding.contentColoring.drawingView.setCanDraw(true)
        mBinding.contentColoring.zoomLayout.setZoomEnabled(true)
        mBinding.hintButton.visibility = View.VISIBLE
        mBinding.frameView.setFrame(0)
        switchPenMode()
    }

    fun handleColorImageInitError() {
        Logger2.warn(TAG, "handleColorImageInitError")
    }

    override fun loadConfigFailed() {
        mBinding.frameView.setFrame(3)
    }

    /**
     * Back follows the same path as the close button, including the unsaved-changes prompt.
     */
    override fun onBackPressed() {
        onClickClose()
    }

    /**
     * Dispatches on the view ids registered in initListener; other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> onClickClose()
            R.id.cancel -> onClickUndo()
            R.id.uncancel -> onClickRedo()
            R.id.done -> onClickDone()
            R.id.pen_view -> onClickPen()
            R.id.eraser -> onClickEraser()
            R.id.line -> onClickLine()
            R.id.color_circle_view -> onClickColor()
            R.id.hint_button -> showNextHintArea()
            else -> {}
        }
    }

    /**
     * The order matters: the binding is inflated before any view access, and initData fills
     * mImageId before requestData uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)

        mBinding = ActivityColoringBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initView()
        initListener()
        initData()
        requestData()
        showBannerAd()
    }

    /**
     * A null init task has a null status, which is not FINISHED, and the safe call then does
     * nothing. The pending Rx work, blink, dialog and downloader are stopped before the views
     * release their bitmaps.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mColorDrawInitTask?.status != AsyncTask.Status.FINISHED) {
            mColorDrawInitTask?.cancel(true)
         }

        mImageDownloader?.cancel()

        if (mRateDialog != null) {
            mRateDialog!!.dismiss()
        }

        mDisposables.dispose()
        cancelHintAnim()
        clearBannerAd()

        mBinding.contentColoring.hintView.releaseMachine()
        mBinding.contentColoring.hintView.recycle()
        mBinding.contentColoring.showView.recycle()

        SoundManager.getInstance(this).release()
    }

}
