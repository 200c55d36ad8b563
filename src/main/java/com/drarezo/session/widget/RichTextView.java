/*
 * Shows an IMMessage's rich-text elements as a run of text and image child views. render picks a
 * builder by orientation, and the builder produces render items plus a sequence string with '0'
 * for each text view and '1' for each image view. renderInternal rebuilds the children only when
 * that sequence differs from the last one, recycling removed views through two weak-reference
 * stacks. It then binds text, colours, sizes and Glide image loads by position. Child clicks
 * report their index to the item listener, and child long presses become a long click of the whole
 * view.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.Transformation;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImImageRequestListener;
import com.branoro.model.ImageSizeInfo;
import com.branoro.utils.BitmapUtil;
import com.branoro.wrap.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Description :富文本控件
 */
public class RichTextView extends LinearLayout {

  /**
   * Sentinel for no line limit; maxLines and end ellipsis are applied only when maxTextLine
   * differs from it.
   */
  private static final int DEFAULT_MAX_TEXT_LINE = -1;
  /**
   * Zero means unset, in which case text views get white for sent messages and black otherwise.
   */
  private int textColor;
  private int linkTextColor;
  /**
   * Caps how many render items renderInternal binds; children past the cap are laid out but not
   * filled by that pass.
   */
  private int maxRenderCount = Integer.MAX_VALUE;
  private int maxTextLine = DEFAULT_MAX_TEXT_LINE;
  private IMMessage message;
  private OnRichItemClickListener mOnRichItemClickListener;
  /**
   * Layout signature of the current children, one character per child, compared in renderInternal
   * to decide whether to rebuild.
   */
  private String sequence;
  private boolean enableTouch = true;
  /**
   * Pixel bounds passed to BitmapUtil.calculateImageSize, defaulting to 40dp and 136dp in the
   * constructor.
   */
  private int maxSize;
  private int minSize;
  /**
   * When set, every image uses this size instead of one computed from its element's width and
   * height.
   */
  private ImageSizeInfo mImageSizeInfo;

