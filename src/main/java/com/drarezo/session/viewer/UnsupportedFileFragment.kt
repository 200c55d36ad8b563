/*
 * Stands in for documents that are not shown inline: it displays the file's name and icon and a
 * button that sends the file to another screen of the app. newInstance stores the name and
 * extension as arguments, and onCreate reads them back. The view starts with the button disabled.
 * When any open overload delivers a file, the icon is chosen from the extension and the button is
 * enabled. Its click starts an intent with the file path. Every open overload ends in open(File),
 * and passwords are not used.
 */
package com.drarezo.session.viewer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drarezo.util.FileUtils
import com.drarezo.widget.McButton
import com.branoro.map.en.R
import com.branoro.utils.FileUtil
import java.io.File

/**
 * Not supported Document类型Fragment，提示收否使用其他应用打开
 */
class UnsupportedFileFragment : DocumentFragment() {
    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_EXT = "ext"

        @JvmStatic
        fun newInstance(name: String, ext: String?): UnsupportedFileFragment {
            return UnsupportedFileFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putString(ARG_EXT, ext)
                }
            }
        }
    }

    private var name: String? = null
    private var ext: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        name = arguments?.getString(ARG_NAME)
        ext = arguments?.getString(ARG_EXT)
    }

    override fun getExtIntent(): Intent? {
        return null
    }

    /**
     * The button stays disabled until open supplies a file for its click.
     */
    override fun onCreatedDocumentView(container: ViewGroup): View {
        val view = layoutInflater.inflate(R.layout.p_session_fragment_unsupported_file, container, false)
        view.findViewById<TextView>(com.branoro.connect.R.id.name).text = this.name
        view.findViewById<McButton>(com.branoro.connect.R.id.button).isEnabled = false
        return view
    }

    override fun open(file: File) {
        // Reports a loaded document with zero pages at once, since no pages are rendered here.
        mDocumentLoadListener?.onDocumentLoaded(0)
        // An extension from the arguments or an ext overload is kept. Only when it is null or
        // empty is it taken from the file.
        if (ext.isNullOrEmpty()) {
            ext = FileUtils.getFileExtension(file)
        }
        view?.findViewById<ImageView>(com.branoro.connect.R.id.icon)?.setImageResource(FileUtil.getFileIcon(ext))
        view?.findViewById<TextView>(com.branoro.connect.R.id.name)?.text = this.name
        view?.findViewById<McButton>(com.branoro.connect.R.id.button)?.isEnabled = true
        view?.findViewById<McButton>(com.branoro.connect.R.id.button)?.setOnClickListener {
            // The string is used as an intent action, not a class name, e.g. package "a.b" gives
            // action "a.b.FileEntryActivity".
            val packageName = "${it.context.packageName}.FileEntryActivity"
            val intent = Intent(packageName)
            intent.putExtra("path", file.path)
            intent.putExtra("name", this.name)
            intent.putExtra("userForeign", true)
            startActivity(intent)
        }
    }

    override fun open(path: String) {
        open(File(path))
    }

    override fun open(file: File, password: String?) {
        open(file)
    }

    override fun open(path: String, password: String?) {
        open(path)
    }

    /**
     * Overwrites the stored extension even with null. A null then falls back to the file's own
     * extension in open(File).
     */
    override fun open(file: File, password: String?, ext: String?) {
        this.ext = ext
        open(file)
    }

    override fun open(path: String, password: String?, ext: String?) {
        this.ext = ext
        open(path)
    }
}
