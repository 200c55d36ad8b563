/*
 * Shows a document's name, type icon and size, and fetches remote documents into a local file
 * before opening them. The path comes from the fragment arguments. If the file is already on disk
 * the screen starts in the completed state; otherwise a button tap starts a download whose
 * listener callbacks drive the progress text and the state changes. The private DownloadState enum
 * controls what the button does: it moves from default to downloading to completed, and an error
 * sends it back to default. After completion, PDFs open in an in-app preview, and any other type
 * is handed to the host activity through DocumentListener.
 */
package com.branoro.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.drarezo.filedownloader.MideaFileDownloader
import com.drarezo.im.api.utils.FileUtil
import com.drarezo.log.MLog
import com.drarezo.util.ToastUtils
import com.branoro.map.en.R
import com.branoro.utils.FragmentUtil
import com.branoro.videorecord.util.StringUtils
import java.io.File

class DocumentDownloadFragment:McBaseFragment() {
    /**
     * Filled from the fragment arguments in onCreate and only read afterwards; type serves as the
     * file extension, picks the icon and decides how the document opens.
     */
    private var title:String?=null
    private var type:String?=null
    private var path:String?=null
    private var moduleName:String?=null
    @BindView(R.id.iv_icon)
    lateinit var ivIcon:ImageView

    @BindView(R.id.tv_title)
    lateinit var tvTitle:TextView

    @BindView(R.id.tv_subtitle)
    lateinit var tvSubTitle:TextView

    @BindView(R.id.tv_preview_tips)
    lateinit var tvPreviewTips:TextView

    @BindView(R.id.btn_download)
    lateinit var btnDownload:Button

