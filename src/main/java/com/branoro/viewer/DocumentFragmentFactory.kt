/*
 * Decides which file extensions count as viewable documents and builds a viewer fragment for one;
 * of the extensions isSupport accepts, the factory methods build a fragment only for "pdf" (a
 * PdfFragment) and return null for every other extension.
 */
package com.branoro.viewer

import android.content.Context
import com.drarezo.session.viewer.DocumentFragment
import com.drarezo.session.viewer.PdfFragment
import com.drarezo.util.FileUtils
import java.io.File

object DocumentFragmentFactory {

    @JvmStatic
    fun isSupport(ext: String?): Boolean {
        // A null ext gives false, because Kotlin's nullable equals compares null against a
        // non-null literal; matching ignores case, so "PDF" passes.
        return ext.equals("doc", true)
                || ext.equals("docx", true)
                || ext.equals("txt", true)
                || ext.equals("xls", true)
                || ext.equals("xlsx", true)
                || ext.equals("ppt", true)
                || ext.equals("pptx", true)
                || ext.equals("pdf", true)
    }

    @JvmStatic
    fun newDocumentFragment(context: Context, file: File): DocumentFragment? {
        // The extension is taken from the path string only; the file does not have to exist.
        val ext = FileUtils.getFileExtension(file.path)
        return newDocumentFragment(context, ext)
    }

    @JvmStatic
    fun newDocumentFragment(context: Context, ext: String): DocumentFragment? {
        return when {
            ext.equals("pdf", true) -> PdfFragment()
            else -> null
        }
    }
}
