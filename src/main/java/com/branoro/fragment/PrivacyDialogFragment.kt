/*
 * Shows a privacy-consent dialog that cannot be cancelled. Its text holds two clickable policy
 * links, and it reports the user's choice through a callback kept in the companion object. start
 * stores the callback before showing a new instance, so the callback is already in place when
 * onCreateDialog wires the buttons. Agreeing dismisses the dialog, records agreement through
 * ConnectApplication and calls onAgress. Disagreeing opens a second confirmation dialog, whose OK
 * button records disagreement and calls onDisAgress. onStart sizes and styles the window, and
 * onDestroy clears the shared callback unless the host activity is only being recreated.
 */
package com.branoro.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.drarezo.base.LifecycleDialogFragment
import com.drarezo.util.SizeUtils
import com.branoro.ConnectApplication
import com.branoro.map.en.R
import com.branoro.utils.SpannableUtils
import com.branoro.wrap.R as WrapR

class PrivacyDialogFragment : LifecycleDialogFragment() {

    /**
     * Implemented by the host to learn the outcome; only one instance is held at a time, in
     * mCallBack.
     */
    interface PrivacyDialogCallBack {

        /**
         * 隐私政策-同意回调
         * */
        fun onAgress()

        /**
         * 隐私政策-不同意回调
         * */
        fun onDisAgress()
    }

    companion object {
        /**
         * Static, so it outlives any single fragment instance: a fragment that the framework
         * recreates after a configuration change never passes through start, yet still finds the
         * callback here. Calling start again replaces the previous callback.
         */
        var mCallBack: PrivacyDialogCallBack? = null

        @JvmStatic
        fun start(fragmentManager: FragmentManager, callBack: PrivacyDialogCallBack?) {
            mCallBack = callBack
            val privacyDialogFragment = PrivacyDialogFragment()
            // The tag is the class's simple name, and show is the override below, which falls back
            // to a state-loss commit if the normal show throws.
            privacyDialogFragment.show(
                fragmentManager,
                PrivacyDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * Builds the dialog from fragment_privacy_dialog and turns off both back-button and
     * outside-touch cancelling, so the user can leave only through the agree or disagree buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.fragment_privacy_dialog, null)
        val dialog = AlertDialog.Builder(context!!).setView(rootView).create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        rootView.findViewById<TextView?>(R.id.tv_protocol)?.let { tvProtocol ->
            val formatStr = resources.getString(R.string.privacy_dialog_tips)
            val privacyFormat = resources.getString(R.string.privacy_format)
            // Each link label is its policy name wrapped by privacy_format, so both links share
            // one outer format.
            val servicePolicy = String.format(privacyFormat, resources.getString(R.string.setting_about_service_policy))
            val privacyPolicy = String.format(privacyFormat, resources.getString(R.string.setting_about_privacy_policy))
            // Splits the template on each %s placeholder. The first piece goes before the
            // service-policy link, the second between the two links and the third after them. For
            // example "Read %s and %s" gives ["Read ", " and ", ""], size 3, because Kotlin's
            // split keeps the trailing empty piece.
            val split = formatStr.split("%s".toRegex()).toTypedArray()
            // With fewer than two placeholders no spans are built, and tv_protocol keeps whatever
            // text the layout gave it.
            if (split.size >= 3) {
                val spanBuilder = SpannableUtils.Builder()
                spanBuilder.setText(split[0])
                spanBuilder.setText(servicePolicy, SpannableUtils.styleClick(
                    tvProtocol, object : SpannableUtils.FinalOnClickListener {
                        override fun onClick() {
                            ConnectApplication.getInstance().openServicePolicy(activity)
                        }

                        override fun onColor(): Int {
                            return resources.getColor(WrapR.color.lm_blue4a)
                        }
                    }))
                spanBuilder.setText(split[1])
                spanBuilder.setText(privacyPolicy, SpannableUtils.styleClick(
                    tvProtocol, object : SpannableUtils.FinalOnClickListener {
                        override fun onClick() {
                            ConnectApplication.getInstance().openPrivacyPolicy(activity)
                        }

                        override fun onColor(): Int {
                            return resources.getColor(WrapR.color.lm_blue4a)
                        }
                    }))
                spanBuilder.setText(split[2])
                // build runs once, after all five pieces have been appended in order.
                spanBuilder.build(tvProtocol)
            }
        }
        // Dismisses first, then records agreement, then notifies the callback; a null callback
        // still leaves the agreement recorded.
        rootView.findViewById<View?>(R.id.tvAgree)?.setOnClickListener {
            dialog.dismiss()
            ConnectApplication.getInstance().agressPrivacyPolicy()
            mCallBack?.onAgress()
        }

        // Disagreeing does not close this dialog; it stacks a confirmation dialog on top of it.
        rootView.findViewById<View>(R.id.tvDisagree).setOnClickListener {
            showConfirmDialog()
        }
        return dialog
    }

    /**
     * 提示再次确认弹窗
     * */
    private fun showConfirmDialog() {
        // Does nothing when the fragment is no longer attached to a context.
        context?.let { ctx ->
            val confirmView =
                LayoutInflater.from(activity).inflate(R.layout.dialog_message_confirm, null)

            confirmView.findViewById<TextView>(R.id.tv_content).run {
                text = getString(R.string.privacy_dialog_tips_disagree_message)
            }

            // The negative button is hidden, leaving OK as the only button on this dialog.
            confirmView.findViewById<View>(R.id.tvNegative).run {
                visibility = View.GONE
            }

            confirmView.findViewById<TextView>(R.id.tvPositive).run {
                visibility = View.VISIBLE
                text = getString(WrapR.string.button_ok)
                // OK records disagreement and notifies the callback; neither dialog is dismissed
                // here.
                setOnClickListener {
                    ConnectApplication.getInstance().disAgressPrivacyPolicy()
                    mCallBack?.onDisAgress()
                }
            }

            val disAgreeDialog = AlertDialog.Builder(ctx).setView(confirmView).create()
            disAgreeDialog.setCancelable(false)
            disAgreeDialog.setCanceledOnTouchOutside(false)

            disAgreeDialog.window?.setBackgroundDrawableResource(R.drawable.mc_shape_privacy_dialog)

            // The width is applied after show(), once the window exists, using the same 280 value
            // that onStart uses for the main dialog.
            disAgreeDialog.show()
            val attributes = disAgreeDialog.window?.attributes
            attributes?.width = SizeUtils.dp2px(ctx, 280f)
            disAgreeDialog.window?.attributes = attributes
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {

        // Any exception from the normal show, such as one thrown after the host has saved its
        // state, falls back to adding this fragment in a transaction committed with state loss
        // allowed.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            //show 失败时改用允许状态丢失的提交
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the fragment-level cancel flag as well, matching the flags set on the dialog in
        // onCreateDialog.
        isCancelable = false
        val attributes = dialog?.window?.attributes
        attributes?.width = SizeUtils.dp2px(requireContext(), 280f)
        // A zero dimAmount leaves the content behind unshaded, and the transparent background
        // removes the default window background so only the inflated layout is drawn.
        attributes?.dimAmount = 0.0f
        dialog?.window?.attributes = attributes
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keep the shared callback only while the host is being recreated.
        if (activity?.isChangingConfigurations != true) {
            mCallBack = null
        }
    }
}