    /**
     * Set only by downloadCompleted, so while it is null the document cannot be opened.
     */
    private var localPath:String?=null
    private var downloadTask: BaseDownloadTask? =null
    private var downloadState:DownloadState=DownloadState.STATE_DEFAULT



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title=arguments?.getString("title")
        type=arguments?.getString("type")
        path= arguments?.getString("path")
        moduleName=arguments?.getString("moduleName")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_document_download,container,false)
        ButterKnife.bind(this,view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no path the view stays unset: no title, no icon and no click listener are applied.
        if(TextUtils.isEmpty(path))
            return
        path?.run {
            // Remote files are cached under the external cache dir, named by the URL's hash
            val file = if(startsWith("http") || startsWith("https")){
                File(view.context.externalCacheDir,"${this.hashCode()}.$type")
            }else{
                File(this)
            }
            // A file that is already present skips the download: the screen goes straight to the
            // completed state and the button offers to open it.
            if(file.exists())
            {
                downloadCompleted(file.absolutePath)
            }else if(!TextUtils.isEmpty(moduleName)){
                // The module line appears on its own here; downloadCompleted rewrites the subtitle
                // with the size followed by this line.
                val subTitle=getString(R.string.module_name,moduleName)
                tvSubTitle.text=subTitle
            }
            setFileIcon()
            tvTitle.text="$title.$type"
            btnDownload.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Taps while downloading are ignored, and the button is disabled in that state
                    // anyway.
                    if(downloadState== DownloadState.STATE_DEFAULT){
                        downloadStart(file)
                    }else if(downloadState== DownloadState.STATE_COMPLETED){
                        showDocument()
                    }
                }
            })
        }
    }

    private fun setFileIcon(){
        // Matching ignores case, so "PDF" and "pdf" get the same icon; a null or unlisted type
        // gets the unknown icon.
        when(type?.lowercase()){
            "doc","docx"->
                ivIcon.setImageResource(R.drawable.mc_file_word)
            "pdf"->
                ivIcon.setImageResource(R.drawable.mc_file_pdf)
            "ppt","pptx"->
                ivIcon.setImageResource(R.drawable.mc_file_ppt)
            "zip","rar"->
                ivIcon.setImageResource(R.drawable.mc_file_zip)
            "xls","xlsx"->
                ivIcon.setImageResource(R.drawable.mc_file_excel)
            else->
                ivIcon.setImageResource(R.drawable.mc_file_unknown)
        }
    }

    private fun showDocument(){
        // PDFs replace the content container with a preview fragment and add it to the back stack.
        // Other types go to the host activity, and if the activity does not implement
        // DocumentListener nothing happens.
        if(openByLink()&&localPath!=null){
            val fragment= DocumentPreviewFragment.newInstance(localPath!!)
            FragmentUtil.replaceFragmentWithStack(requireActivity().supportFragmentManager,fragment, R.id.flContent)
        }else if(activity is DocumentListener&&!TextUtils.isEmpty(localPath)){
            (activity as DocumentListener).openByOtherApp(localPath!!)
        }
    }

    private fun downloadStart(file:File){
        // The state and the disabled button are set before the context check, which also keeps
        // repeated taps from starting a second task.
        downloadState= DownloadState.STATE_DOWNLOADING
        btnDownload.isEnabled = false
        if (context == null) {
            return
        }
        downloadTask = MideaFileDownloader.getInstance()
            .newTask(path, file.absolutePath,
                object : FileDownloadLargeFileListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                        // A negative total means the size is unknown, so no percentage is shown.
                        if (totalBytes < 0)
                            return
                        // Example: 512 of 2048 bytes gives 0.25 × 100 = 25, shown as "25%".
                        val progress = (soFarBytes * 1.0f / totalBytes * 100).toInt()
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                showProgress("$progress%")
                            }
                        })
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                    }

                    override fun completed(task: BaseDownloadTask) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                // The target file path of the finished task becomes localPath.
                                downloadCompleted(task.targetFilePath)
                            }
                        })
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        showTips(3,getString(R.string.p_session_download_document_failed))
                        // Resets the state to default so the next tap retries the download.
                        downloadError(e)
                    }

                    override fun warn(task: BaseDownloadTask) {
                    }
                })
        downloadTask?.start()
    }

    fun downloadCompleted(path:String) {
        downloadState= DownloadState.STATE_COMPLETED
        btnDownload.isEnabled = true
        localPath = path
        val sizeText = getString(R.string.file_size, StringUtils.generateFileSize(FileUtil.getFileSize(localPath)))
        // Example: "<size line>\n<module line>". When there is no module name the text still ends
        // with a newline.
        tvSubTitle.text="$sizeText\n${if(TextUtils.isEmpty(moduleName))""else
            getString(R.string.module_name,moduleName)}"
        // PDFs can be previewed in the app, so the tip is hidden and the button reads "open".
        // Other types show the tip and the open-with label.
        if(openByLink()){
            tvPreviewTips.visibility=View.GONE
            btnDownload.setText(com.branoro.wrap.R.string.open)
        }else{
            tvPreviewTips.visibility=View.VISIBLE
            btnDownload.setText(R.string.viewer_open_way)
        }
        if(activity is DocumentListener&&!TextUtils.isEmpty(localPath)){
            (activity as DocumentListener).downloadCompleted(localPath!!)
        }
    }

    fun showProgress(progress:String){
        btnDownload.text = "${getString(R.string.out_downloading)} $progress"
    }

    fun downloadError(e:Throwable){
        MLog.e(e)
        activity?.run {
            ToastUtils.showShort(this,R.string.p_main_upload_download_failed)
        }
        downloadState= DownloadState.STATE_DEFAULT
        btnDownload.isEnabled = true
        // Pausing stops the failed task from making further callbacks into this fragment.
        downloadTask?.pause()
    }

    private fun openByLink():Boolean{
        // A null type compares as unequal, so it returns false.
        return type.equals("pdf",ignoreCase = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an unfinished download once the fragment is destroyed.
        downloadTask?.pause()
    }

    private enum class DownloadState{
        STATE_DEFAULT,STATE_DOWNLOADING,STATE_COMPLETED
    }

    /**
     * Implemented by the host activity, which receives opens for non-PDF files and every completed
     * path.
     */
    interface DocumentListener{
        fun openByOtherApp(localPath:String)
        fun downloadCompleted(localPath:String)
    }
}
