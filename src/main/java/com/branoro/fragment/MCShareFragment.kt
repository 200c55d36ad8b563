/*
 * Shows a bottom-sheet dialog of share and page actions for one piece of content described by its
 * argument Bundle. onCreateDialog builds the window and looks up the option views; onStart then
 * reads the arguments, wires the click handlers and calls afterViews, which builds a ShareInfo and
 * picks the visible options from shareRange and actionType. The handlers copy the link, open it in
 * a browser, post a refresh event, save a favorite or start ChooseActivity, and most of them close
 * the dialog when done. A RESULT_OK from ChooseActivity reaches the optional OnShareListener
 * through onActivityResult.
 */
package com.branoro.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.drarezo.base.BaseActivity
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.favorites.Favorites
import com.drarezo.share.McShareDownloadBean
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.ScreenUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.DiffBean
import com.branoro.events.RefreshWebEvent
import com.branoro.map.en.R
import com.branoro.model.ShareInfo
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import org.greenrobot.eventbus.EventBus

/**
 * 分享
 */
class MCShareFragment : RxAppCompatDialogFragment() {
    /**
     * View references stay null until onCreateDialog finds them, so later code reaches them
     * through safe calls and skips any view the layout lacks.
     */
    private var shareCancel: View? = null
    private var shareConnectLayout: View? = null
    private var shareStar: View? = null
    private var shareCopyUrl: View? = null
    private var shareWeixinLayout: View? = null
    private var shareWeixinCircleLayout: View? = null
    private var shareQqLayout: View? = null
    private var shareQzoneLayout: View? = null
    private var shareSnsLayout: View? = null
    private var shareBrowse: View? = null
    private var shareRefresh: View? = null
    private var mcIcShareMeixin: ImageView? = null
    private var mcShareToMc: TextView? = null
    private var line1: View? = null
    private var line2: View? = null
    private var div: View? = null
    /**
     * Passed into ShareInfo; copy and browse read it back through shareInfo, not from this field.
     */
    private var url: String? = null
    /**
     * Horizontal offset given to the connect and refresh rows, computed in afterViews.
     */
    private var leftMargin: Int = 0
    private var shareInfo: ShareInfo? = null
    private var widgetId: String? = null
    private var widgetExtra: String? = null
    /**
     * Read with getInt, so a missing key yields 0, which picks the openUrl default in afterViews.
     */
    private var openType: Int = 0
    private var title: String? = null
    private var content: String? = null
    private var imageUrl: String? = null
    private var sid: String? = null
    private var wxUrl: String? = null
    /**
     * Selects the option set in refreshShareRange; a missing key yields 0 and lands in the branch
     * that hides nearly everything.
     */
    private var shareRange: Int = 0
    private var sharePageTitle: String? = null//分享页面的title
    private var onShareListener: OnShareListener? = null
    private var picture: Bitmap? = null
    private var action: String? = null
    /**
     * Stays 1 both here and when the key is absent; 5 changes what the connect option does and
     * hides the QQ rows.
     */
    private var actionType: Int = 1

