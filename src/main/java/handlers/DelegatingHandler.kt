/*
 * DelegatingHandler wraps one delegate object and implements several listener interfaces, casting
 * the delegate to whatever type each method needs: a Provider for session events, a SharedHelper
 * for paint options, a StringBuilder for jsoup text, an InsetsHolder for insets, and a Toolbar for
 * menus. An instance therefore serves only the roles that match its delegate's real type, and any
 * other method throws ClassCastException at the cast. During a traversal, head and tail share the
 * delegate builder, appending text and the spaces between blocks.
 */
package handlers

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.T_2
import app.listeners.CallbackAdapter
import app.drawing.ShowPaintOption
import app.widget.SessionEvent
import app.util2.SharedHelper
import transport.JsonEncoder
import transport.EncodedEvent
import transport.Encoding
import delivery.EventClient
import delivery.ResultCallback
import providers.Provider
import compat.Listener
import compat.WindowInsets
import menu.Binder2
import menu.MenuBuilder
import paint.PaintOptionListener
import effects.PathEffectWrapper
import insets.InsetsHolder
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

class DelegatingHandler(@JvmField val delegate: Any) : NodeVisitor, Listener, PaintOptionListener, Binder2 {

	/**
	 * The Provider yields an EventClient, which schedules the event JSON-encoded; both callbacks
	 * are empty, so the outcome is not observed here.
	 */
	fun sendSessionEvent(sessionEvent: SessionEvent) {
		delegate as Provider<*>
		val eventClient=delegate.get() as EventClient
		eventClient.create("FIREBASE_APPQUALITY_SESSION",
			JsonEncoder("json"), CallbackAdapter{}
		).schedule(EncodedEvent(sessionEvent, Encoding.DEFAULT, null),ResultCallback{ })
	}

	override fun applyPaintColor(showPaintOption: ShowPaintOption, value: Int) {
		delegate as SharedHelper
		delegate.applyPaintColor(showPaintOption, value)
	}

	override fun head(node: Node, depth: Int) {
		val accum = delegate as StringBuilder
		if (node is TextNode) {
			val wholeText = node.wholeText
			// Passing whether accum already ends in whitespace keeps normalised text from adding a
			// second space across adjacent nodes.
			if (!Element.preserveWhitespace(node.h) && node !is CDataNode)
				StringUtil.appendNormalisedWhitespace(accum, wholeText, TextNode.lastCharIsWhitespace(accum))
			else
				accum.append(wholeText)
		} else if (node is Element) {
			// A block or br element is separated from earlier text, so "a" followed by a paragraph
			// gives "a "; nothing is added to an empty builder.
			if (accum.isNotEmpty() && (node.isBlock || node.m.name == "br") && !TextNode.lastCharIsWhitespace(accum)) {
				accum.append(' ')
			}
		}
	}

	/**
	 * Only left, top and right are copied before updateInsets runs, and the insets are returned
	 * unchanged.
	 */
	override fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		delegate as InsetsHolder
		delegate.left = insets.left()
		delegate.top = insets.top()
		delegate.right = insets.right()
		delegate.updateInsets()
		return insets
	}

	override fun dispatchMenuEvent(menu: MenuBuilder) {
		delegate as Toolbar
		// Listeners are notified unless h_3.D?.m() is true; a null D also lets them run.
		if (delegate.h_3.D?.m() != true) for (listener in delegate.Q.b) {
			listener as T_2
			listener.a.s(menu)
		}
		delegate.b0?.onMenuPanelToggle(menu)
	}

	override fun applyPaintScale(showPaintOption: ShowPaintOption, f: Float) {
		delegate as SharedHelper
		delegate.applyPaintScale(showPaintOption, f)
	}

	override fun resetPaint(showPaintOption: ShowPaintOption) {
		delegate as SharedHelper
		delegate.resetPaint(showPaintOption)
	}

	override fun clearPaint(showPaintOption: ShowPaintOption) {
		delegate as SharedHelper
		delegate.clearPaint(showPaintOption)
	}

	override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
		val menuCallback = (delegate as Toolbar).b0
		return false
	}


	override fun applyPathEffect(showPaintOption: ShowPaintOption, f: Float?) {
		showPaintOption.paint.pathEffect = PathEffectWrapper(f)
	}

	/**
	 * A space is added after a block only when a text node follows, so "<p>a</p>b" gives "a b".
	 */
	override fun tail(node: Node, depth: Int) {
		if (node is Element && node.isBlock && node.nextSibling() is TextNode) {
			val accum = delegate as StringBuilder
			if (!TextNode.lastCharIsWhitespace(accum))
				accum.append(' ')
		}
	}

	override fun applyPaintWidth(showPaintOption: ShowPaintOption, f: Float) {
		delegate as SharedHelper
		delegate.applyPaintWidth(showPaintOption, f)
		// The same width is also passed as the path effect value.
		applyPathEffect(showPaintOption, f)
	}

	constructor(showDrawingOptionStrategy: SharedHelper) : this(showDrawingOptionStrategy as Any)

	constructor() : this(HashMap<Any?, Any?>()) {
		HashMap<Any?, Any?>()
	}
}
