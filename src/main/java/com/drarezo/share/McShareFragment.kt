/*
 * A bottom sheet grid whose items come from the arguments Bundle. Every choice except
 * share-to-chat and copy sets an OK result Intent with one boolean extra on the host activity,
 * then closes the sheet. Copy puts the link on the clipboard and closes. Share-to-chat opens the
 * contact chooser and keeps the sheet open until the chooser's result arrives, which is then
 * delivered as shareResult. The dismiss listener gets false while the chooser is pending and true
 * otherwise.
 */
package com.drarezo.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.util.ToastUtils
import com.branoro.map.en.R
import com.branoro.model.ShareInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The share panel of McShareActivity: a grid of what the caller's extras allow (share into a chat,
 * copy the link, reload; for a mini app also add to desktop, about and minimize). A choice is
 * handed back as the activity's result (see McShareActivity.parseResult); the dismiss listener
 * hears whether the activity may finish.
 */
class McShareFragment : BottomSheetDialogFragment() {
    private var onDismissListener: ((Boolean) -> Unit)? = null
    /**
     * True from opening the chooser until its result returns.
     */
    private var waitingForChat = false

    fun setOnDismissListener(listener: (Boolean) -> Unit) {
        onDismissListener = listener
    }

    /**
     * Uses one fixed tag for every show.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        val adapter = McShareAdapter(buildActions(context))
        // The clicked action goes to onAction; the first argument is ignored.
        adapter.setOnItemClickListener { _, action -> onAction(action) }
        recyclerView.adapter = adapter
        return recyclerView
    }

    private fun buildActions(context: Context): List<McShareAction> {
        // Missing arguments count as an empty Bundle, which leaves only reload.
        val args = arguments ?: Bundle()
        val shareInfo = args.getParcelable<ShareInfo>(EXTRA_SHARE_INFO)
        val actions = ArrayList<McShareAction>()
        if (shareInfo != null) {
            actions.add(McShareAction(R.drawable.mc_share_ic_chat, context.getString(R.string.mc_share_to_chat)))
            // Copy is offered only with share info that has a URL, so the copy branch below always
            // finds one.
            if (!TextUtils.isEmpty(shareInfo.url)) {
                actions.add(McShareAction(R.drawable.mc_share_ic_copy, context.getString(R.string.mc_share_copy_link)))
            }
        }
        // Category 1 adds the mini app actions.
        if (args.getInt(EXTRA_CATEGORY) == CATEGORY_APP_BRAND) {
            actions.add(McShareAction(R.drawable.mc_share_ic_desktop, context.getString(R.string.mc_share_add_to_desktop)))
            actions.add(McShareAction(R.drawable.mc_share_ic_about, context.getString(R.string.mc_share_about)))
            actions.add(McShareAction(R.drawable.mc_share_ic_minimize, context.getString(
                    if (args.getBoolean(EXTRA_MINIMIZE)) R.string.mc_share_cancel_minimize else R.string.mc_share_minimize)))
        }
        actions.add(McShareAction(R.drawable.mc_share_ic_reload, context.getString(R.string.mc_share_reload)))
        return actions
    }

    private fun onAction(action: McShareAction) {
        val args = arguments ?: Bundle()
        // Actions are told apart by icon resource, so each icon may appear only once in the list.
        when (action.iconRes) {
            R.drawable.mc_share_ic_chat -> {
                waitingForChat = true
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(ChooseActivity.intent(activity)
                        .share(args.getParcelable<ShareInfo>(EXTRA_SHARE_INFO))
                        .actionType(ChooseActivity.ACTION_SHARE)
                        .get(), REQUEST_SHARE_TO_CHAT)
                // Returning here skips dismiss, so the sheet stays until the chooser answers.
                return
            }
            R.drawable.mc_share_ic_copy -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", args.getParcelable<ShareInfo>(EXTRA_SHARE_INFO)!!.url))
                ToastUtils.showShort(requireContext(), R.string.mc_copy_success)
            }
            R.drawable.mc_share_ic_desktop -> deliver(Intent().putExtra("addToDesktop", true))
            R.drawable.mc_share_ic_about -> deliver(Intent().putExtra("showAbout", true))
            // Asks for the opposite of the current minimized state.
            R.drawable.mc_share_ic_minimize -> deliver(Intent().putExtra("minimize", !args.getBoolean(EXTRA_MINIMIZE)))
            R.drawable.mc_share_ic_reload -> deliver(Intent().putExtra("reload", true))
        }
        dismiss()
    }

    private fun deliver(result: Intent) {
        // Without an activity the result is dropped. A later call replaces an earlier result.
        activity?.setResult(Activity.RESULT_OK, result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SHARE_TO_CHAT) {
            waitingForChat = false
            // shareResult is true only when the chooser returned RESULT_OK.
            deliver(Intent().putExtra("shareResult", resultCode == Activity.RESULT_OK))
            dismiss()
        }
    }

    /** While the chat chooser is open the panel's host must stay; otherwise it may finish. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(!waitingForChat)
    }

    companion object {
        private const val TAG = "McShareFragment"
        private const val SPAN_COUNT = 4
        /**
         * Matched in onActivityResult to recognise the chooser's answer.
         */
        private const val REQUEST_SHARE_TO_CHAT = 1
        private const val EXTRA_SHARE_INFO = "shareInfo"
        private const val EXTRA_CATEGORY = "category"
        private const val EXTRA_MINIMIZE = "minimize"
        private const val CATEGORY_APP_BRAND = 1

        @JvmStatic
        fun newInstance(args: Bundle): McShareFragment {
            val fragment = McShareFragment()
            // Kept as fragment arguments, so buildActions and onAction still find them after the
            // fragment is recreated.
            fragment.arguments = args
            return fragment
        }
    }
}
