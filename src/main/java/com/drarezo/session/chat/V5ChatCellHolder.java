/*
 * A RecyclerView row holder for a chat message. The outer holder binds the views every row shares
 * (avatar, name, bubble, time, read state, checkbox and translate layout), and innerHolder holds
 * one content holder for the message's kind. Each content holder inflates its layout into the
 * given parent, attached, then binds its own fields against that parent, often clearing or
 * whitening the parent's background. The as...Holder methods cast innerHolder to the kind a caller
 * expects, so innerHolder must already hold a matching holder.
 */
package com.drarezo.session.chat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatTranslateLayout;
import com.drarezo.session.widget.LoadingImageView;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.util.ResUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.widget.VideoProgressButton;
import com.branoro.wrap.R;

public final class V5ChatCellHolder extends RecyclerView.ViewHolder {

    /**
     * These row-level views are bound by ButterKnife in the constructor; a row layout missing any
     * of these ids makes construction throw.
     */
    @BindView(R.id.avatar)
    public AppCompatImageView avatar;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.bubble_layout)
    public ChatBubbleLayout bubbleLayout;

    @BindView(R.id.datetime)
    public TextView datetime;

    /**
     * readState and tipsIcon bind by ids from com.branoro.map.en.R, while avatar, name,
     * bubble_layout and datetime use com.branoro.wrap.R.
     */
    @BindView(com.branoro.map.en.R.id.read_state)
    public TextView readState;
    @BindView(com.branoro.map.en.R.id.tips_icon)
    public AppCompatImageView tipsIcon;
    public TextView nonTrackTips;

    public View nonTrackLogo;

    @BindView(com.daasuu.bl.R.id.checkbox)
    public McCheckBox checkBox;

    @BindView(com.branoro.map.en.R.id.translate_layout)
    public ChatTranslateLayout translateLayout;

    @BindView(com.branoro.map.en.R.id.link_app_img)
    public AppCompatImageView linkAppImg;

    /**
     * Assigned outside this class to the content holder for the row's message kind; it is null
     * until then, and each as...Holder cast depends on it.
     */
    public ContentHolder innerHolder;

    V5ChatCellHolder(View itemView) {
        super(itemView);
        // Fills all @BindView fields and throws if any required one is missing, so it must run
        // before checkBox is used below.
        ButterKnife.bind(this, itemView);
        // Optional views: findViewById returns null instead of throwing when the id is absent.
        nonTrackTips = itemView.findViewById(com.branoro.map.en.R.id.non_track_tips);
        nonTrackLogo = itemView.findViewById(com.branoro.map.en.R.id.non_track_logo);
        checkBox.enableToggleOnClick(false);
    }

    /**
     * Casts innerHolder without a check. It throws ClassCastException if innerHolder is another
     * kind and returns null if innerHolder is null; every other as...Holder method behaves the
     * same way.
     */
    public TextHolder asTextHolder() {
        return (TextHolder) innerHolder;
    }

    public RichTextHolder asRichTextHolder() {
        return (RichTextHolder) innerHolder;
    }

    public ImageHolder asImageHolder() {
        return (ImageHolder) innerHolder;
    }

    public AudioHolder asAudioHolder() {
        return (AudioHolder) innerHolder;
    }

    public StickerHolder asStickerHolder() {
        return (StickerHolder) innerHolder;
    }

    public RedPackHolder asRedPackHolder() {
        return (RedPackHolder) innerHolder;
    }

    public LocationHolder asLocationHolder() {
        return (LocationHolder) innerHolder;
    }

    public FileHolder asFileHolder() {
        return (FileHolder) innerHolder;
    }

    public ShareHolder asShareHolder() {
        return (ShareHolder) innerHolder;
    }

    public TaskmngHolder asTaskmngHolder() {
        return (TaskmngHolder) innerHolder;
    }

    public CallHolder asCallHolder() {
        return (CallHolder) innerHolder;
    }

    public AudioCallHolder asAudioCallHolder() {
        return (AudioCallHolder) innerHolder;
    }

    public VideoHolder asVideoHolder() {
        return (VideoHolder) innerHolder;
    }

    public UnknownHolder asUnknownHolder() {
        return (UnknownHolder) innerHolder;
    }

    public OnlineFileHolder asOnlineFileHolder(){
        return (OnlineFileHolder) innerHolder;
    }

    public PlaceHolder asPlaceHolder() {
        return (PlaceHolder) innerHolder;
    }

    public MergeHolder asMergeHolder() {
        return (MergeHolder) innerHolder;
    }

    public CocoTaskHolder asCocoTaskHolder() {
        return (CocoTaskHolder) innerHolder;
    }

    public NetDiskHolder asNetDiskHolder(){
        return (NetDiskHolder) innerHolder;
    }

    public ZoomVideoHolder asZoomVideoHolder() {
        return (ZoomVideoHolder) innerHolder;
    }


    public static class TextHolder extends ContentHolder {

        @BindView(butterknife.R.id.text)
        public McLinkTextView text;
        /**
         * Theme colorPrimary, read once in the constructor and reused as the link color for
         * received messages.
         */
        int colorPrimary;

        /**
         * TextHolder takes a ChatBubbleLayout rather than any ViewGroup; it inflates into it,
         * binds, then applies the sender colors.
         */
        TextHolder(ChatBubbleLayout parent, int layoutId, boolean isSender) {
            super(parent, layoutId);
            // Binding against parent works because the super constructor already attached the
            // inflated layout to it.
            ButterKnife.bind(this, parent);
            colorPrimary = ResUtils.getAttrColor(parent.getContext(), com.daasuu.bl.R.attr.colorPrimary);
            // Highlight color 0 is fully transparent, so tapped links show no highlight.
            text.setHighlightColor(0);
            setIsSender(parent, isSender);
        }

        /**
         * Senders get white text and white links; receivers get black text with links in
         * colorPrimary, so this can recolor the holder for either side.
         */
        public void setIsSender(ChatBubbleLayout parent, boolean isSender) {
            text.setTextColor(isSender ? Color.WHITE : Color.BLACK);
            text.setLinkColor(!isSender ? colorPrimary : Color.WHITE);
        }
    }

    /**
     * UnknownHolder, OnlineFileHolder, PlaceHolder, CallHolder and AudioCallHolder share one
     * shape: a single TextView bound by butterknife.R.id.text, with the parent background left as
     * is.
     */
    public static class UnknownHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        UnknownHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }
    public static class OnlineFileHolder extends ContentHolder{
        @BindView(butterknife.R.id.text)
        public TextView text;

        OnlineFileHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class RichTextHolder extends ContentHolder {
        @BindView(com.branoro.map.en.R.id.rich_text)
        public RichTextView richText;

        RichTextHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class ImageHolder extends ContentHolder {
        @BindView(com.daasuu.bl.R.id.image)
        public ImageView image;
        @BindView(com.branoro.map.en.R.id.loading)
        public LoadingImageView loading;

        ImageHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // The image is shown without the parent's background drawable.
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            // Gives image the shared-element transition name used in activity transitions; every
            // ImageHolder uses the same string.
            ViewCompat.setTransitionName(image, "image_viewer_shared_element");
        }

        /**
         * Installs a CircularProgressDrawable in loading the first time, tinted with colorPrimary
         * and with no arrow, then shows it and starts it.
         */
        public void showLoading() {
            // An existing drawable is reused, so repeated calls do not stack new ones.
            if (loading.getDrawable() == null) {
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(loading.getContext());
                progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                progressDrawable.setColorSchemeColors(ResUtils.getAttrColor(loading.getContext(), com.daasuu.bl.R.attr.colorPrimary));
                progressDrawable.setArrowEnabled(false);
                loading.setImageDrawable(progressDrawable);
            }
            loading.setVisibility(View.VISIBLE);
            ((CircularProgressDrawable)loading.getDrawable()).start();
        }

        /**
         * Shows loading and passes v to setPercent; it neither starts nor stops the circular
         * drawable.
         */
        public void showProgress(float v){
            loading.setVisibility(View.VISIBLE);
            loading.setPercent(v);
        }

        /**
         * Hides loading and stops its animation only if the drawable is a
         * CircularProgressDrawable, so calling this with no drawable set does nothing beyond
         * hiding the view.
         */
        public void hideLoading() {
            loading.setVisibility(View.GONE);
            if (loading.getDrawable() != null && loading.getDrawable() instanceof CircularProgressDrawable) {
                ((CircularProgressDrawable)loading.getDrawable()).stop();
            }
        }
    }

    public static class AudioHolder extends ContentHolder {
        @BindView(com.branoro.map.en.R.id.audio_view)
        public McAudioView audioView;


        AudioHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    /**
     * StickerHolder binds the same image id as ImageHolder but has no loading view.
     */
    public static class StickerHolder extends ContentHolder {
        @BindView(com.daasuu.bl.R.id.image)
        public ImageView image;

        StickerHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
        }
    }

    public static class RedPackHolder extends ContentHolder {
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(com.branoro.map.en.R.id.subtitle)
        public TextView subtitle;
        @BindView(com.branoro.map.en.R.id.type)
        public TextView type;

        RedPackHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
        }
    }

    /**
     * tipsGroup is a plain View, so a view of any type with that id is accepted.
     */
    public static class LocationHolder extends ContentHolder {
        @BindView(com.branoro.map.en.R.id.map)
        public ImageView map;
        @BindView(com.branoro.map.en.R.id.address)
        public TextView address;
        @BindView(com.branoro.map.en.R.id.tip)
        public TextView tip;
        @BindView(com.branoro.map.en.R.id.tips_group)
        public View tipsGroup;

        LocationHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackground(null);

            ButterKnife.bind(this, parent);
        }
    }

    public static class VideoHolder extends ContentHolder {

        @BindView(com.branoro.map.en.R.id.thumbnail)
        public ImageView thumbnail;
        @BindView(com.branoro.map.en.R.id.progress_btn)
        public VideoProgressButton progressBtn;
        @BindView(R.id.size)
        public TextView size;

        /**
         * Video content without the bubble background. size is bound from com.branoro.wrap.R, the
         * rest from com.branoro.map.en.R.
         */
        VideoHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
        }
    }

    public static class FileHolder extends ContentHolder {
        /**
         * name and size use com.branoro.wrap.R, icon uses butterknife.R and state uses
         * com.branoro.map.en.R; the binding class mirrors these.
         */
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.size)
        public TextView size;

        @BindView(com.branoro.map.en.R.id.state)
        public TextView state;

        FileHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // File cards get a plain white parent background in place of any drawable it had.
            parent.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, parent);
        }
    }

    public static class PlaceHolder extends ContentHolder {

        @BindView(butterknife.R.id.text)
        public TextView text;

        PlaceHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class ShareHolder extends ContentHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(R.id.description)
        public TextView description;

        ShareHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
            // The white background is set here after binding, from the framework color resource,
            // while TaskmngHolder sets Color.WHITE before binding; the order does not affect the
            // bound fields.
            parent.setBackgroundResource(android.R.color.white);
        }
    }

    public static class TaskmngHolder extends ContentHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(R.id.description)
        public TextView description;

        TaskmngHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, parent);
        }
    }

    public static class CallHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        CallHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class AudioCallHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        AudioCallHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class MergeHolder extends ContentHolder {

        @BindView(R.id.text1)
        public TextView text1;

        @BindView(butterknife.R.id.text2)
        public TextView text2;

        @BindView(com.branoro.map.en.R.id.text3)
        public TextView text3;

        MergeHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            parent.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, parent);
            // Puts the right-arrow drawable at the end of the label view, a sibling of text1 found
            // through text1's parent; binding must come first because text1 is null before it.
            Drawable arrow = ContextCompat.getDrawable(parent.getContext(), R.drawable.mc_ic_right_arrow);
            TextView label = ((ViewGroup) text1.getParent()).findViewById(R.id.label);
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }

        /**
         * Returns the child at index of text1's parent, cast to TextView. A child that is not a
         * TextView throws ClassCastException, while an out-of-range index gives null, which the
         * cast passes through.
         */
        public TextView getChild(int index) {
            return (TextView) ((ViewGroup) text1.getParent()).getChildAt(index);
        }

    }

    public static class CocoTaskHolder extends ContentHolder {

        @BindView(butterknife.R.id.title)
        public TextView title;

        @BindView(R.id.summary)
        public TextView summary;

        CocoTaskHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
        }
    }

    public static class NetDiskHolder extends ContentHolder{

        @BindView(com.branoro.map.en.R.id.mc_skydrive_share_container)
        public View container;


        @BindView(com.branoro.map.en.R.id.mc_skydrive_share_title)
        public TextView shareTitle;

        @BindView(com.branoro.map.en.R.id.mc_skydrive_share_size)
        public TextView shareSize;

        /**
         * NetDiskHolder and ZoomVideoHolder clear the parent background after binding rather than
         * before.
         */
        NetDiskHolder(ViewGroup parent,int layoutId){
            super(parent,layoutId);
            ButterKnife.bind(this,parent);
            parent.setBackground(null);
        }
    }

    public static class ZoomVideoHolder extends ContentHolder {

        @BindView(com.branoro.map.en.R.id.left_img)
        public ImageView left_img;

        @BindView(R.id.message)
        public TextView message;

        @BindView(com.branoro.map.en.R.id.right_img)
        public ImageView right_img;

        @BindView(com.branoro.map.en.R.id.view_chat_image_right_layout)
        public LinearLayout view_chat_image_right_layout;


        ZoomVideoHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, parent);
            parent.setBackground(null);
        }
    }

    /**
     * Base of every content holder. Its constructor inflates layoutId into parent with
     * attachToRoot true, so the new views become parent's children and subclasses can bind against
     * parent right after super; it keeps no reference to the inflated views.
     */
    static class ContentHolder {
        ContentHolder(ViewGroup parent, int layoutId) {
            // With attachToRoot true, inflate returns parent itself rather than the inflated root,
            // so the result is not kept.
            LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, true);
        }
    }

}
