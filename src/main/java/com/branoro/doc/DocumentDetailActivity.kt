/*
 * Shows an official document's attachments in the inherited paged PDF viewer. fetchData reads the
 * document id from the intent, fetchDocDetail loads the attachment list, picks a main attachment
 * by language and passes it to fetchDocAttachment, which fills the inherited title and url arrays
 * and gives the urls to the adapter. The attachment list and current index are shared with the
 * options menu. Each attachment is an overflow item whose id is its list position, so selecting an
 * item loads that attachment and the menu highlights the current one.
 */
package com.branoro.doc

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.mas.MasClient
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.viewer.PdfPagerActivity
import com.drarezo.util.LocaleHelper
import com.drarezo.util.ToastUtils
import com.branoro.wrap.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * 公文详情
 */
class DocumentDetailActivity : PdfPagerActivity() {
    /**
     * Stays null until the detail request succeeds with a non-empty list. Menu item ids index
     * straight into it.
     */
    private var attachmentList: List<Attachment>? = null
    /**
     * Position in attachmentList of the attachment last requested. onPrepareOptionsMenu colors
     * this entry.
     */
    private var currentAttachmentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.popupTheme = R.style.ToolbarPopupTheme
        // Shows the pressed overflow icon while the menu is open and the normal icon once it
        // closes.
        supportActionBar?.addOnMenuVisibilityListener {
            toolbar?.overflowIcon = if (it) {
                ContextCompat.getDrawable(context, com.branoro.map.en.R.drawable.p_custom_attachment_icon_press)
            } else {
                ContextCompat.getDrawable(context, com.branoro.map.en.R.drawable.p_custom_attachment_icon_normal)
            }
        }
    }

    /**
     * Rebuilds the menu from scratch, with each item's id and order set to the attachment's list
     * position. When the list is null or empty, the menu is left with no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        attachmentList?.takeIf {
            it.isNotEmpty()
        }?.also {
            (0 until it.size).forEach { i ->
                menu?.add(0, i, i, SpannableString(it[i].name)
                )?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
            toolbar?.overflowIcon = ContextCompat.getDrawable(context, com.branoro.map.en.R.drawable.p_custom_attachment_icon_normal)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        attachmentList?.also {
            (0 until it.size).forEach { i ->
                menu?.findItem(i)?.also {
                    // A title that is not already a SpannableString is wrapped so that setSpan can
                    // be called on it.
                    var spannableTitle = it.title
                    if (spannableTitle !is SpannableString) {
                        spannableTitle = SpannableString(spannableTitle)
                    }
                    // With currentAttachmentIndex 1, item 1 gets color A06 and items 0 and 2 stay
                    // black.
                    val foregroundColor = if (i == currentAttachmentIndex) {
                        ContextCompat.getColor(context, R.color.A06)
                    } else {
                        Color.BLACK
                    }
                    spannableTitle.setSpan(ForegroundColorSpan(foregroundColor),
                            0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            // The item id is used directly as the list index. An attachment without a fileId is
            // ignored, and the current index stays unchanged.
            attachmentList?.get(it.itemId)?.also { attachment ->
                attachment.fileId?.let { fileId ->
                    fetchDocAttachment(fileId, attachment.ext)
                    // The index moves as soon as the request starts, not when it succeeds.
                    currentAttachmentIndex = item.itemId
                }
            }
        }
        return true
    }

    override fun fetchData() {
        // Without the docId extra, nothing is requested and the viewer stays empty.
        intent.getStringExtra(EXTRA_DOC_ID)?.also { fetchDocDetail(it) }
    }

    private fun fetchDocDetail(docId: String) {
        MasClient.MAS.restful("newMip/mip-officialDoc/officialDoc/main/getAttachments", HashMap<String, String>().apply {
            put("docId", docId)
            put("midea_sso_token", MucSdk.accessToken())
            put("mideatest_sso_token", MucSdk.accessToken())
        }).subscribeOn(Schedulers.io()).doOnSubscribe {
            showLoading()
        }.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<JsonElement>(context) {
            override fun onSuccess(result: JsonElement) {
                // Continues only when the JSON parses, success is true and data is non-empty. Any
                // other outcome falls through to the failure toast below.
                Gson().fromJson(result, DetailResult::class.java)?.takeIf { it.success }?.data?.takeIf { !it.isNullOrEmpty() }?.also {
                    this@DocumentDetailActivity.attachmentList = it
                    val mainAttachment = findMainDoc(it)
                    // 加载附件
                    mainAttachment.fileId?.also { fetchDocAttachment(it, mainAttachment.ext) } ?: run {
                        hideTipsDialog()
                        ToastUtils.showShort(context, com.branoro.map.en.R.string.p_custom_fetch_doc_detail_failed)
                    }
                    // Marks the main attachment as current. For example, if it is the third entry,
                    // the index is 2.
                    currentAttachmentIndex = it.indexOf(mainAttachment)
                    invalidateOptionsMenu()
                } ?: run {
                    hideTipsDialog()
                    ToastUtils.showShort(context, com.branoro.map.en.R.string.p_custom_fetch_doc_detail_failed)
                }
            }

            override fun onFailed(e: Throwable) {
                hideTipsDialog()
                MLog.e(e)
                ToastUtils.showShort(context, com.branoro.map.en.R.string.p_custom_fetch_doc_detail_failed)
            }
        })
    }

    /**
     * A null docType is sent as an empty value.
     */
    private fun fetchDocAttachment(fileId: String, docType: String?) {
        MasClient.MAS.proxy(HashMap<String, String>().also {
            it.put("alias", "md.x2pr.file")
            it.put("docType", docType ?: "")
            it.put("exParam", fileId)
            it.put("fdType", "imip_official_doc")
            it.put("access_token", MucSdk.accessToken())
            it.put("quality", "pdf")
        }).subscribeOn(Schedulers.io()).doOnSubscribe {
            showLoading()
        }.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<JsonElement>(context) {
            override fun onSuccess(result: JsonElement) {
                // If pages is null, the arrays keep their earlier contents and the adapter
                // receives those again. Titles and urls are collected separately, so a page
                // missing one of them leaves the two arrays with different lengths.
                Gson().fromJson(result, AttachmentPageList::class.java).pages?.also { pages ->
                    val titleList = ArrayList<String>()
                    val urlList = ArrayList<String>()
                    pages.forEach { page ->
                        page.title?.also { titleList.add(it) }
                        page.url?.also { urlList.add(it) }
                    }
                    titleArray = titleList.toTypedArray()
                    urlArray = urlList.toTypedArray()
                }
                mAdapter.setData(urlArray)
            }

            override fun onFailed(e: Throwable) {
                MLog.e(e)
                ToastUtils.showShort(context, com.branoro.map.en.R.string.p_custom_doc_attachment_transform_failed)
            }

            // The loading dialog is hidden here, not in onSuccess or onFailed.
            override fun onFinal() {
                hideTipsDialog()
            }
        })
    }

    /**
     * Keeps only entries flagged "Y" and groups them by fdLangType. It then picks the first match
     * for the app locale key, such as "fr-FR", then "en-US", then "zh-CN". For example, with
     * locale fr-FR and main entries tagged en-US and zh-CN, the en-US entry wins. If no main entry
     * matches, the first attachment is used. The caller only passes a non-empty list.
     */
    private fun findMainDoc(attachmentList: List<Attachment>): Attachment {
        return attachmentList.filter {
            it.fdRelMainFlag == "Y"
        }.groupBy {
            it.fdLangType
        }.run {
            val locale = LocaleHelper.getLocale(context)
            this[locale.language + "-" + locale.country]?.get(0) ?: this[Locale.US.language + "-" + Locale.US.country]?.get(0)
            ?: this[Locale.SIMPLIFIED_CHINESE.language + "-" + Locale.SIMPLIFIED_CHINESE.country]?.get(0)
        } ?: attachmentList[0]
    }

    companion object {
        /**
         * The intent extra key that fetchData reads the document id from.
         */
        private const val EXTRA_DOC_ID = "docId"
        private const val EXTRA_TRANSFORM_TYPE = "transformType"
    }
}
