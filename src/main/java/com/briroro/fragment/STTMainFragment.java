/*
 * Compose screen with a recipient chip field, a message editor, and buttons for send, share,
 * clear, undo and voice input. onCreateView binds the views, configures the recipient field and
 * the undo helper, then attaches listeners, and one click handler dispatches on the view id. Two
 * text watchers keep the buttons in step: the recipient watcher swaps send and share, and the
 * message watcher enables or disables buttons, sets the undo button and refreshes the SMS counter.
 * Voice input starts an activity with request code 1, and its result comes back through
 * onActivityResult, which appends the top result or opens a picker.
 */
package com.briroro.fragment;

import speech.SpeechResultPicker;
import speech.SpeechMenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.SmsSender;
import app.ui.UndoTextHelper;

import com.android.ex.chips.BaseRecipientAdapter;
import com.android.ex.chips.RecipientEditTextView;
import com.briroro.Sms.STTLinedEditText;

import java.util.ArrayList;
import java.util.Objects;

import prefs.PreferenceStore;

public class STTMainFragment extends Fragment implements View.OnClickListener {

   // Views
   public ImageView sendButton, micButton, clearButton, speakButton, shareButton;
   /**
    * Holds at most 10 chips (set in setupRecipients). Each chip's entry supplies the destination
    * and display name that the send branch passes to sendSms.
    */
   public RecipientEditTextView recipientsEditText;
   /**
    * The watcher on this field sets the enabled state and icon of every action button and updates
    * counterText.
    */
   public STTLinedEditText messageEditText;
   /**
    * Shows "remaining / parts" as computed in updateCounter.
    */
   public TextView counterText;
   /**
    * Kept so that handleSpeechClick can hand the layout root to SpeechMenu.
    */
   public View rootView;

   // Undo helper
   public UndoTextHelper undoHelper;

