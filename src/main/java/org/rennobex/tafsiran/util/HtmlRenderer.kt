package org.rennobex.tafsiran.util

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Renders HTML (lid: cross-reference links, [NOTE] footnotes)
 * into a [CharSequence] with click spans applied.
 */
object HtmlRenderer {

    /** Callback for [NOTE]…[/NOTE] footnote clicks. */
    fun interface FootnoteDialogHandler {
        fun showFootnoteDialog(footnote: CharSequence)
    }

    /** Callback for lid: cross-reference link clicks. */
    fun interface VerseLinkHandler {
        fun onVerseLinkClicked(lidUrl: String)
    }

    /**
     * Renders [text] into a [CharSequence].
     *
     * Steps:
     * 1. Turn <NOTE> tags into [NOTE] markers so Html.fromHtml() does not strip them.
     * 2. Convert to Spanned via Html.fromHtml().
     * 3. Replace [NOTE]…[/NOTE] ranges with clickable "*" spans that call
     *    [dialogHandler.showFootnoteDialog].
     * 4. Replace lid: URL spans with clickable non-underlined spans that call
     *    [verseHandler.onVerseLinkClicked]; all other URL spans are removed.
     *
     * @param text          HTML string (may contain lid: links and <NOTE> tags).
     * @param dialogHandler Called with the footnote text when a [NOTE] span is tapped.
     * @param verseHandler  Called with the raw lid: URL when a cross-reference link is tapped.
     */
    @JvmStatic
    fun renderHtml(
        text: String,
        dialogHandler: FootnoteDialogHandler,
        verseHandler: VerseLinkHandler
    ): CharSequence {
        // Turn <NOTE> tags into literal [NOTE] markers so Html.fromHtml() keeps
        // them as text rather than dropping them as unknown tags.
        val safeHtml = text
            .replace("<NOTE>", "[NOTE]", ignoreCase = false)
            .replace("</NOTE>", "[/NOTE]", ignoreCase = false)

        // API 24+ takes an explicit mode. Older releases only have the deprecated one-argument
        // overload.
        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(safeHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(safeHtml)
        }

        // The steps below edit text and spans in place, so they need a mutable builder. The
        // Spanned is wrapped only when it is not already one.
        val result = if (html is SpannableStringBuilder) html else SpannableStringBuilder(html)

        // Footnotes go first. Their replacements shift offsets, and the builder moves the existing
        // URL spans with the text, so link positions are still correct when read in the next step.
        applyFootnoteSpans(result, dialogHandler)
        applyVerseLinkSpans(result, verseHandler)

        return result
    }

    /**
     * Scans [builder] for [NOTE]…[/NOTE] ranges and replaces each with a single "*"
     * character that shows the footnote text when tapped.
     */
    private fun applyFootnoteSpans(builder: SpannableStringBuilder, dialogHandler: FootnoteDialogHandler) {
        val openTag = "[NOTE]"
        val closeTag = "[/NOTE]"

        var openIdx = TextUtils.indexOf(builder, openTag)
        while (openIdx != -1) {
            val closeSearchFrom = openIdx + openTag.length
            val closeIdx = TextUtils.indexOf(builder, closeTag, closeSearchFrom)
            // An unmatched [NOTE] stops the scan. It and any later markers stay as literal text.
            if (closeIdx == -1) break

            // Taken before the replace, which deletes this range.
            val footnote = builder.subSequence(closeSearchFrom, closeIdx)
            val closeEnd = closeIdx + closeTag.length

            // Replace the entire [NOTE]...[/NOTE] with a single "*"
            builder.replace(openIdx, closeEnd, "*")

            val span = createClickableSpan { dialogHandler.showFootnoteDialog(footnote) }
            // For example, "ab[NOTE]x[/NOTE]c" gives openIdx 2 and closeEnd 16. The text becomes
            // "ab*c", with the span on 2..3 and the handler receiving "x".
            builder.setSpan(span, openIdx, openIdx + 1, 0)

            // Searching from openIdx + 1 skips the "*" just inserted and resumes after it.
            openIdx = TextUtils.indexOf(builder, openTag, openIdx + 1)
        }
    }

    /**
     * Finds all [URLSpan]s whose URL starts with "lid:" and replaces them with
     * clickable [ClickableSpan]s that call [handler.onVerseLinkClicked].
     * Every [URLSpan] is removed afterwards.
     */
    private fun applyVerseLinkSpans(builder: SpannableStringBuilder, handler: VerseLinkHandler) {
        // The array is taken once, so ClickableSpans added inside the loop are never revisited.
        val spans = builder.getSpans(0, builder.length, URLSpan::class.java)
        for (span in spans) {
            val url = span.url
            if (url.startsWith("lid:")) {
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                val flags = builder.getSpanFlags(span)
                // Receives the whole URL, "lid:" prefix included.
                val verseSpan = createClickableSpan { handler.onVerseLinkClicked(span.url) }
                builder.setSpan(verseSpan, start, end, flags)
            }
            // Runs for every URLSpan, so non-lid links keep their text but lose their click
            // behaviour.
            builder.removeSpan(span)
        }
    }

    /**
     * Creates a [ClickableSpan] that runs [onClickAction] and sets the text draw-state
     * to non-underlined.
     */
    private fun createClickableSpan(onClickAction: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickAction()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call applies link colour and underline. Only the underline is turned
                // off afterwards.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }
}