    /**
     * Builds a titleless dialog pinned to the bottom at full width and only caches the option
     * views; listeners and visibility come later in onStart, once the arguments are read. It needs
     * an attached activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.activity_share)
        dialog.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog.window
        // Gravity and width take effect only once the attributes object is written back to the
        // window.
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        shareCancel = dialog.findViewById(R.id.share_cancel)
        shareConnectLayout = dialog.findViewById(R.id.share_connect_layout)

        shareStar = dialog.findViewById(R.id.share_star)
        shareCopyUrl = dialog.findViewById(R.id.share_copy_url)
        shareWeixinLayout = dialog.findViewById(R.id.share_weixin_layout)
        shareWeixinCircleLayout = dialog.findViewById(R.id.share_weixin_circle_layout)
        shareQqLayout = dialog.findViewById(R.id.share_qq_layout)
        shareQzoneLayout = dialog.findViewById(R.id.share_qzone_layout)
        shareSnsLayout = dialog.findViewById(R.id.share_sns_layout)
        shareBrowse = dialog.findViewById(R.id.share_browse)
        shareRefresh = dialog.findViewById(R.id.share_refresh)

        mcIcShareMeixin = dialog.findViewById<ImageView>(R.id.mc_ic_share_meixin)
        mcShareToMc = dialog.findViewById<TextView>(R.id.mc_share_to_mc)

        line1 = dialog.findViewById(R.id.line1)
        line2 = dialog.findViewById(R.id.line2)
        div = dialog.findViewById(R.id.div)
        return dialog
    }


    override fun onStart() {
        super.onStart()
        // Arguments are read here rather than in onCreate, so every onStart rebuilds the fields,
        // listeners and shareInfo from the same Bundle.
        val bundle = arguments
        if (bundle != null) {
            title = bundle.getString(TITLE_EXTRA)
            content = bundle.getString(CONTENT_EXTRA)
            imageUrl = bundle.getString(IMAGE_URL_EXTRA)
            url = bundle.getString(URL_EXTRA)
            widgetId = bundle.getString(WIDGET_ID_EXTRA)
            widgetExtra = bundle.getString(WIDGET_EXTRA)
            sid = bundle.getString(SID_EXTRA)
            wxUrl = bundle.getString(WX_URL_EXTRA)
            sharePageTitle = bundle.getString(SHARE_PAGE_TITLE_EXTRA)
            openType = bundle.getInt(OPEN_TYPE_EXTRA)
            shareRange = bundle.getInt(SHARE_RANGE_EXTRA)
            picture = bundle.getParcelable(PICTURE_EXTRA)
            action = bundle.getString(ACTION_EXTRA)
            // The explicit default keeps actionType at 1 when the key is missing, unlike openType
            // and shareRange, which fall to 0.
            actionType = bundle.getInt(ACTION_TYPE_EXTRA, 1)
        }
        shareCancel?.setOnClickListener {
            clickCancel()
        }
        shareConnectLayout?.setOnClickListener {
            clickShareConnect()
        }
        shareStar?.setOnClickListener {
            clickShareStar()
        }
        shareCopyUrl?.setOnClickListener {
            clickCopyUrl()
        }
        shareWeixinLayout?.setOnClickListener {
            clickShareWeixin()
        }
        shareWeixinCircleLayout?.setOnClickListener {
            clickShareWeiixnCircle()
        }
        shareQqLayout?.setOnClickListener {
            clickShareQQ()
        }
        shareQzoneLayout?.setOnClickListener {
            clickShareQZone()
        }
        shareSnsLayout?.setOnClickListener {
            clickShareSns()
        }
        shareBrowse?.setOnClickListener {
            browse()
        }
        shareRefresh?.setOnClickListener {
            refresh()
        }
        // The connect option's icon and label come from DiffBean, not from the layout.
        if (mcIcShareMeixin != null) {
            mcIcShareMeixin!!.setImageResource(DiffBean.getInstance().getShareAppIcon())
        }
        if (mcShareToMc != null) {
            mcShareToMc!!.setText(DiffBean.getInstance().getShareAppText())
        }
        // Must run after the fields above are filled, since it builds shareInfo from them.
        afterViews()
    }

    private fun afterViews() {
        // Centers a block 344 dp wide. On a 1080 px screen where 344 dp converts to 1032 px, the
        // margin is (1080 - 1032) / 2 = 24 px. A screen narrower than the block gives a negative
        // margin.
        val screenWidth = ScreenUtils.getScreenWidth(activity!!)
        leftMargin = (screenWidth - SizeUtils.dp2px(activity!!, 240f + 104)) / 2
        val defaultAction = when (openType) {
            1 -> {
                "openH5"
            }
            2 -> {
                "openLocal"
            }
            else -> {
                "openUrl"
            }
        }
        // An action passed in the arguments wins over the openType default.
        action = action ?: defaultAction
        // shareInfo is built only here, so handlers that dereference it with !! rely on afterViews
        // having run in onStart.
        shareInfo = ShareInfo(title, content, action, null, null, url, imageUrl, actionType, sid)
        shareInfo!!.sharePageTitle = sharePageTitle
        shareInfo!!.setWidgetId(widgetId)
        shareInfo!!.setWidgetExtra(widgetExtra)
        shareInfo!!.setShareRange(shareRange)
        refreshShareRange(shareRange)

    }

    /**
     * Sets visibility from a per-range table, then applies overrides in a fixed order. The
     * overrides only hide views, so they win over the table.
     */
    private fun refreshShareRange(shareRange: Int) {
        when (shareRange) {
            1 -> {
                shareConnectLayout?.visibility = View.VISIBLE
                shareSnsLayout?.visibility = View.GONE
                shareWeixinLayout?.visibility = View.GONE
                shareWeixinCircleLayout?.visibility = View.GONE
                shareQqLayout?.visibility = View.GONE
                shareQzoneLayout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                shareBrowse?.visibility = View.GONE
                shareCopyUrl?.visibility = View.GONE
                shareStar?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE

            }
            2 -> {
                shareConnectLayout?.visibility = View.VISIBLE
                shareSnsLayout?.visibility = View.GONE
                shareWeixinLayout?.visibility = View.VISIBLE
                shareWeixinCircleLayout?.visibility = View.VISIBLE
                shareQqLayout?.visibility = View.VISIBLE
                shareQzoneLayout?.visibility = View.VISIBLE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                shareBrowse?.visibility = View.VISIBLE
                shareCopyUrl?.visibility = View.VISIBLE
                shareStar?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE

            }
            // Range 3 does not touch browse, copy or star, so they keep their layout state or
            // whatever an earlier call set.
            3 -> {
                shareConnectLayout?.visibility = View.GONE
                shareSnsLayout?.visibility = View.GONE
                shareWeixinLayout?.visibility = View.VISIBLE
                shareWeixinCircleLayout?.visibility = View.VISIBLE
                shareQqLayout?.visibility = View.VISIBLE
                shareQzoneLayout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.GONE
                line2?.visibility = View.GONE
            }
            else -> {
                // Any other value, including 0 from a missing key, hides every option and leaves
                // only line2 shown.
                shareConnectLayout?.visibility = View.GONE
                shareSnsLayout?.visibility = View.GONE
                shareWeixinLayout?.visibility = View.GONE
                shareWeixinCircleLayout?.visibility = View.GONE
                shareQqLayout?.visibility = View.GONE
                shareQzoneLayout?.visibility = View.GONE
                line1?.visibility = View.GONE
                div?.visibility = View.GONE
                shareBrowse?.visibility = View.GONE
                shareCopyUrl?.visibility = View.GONE
                shareStar?.visibility = View.GONE
                line2?.visibility = View.VISIBLE
            }
        }


        // actionType 5 hides both QQ rows whatever the range.
        if (actionType == 5) {
            shareQqLayout?.visibility = View.GONE
            shareQzoneLayout?.visibility = View.GONE
        }

        // A platform's rows stay visible only when BuildConfigHelper supplies a secret for that
        // platform.
        if (TextUtils.isEmpty(BuildConfigHelper.qqAppSecret())) {
            shareQqLayout?.visibility = View.GONE
            shareQzoneLayout?.visibility = View.GONE
        }
        if (TextUtils.isEmpty(BuildConfigHelper.weixinAppSecret())) {
            shareWeixinLayout?.visibility = View.GONE
            shareWeixinCircleLayout?.visibility = View.GONE
        }


        // Qzone ends hidden in every case, whatever the checks above decided.
        shareQzoneLayout?.visibility = View.GONE

        // The casts assume both rows sit in a LinearLayout; each gets the margin computed in
        // afterViews.
        val lp1 = shareConnectLayout?.layoutParams as LinearLayout.LayoutParams
        lp1.leftMargin = leftMargin
        shareConnectLayout?.layoutParams = lp1

        val lp2 = shareRefresh?.layoutParams as LinearLayout.LayoutParams
        lp2.leftMargin = leftMargin
        shareRefresh?.layoutParams = lp2
    }