   // --- Lifecycle ---
   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
         @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.fragmentMain, container, false);
      rootView = view;
      // Order matters. setupRecipients needs bound views and creates undoHelper, and the message
      // watcher added in bindListeners calls undoHelper.canUndo().
      bindViews(view);
      setupRecipients();
      bindListeners();
      return view;
   }

   // --- Views ---
   private void bindViews(View view) {
      clearButton = view.findViewById(ViewIds.clearButton);
      sendButton = view.findViewById(ViewIds.sendButton);
      shareButton = view.findViewById(ViewIds.shareButton);
      micButton = view.findViewById(ViewIds.micButton);
      messageEditText = view.findViewById(ViewIds.messageEditText);
      speakButton = view.findViewById(ViewIds.speakButton);
      counterText = view.findViewById(ViewIds.counterText);
      recipientsEditText = view.findViewById(ViewIds.recipientsEditText);
   }

   // --- Recipients & Undo helper ---
   private void setupRecipients() {
      // These start disabled because the message is empty at creation. The message watcher that
      // enables them fires only when the text changes.
      clearButton.setEnabled(false);
      speakButton.setEnabled(false);
      sendButton.setEnabled(false);

      // Entries beyond this limit are not turned into chips. The listener set in bindListeners
      // reports them with a toast.
      recipientsEditText.setMaxChips(10);
      recipientsEditText.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

      // Suggestions come from phone-number queries and are limited to mobile numbers. The dropdown
      // opens after 2 typed characters.
      BaseRecipientAdapter chipAdapter =
              new BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, getActivity());
      chipAdapter.setShowMobileOnly(true);
      recipientsEditText.setAdapter(chipAdapter);
      recipientsEditText.setThreshold(2);
      recipientsEditText.dismissDropDownOnItemSelected(true);
      recipientsEditText.setMaxLines(1);

      // Created here rather than in bindListeners because the message watcher calls canUndo on
      // every edit, and that call would fail on a null helper.
      undoHelper = new UndoTextHelper(messageEditText);
   }

   // --- Click handling ---
   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == ViewIds.sendButton) {
         // Sends the same body once per chip, in sorted order. For example, two chips create two
         // SmsSender instances, each with that chip's destination and display name.
         for (int i = 0; i < recipientsEditText.getSortedRecipients().length; i++) {
            String addr = recipientsEditText.getSortedRecipients()[i].getEntry().getDestination();
            Editable msgText = messageEditText.getText();
            // Throws if the editor has no text object, rather than sending the string "null".
            Objects.requireNonNull(msgText);
            sendSms(addr, msgText.toString(),
                    recipientsEditText.getSortedRecipients()[i].getEntry().getDisplayName());
         }

         // Clearing both fields fires both watchers. The message watcher disables send, share and
         // clear. With no chips left, the recipient watcher shows share in place of send.
         recipientsEditText.setText("");
         messageEditText.setText("");
      } else if (id == ViewIds.micButton) {
         handleSpeechClick(rootView);
      } else if (id == ViewIds.clearButton) {
         showClearDialog();
      } else if (id == ViewIds.speakButton) {
         // speakButton triggers undo, not speech; its icon and enabled state follow
         // undoHelper.canUndo().
         undoHelper.undo();
      } else if (id == ViewIds.shareButton) {
         // Share hands only the body to the system chooser as plain text. Recipients are not
         // involved.
         Intent sendIntent = new Intent(Intent.ACTION_SEND);
         String msg = messageEditText.getText().toString();
         sendIntent.setType("text/plain");
         sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
         startActivity(Intent.createChooser(sendIntent, getString(StringRes.shareTitle)));
      }
   }

   /**
    * Only the positive button clears the message. Either button dismisses the dialog.
    */
   public final void showClearDialog() {
      AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
      dialog.setMessage("Are you sure you want to delete all text from message?");
      dialog.setPositiveButton(StringRes.yes,
              new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                    messageEditText.setText("");
                    dialogInterface.dismiss();
                 }
              });
      dialog.setNegativeButton(StringRes.cancel,
              new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                 }
              });
      dialog.create();
      dialog.show();
   }

   private void bindListeners() {
      sendButton.setOnClickListener(this);
      micButton.setOnClickListener(this);
      speakButton.setOnClickListener(this);
      clearButton.setOnClickListener(this);
      messageEditText.setOnClickListener(this);
      shareButton.setOnClickListener(this);

      // Receives the text of an entry the field declined to turn into a chip and names it in a
      // toast.
      recipientsEditText.setChipNotCreatedListener(
              new RecipientEditTextView.ChipNotCreatedListener() {
                 @Override
                 public void chipNotCreated(String s) {
                    Toast.makeText(getActivity(),
                            "You set the max number of chips. Chip not created for: " + s,
                            Toast.LENGTH_SHORT).show();
                 }
              });

      recipientsEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            // Exactly one of share and send is visible at a time. Share shows with zero chips, and
            // send shows with one or more.
            if (recipientsEditText.getSortedRecipients().length == 0) {
               setShareVisible(true);
            } else {
               setShareVisible(false);
            }
         }
      });

      messageEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            // An empty body disables clear, share and send and gives them disabled icons. Any
            // non-empty text re-enables all three, even when no recipient has been entered.
            if (s.length() == 0) {
               clearButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconClearDisabled));
               shareButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconShareDisabled));
               sendButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconSendDisabled));
               sendButton.setEnabled(false);
               shareButton.setEnabled(false);
               clearButton.setEnabled(false);
            } else {
               clearButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconClear));
               shareButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconShare));
               sendButton.setImageDrawable(
                       ContextCompat.getDrawable(requireActivity(),
                               DrawableIds.iconSend));
               clearButton.setEnabled(true);
               sendButton.setEnabled(true);
               shareButton.setEnabled(true);
            }

            // The undo button follows the helper rather than the text length. For example, after
            // the clear dialog empties the body, undo stays enabled whenever canUndo reports
            // history.
            if (undoHelper.canUndo()) {
               speakButton.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(),
                               DrawableIds.iconSpeak));
               speakButton.setEnabled(true);
            } else {
               speakButton.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(),
                               DrawableIds.iconSpeakDisabled));
               speakButton.setEnabled(false);
            }
            updateCounter();
         }
      });
   }

   public void setMessageText(String text) {
      messageEditText.setText(text);
   }

   // --- Speech result ---
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1 matches startSpeech, so results from other requests, cancelled recognitions
      // and null data are ignored.
      if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
         ArrayList<String> results =
                 data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
         // The picker is off by default. When it is off, the first result is taken directly.
         boolean showResultPicker =
                 PreferenceStore.getInstance(getActivity())
                         .getBoolean(PreferenceStore.PREF_RESULT_PICKER,
                                 false);

         if (showResultPicker) {
            new SpeechResultPicker(getActivity(), results,
                    messageEditText);
         } else {
            // The result is appended with a leading space. For example, body "hello" and result
            // "world" give "hello world", while an empty body gives " world".
            messageEditText.append(" " + results.get(0));
         }
      }
   }

   // --- Public helpers ---
   public void addRecipient(String name, String address) {
      // The new chip counts toward the 10-chip limit like a typed one.
      recipientsEditText.submitItem(name, address);
   }

   public String getMessageText() {
      Editable messageTxt = messageEditText.getText();
      Objects.requireNonNull(messageTxt);
      return messageTxt.toString();
   }

   public void sendSms(String phoneNumber, String message, String recipientName) {
      new SmsSender(phoneNumber, message, recipientName, getActivity());
   }

   // --- UI helpers ---
   public final void updateCounter() {
      // Index 2 of the calculateLength result is the code units left in the current part, and
      // index 0 is the part count. For example, "hi" in 7-bit encoding gives "158 / 1", and 161
      // such characters split into two 153-unit parts give "145 / 2".
      int remaining = SmsMessage.calculateLength(getMessageText(), false)[2];
      int parts = SmsMessage.calculateLength(getMessageText(), false)[0];
      counterText.setText(String.format("%s / %s", remaining, parts));
   }

   /**
    * Keeps send and share mutually exclusive on screen.
    */
   public final void setShareVisible(boolean visible) {
      if (visible) {
         shareButton.setVisibility(View.VISIBLE);
         sendButton.setVisibility(View.GONE);
      } else {
         shareButton.setVisibility(View.GONE);
         sendButton.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Requests free-form recognition in the language from PREF_LANGUAGE, defaulting to "en-US". The
    * result returns under request code 1 to onActivityResult.
    */
   public final void startSpeech(Context context) {
      Intent intent = new Intent(
              RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
              RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      String langCode = PreferenceStore.getInstance(context)
              .getString(PreferenceStore.PREF_LANGUAGE, "en-US");
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, langCode);
      try {
         startActivityForResult(intent, 1);
      } catch (ActivityNotFoundException e) {
         Toast.makeText(context.getApplicationContext(),
                 "Speech not supported", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * PREF_SPEECH_MENU defaults to true, which starts recognition straight away. When false,
    * SpeechMenu is shown with the given view instead.
    */
   public final void handleSpeechClick(View view) {
      boolean quickSpeech =
              PreferenceStore.getInstance(getActivity())
                      .getBoolean(PreferenceStore.PREF_SPEECH_MENU, true);
      if (quickSpeech) {
         startSpeech(getActivity());
      } else {
         new SpeechMenu(getActivity(), view);
      }
   }
}
