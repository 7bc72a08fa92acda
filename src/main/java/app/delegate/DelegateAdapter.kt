/*
 * Adapts one wrapped object to many callback interfaces: paint options, action bar, billing
 * result, menu presenter, item list, navigation selection and an HTML text visitor. Every override
 * casts delegateInternal to the one type that interface needs, so an instance can only serve the
 * callbacks that match the object it was built with; any other call throws ClassCastException. The
 * type field matters only in closeMenu and openSubMenu, where 1 selects a MenuDelegate path and
 * any other value selects a MenuPresenter path. The two fields are set once in the constructors
 * and never change.
 */
package app.delegate

import android.app.Activity
import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.ResultReceiver
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import app.listeners.MainActivityCallback
import app.drawing.ShowPaintOption
import app.util2.SharedHelper
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.navigation.NavigationView
import app.result.ActivityResult
import app.result.ActivityResultCallback
import app.items.ItemList
import app.items.MultiItemList
import app.items.SingleItemList
import app.itemsource.ListItemsSource
import app.text.TextViewHelper
import app.graphics.ActionModeCallback
import app.menu.MenuCallback
import app.menu.MenuBuilder
import app.menu.MenuItemImpl
import app.menu.MenuPresenterCallback
import app.widget.MenuPresenter
import app.paint.ScrollListener
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import app.model.ItemModel
import app.insets.InsetsHolder
import app.profile.ResultListener
import app.timeout.TimeoutPolicy
import app.defaults.TimeoutDefaults
import java.io.Serializable
import java.util.concurrent.TimeUnit

