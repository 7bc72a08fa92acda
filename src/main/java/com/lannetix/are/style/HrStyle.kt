/*
 * Inserts a horizontal rule at the selection of a RichEditText. It records where the first list
 * span and first indent span in the selected paragraphs begin, then removes both kinds of span. It
 * replaces the selection with newline, zero-width character and newline, and puts an HrSpan on the
 * middle character. It then reattaches the saved spans over the text before the insertion point,
 * with monitoring paused between stopMonitor and startMonitor.
 */
package com.lannetix.are.style

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.lannetix.are.RichEditText
import com.lannetix.are.spans.HrSpan
import com.lannetix.are.spans.IListSpan
import com.lannetix.are.spans.ISpan
import com.lannetix.are.spans.IndentSpan
import com.lannetix.are.utils.Util

class HrStyle(mEditText: RichEditText) : BaseFreeStyle<HrSpan>(mEditText) {

  override fun targetClass(): Class<HrSpan> {
    return HrSpan::class.java
  }

  override fun newSpan(span: ISpan?): ISpan? {
    // No span is built here; toolItemIconClick creates the HrSpan directly.
    return null
  }

  override fun toolItemIconClick() {
    val editable = mEditText.getEditableText()
    val selectionStart = mEditText.selectionStart
    val selectionEnd = mEditText.selectionEnd

    // 找到当前段落中的 ListSpan 和 IndentSpan，记录其起始位置
    val paragraphStart = Util.getParagraphStart(mEditText, selectionStart)
    val paragraphEnd = Util.getParagraphEnd(editable, selectionEnd)
    val listSpans = editable.getSpans(
      paragraphStart, paragraphEnd,
      IListSpan::class.java
    )
    val indentSpans = editable.getSpans(
      paragraphStart, paragraphEnd,
      IndentSpan::class.java
    )

    // Starts are read before removal, because a removed span no longer reports its start.
    var hasListSpan = listSpans.isNotEmpty()
    var listSpanStart = -1
    if (hasListSpan) {
      listSpanStart = editable.getSpanStart(listSpans[0])
    }
    var hasIndentSpan = indentSpans.isNotEmpty()
    var indentSpanStart = -1
    if (hasIndentSpan) {
      indentSpanStart = editable.getSpanStart(indentSpans[0])
    }

    // 移除旧的 ListSpan
    removeSpans(editable, listSpans)
    removeSpans(editable, indentSpans)
    mEditText.stopMonitor()

    // 换行后插入横线
    val builder = SpannableStringBuilder()
    builder.append("\n") // 换行
    builder.append("\u200b") // 零宽字符
    builder.append("\n") // 换行
    // Offsets 1 to 2 cover only the zero-width character, so the rule sits alone between the two
    // newlines.
    builder.setSpan(HrSpan(context), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    editable.replace(selectionStart, selectionEnd, builder)

    // 重新应用 ListSpan
    if (listSpanStart >= 0) {
      // Example: paragraph and list span start at 10 and the cursor is at 15, so the span is
      // reattached over 10 to 15. The text after the rule stays unlisted.
      if (listSpanStart == paragraphStart && listSpanStart < selectionStart) {
        editable.setSpan(
          listSpans[0], listSpanStart, selectionStart,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
    if (indentSpanStart >= 0) {
      if (indentSpanStart == paragraphStart && indentSpanStart < selectionStart) {
        editable.setSpan(
          indentSpans[0], indentSpanStart, selectionStart,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
    mEditText.startMonitor()
  }

}
