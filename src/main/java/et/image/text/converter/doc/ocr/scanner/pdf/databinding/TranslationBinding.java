/*
 * Holds the translation screen's views as plain fields: back and copy buttons, the original and
 * translated text fields, a speaker button for each, a RelativeLayout and the language name label.
 * The constructor stores its nine arguments as given, root first, without looking anything up.
 * getRoot returns that root.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of R.layout.activity_translation that TranslationActivity looks up itself.
 */
public final class TranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText originalText;

  @NonNull
  public final EditText translatedText;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final ImageView speakerOriginal;

  @NonNull
  public final ImageView speakerTranslation;

  @NonNull
  public final RelativeLayout flStart2;

  @NonNull
  public final TextView languageName;

  /**
   * Arguments must come in the field order shown. Two views of the same type swapped, such as the
   * two EditTexts or two ImageViews, still compile but bind the wrong view.
   */
  public TranslationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull EditText originalText, @NonNull EditText translatedText,
      @NonNull ImageView copyBtn, @NonNull ImageView speakerOriginal,
      @NonNull ImageView speakerTranslation, @NonNull RelativeLayout flStart2,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.originalText = originalText;
    this.translatedText = translatedText;
    this.copyBtn = copyBtn;
    this.speakerOriginal = speakerOriginal;
    this.speakerTranslation = speakerTranslation;
    this.flStart2 = flStart2;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
