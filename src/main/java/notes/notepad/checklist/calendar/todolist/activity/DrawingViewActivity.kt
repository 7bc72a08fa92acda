/*
 * Sets up a drawing screen. It parses the saved theme color, tints the brush controls with it, and
 * gives each toolbar button its own DrawingToolClickListener, each built with a different integer.
 * A horizontal palette of color resource ids goes to a MultiTypeAdapter. The starting brush color
 * is the palette entry at the adapter's selectedIndex, resolved through ContextCompat. Brush size
 * starts at 15 on both the drawing view and the seek bar, and later seek bar changes go to
 * BrushSizeListener.
 */
package notes.notepad.checklist.calendar.todolist.activity

import androidx.core.content.ContextCompat as h_2
import app.ads.AdsHelper
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DrawingActivityBinding
import app.drawing.DrawLineType
import handlers.ErrorHandler
import app.listeners.BrushSizeListener
import app.listeners.DrawingToolClickListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.notes.ui2.MultiTypeAdapter

class DrawingViewActivity : BaseActivity() {
    lateinit var binding: DrawingActivityBinding
    var themeColor = 0
    /**
     * This list holds color resource ids, not color values, so each entry must go through
     * ContextCompat.getColor before it can serve as a brush color.
     */
    private val colorList = ArrayList<Int>()
    private var colorAdapter: MultiTypeAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DrawingActivityBinding.inflate(layoutInflater) // Initialize binding using viewBinding
        setContentView(binding.root)

        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle, "DrawingViewActivity")

        val sharedPref = getSharedPreferences("MyNotesAppCostumePreference", 0)
        val theme_color = sharedPref.getString("theme_color", "#F9BE2B")
        // With no stored theme_color, the default #F9BE2B is parsed. A stored string that
        // Color.parseColor cannot read throws IllegalArgumentException, and onCreate stops here.
        themeColor = Color.parseColor(theme_color)


        // This size of 15 matches the seek bar progress set further down, so the control and the
        // view start out in agreement.
        binding.drawingView.setBrushSize(15f)
        binding.drawingView.setDrawLineType(DrawLineType.SOLID)
        binding.brushColorButton.imageTintList = ColorStateList.valueOf(themeColor)
        binding.brushSizeSeekBar.progressTintList = ColorStateList.valueOf(themeColor)
        binding.brushSizeSeekBar.thumbTintList = ColorStateList.valueOf(themeColor)
        // Every button gets a separate listener instance. The integer passed with this activity
        // runs from 0 to 9, in the order the buttons are wired below.
        val drawingToolClickListener = DrawingToolClickListener(this, 0)
        binding.brushColorButton.setOnClickListener(drawingToolClickListener)
        binding.clearButton.setOnClickListener(DrawingToolClickListener(this, 1))
        binding.undoLabel.setOnClickListener(DrawingToolClickListener(this, 2))
        binding.redoButton.setOnClickListener(DrawingToolClickListener(this, 3))
        binding.eraserButton.setOnClickListener(DrawingToolClickListener(this, 4))
        binding.saveButton.setOnClickListener(DrawingToolClickListener(this, 5))
        binding.shareButton.setOnClickListener(DrawingToolClickListener(this, 6))
        binding.backButton.setOnClickListener(DrawingToolClickListener(this, 7))
        binding.addImageButton.setOnClickListener(DrawingToolClickListener(this, 8))
        binding.colorPaletteButton.setOnClickListener(DrawingToolClickListener(this, 9))
        colorList.add(R.color.cream)
        colorList.add(R.color.theme_white_week)
        colorList.add(R.color.banana_palette_color)
        colorList.add(R.color.banana_yellow)
        colorList.add(R.color.premium_color_eleven)
        colorList.add(R.color.premium_color_one)
        colorList.add(R.color.premium_color_two)
        colorList.add(R.color.light_orange)
        colorList.add(R.color.premium_color_three)
        colorList.add(R.color.materialred)
        colorList.add(R.color.premium_color_four)
        colorList.add(R.color.premium_color_eight)
        colorList.add(R.color.material_blue_A200)
        colorList.add(R.color.premium_color_fighteen)
        colorList.add(R.color.nav_blue)
        colorList.add(R.color.premium_color_five)
        colorList.add(R.color.daywise_bg)
        colorList.add(R.color.premium_color_seven)
        colorList.add(R.color.premium_color_six)
        colorList.add(R.color.premium_color_three_10)
        colorList.add(R.color.dark_cyen)
        colorList.add(R.color.planner_purple)
        colorList.add(R.color.primary_variant)
        colorList.add(R.color.theme_plum)
        colorList.add(R.color.pink_important)
        colorList.add(2131099781)
        colorList.add(R.color.pink_important)
        colorList.add(R.color.palenote)
        colorList.add(R.color.post_sticker)
        colorList.add(R.color.birdy_blue)
        colorList.add(R.color.secondary_variant)
        // ArrayList(colorList) copies the list, so any later change to colorList does not reach
        // the adapter.
        var colorAdapter = MultiTypeAdapter(ArrayList<Any>(colorList))
        colorAdapter.owner = ErrorHandler(this, 7)
        this.colorAdapter = colorAdapter
        var layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.colorRecycler.setAdapter(this.colorAdapter)
        binding.colorRecycler.setLayoutManager(layoutManager)
        // The initial brush color is the palette entry at selectedIndex, converted from a resource
        // id to a color int. The list holds 31 entries, so any index outside 0..30 throws
        // IndexOutOfBoundsException.
        if (this.colorAdapter != null) {
            binding.drawingView.setBrushColor(
                h_2.getColor(
                    this,
                    colorList.get(
                        this.colorAdapter!!.selectedIndex
                    )
                )
            )
        }
        // The progress is set before the listener is attached, so this starting value never
        // reaches BrushSizeListener.
        binding.brushSizeSeekBar.setProgress(15)
        binding.brushSizeSeekBar.setOnSeekBarChangeListener(BrushSizeListener(this))
        AdsHelper.loadBannerAd(this, binding.bannerContainer)

    }
}