    private fun clickCancel() {
        dismiss()
    }

    /**
     * With actionType 5, an imageUrl containing http goes to shareImageToMeixin and one containing
     * base64 goes to shareBase64Image, with http checked first. A null imageUrl becomes the text
     * null, matches neither, and only closes the dialog. Any other actionType starts
     * ChooseActivity with the same shareInfo and actionType 5, and the dialog stays open until
     * onActivityResult.
     */
    private fun clickShareConnect() {
        if (actionType == 5) {
            if (imageUrl.toString().contains("http")) {
                McShareDownloadBean.getInstance().shareImageToMeixin(activity, imageUrl.toString())
            } else if (imageUrl.toString().contains("base64")) {
                McShareDownloadBean.getInstance().shareBase64Image(activity, imageUrl.toString())
            }
            dismiss()
        } else {
            startActivityForResult(ChooseActivity.intent(activity).share(shareInfo).actionType(5).get(), 0)
        }
    }

    /**
     * Saving a favorite needs an attached activity that is a BaseActivity. Any exception,
     * including a failed cast, is dropped, and the dialog closes either way.
     */
    private fun clickShareStar() {
        try {
            val activity = this@MCShareFragment.activity
            if (activity != null && this@MCShareFragment.shareInfo != null) {
                Favorites.getInstance(activity).addFavorite(activity as BaseActivity<*>, this@MCShareFragment.shareInfo!!)
            }
        } catch (e: Exception) {

        } finally {
            dismiss()
        }
    }

