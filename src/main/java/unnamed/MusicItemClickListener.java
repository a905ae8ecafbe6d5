/*
 * Handles taps on the music list. For music type 0, it pauses current playback through the record
 * fragment, or opens the music picker when nothing is playing. For other types, it needs
 * recordState 1 and silent recording off; it then either toggles the tapped row or switches
 * playback to it, tracking the row in playPosition and the open state in isOpen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.MusicSideLayout;

public final class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
  public final MusicSideLayout musicSideLayout;

  public MusicItemClickListener(MusicSideLayout musicsidelayout)
  {
    musicSideLayout = musicsidelayout;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    MusicSideLayout conmusicsidelayout;
    MusicItem name;
    Context acontext;
    acontext = musicSideLayout.context;
    conmusicsidelayout = musicSideLayout;
    name = conmusicsidelayout.musicItems.get(position);
    //正常选择音乐
    if (name.getMusicType() == 0)
    {
      ControlClickListener controlClickListener;
      // Pausing goes through the control listener cast to RecordFragmentCallback; with no
      // listener, the tap does nothing.
      if ( conmusicsidelayout.playing)
      {
        controlClickListener =  conmusicsidelayout.controlClickListener;
        if (controlClickListener != null)
        {
          ((RecordFragmentCallback)controlClickListener).fragment.musicLayout
                  .pausePlaying();
        }
      } else {
        MusicSideLayout pickerLayout = musicSideLayout;
        pickerLayout.openMusicPicker();
      }
    }else {
      // Any state other than 1 only shows a toast, and playback is left untouched.
      if (RecordManager.recordState != 1) {
        ToastUtil.showString(acontext.getString(R.string.toast_need_record_play));
      } else {
        AppConfig config = AppConfigHolder.defaultConfig;
        if(AppConfig.isRecordSilence()){
          ToastUtil.showString(acontext.getString(R.string.toast_add_music_close_silent));
        }else {
          // The auto-size configuration is re-applied only while autoPlay is set, and autoPlay is
          // cleared right after.
          if(musicSideLayout.autoPlay){
            AutoSizeUtil.setAutoSizeConfig((Activity) acontext,360.0f, true);
          }
          musicSideLayout.autoPlay = false;
          musicSideLayout.resetPlayingItem();
          MusicSideLayout con0 = musicSideLayout;
          // Tapping the row already at playPosition toggles it: pause and reset the fragment's
          // progress if playing, otherwise play its path again.
          if(con0.playPosition == position){
            conmusicsidelayout.playPosition = position;
            MusicSideLayout currentRowLayout = musicSideLayout;
            if(currentRowLayout.playing){
              currentRowLayout.pausePlaying();
              ControlClickListener clickListener = musicSideLayout.controlClickListener;
              if(clickListener!=null){
                ((RecordFragmentCallback)clickListener).fragment.resetMusicProgress();
              }
              musicSideLayout.isOpen = false;
            }else {
              currentRowLayout.isOpen = true;
              currentRowLayout.playMusic(name.getPath());
            }
          }else {
            // Tapping a different row moves playPosition to it and starts its track.
            MusicSideLayout otherRowLayout = musicSideLayout;
            otherRowLayout.playPosition = position;
            otherRowLayout.playMusic(name.getPath());
            musicSideLayout.isOpen = true;
          }
        }
      }
    }
  }
}
