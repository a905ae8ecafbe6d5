/*
 * Adapter for the rows of sound lanes in the track editor. Each row mirrors one entry of the track
 * data provider. For lanes that hold assets, the row shows a small head with mute and solo
 * buttons, whose look and spoken text follow the audio lane's mute value in the editor's timeline.
 * Binding either restyles an existing head in place or builds one with createLaneHeadView, and it
 * clears the row when the lane has no assets. Taps on a head resolve the row's live adapter
 * position and go through onLaneItemClicked to the registered TrackActionListener as a way code
 * and a lane index.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackActionListener;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.support.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;

import java.util.List;

public class SoundRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Source of the resources and drawables, and the context for every view this adapter inflates
     * or constructs.
     */
    private final Activity activity;

    /**
     * The row list is read fresh on each getTrackItems() call, so counts and bindings follow
     * whatever the provider holds at that moment.
     */
    private TrackDataProvider laneData;

    private EditorViewModel audioEditor;

    /**
     * Stays null until setSelectionListener is called; until then, head taps are dropped in
     * onLaneItemClicked.
     */
    private TrackActionListener selectionListener;

    public SoundRecyclerViewAdapter(Activity activity, double widthPerMs, TrackDataProvider laneData,
        EditorViewModel audioEditor) {
        this.activity = activity;
        this.laneData = laneData;
        this.audioEditor = audioEditor;

    }

    @Override
    public int getItemCount() {
        return laneData.getTrackItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps item viewType 1 to view type 2, which is the type onBindViewHolder checks through
        // getViewType() before adding a lane head. Type 6 passes through and anything else becomes
        // -1; onCreateViewHolder turns all of these into TrackViewFrameLayout rows.
        switch (laneData.getTrackItems().get(position).viewType) {
            case 1:
                return 2;
            case 6:
                return 6;
            default:
                break;
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of laneId as the id when it is present, so a row keeps its id when lanes
        // move. Rows without lane info or without a laneId fall back to their position; for
        // example, position 3 gives id 3.
        if (laneData.getTrackItems().get(position).laneInfo == null
            || laneData.getTrackItems().get(position).laneInfo.laneId == null) {
            return position;
        }

        return laneData.getTrackItems().get(position).laneInfo.laneId.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which always returns this adapter's
        // ViewHolder, so the cast holds.
        ViewHolder holder1 = (ViewHolder) holder;
        // A position past the end of the provider's list is logged, and the row is left as it was.
        try {
            TrackDataProvider.TrackItem info = laneData.getTrackItems().get(position);
            if (holder1.itemView instanceof TrackViewFrameLayout) {
                TrackViewFrameLayout object = (TrackViewFrameLayout) holder1.itemView;
                // Tells the frame layout which lane it draws before any head work. The same index
                // fetches the HAEAudioLane, which may be null.
                object.setLaneIndex(info.laneInfo.laneIndex);
                HAEAudioLane haeAudioLane = audioEditor.getTimeLine().getAudioLane(info.laneInfo.laneIndex);
                List<HAEAsset> le = info.laneInfo.assets;
                // A lane with assets gets a head only when its view type is 2 and the timeline has
                // the lane. A null or empty asset list strips every child from the row instead.
                if (le != null && le.size() > 0) {
                    if (object.getViewType() == 2 && haeAudioLane != null) {
                        // A recycled row already holds its head as child 0, so it is restyled in
                        // place rather than given a second head.
                        if (object.getChildCount() > 0) {
                            LinearLayout linearLayout = (LinearLayout) object.getChildAt(0);
                            ImageView imgSolo = linearLayout.findViewById(R.id.img_solo);
                            ImageView imgMute = linearLayout.findViewById(R.id.img_mute);
                            LinearLayout mute = linearLayout.findViewById(R.id.audio_sound_mute);
                            LinearLayout solo = linearLayout.findViewById(R.id.audio_sound_solo);
                            // Mute value 1 highlights the mute half with the left background and
                            // shows the crossed speaker icon. The mute button's spoken text ends
                            // with the close word and the solo button's with the open word.
                            if (haeAudioLane.getMute() == 1) {
                                linearLayout.findViewById(R.id.audio_sound_mute)
                                    .setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
                                linearLayout.findViewById(R.id.audio_sound_solo).setBackground(null);
                                imgSolo.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                                imgMute.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound_off));
                                // Spoken text fills the control_mute_solo_mute pattern with the
                                // 1-based row number from DigitalLocal.format, a state label, and
                                // an open or close word; for example, row position 0 is spoken as
                                // 1.
                                mute.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_mute_state),
                                    activity.getResources().getString(R.string.control_close)));
                                solo.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_solo_state),
                                    activity.getResources().getString(R.string.control_open)));

                            } else if (haeAudioLane.getMute() == 3) {
                                // Mute value 3 moves the highlight to the solo half with the right
                                // background, uses the alternate speaker icon and the dark mute
                                // icon, and swaps the open and close words relative to value 1.
                                linearLayout.findViewById(R.id.audio_sound_mute).setBackground(null);
                                linearLayout.findViewById(R.id.audio_sound_solo)
                                    .setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));
                                imgSolo.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
                                imgMute.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
                                mute.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_mute_state),
                                    activity.getResources().getString(R.string.control_open)));
                                solo.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_solo_state),
                                    activity.getResources().getString(R.string.control_close)));
                            } else {
                                // Any other mute value clears both highlights and describes both
                                // buttons with the open word.
                                linearLayout.findViewById(R.id.audio_sound_mute).setBackground(null);
                                linearLayout.findViewById(R.id.audio_sound_solo).setBackground(null);
                                imgSolo.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                                imgMute.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
                                mute.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_mute_state),
                                    activity.getResources().getString(R.string.control_open)));
                                solo.setContentDescription(String.format(
                                    activity.getResources().getString(R.string.control_mute_solo_mute),
                                    DigitalLocal.format(position + 1),
                                    activity.getResources().getString(R.string.control_solo_state),
                                    activity.getResources().getString(R.string.control_open)));
                            }
                        } else {
                            // On the first bind of this row, builds a head with the current mute
                            // value and this position written into its initial spoken text.
                            object.addView(createLaneHeadView(haeAudioLane.getMute(), position));
                        }
                    }
                } else {
                    if (object.getChildCount() > 0) {
                        object.removeAllViews();
                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            SmartLog.d("MainLineRecyclerViewAdapter", e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 6 gets a TrackViewFrameLayout whose last constructor argument is 0, and type 1 gets
        // a NormalLineView. Every other type, including 2 and -1, gets a TrackViewFrameLayout
        // carrying that type and 1.
        switch (viewType) {
            case 6:
                TrackViewFrameLayout emptyLineLayout = new TrackViewFrameLayout(activity,
                    TrackViewFrameLayout.AdapterType.FROM_SOUND_ADAPTER, 6, audioEditor, 0);
                view = emptyLineLayout;
                break;
            case 1:
                NormalLineView normalLineView = new NormalLineView(activity, audioEditor);
                view = normalLineView;
                break;
            default:
                TrackViewFrameLayout frameLayout = new TrackViewFrameLayout(activity,
                    TrackViewFrameLayout.AdapterType.FROM_SOUND_ADAPTER, viewType, audioEditor, 1);
                view = frameLayout;
        }

        // Position 0 only seeds spoken text for buttons found in the item view; the button lookups
        // return null when the view has no such children.
        return new ViewHolder(view, 0);
    }

    /**
     * Builds a lane head for the given getMute value (1, 3 or other, as in bind). The head is
     * 48x20 dp with a 14 dp top margin. The click handlers look up the row's current position.
     */
    private LinearLayout createLaneHeadView(int type, final int position) {
        // The view is inflated without a parent, so the layout params are set by hand below and
        // the caller attaches the head to the row.
        LinearLayout laneHeadLayout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.lane_head_view, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(48.0f),
                DensityUtil.dp2px(20.0f));
        // The side and bottom margins are 1 raw pixel, not dp.
        params.setMargins(1, DensityUtil.dp2px(14.0f), 1, 1);
        laneHeadLayout.setLayoutParams(params);
        // This holder is built only to find the four button views and apply default spoken text.
        // It is never returned, and the branches below override that text.
        final RecyclerView.ViewHolder viewHolder = new ViewHolder(laneHeadLayout, position);
        // Applies the same three-way styling as onBindViewHolder, but to the freshly inflated
        // views.
        if (type == 1) {

            ((ViewHolder) viewHolder).mMute
                    .setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
            ((ViewHolder) viewHolder).mSolo.setBackground(null);
            ((ViewHolder) viewHolder).mMute
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_mute_state),
                            activity.getResources().getString(R.string.control_close)));
            ((ViewHolder) viewHolder).mSolo
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_solo_state),
                            activity.getResources().getString(R.string.control_open)));

            ((ViewHolder) viewHolder).mImgSolo
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            ((ViewHolder) viewHolder).mImgMute
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off));
        } else if (type == 3) {
            ((ViewHolder) viewHolder).mMute.setBackground(null);
            ((ViewHolder) viewHolder).mSolo
                    .setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));

            ((ViewHolder) viewHolder).mMute
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_mute_state),
                            activity.getResources().getString(R.string.control_open)));
            ((ViewHolder) viewHolder).mSolo
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_solo_state),
                            activity.getResources().getString(R.string.control_close)));
            ((ViewHolder) viewHolder).mImgSolo
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
            ((ViewHolder) viewHolder).mImgMute
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
        } else {
            ((ViewHolder) viewHolder).mMute.setBackground(null);
            ((ViewHolder) viewHolder).mSolo.setBackground(null);

            ((ViewHolder) viewHolder).mMute
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_mute_state),
                            activity.getResources().getString(R.string.control_open)));
            ((ViewHolder) viewHolder).mSolo
                    .setContentDescription(String.format(
                            activity.getResources().getString(R.string.control_mute_solo_mute),
                            DigitalLocal.format(position + 1),
                            activity.getResources().getString(R.string.control_solo_state),
                            activity.getResources().getString(R.string.control_open)));
            ((ViewHolder) viewHolder).mImgSolo
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            ((ViewHolder) viewHolder).mImgMute
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
        }
        ((ViewHolder) viewHolder).mMute.setOnClickListener(new OnClickRepeatedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Way 0 marks a mute tap and way 1 a solo tap. The row is looked up at tap time,
                // so rows inserted or removed above it do not misdirect the event to the position
                // captured here.
                onLaneItemClicked(SoundRecyclerViewAdapter.this, 0, currentPosition(v));
            }
        }));
        ((ViewHolder) viewHolder).mSolo.setOnClickListener(new OnClickRepeatedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLaneItemClicked(SoundRecyclerViewAdapter.this, 1, currentPosition(v));
            }
        }));
        // A long press anywhere on the head goes to LaneHeadLongClickListener, which receives this
        // adapter.
        viewHolder.itemView.setOnLongClickListener(new LaneHeadLongClickListener(this));

        return laneHeadLayout;
    }

    /**
     * Walks up the view tree to the nearest RecyclerView and asks it for the holder containing v.
     * It returns NO_POSITION when v sits outside any RecyclerView or in no holder, and otherwise
     * returns that holder's adapter position.
     */
    private static int currentPosition(View v) {
        ViewParent parent = v.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) parent).findContainingViewHolder(v);
        return holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
    }

    /**
     * Drops the tap when no listener is set, the position is NO_POSITION, or the lane holds no
     * assets. Otherwise it passes the way code and the lane's own index, not the row position, to
     * onLaneHeadClick.
     */
    public static void onLaneItemClicked(SoundRecyclerViewAdapter adapter, int way, int position) {
        if (adapter.selectionListener == null) {
            return;
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TrackDataProvider.TrackItem info =
            adapter.laneData.getTrackItems().get(position);
        if (info.laneInfo.assets.size() <= 0) {
            return;
        }
        adapter.selectionListener.onLaneHeadClick(way, info.laneInfo.laneIndex);
    }

    /**
     * Can be called at any time: later taps use the newest listener, and passing null turns head
     * taps off.
     */
    public void setSelectionListener(TrackActionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Holds the optional mute and solo buttons and icons for either a row or a lane head.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mMute;

        private final LinearLayout mSolo;

        private final ImageView mImgSolo;

        private final ImageView mImgMute;

        public ViewHolder(@NonNull View itemView, int position) {
            super(itemView);
            // Only the container is marked unimportant for accessibility; its child buttons are
            // still exposed.
            itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mMute = itemView.findViewById(R.id.audio_sound_mute);
            mSolo = itemView.findViewById(R.id.audio_sound_solo);
            mImgMute = itemView.findViewById(R.id.img_mute);
            mImgSolo = itemView.findViewById(R.id.img_solo);
            // The buttons exist only when the item view contains these ids, hence the null checks.
            // Both buttons start out described with the open word.
            if (mMute != null) {
                mMute.setContentDescription(String.format(getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_mute_solo_mute), DigitalLocal.format(position + 1),
                        getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_mute_state),
                        getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_open)));
            }
            if (mSolo != null) {
                mSolo.setContentDescription(String.format(getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_mute_solo_mute), DigitalLocal.format(position + 1),
                        getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_solo_state),
                        getActivity(SoundRecyclerViewAdapter.this).getResources()
                        .getString(R.string.control_open)));
            }
        }
    }

    /**
     * Static accessors that give code holding the adapter access to its activity and editor model.
     */
    public static Activity getActivity(SoundRecyclerViewAdapter adapter) {
        return adapter.activity;
    }

    public static EditorViewModel getAudioEditor(SoundRecyclerViewAdapter adapter) {
        return adapter.audioEditor;
    }
}
