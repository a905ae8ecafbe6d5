/*
 * A dial pad view. Digit and symbol keys insert their view tag at the cursor of the phone field
 * and play a matching tone, the delete key removes the character before the cursor, and the call
 * key passes numbers of four or more characters to the contacts fragment, reached through the
 * listener's target activity. The close keys ask the listener to hide. Clicks that
 * MiscUtils3.isFastClick flags are ignored. The SoundPool is built in the constructor, released
 * when the view is detached and rebuilt on the next attach, and its sample ids are kept in a map
 * keyed by key number.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CallRecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;

import java.util.HashMap;

import unnamed.CallbackHandler;
import unnamed.MiscUtils3;
import unnamed.OnKybListener;
import unnamed.PhoneTextWatcher;
import unnamed.TouchHandler;

public class CallKeyBoradView extends LinearLayout implements View.OnClickListener {
    public final View topLine;
    public final ImageButton callButton;
    public final ImageButton deleteButton;
    public final EditText phoneEdit;
    public OnKybListener kybListener;
    public final AudioManager audioManager;
    public SoundPool soundPool;
    /**
     * Maps key numbers 0 to 9, 11 and 12 to the sample ids that SoundPool.load returns. Each
     * rebuild overwrites the same keys with the new pool's ids.
     */
    public final HashMap toneIds;

    public CallKeyBoradView(Context context) {
        this(context, null);
    }

    public CallKeyBoradView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallKeyBoradView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.call_keyborad_layout, this, true);

        phoneEdit = view.findViewById(R.id.phone_et);
        callButton = view.findViewById(R.id.call_up);
        deleteButton = view.findViewById(R.id.delete);
        topLine = view.findViewById(R.id.kyb_top_line);

        view.findViewById(R.id.dialNum1).setOnClickListener(this);
        view.findViewById(R.id.dialNum2).setOnClickListener(this);
        view.findViewById(R.id.dialNum3).setOnClickListener(this);
        view.findViewById(R.id.dialNum4).setOnClickListener(this);
        view.findViewById(R.id.dialNum5).setOnClickListener(this);
        view.findViewById(R.id.dialNum6).setOnClickListener(this);
        view.findViewById(R.id.dialNum7).setOnClickListener(this);
        view.findViewById(R.id.dialNum8).setOnClickListener(this);
        view.findViewById(R.id.dialNum9).setOnClickListener(this);

        view.findViewById(R.id.dialNum0).setOnClickListener(this);
        View x = view.findViewById(R.id.dialx);
        // The symbol and close views are optional, so layouts without them still inflate and bind.
        if (null != x) {
            x.setOnClickListener(this);
        }
        View j = view.findViewById(R.id.dialj);
        if (null != j) {
            j.setOnClickListener(this);
        }

        callButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        View close = view.findViewById(R.id.call_close);
        if (null != close) {
            close.setOnClickListener(this);
        }
        View kyb_close_view = view.findViewById(R.id.kyb_close_view);
        if(null!=kyb_close_view){
            kyb_close_view.setOnClickListener(this);
        }

        phoneEdit.setOnTouchListener(new TouchHandler(this,0));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));


        //初始化音效
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        toneIds = new HashMap();
        buildSoundPool(context);
    }

    /**
     * Splices the text in at the cursor and moves the cursor one place past where it was, whatever
     * the text's length. For "12345" with the cursor at 3, inserting "6" gives "123645" with the
     * cursor at 4.
     */
    public final void insertText(String text) {
        int index = phoneEdit.getSelectionStart();
        String temp = phoneEdit.getText().toString();
        phoneEdit.setText(temp.substring(0, index) + text + temp.substring(phoneEdit.getSelectionStart(), temp.length()));
        index += 1;
        phoneEdit.setSelection(index, index);
    }


    public final void playTone(int toneId) {
        // After a detach the pool is null, so tones are skipped until the view is attached again.
        if (null == soundPool) {
            return;
        }
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final float MAX_VOLUME = 0.3f;
        // Scales a 0.3 ceiling by the current share of the music stream volume: with a current
        // volume of 10 and a maximum of 15, this gives 0.2.
        float volume = MAX_VOLUME / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * streamVolume;
        // Plays at priority 0 with no loop and a rate of 1, then applies the same volume to the
        // returned stream.
        int streamID = soundPool.play((Integer) toneIds.get(toneId), volume, volume, 0, 0, 1);
        soundPool.setVolume(streamID, volume, volume);
    }


    @Override
    public void onClick(View v) {
        if (!MiscUtils3.isFastClick(v)) {
            int id = v.getId();
            // The view's tag is the text to insert; a key without a tag inserts an empty string.
            String tag = (v.getTag() == null ? "" : v.getTag().toString());

            // Keys insert only while the text is shorter than 15 characters, so a key press at
            // length 14 brings the field to 15, where the keys stop.
            int len = phoneEdit.getText().length();
            if (id == R.id.dialNum1) {
                if (len < 15) {
                    playTone(1);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum2) {
                if (len < 15) {
                    playTone(2);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum3) {
                if (len < 15) {
                    playTone(3);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum4) {
                if (len < 15) {
                    playTone(4);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum5) {
                if (len < 15) {
                    playTone(5);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum6) {
                if (len < 15) {
                    playTone(6);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum7) {
                if (len < 15) {
                    playTone(7);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum8) {
                if (len < 15) {
                    playTone(8);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum9) {
                if (len < 15) {
                    playTone(9);
                    insertText(tag);
                }
            } else if (id == R.id.dialNum0) {
                if (len < 15) {
                    playTone(0);
                    insertText(tag);
                }
            } else if (id == R.id.dialx) {
                if (len < 15) {
                    playTone(11);
                    insertText(tag);
                }
            } else if (id == R.id.dialj) {
                if (len < 15) {
                    playTone(12);
                    insertText(tag);
                }
            } else if (id == R.id.delete) {
                // Removes the character before the cursor: "12345" with the cursor at 3 becomes
                // "1245" with the cursor at 2. Nothing happens when the cursor is at 0.
                int selectionStart = phoneEdit.getSelectionStart();
                if (selectionStart > 0) {
                    String phoneText = phoneEdit.getText().toString();
                    phoneText = phoneText.substring(0, selectionStart - 1) +
                            phoneText.substring(phoneEdit.getSelectionStart(), phoneText.length());
                    phoneEdit.setText(phoneText);
                    phoneEdit.setSelection(selectionStart - 1, selectionStart - 1);
                }
            } else if (id == R.id.call_up) {
                String phoneNumber = phoneEdit.getText().toString();
                // Numbers shorter than four characters are ignored.
                if (phoneNumber.length() >= 4) {
                    if (null != kybListener) {
                        // The listener is cast to CallbackHandler and its target to
                        // ContainerActivity, so a listener of any other type throws
                        // ClassCastException. Each link in the chain is null-checked before the
                        // call starts.
                        ContainerActivity containerActivity = (ContainerActivity) ((CallbackHandler) kybListener).target;
                        CallRecordFragment fragment = containerActivity.callRecordFragment;
                        if (null != fragment) {
                            ContactsFragment contactsFragment = fragment.mContactsFragment;
                            if (null != contactsFragment) {
                                contactsFragment.startCall(phoneNumber);
                            }
                        }
                    }

                }
            } else if(id == R.id.call_close || id == R.id.kyb_close_view){
                // Both close views share the same hide-and-reset call.
                if (null != kybListener) {
                    ((CallbackHandler) kybListener).hideAndResetFabs();
                }
            }
        }
    }

    public void setKybListener(OnKybListener kybListener) {
        this.kybListener = kybListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the pool that onDetachedFromWindow released. The constructor's pool is already
        // present on the first attach.
        if (null == soundPool) {
            buildSoundPool(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != soundPool) {
            // Nulling the field after release keeps playTone from using a released pool.
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Uses media usage with music content and allows up to 11 simultaneous streams. SoundPool.load
     * returns each sample id at once while loading continues in the background.
     */
    private void buildSoundPool(Context context) {
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(11).setAudioAttributes(audioAttrib);
        soundPool = builder.build();
        toneIds.put(0, soundPool.load(context, R.raw.dtmf0, 0));
        toneIds.put(1, soundPool.load(context, R.raw.dtmf1, 0));
        toneIds.put(2, soundPool.load(context, R.raw.dtmf2, 0));
        toneIds.put(3, soundPool.load(context, R.raw.dtmf3, 0));
        toneIds.put(4, soundPool.load(context, R.raw.dtmf4, 0));
        toneIds.put(5, soundPool.load(context, R.raw.dtmf5, 0));
        toneIds.put(6, soundPool.load(context, R.raw.dtmf6, 0));
        toneIds.put(7, soundPool.load(context, R.raw.dtmf7, 0));
        toneIds.put(8, soundPool.load(context, R.raw.dtmf8, 0));
        toneIds.put(9, soundPool.load(context, R.raw.dtmf9, 0));
        toneIds.put(11, soundPool.load(context, R.raw.dtmf11, 0));
        toneIds.put(12, soundPool.load(context, R.raw.dtmf12, 0));
    }
}