  public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    minSize = SizeUtils.dp2px(context,40);
    maxSize = SizeUtils.dp2px(context,136);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_VERTICAL);
    mTransformation = GlideUtil.createProfileTransform(getContext());
  }

  public RichTextView(Context context) {
    this(context, null);
  }

  public RichTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public void render(IMMessage message) {
    // Rendering the same message again (by equals) does nothing, so rebinding in a list does not
    // reload its images.
    if (this.message != null && this.message.equals(message))
      return;
    if (getOrientation() == VERTICAL) {
      renderVertical(message);
    } else {
      renderHorizontal(message);
    }
    this.message = message;
  }

  private void renderVertical(IMMessage message) {
    if (TextUtils.isEmpty(message.getBody()))
      return;
    if (message.getElementContents() == null)
      return;
    List<IMMessage.ElementRichText> contents = message.getElementContents();
    List<IMMessage.ElementRichText> renderContents = new ArrayList<>();
    StringBuilder sequence = new StringBuilder();
    StringBuilder textGroup = new StringBuilder();
    // Consecutive text and remind elements merge into one text item, with a remind getting a
    // trailing space, and each image closes the pending text group first. Example: text "a",
    // remind "b", image, text "c" gives items "ab ", image, "c" and sequence "010". Other element
    // types are ignored.
    for (IMMessage.ElementRichText content : contents) {
      switch (content.type) {
        case "remind":
          textGroup.append(content.text).append(' ');
          break;
        case "text":
          textGroup.append(content.text);
          break;
        case "image":
          //先做断点处理
          if (textGroup.length() > 0) {
            sequence.append('0');
            IMMessage.ElementRichText textViewItem = new IMMessage.ElementRichText();
            textViewItem.text = textGroup.toString();
            textViewItem.type = "text";
            renderContents.add(textViewItem);
            textGroup = new StringBuilder();
          }
          renderContents.add(content);
          sequence.append('1');
          break;
      }
    }
    //尾巴的尾巴,补救遗漏
    if (textGroup.length() > 0) {
      sequence.append('0');
      IMMessage.ElementRichText textViewItem = new IMMessage.ElementRichText();
      textViewItem.text = textGroup.toString();
      textViewItem.type = "text";
      renderContents.add(textViewItem);
    }
    renderInternal(message, sequence, renderContents);
  }

  private void renderHorizontal(IMMessage message) {
    if (TextUtils.isEmpty(message.getBody()))
      return;
    if (message.getElementContents() == null)
      return;
    List<IMMessage.ElementRichText> contents = message.getElementContents();
    List<IMMessage.ElementRichText> renderContents = new ArrayList<>();
    StringBuilder sequence = new StringBuilder();

    // Only the first image element is kept; the loop stops after it.
    for (IMMessage.ElementRichText content : contents) {
      if ("image".equals(content.type)) {
        renderContents.add(content);
        // append(1) adds the character '1', which is the same value the char comparisons in
        // renderInternal look for.
        sequence.append(1);
        break;
      }
    }
    // A text item always follows the optional image and carries the helper's summary text, not the
    // element texts, so the sequence is "10" or "0".
    sequence.append('0');
    IMMessage.ElementRichText textViewItem = new IMMessage.ElementRichText();
    textViewItem.text = ChatMessageHelper.getCommonText(getContext(), message);
    textViewItem.type = "text";
    renderContents.add(textViewItem);
    renderInternal(message, sequence, renderContents);

  }

  private void renderInternal(IMMessage message, StringBuilder sequence, List<IMMessage.ElementRichText> contents) {
    //前后列表序列不一致的话,重新调整布局,否则,只调整内容即可
    if (!TextUtils.equals(sequence.toString(), this.sequence)) {
      this.sequence = sequence.toString();
      //还原
      recover();
      //布局
      for (int i = 0; i < this.sequence.length(); i++) {
        View view = null;
        if (this.sequence.charAt(i) == '0') {
          // Reuses a removed text view if its weak reference still holds one; otherwise a new link
          // text view is made, with emoji support and a link colour chosen by sender.
          WeakReference<TextView> textViewWeakReference = textViewCache.empty() ? null : textViewCache.pop();
          if (textViewWeakReference != null) {
            view = textViewWeakReference.get();
          }
          if (view == null) {
            view = new McLinkTextView(getContext());
            ((McLinkTextView) view).setLinkColor(message.isSender() ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.A06));
            Emojix.wrapView(view);
          }
          ((McLinkTextView) view).setNeedForceEventToParent(!enableTouch);
          addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (this.sequence.charAt(i) == '1') {
          WeakReference<ImageView> imageViewWeakReference = imageViewCache.empty() ? null : imageViewCache.pop();
          if (imageViewWeakReference != null) {
            view = imageViewWeakReference.get();
          }
          if (view == null) {
            // A cleared reference popped from the cache is simply dropped and a fresh view
            // created.
            view = new ImageView(getContext());
            ((ImageView) view).setAdjustViewBounds(true);
          }
          // Added without params, so LinearLayout supplies default ones, which the image branch
          // later resizes.
          addView(view);
        }
      }
    }
    // Child i matches item i because the children were built from the same sequence as the items.
    int count = Math.min(maxRenderCount, contents.size());

    for (int i = 0; i < count; i++) {
      IMMessage.ElementRichText content = contents.get(i);
      if (TextUtils.equals(content.type, "text")) {
        // Colours set through setTextColor or setLinkTextColor take precedence; otherwise
        // sender-based defaults apply.
        if (textColor != 0) {
          ((TextView) getChildAt(i)).setTextColor(textColor);
        } else {
          ((TextView) getChildAt(i)).setTextColor(message.isSender() ? Color.WHITE : Color.BLACK);
        }
        if (linkTextColor != 0) {
          ((McLinkTextView) getChildAt(i)).setLinkColor(linkTextColor);
        } else {
          ((McLinkTextView) getChildAt(i)).setLinkColor(message.isSender() ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.A06));
        }
        ((TextView) getChildAt(i)).setText(content.text);
        if (maxTextLine != DEFAULT_MAX_TEXT_LINE) {
          ((TextView) getChildAt(i)).setMaxLines(maxTextLine);
          ((TextView) getChildAt(i)).setEllipsize(TextUtils.TruncateAt.END);
        }
      } else if (TextUtils.equals(content.type, "image")) {
        ImageView imageView = (ImageView) getChildAt(i);
        // The size is computed for each image bound, as a reused view may show another image, and
        // kept in its tag. A preset mImageSizeInfo overrides the computed size.
        ImageSizeInfo sizeInfo;
        if(mImageSizeInfo != null){
          sizeInfo = mImageSizeInfo;
        }else{
          sizeInfo = BitmapUtil.calculateImageSize(getContext(), content.width, content.height, minSize, maxSize);
        }
        imageView.setTag(com.branoro.map.en.R.id.image_size_info, sizeInfo);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = sizeInfo.width;
        layoutParams.height = sizeInfo.height;
        imageView.setLayoutParams(layoutParams);

        // Identifies the image by taskId, or by fileKey when taskId is empty, for the tag and the
        // transition name.
        String taskId = TextUtils.isEmpty(content.taskId) ? content.fileKey : content.taskId;
        imageView.setTag(com.branoro.map.en.R.id.task_id, taskId);
        // Built from the message id and that task id, and set both as the transition name and as
        // the plain tag, so a shared-element transition can find this image.
        String transitionName = getContext().getString(com.branoro.map.en.R.string.p_session_recycler_image_transition_name, message.getId(), taskId);
        ViewCompat.setTransitionName(imageView, transitionName);
        imageView.setTag(transitionName);
        // The load URI requests a thumbnail and names the file by file_key for v5 elements or by
        // taskid otherwise, plus the message body; load failures reach the listener with the
        // expiry and bucket tips.
        GlideApp.with(this)
            .load(McUri.toImUri(message)
                .appendQueryParameter("thum", "1")
                .appendQueryParameter(content.isV5()?"file_key": "taskid", content.getId())
                .appendQueryParameter("body", message.getBody())
                .build())
            .placeholder(GlideUtil.getImagePlaceholderDrawable(getContext()))
            .error(GlideUtil.getImageErrorDrawable(getContext()))
            .listener(new ImImageRequestListener<>(imageView, com.branoro.map.en.R.string.p_session_file_expire_tips, com.branoro.map.en.R.string.p_session_file_bucket_error_tips))
            .transform(mTransformation)
            .into(imageView);
      }
      // Child listeners are attached here only when this view is clickable or long-clickable; the
      // two listener setters also attach them directly.
      if (isClickable())
        setClickListener();
      if (isLongClickable())
        setLongClickListener();
    }
  }


  private void setClickListener() {
    for (int i = 0; i < getChildCount(); i++) {
      // Reports the child's current index, which equals its position in the render list.
      getChildAt(i).setOnClickListener(v -> {
        if (mOnRichItemClickListener != null) {
          mOnRichItemClickListener.onClick(v, indexOfChild(v));
        }
      });
    }
  }

  private void setLongClickListener() {
    for (int i = 0; i < getChildCount(); i++) {
      // A long press on any child is forwarded as a long click of this whole view, reaching the
      // listener set on it.
      getChildAt(i).setOnLongClickListener(v -> performLongClick());
    }
  }

  /**
   * Removed children kept by kind for reuse; weak references let the system collect views that are
   * not reused.
   */
  private Stack<WeakReference<ImageView>> imageViewCache = new Stack<>();
  private Stack<WeakReference<TextView>> textViewCache = new Stack<>();

  private void recover() {
    // Reads the count first and always removes child 0, because each removal shifts the remaining
    // children down.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(0);
      // Cleared so a recycled view does not fire callbacks meant for its old position.
      view.setOnClickListener(null);
      view.setOnLongClickListener(null);
      removeView(view);
      if (view instanceof ImageView) {
        imageViewCache.push(new WeakReference<>((ImageView) view));
      } else if (view instanceof TextView) {
        textViewCache.push(new WeakReference<>((TextView) view));
      }
    }
  }

  public void setMaxRenderCount(int maxRenderCount) {
    this.maxRenderCount = maxRenderCount;
  }

  public void setImageSizeInfo(ImageSizeInfo sizeInfo){
    this.mImageSizeInfo = sizeInfo;
  }

  /**
   * Only affects images bound after this call.
   */
  public void setMaxImageSize(int minSize, int maxSize) {
    this.minSize = minSize;
    this.maxSize = maxSize;
  }

  public void setMaxTextLine(int maxTextLine) {
    this.maxTextLine = maxTextLine;
  }

  public void setOnRichItemClickListener(OnRichItemClickListener listener) {
    this.mOnRichItemClickListener = listener;
    // Attaches the listener to the current children at once; children from a later rebuild get it
    // only when renderInternal runs while this view is clickable.
    setClickListener();
  }

  @Override
  public void setOnLongClickListener(OnLongClickListener l) {
    super.setOnLongClickListener(l);
    // Also makes long presses on the current children trigger this view's long click.
    setLongClickListener();
  }

  public void setTransformation(Transformation<Bitmap> transformation) {
    // Affects only image loads started by later renders.
    this.mTransformation = transformation;
  }

  public void setTextColor(int color) {
    this.textColor = color;
    // Recolours existing text views now; the stored field covers text views bound later.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(color);
      }
    }
  }

  public void setLinkTextColor(int color) {
    this.linkTextColor = color;
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      if (view instanceof McLinkTextView) {
        ((McLinkTextView) view).setLinkColor(color);
      }
    }
  }

  public void setEnableTouch(boolean enableTouch) {
    // Read only when text views are placed, so it takes effect at the next layout rebuild.
    this.enableTouch = enableTouch;
  }

  public interface OnRichItemClickListener {
    void onClick(View v, int index);
  }

  private Transformation<Bitmap> mTransformation;



}