    private fun clickShareWeixin() {
    }

    private fun clickShareWeiixnCircle() {
    }

    private fun clickShareQQ() {
    }

    private fun clickShareQZone() {
    }

    private fun clickShareSns() {
    }

    /**
     * Copies shareInfo's url as plain text under the label text. Any failure, such as a null
     * shareInfo, shows the fail toast instead, and the dialog closes in both cases.
     */
    private fun clickCopyUrl() {
        try {
            val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = shareInfo!!.url
            clipboard.setPrimaryClip(ClipData.newPlainText("text", clip))

            ToastUtils.showShort(activity!!, R.string.mc_copy_success)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(activity!!, R.string.mc_copy_fail)
        } finally {
            dismiss()
        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for it, then closes.
     */
    private fun browse() {
        val uri = Uri.parse(shareInfo!!.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        dismiss()
    }

    /**
     * Posts RefreshWebEvent on the default EventBus for some subscriber to act on; the dialog
     * closes without waiting for it.
     */
    private fun refresh() {
        EventBus.getDefault().post(RefreshWebEvent())
        dismiss()
    }

    /**
     * Called only from onActivityResult and does nothing when no listener was set.
     */
    private fun shareSuccess() {
        if (onShareListener != null) {
            onShareListener!!.onSuccess()
        }
    }

    /**
     * Returns this so it can be chained between newInstance and show.
     */
    fun listener(onShareListener: OnShareListener): MCShareFragment {
        this.onShareListener = onShareListener
        return this
    }


    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * If the normal show throws, for example after the host saved its state, the fragment is added
     * with commitAllowingStateLoss so that it still appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Any RESULT_OK counts as a finished share, whatever the requestCode. The listener is told
     * first; the tip and the dismiss happen only when the host is a BaseActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            shareSuccess()
            if (activity is BaseActivity<*>) {
                (activity as BaseActivity<*>).showTips(2, (activity as BaseActivity<*>).getString(R.string.p_contacts_share_success))
                dismiss()
            }
        }
    }

    interface OnShareListener {
        fun onSuccess()
    }

    companion object {

        /**
         * Tag used by the one-argument show.
         */
        private val TAG = MCShareFragment::class.java.simpleName


        /**
         * Bundle keys read in onStart. Callers must store values under these names with matching
         * types: strings for text, ints for openType, shareRange and actionType, and a Parcelable
         * for picture.
         */
        const val SHARE_RANGE_EXTRA = "shareRange"

        const val TITLE_EXTRA = "title"
        const val CONTENT_EXTRA = "content"
        const val IMAGE_URL_EXTRA = "imageUrl"
        const val URL_EXTRA = "url"
        const val WIDGET_ID_EXTRA = "widgetId"
        const val WIDGET_EXTRA = "widgetExtra"
        const val SHARE_PAGE_TITLE_EXTRA = "sharePageTitle"
        const val OPEN_TYPE_EXTRA = "openType"
        const val SID_EXTRA = "sid"
        const val WX_URL_EXTRA = "wxUrl"
        const val PICTURE_EXTRA = "picture"
        const val ACTION_EXTRA = "action"
        const val ACTION_TYPE_EXTRA = "actionType"
        const val THUMB_EXTRA = "thumb"


        /**
         * Stores the Bundle as arguments unchanged; nothing in it is read until onStart.
         */
        fun newInstance(param: Bundle): MCShareFragment {
            val fragment = MCShareFragment()
            fragment.setArguments(param)
            return fragment
        }
    }
}