class DelegateAdapter : NotesObserver, MenuPresenterCallback,
    ListItemsSource, MenuCallback, ScrollListener, ActivityResultCallback, NodeVisitor, ResultListener {
    /**
     * The wrapped object; its runtime type must match the interface method being called.
     */
    @JvmField
    val delegateInternal: Any
    /**
     * Read only by closeMenu and openSubMenu. The fixed-type constructors below set 8, 12 and 3,
     * so only the general constructor can produce the type-1 menu path.
     */
    @JvmField
    val type: Int

    /**
     * The caller must pass a type that agrees with the delegate's class.
     */
    constructor(delegateInternal: Any, type: Int) {
        this.delegateInternal = delegateInternal
        this.type = type
    }

    constructor(baseStrategy: SharedHelper) {
        delegateInternal = baseStrategy
        type = 8
    }

    constructor() {
        // Wraps a TimeoutPolicy of TimeoutDefaults.DEFAULT measured in minutes, tagged 12.
        delegateInternal = TimeoutPolicy(TimeoutDefaults.DEFAULT, TimeUnit.MINUTES)
        type = 12
    }

    /**
     * The TextView may be null and is passed unchanged into TextViewHelper.
     */
    constructor(textView: TextView?) {
        delegateInternal = TextViewHelper(textView)
        type = 3
    }

    /**
     * This and the next three paint methods forward unchanged to the SharedHelper delegate.
     */
    override fun applyOption(showPaintOption: ShowPaintOption, rotation: Int) {
        (delegateInternal as SharedHelper).applyOption(
            showPaintOption, rotation
        )
    }

    override fun setOptionValue(showPaintOption: ShowPaintOption, value: Float?) {
        (delegateInternal as SharedHelper).setOptionValue(showPaintOption, value)
    }

    override fun setPaintWidth(showPaintOption: ShowPaintOption, width: Float) {
        (delegateInternal as SharedHelper).setPaintWidth(showPaintOption, width)
    }

    override fun startOption(showPaintOption: ShowPaintOption) {
        (delegateInternal as SharedHelper).startOption(showPaintOption)
    }

    override fun endOption(showPaintOption: ShowPaintOption) {
        (delegateInternal as SharedHelper).endOption(showPaintOption)
    }

    /**
     * The width goes through the same call as setPaintWidth. The option's Paint is then switched
     * to CLEAR transfer mode, so its strokes wipe pixels to transparent. The Paint is changed in
     * place and stays in erase mode until its Xfermode is replaced.
     */
    override fun applyEraser(showPaintOption: ShowPaintOption, width: Float) {
        (delegateInternal as SharedHelper).setPaintWidth(
            showPaintOption,
            width
        )
        val mode: PorterDuffXfermode =
            PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val eraserPaint: Paint = showPaintOption.paint
        eraserPaint.setXfermode(mode)
    }

    override fun isHomeAsUpShown(): Boolean {
        val actionBar: ActionBar? = (delegateInternal as MainActivity).getActionBar()
        // For example, display options 0x0C contain the DISPLAY_HOME_AS_UP bit 0x04, so the result
        // is true. With no action bar the result is false.
        return actionBar != null && (actionBar.getDisplayOptions() and ActionBar.DISPLAY_HOME_AS_UP) != 0
    }

    override fun setUpIndicator(icon: ActionModeCallback?, contentDescRes: Int) {
        val actionBar: ActionBar? = (delegateInternal as MainActivity).getActionBar()
        // Without an action bar, both the icon and the description are dropped silently.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(icon)
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun setUpDescription(contentDescRes: Int) {
        val actionBar: ActionBar? = (delegateInternal as MainActivity).getActionBar()
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    /**
     * Resolves homeAsUpIndicator through the actionBarStyle default, using the themed context so
     * the action bar's theme applies. Index 0 is the only requested attribute, and the result is
     * null when the theme defines none.
     */
    override fun getUpIndicator(): Drawable? {
        val a: TypedArray = getContext().obtainStyledAttributes(
            null, intArrayOf(
                android.R.attr.homeAsUpIndicator
            ), android.R.attr.actionBarStyle, 0
        )
        val result: Drawable? = a.getDrawable(0)
        // Recycled only after the drawable has been read out.
        a.recycle()
        return result
    }

    override fun getContext(): Context {
        val activity: MainActivity = delegateInternal as MainActivity
        val actionBar: ActionBar? = (delegateInternal as MainActivity).getActionBar()
        // Falls back to the activity itself when there is no action bar.
        return if (actionBar != null) actionBar.getThemedContext() else activity
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        // For codes 6 to 8, the cast requires data to be a Throwable or null; another Serializable
        // throws before the code is forwarded.
        if (code == 6 || code == 7 || code == 8) {
            // these codes carry a Throwable as their data
            data as Throwable?
        }
        (delegateInternal as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Sends the computed response code and the Intent's extras to the ResultReceiver in the
     * proxy's m field. It logs when either check fails, then finishes the proxy.
     */
    override fun onDialogFinished(result: Any?) {
        val activityResult: ActivityResult = result as ActivityResult
        val alternativeBillingOnlyProxy: ProxyBillingActivityV2 =
            delegateInternal as ProxyBillingActivityV2
        val receiver: ResultReceiver? = alternativeBillingOnlyProxy.m
        val data: Intent? = activityResult.data
        val resultCode: Int = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        receiver?.send( /* resultCode= */resultCode,  /* resultData= */ data?.getExtras())
        val activityResultCode: Int = activityResult.resultCode
        // For example, RESULT_OK (-1) with response code 3 is logged, and so is RESULT_CANCELED
        // (0) with response code 0.
        if (activityResultCode != Activity.RESULT_OK || resultCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                ("Alternative billing only dialog finished with resultCode "
                        + activityResultCode
                        ) + " and billing's responseCode: " + resultCode
            )
        }
        // Runs on every path, so the proxy activity closes once the dialog returns.
        alternativeBillingOnlyProxy.finish()
    }

    override fun onMenuChanged(menu: MenuBuilder?) {
    }

    override fun closeMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        when (type) {
            1 -> {
                val root: MenuBuilder = menu.getRootMenu()
                // Object identity decides: a different root object means a submenu closed.
                val subMenuClosed: Boolean = root !== menu
                // The key is looked up by the root when a submenu closed, otherwise by the closed
                // menu itself.
                val menuFufil: MenuBuilder? = if (subMenuClosed) root else menu
                val menuDelegate: MenuDelegate = delegateInternal as MenuDelegate
                var keyItem: DelegateAdaptor? = null
                val widgetKeys = menuDelegate.widgetKeys
                if (widgetKeys != null) {
                    for (adaptor in widgetKeys) {
                        // The first non-null match wins; if none matches, nothing happens.
                        if (adaptor != null && adaptor.menu === menuFufil) {
                            keyItem = adaptor
                            break
                        }
                    }
                }
                if (keyItem != null) {
                    // A closed submenu re-registers the key against the root and stays visible.
                    // When the root itself closes, visibility follows allMenusAreClosing.
                    if (subMenuClosed) {
                        menuDelegate.addKeyMenu(keyItem.id, keyItem, root)
                        menuDelegate.setKeyVisible(keyItem, true)
                    } else {
                        menuDelegate.setKeyVisible(
                            keyItem,
                            allMenusAreClosing
                        )
                    }
                }
            }

            else -> {
                // If the closed menu is also a MenuItemImpl, its holder's root menu is marked not
                // shown before the presenter's callback is told.
                if (menu is MenuItemImpl) {
                    menu.holder.getRootMenu().setShown(false)
                }
                val callback: MenuPresenterCallback? =
                    (delegateInternal as MenuPresenter).callback
                callback?.closeMenu(menu, allMenusAreClosing)
            }
        }
    }

    override fun openSubMenu(subMenu: MenuBuilder): Boolean {
        when (type) {
            1 -> {
                // Type 1 always returns true. It notifies the window callback only for a root
                // menu, and only while the delegate's menu is open and not hidden.
                if (subMenu === subMenu.getRootMenu()) {
                    val delegate: MenuDelegate = delegateInternal as MenuDelegate
                    if (delegate.isMenuOpen) {
                        val callback: Window.Callback? =
                            delegate.toolbar.callback
                        if (callback != null && !delegate.isHidden) {
                            // 108: feature id of the support action bar
                            callback.onMenuOpened(108, subMenu)
                        }
                    }
                }
                return true
            }

            else -> {
                val delegate: MenuPresenter = delegateInternal as MenuPresenter
                // Re-opening the presenter's current menu returns false. Any other submenu must be
                // a MenuItemImpl, its item id becomes selectedId before the callback runs, and a
                // missing callback yields false.
                if (subMenu !== delegate.currentMenu) {
                    delegate.selectedId = (subMenu as MenuItemImpl).item.id
                    val callback: MenuPresenterCallback? = delegate.callback
                    return callback?.openSubMenu(subMenu) ?: false
                }
                return false
            }
        }
    }

    override fun buildItems(): ItemList? {
        val viewModels: ArrayList<ItemModel> =
            delegateInternal as ArrayList<ItemModel>
        // Requires a non-empty list, and the first model decides the shape. For example, [enabled,
        // a, b] gives SingleItemList with 1, while a disabled first model gives MultiItemList over
        // all models.
        if (viewModels[0].isEnabledItem()) {
            return SingleItemList(viewModels, 1)
        }
        return MultiItemList(viewModels)
    }

    override fun asList(): MutableList<*>? {
        // A cast, not a copy: changes through the result reach delegateInternal.
        return delegateInternal as ArrayList<*>
    }

    override fun isSingleItem(): Boolean {
        val viewModels: ArrayList<ItemModel> =
            delegateInternal as ArrayList<ItemModel>
        // True only for exactly one enabled model. An empty list returns false without indexing,
        // because && short-circuits.
        return viewModels.size == 1 && viewModels[0].isEnabledItem()
    }

    fun hideView(view: View) {
        // A detached view keeps its visibility, but insets are reset to 0 either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE)
        }
        (delegateInternal as InsetsHolder).applyInsets(0)
    }

    override fun onItemSelected(menu: MenuBuilder?, item: MenuItem): Boolean {
        val listener = (delegateInternal as NavigationView).t
        // When the t listener is set, any selection collapses the side drawer and is consumed.
        // Without the listener, the item is left unhandled.
        if (listener != null) {
            (listener as MainActivityCallback).activity.binding.sideDrawer.setExpanded(false)
            return true
        }
        return false
    }

    override fun head(node: Node, depth: Int) {
        // Appends text nodes in traversal order, so the StringBuilder collects the document's text
        // without markup; wholeText keeps the original whitespace.
        if (node is TextNode) {
            (delegateInternal as StringBuilder).append(node.wholeText)
        }
    }

    /**
     * Nothing runs after a node's children; all collecting happens in head.
     */
    override fun tail(node: Node, depth: Int) {
    }
}
