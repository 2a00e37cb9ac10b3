/*
 * Binds the text_to_speech_button_view layout to typed fields. The inflate methods build the view
 * tree, then bind looks up the start button, the TTS button and the circular progress indicator by
 * id. The root view is cast to FrameLayout, so the layout's root must be a FrameLayout. bind fails
 * fast, naming the first missing id, instead of returning a partly filled binding.
 */
package com.fenvevo.tts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenvevo.tts.R;

public final class TextToSpeechButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton btnTts;

  @NonNull
  public final CircularProgressIndicator progress;

  private TextToSpeechButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnStart, @NonNull ImageButton btnTts,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnTts = btnTts;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToSpeechButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToSpeechButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, and the view is added afterwards. This way
    // parent still supplies layout params, while bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.text_to_speech_button_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToSpeechButtonViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: btn_start, btn_tts, then progress. For example, if btn_start
    // is found but btn_tts is not, the break leaves id set to R.id.btn_tts, and that name is the
    // one reported.
    missingId: {
      id = R.id.btn_start;
      ImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_tts;
      ImageButton btnTts = ViewBindings.findChildViewById(rootView, id);
      if (btnTts == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new TextToSpeechButtonViewBinding((FrameLayout) rootView, btnStart, btnTts, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
