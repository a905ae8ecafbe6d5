/*
 * Runs one action picked by opcode against target, which must be the type that opcode casts it to,
 * or run throws ClassCastException. position is read as a row index in most branches, as the
 * buffer size for opcode 9 and as a waveform sample for opcode 12. Most list branches start
 * playback of the row at position in a fragment's adapter, while opcode 9 copies microphone data
 * to a file until recording stops.
 */
package unnamed;

import android.media.AudioRecord;

import androidx.core.content.res.ResourcesCompat;

import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LabelFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditLabelFragment;

import java.io.FileOutputStream;
import java.io.IOException;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    /**
     * Row index, read buffer size or sample value, depending on opcode.
     */
    public final int position;
    /**
     * Selects the case in run and the type target is cast to; a value without a case falls to the
     * default branch.
     */
    public final int opcode;

    public DispatchRunnable(Object target, int i, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.position = i;
    }

    // Recording loop; position holds the read buffer size
    public DispatchRunnable(int bufferSize, CloneRecordActivity activity) {
        super();
        this.opcode = 9;
        this.position = bufferSize;
        this.target = activity;
    }



    @Override
    public void run() {

        // Each case reads fields from target when run executes, not when the object is built, so
        // it sees the screen's state at that moment.
        switch (opcode) {
            // Removes the ad entry at position through the adapter.
            case 1: {
                ((AudioAdapter) target).removeAd(position);
                break;
            }

            case 2: {

                LabelFragment fragment = ((AudioClipActivity) target).labelFragment;
                // Without a label fragment the position update is dropped.
                if (fragment != null) {
                    fragment.setPlayingPosition(position);
                }
                break;
            }
            case 3: {

                EditLabelFragment labelFragment = ((AudioEditActivity) target).labelFragment;

                // Same rule as opcode 2, for the edit screen's label fragment.
                if (labelFragment != null) {
                    labelFragment.highlightPosition(position);
                }
                break;
            }

            case 4: {
                AudioExportActivity.notifyProgress((AudioExportActivity)target, position);
                break;
            }

            case 5: {

                CalendarCallFragment callFragment =  ((CalendarCallListener)target).  fragment;


                // Plays only when adapter and list view exist and position is below the list size;
                // with 3 items, position 3 is skipped.
                if (callFragment.audioAdapter != null && callFragment.recyclerView != null && callFragment.dataList.size() > position) {

                    AudioBean audioBean = callFragment.dataList.get(position);
                    // The holder is null when that row is not currently laid out, and is passed to
                    // playAudio as is.
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) callFragment.recyclerView.findViewHolderForAdapterPosition(position);

                    callFragment.audioAdapter.playAudio(holder, audioBean, position);

                }
                break;
            }

            case 6: {


                CalendarLocalFragment localFragment = ((CalendarLocalListener)target). fragment;

                // Same check and playback as opcode 5, for the local calendar list.
                if (localFragment.mAdapter != null && localFragment.mRecyclerView != null && localFragment.dataList.size() > position) {

                    AudioBean audioBean = localFragment.dataList.get(position);
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) localFragment.mRecyclerView.findViewHolderForAdapterPosition(position);

                    localFragment.mAdapter.playAudio(holder, audioBean, position);

                }
                break;
            }


            case 7: {

                CalendarServerFragment serverFragment = ((CalendarServerListener)target).fragment;


                // Same check and playback as opcode 5, for the server calendar list.
                if (serverFragment.audioAdapter != null && serverFragment.recyclerView != null && serverFragment.audioList.size() > position) {

                    AudioBean audioBean = (AudioBean) serverFragment.audioList.get(position);
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) serverFragment.recyclerView.findViewHolderForAdapterPosition(position);

                    serverFragment.audioAdapter.playAudio(holder, audioBean, position);

                }
                break;
            }
            case 8: {


                CallListFragment callFragment = ((CallListAdapterListener)target).fragment;



                // Same check and playback as opcode 5, for the call list.
                if (callFragment.adapter != null && callFragment.recyclerView != null && callFragment.audioList.size() > position ) {

                    AudioBean audioBean = (AudioBean) callFragment.audioList.get(position);
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) callFragment.recyclerView.findViewHolderForAdapterPosition(position);

                    callFragment.adapter.playAudio(holder, audioBean, position);

                }
                break;
            }

            case 9: {


                CloneRecordActivity cloneActivity =  (CloneRecordActivity)target;

                int bytesRead;
                // One buffer of the requested size is reused for every read.
                byte[] buffer = new byte[position];

                // Blocks this thread until isRecording turns false, so it must run off the main
                // thread.
                while (cloneActivity.isRecording) {

                    // Recorder and stream are read again on each pass, so one that is replaced or
                    // cleared is picked up; a missing recorder counts as zero bytes.
                    AudioRecord record = cloneActivity.audioRecord;
                    bytesRead = record != null ? record.read(buffer, 0, position) : 0;

                    // Zero and negative results, which AudioRecord uses for error codes, write
                    // nothing.
                    if (bytesRead > 0) {
                        try {
                            FileOutputStream stream = cloneActivity.outputStream;
                            if (stream != null) {
                                // Only the bytes just read are written, e.g. 1024 of a 4096-byte
                                // buffer.
                                stream.write(buffer, 0, bytesRead);
                            }
                        } catch (IOException e) {
                            // A write failure is printed and the loop keeps recording.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case 10: {
                LocalListFragment localFragment = ((LocalListListener)target).fragment;


                // Same check and playback as opcode 5, for the local list.
                if (localFragment.mAudioAdapter != null && localFragment.mRecylerView != null && localFragment.mAdapterList.size() > position) {

                    AudioBean audioBean = localFragment.mAdapterList.get(position);
                    AudioAdapter.AudioViewHolder audioViewHolder = (AudioAdapter.AudioViewHolder) localFragment.mRecylerView.findViewHolderForAdapterPosition(position);

                    localFragment.mAudioAdapter.playAudio(audioViewHolder, audioBean, position);

                }
                break;
            }


            case 11: {


                ReCallFragment recallFragment =  ((RecallItemListener)target). fragment;

                // Same check and playback as opcode 5, for the recall list.
                if (recallFragment.audioAdapter != null && recallFragment.recyclerView != null && recallFragment.audioList.size() > position) {

                    AudioBean audioBean = (AudioBean) recallFragment.audioList.get(position);
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) recallFragment.recyclerView.findViewHolderForAdapterPosition(position);

                    recallFragment.audioAdapter.playAudio(holder, audioBean, position);

                }
                break;
            }


            case 12: {
                // position is narrowed to short as the waveform sample, so values outside the
                // short range wrap, e.g. 40000 becomes -25536.
                ViewBindingBaseActivity activity = (RealTimeRecordActivity) target;
                ((ActivityRealTimeRecordBinding) activity.getBinding()).content.waveView.addSample((short) position);
                break;
            }
            case 14: {

                ServerListFragment serverFragment = ((ServerListCallbackImpl)target).fragment;



                // Same check and playback as opcode 5, for the server list.
                if (serverFragment.adapter != null && serverFragment.recyclerView != null && serverFragment.audioList.size() > position) {

                    AudioBean audioBean = serverFragment.audioList.get(position);
                    AudioAdapter.AudioViewHolder holder = (AudioAdapter.AudioViewHolder) serverFragment.recyclerView.findViewHolderForAdapterPosition(position);

                    serverFragment.adapter.playAudio(holder, audioBean, position);

                }
                break;
            }

            // Reached by opcode 13 and any other value without a case, such as 0, so target must
            // then be an a_2.
            default: {

                    com.hihonor.adsdk.base.j.a_2.b((com.hihonor.adsdk.base.j.a_2) target, position);

                break;
            }
        }
    }


    }
