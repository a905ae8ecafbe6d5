/*
 * Name-entry dialog built from dialog_clone_rename. It handles the sure, cancel and clear buttons
 * and watches the text field to show or hide the clear icon. initialText must be set before
 * getContentViewCus runs, because it is copied into the field only there. listener is read at
 * click time and receives the trimmed name.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.KeyboardUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class RenameDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
   public EditText input;
   public ImageView clearButton;
   public NameEnteredListener listener;
   public String initialText = "";

   @Override
   public final View getContentViewCus(Activity activity) {
      View view = activity.getLayoutInflater().inflate(R.layout.dialog_clone_rename, null);
      this.input = (EditText)view.findViewById(R.id.dialog_edit_input);
      TextView sureBtn = (TextView)view.findViewById(R.id.dialog_edit_sure);
      TextView cancelBtn = (TextView)view.findViewById(R.id.dialog_edit_cancel);
      this.clearButton = (ImageView)view.findViewById(R.id.dialog_edit_clear);
      TextView inputView = this.input;
      if (inputView != null) {
         // The watcher is added before setText, so the initial text already runs afterTextChanged
         // and the clear icon starts in the matching state.
         inputView.addTextChangedListener(this);
         inputView.setText(this.initialText);
      }

      sureBtn.setOnClickListener(this);
      cancelBtn.setOnClickListener(this);
      ImageView clearView = this.clearButton;
      if (clearView != null) {
         clearView.setOnClickListener(this);
      }

      return view;
   }

   @Override
   public final void onShowListener() {
   }

   @Override
   public final void onDissMissListener() {
   }

   @Override
   public void onClick(View btn) {
      // When MiscUtils3.allowClickNonNull returns true, the click is dropped and none of the three
      // buttons acts.
      if (!MiscUtils3.allowClickNonNull(btn)) {
         int _id = btn.getId();

         String content;
         TextView inputView;
         if (_id == R.id.dialog_edit_sure) {
            EditText editText = this.input;
            content = String.valueOf((editText != null ? editText.getText() : null));
            String content_ = content.toString();
            // Leading and trailing whitespace are removed before the checks, so input made only of
            // spaces counts as empty and shows the dialog_title_input toast.
            String tempContent = content_.trim();
            if (TextUtil.isEmpty(tempContent)) {
               content = this.mContext.getString(R.string.dialog_title_input);
               ToastUtil.showString(content);
               return;
            }

            // Trimmed names longer than 6 characters are refused with a toast and never reach the
            // listener; a 7-letter name returns here.
            if(tempContent.length()>6){
               ToastUtil.showString("名字字数不能超过5个");
               return;
            }

            NameEnteredListener listener = this.listener;
            if (listener != null) {
               listener.onNameEntered(tempContent);
            }

            // The keyboard is hidden after the listener has received the name.
            KeyboardUtils.hideKeyboard(this.input);
         } else if(_id == R.id.dialog_edit_cancel){
            KeyboardUtils.hideKeyboard(this.input);

            this.dismiss();
         }else if(_id == R.id.dialog_edit_clear){
            inputView = this.input;
            if (inputView != null) {
               // Setting empty text fires afterTextChanged, which hides the clear icon; the
               // keyboard is then reopened for new input.
               inputView.setText("");
            }

            KeyboardUtils.showKeyboard(this.input);
         }
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      CharSequence text = String.valueOf(s);
      int startIndex = 0;
      boolean startFlag = false;
      int endIndex = text.length() - 1;

      boolean isSpace;
      // Skips characters up to a space from the start, then from the end.
      while (startIndex <= endIndex) {
         char charat;
         if (!startFlag) {
            charat = text.charAt(startIndex);
         } else {
            charat = text.charAt(endIndex);
         }

         // Any char at or below space (code 32) counts as blank, the same rule Java's String.trim
         // uses.
         isSpace = CoreUtilsKt.compareInts(charat, 32) <= 0;
         if (!startFlag) {
            if (!isSpace) {
               startFlag = true;
            } else {
               ++startIndex;
            }
         } else {
            if (!isSpace) {
               break;
            }
            --endIndex;
         }
      }

      // The trimmed range decides visibility. For example, "  ab " gives start 2 and end 3, so
      // "ab" shows the icon, while "   " leaves an empty range and hides it.
      text = text.subSequence(startIndex, endIndex + 1).toString();
      ImageView view;
      if (text.length() > 0) {
         view = this.clearButton;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
      } else {
         view = this.clearButton;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
      }
   }
}
