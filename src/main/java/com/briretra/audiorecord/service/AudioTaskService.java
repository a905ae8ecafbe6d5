/*
 * onCreate prepares audioFileHelper and, on Android 8 and later, puts the service in the
 * foreground with notification 1001, which onDestroy removes. onHandleIntent works only while
 * audioFileHelper is set. Most jobs decode their inputs to WAV with AudioTools.convertAudio, check
 * that the decoded file exists, and read it into an Audio. They then run an AudioEditUtil
 * operation and post an AudioMsg keyed by the action name. onTimeout clears audioFileHelper, so
 * intents still queued after a timeout are skipped.
 */
package com.briretra.audiorecord.service;

import org.greenrobot.eventbus.EventBus;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Audio;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.AudioEditUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioTools;
import unnamed.CommonUtils2;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationHelper3;

/**
 * Runs audio edit jobs one intent at a time on the IntentService worker thread. The intent action
 * selects the job, and results are posted through EventBus.
 */
public class AudioTaskService extends IntentService {

    /**
     * Set only on Android 8 and later, in onCreate; onDestroy checks it for null before cancelling
     * notification 1001.
     */
    public NotificationManager notificationManager;


    /**
     * Used only as a gate: onHandleIntent does nothing while it is null, and the jobs call
     * AudioTools through static methods.
     */
    public AudioTools audioFileHelper;

    public AudioTaskService() {
        // IntentService uses this name for its worker thread.
        super("AudioTaskService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (audioFileHelper == null){
            audioFileHelper = new AudioTools();
        }
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){//安卓8及以上必须弄个这个
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Android 12 and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is added there; FLAG_UPDATE_CURRENT refreshes the extras of an
            // existing matching intent.
            int flag = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, flag);
            notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channel creation errors are only logged. The builder below still uses the channel id
            // "com_briretra_audiorecord_tool".
            try {
                NotificationHelper3.placeholderVoid();
                notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel());
            }catch (Exception e){
                e.printStackTrace();
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com_briretra_audiorecord_tool");
            // Tapping the notification opens MainActivity through pendingIntent.
            builder.setContentTitle("音频编辑")
                    .setContentText("正在运行中...")
                    .setSmallIcon(R.mipmap.icon_lyds_logo)
                    .setContentIntent(pendingIntent);
            try {
                // A failure to enter the foreground is only logged; queued jobs still run.
                startForeground(1001, builder.build());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Called on every version, including below Android 8 where startForeground was never
        // called; the true argument also removes the notification.
        stopForeground(true);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){
            if (notificationManager != null) {
                // Cancelled separately by id 1001, the same id passed to startForeground in
                // onCreate.
                notificationManager.cancel(1001);
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // Runs when the system's foreground-service time limit expires.
        super.onTimeout(startId, fgsType);
        // Clearing the helper makes onHandleIntent return at once for intents still queued, before
        // stopSelf ends the service.
        if (audioFileHelper != null){
            audioFileHelper = null;
        }
        stopSelf();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent, or a helper cleared by onTimeout, ends the call with no message posted.
        if (audioFileHelper == null || intent == null) return;

        // An action that matches no case is ignored.
        switch (intent.getAction()){
            // Cover job: decodes path_1 and path_2 into the app files directory, passes both Audio
            // objects and the start, end and total times to insertAudioWithSame, posts the output
            // path, then deletes the two decoded WAVs.
            case "audio_action_cover":{
                String path_1 = intent.getStringExtra("path_1");
                String path_2 = intent.getStringExtra("path_2");
                float startTime = intent.getFloatExtra("start_time", 0.0f);
                float endTime = intent.getFloatExtra("end_time", 0.0f);
                float all_time = intent.getFloatExtra("all_time", 0.0f);
                String fileName = intent.getStringExtra("flie_name");
                String temp1 = new File(path_1).getName();
                // The decoded name is the file name up to its last dot plus .wav, e.g. song.mp3
                // gives song.wav. The name must contain a dot, or substring gets -1 and throws.
                String convert_1 = temp1.substring(0,temp1.lastIndexOf('.'))
                        .concat(".wav");
                // The decode_ prefix is added once: song.wav becomes decode_song.wav, while
                // decode_song.m4a yields decode_song.wav unchanged.
                if (!convert_1.startsWith("decode_")){
                    convert_1 = "decode_".concat(convert_1);
                }
                String wav_1 = AudioPathUtils.getAppFilesDir()
                        .concat(convert_1);
                AudioTools.convertAudio(path_1, wav_1);
                // Success is judged by the decoded file existing; on failure a toast names the
                // path and the job ends without posting.
                if (!FileUtil.checkFileExist(wav_1)) {
                    ToastUtil.s("解码失败"+wav_1);
                    return;
                }

                String temp2 = new File(path_2).getName();
                String convert_2 = temp2.substring(0,temp2.lastIndexOf('.'))
                        .concat(".wav");
                if (!convert_2.startsWith("decode_")){
                    convert_2 = "decode_".concat(convert_2);
                }
                String wav_2 = AudioPathUtils.getAppFilesDir()
                        .concat(convert_2);
                AudioTools.convertAudio(path_2, wav_2);
                if (!FileUtil.checkFileExist(wav_2)) {
                    ToastUtil.s("解码失败"+wav_2);
                    return;
                }

                Audio audio1 = AudioTools.readAudioInfo(wav_1);
                Audio audio2 = AudioTools.readAudioInfo(wav_2);

                Audio outAuido = new Audio();
                // The output file is named by makeRingtoneFilename from the flie_name extra, in
                // the app files directory, with .wav as the extension argument.
                String outPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(),fileName,".wav");
                outAuido.setPath(outPath);
                if (audio1 != null && audio2 != null) {
                    AudioEditUtil.insertAudioWithSame(audio1, audio2, outAuido, startTime, endTime, all_time);
                }

                EventBus.getDefault().post(new AudioMsg("audio_action_cover",outAuido.getPath(),"插入完成"));

                // Both decoded WAVs are removed after the result is posted; the output file is
                // kept.
                File secondWavFile = new File(wav_2);
                if (secondWavFile.exists()) {
                    secondWavFile.delete();
                }

                File file1 = new File(wav_1);
                if (file1.exists()) {
                    file1.delete();
                }
                AudioTools.stopAudioService();
            }
            break;
            // Mix job: both inputs are decoded into the edit temp directory, trimmed if their
            // selection is not the whole track, and mixed into a timestamped WAV.
            case "audio_action_mix":{
                // Despite the key names, these extras must hold WaveMixInfo objects; any other
                // type makes the cast throw.
                WaveMixInfo mixInfo1 = (WaveMixInfo) intent.getSerializableExtra("path_1");
                WaveMixInfo mixInfo2 = (WaveMixInfo) intent.getSerializableExtra("path_2");
                float progress_audio_1 = intent.getFloatExtra("progress_audio_1",0f);
                float progress_audio_2 = intent.getFloatExtra("progress_audio_2",0f);

                String path_1  = mixInfo1.getPath();
                String path_2 = mixInfo2.getPath();
                // Both original paths must pass isValidPath before anything is decoded; otherwise
                // only a toast is shown.
                if (AudioPathUtils.isValidPath(path_1) && AudioPathUtils.isValidPath(path_2)){

                    String temp1 = new File(path_1).getName();
                    String convert_1 = temp1.substring(0,temp1.lastIndexOf('.'))
                            .concat(".wav");
                    String temp2 = new File(path_2).getName();
                    String convert_2 = temp2.substring(0,temp2.lastIndexOf('.'))
                            .concat(".wav");
                    // Unlike the cover job, no decode_ prefix is added, so voice.m4a decodes to
                    // voice.wav in the edit temp directory.
                    String wav_1 = AudioPathUtils.getEditTempDir() + convert_1;
                    String wav_2 = AudioPathUtils.getEditTempDir() + convert_2;

                    AudioTools.convertAudio(path_1, wav_1);
                    AudioTools.convertAudio(path_2, wav_2);

                    // Decoding is checked here with isValidPath, not checkFileExist as in the
                    // cover job.
                    if (!AudioPathUtils.isValidPath(wav_1)){
                        ToastUtil.s("解码失败"+wav_1);
                        return;
                    }
                    if (!AudioPathUtils.isValidPath(wav_2)){
                        ToastUtil.s("解码失败"+wav_2);
                        return;
                    }

                    Audio audio1 = AudioTools.readAudioInfo(wav_1);
                    Audio audio2 = AudioTools.readAudioInfo(wav_2);

                    // The total time is a string: it is parsed, divided by 1000 and truncated, so
                    // a non-numeric value throws NumberFormatException.
                    int all_time1 = (int) (Float.parseFloat(mixInfo1.getTotalTime()) / 1000.0F);
                    float startTime_c1 = mixInfo1.getStartTime()/1000.0F;
                    float endTime_c1 = mixInfo1.getEndTime()/1000.0F;
                    int all_time2 = (int) (Float.parseFloat(mixInfo2.getTotalTime()) / 1000.0F);
                    float startTime_c2 = mixInfo2.getStartTime()/1000.0F;
                    float endTime_c2 = mixInfo2.getEndTime()/1000.0F;

                    LogUtil.e("时间对比数据："+startTime_c1+",强转数据："+(int)startTime_c1+",结束强转时间："
                            +(int)endTime_c1+",总时长数据："+all_time1);

                    // Trimming is decided on whole numbers. With start 0, end 59800 and total
                    // 60000, the end truncates to 59 against 60, so the track is cut. With end
                    // 60400 and total 60900 both give 60, and nothing is cut. The cut result goes
                    // back to wav_1.
                    if ((int)startTime_c1 != 0 || (int) endTime_c1 != all_time1){
                        Log.e("devlog","音频1需要剪辑===".concat(wav_1));
                        AudioEditUtil.cutAudio(audio1,startTime_c1,endTime_c1,wav_1);
                    }

                    // The same rule for the second track, writing back to wav_2.
                    if ((int)startTime_c2 != 0 || (int) endTime_c2 != all_time2){
                        Log.e("devlog","音频2需要剪辑===".concat(wav_2));
                        AudioEditUtil.cutAudio(audio2,startTime_c2,endTime_c2,wav_2);
                    }
                    if (audio1 != null && audio2 != null){
                        // The output name is the current time in yyyyMMdd_HHmmss form plus
                        // _mix.wav, placed in the app files directory.
                        String fileTitle = CommonUtils2.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis());
                        Audio outAudio = new Audio();
                        String outPutPath = new File(AudioPathUtils.getAppFilesDir(),MiscUtils3.concat(fileTitle,"_mix.wav")).getAbsolutePath();
                        outAudio.setPath(outPutPath);
                        // The two progress extras default to 0 when missing from the intent.
                        AudioEditUtil.mixAudioWithSame(audio1,audio2,outAudio,0f,progress_audio_1,progress_audio_2);
                        // The result is posted, and stopAudioService called, only when both Audio
                        // objects were read.
                        EventBus.getDefault().post(new AudioMsg("audio_action_mix",outAudio.getPath(),"合成完成"));
                        AudioTools.stopAudioService();
                    }
                }else {
                    ToastUtil.s("需要混合的音频文件不存在");
                }
            }
            break;

            // Insert job: decodes both inputs into the edit temp directory and combines them with
            // jointAudioWithSame at start_time.
            case "audio_action_insert":{
                String path_1 = intent.getStringExtra("path_1");
                String path_2 = intent.getStringExtra("path_2");
                float startTime = intent.getFloatExtra("start_time", 0.0f);
                String temp1 = new File(path_1).getName();
                String wav_1 = temp1.substring(0,temp1.lastIndexOf('.'))
                        .concat(".wav");
                String temp2 = new File(path_2).getName();
                String wav_2 = temp2.substring(0,temp2.lastIndexOf('.'))
                        .concat(".wav");
                String start_1 = AudioPathUtils.getEditTempDir() + wav_1;
                String start_2 = AudioPathUtils.getEditTempDir() + wav_2;
                AudioTools.convertAudio(path_1, start_1);
                AudioTools.convertAudio(path_2, start_2);
                // Unlike the other jobs, a failed decode here also posts audio_action_insert_fail,
                // so listeners learn of the failure.
                if (!AudioPathUtils.isValidPath(start_1)) {
                    ToastUtil.s("解码失败"+start_1);
                    EventBus.getDefault().post(new AudioMsg("audio_action_insert_fail","删除失败"));
                    return;
                }
                if (!AudioPathUtils.isValidPath(start_2)) {
                    ToastUtil.s("解码失败"+start_2);
                    EventBus.getDefault().post(new AudioMsg("audio_action_insert_fail","删除失败"));
                    return;
                }

                Audio audio1 = AudioTools.readAudioInfo(start_1);
                Audio audio2 = AudioTools.readAudioInfo(start_2);

                Audio outAuido = new Audio();
                // This is the parent of start_1 joined with wav_1, which is the same file as
                // start_1, so the result is written to the first decoded input's path.
                String dir = new File(new File(start_1).getParentFile(), wav_1).getAbsolutePath();
                outAuido.setPath(dir);
                if (audio1 != null && audio2 != null) {
                    AudioEditUtil.jointAudioWithSame(audio1, audio2, outAuido, startTime);
                }
                EventBus.getDefault().post(new AudioMsg("audio_action_insert",outAuido.getPath(),"删除完成"));
                AudioTools.stopAudioService();
            }
            break;

            case "audio_two_song_stereo":{
                List<String> inputFiles = (List<String>) intent.getSerializableExtra("stereo_list");
                String fileName = intent.getStringExtra("stereo_title");
                String path1 = inputFiles.get(0);
                String path2 = inputFiles.get(1);
                String fileSuffix1 = new File(path1).getName().substring(new File(path1).getName().lastIndexOf("."));
                String fileSuffix2 = new File(path2).getName().substring(new File(path2).getName().lastIndexOf("."));
                if (AudioPathUtils.moveFile(new File(path1),new File(AudioPathUtils.getEditTempDir()+"copy_left"+fileSuffix1)) &&
                        AudioPathUtils.moveFile(new File(path2),new File(AudioPathUtils.getEditTempDir()+"copy_right"+fileSuffix2))){
                    String inputPath1 = AudioPathUtils.getEditTempDir()+"copy_left"+fileSuffix1;
                    String inputPath2 = AudioPathUtils.getEditTempDir()+"copy_right"+fileSuffix2;
                    String outPutPath = AudioPathUtils.getEditTempDir()+"left.wav";
                    String outPutPath2 = AudioPathUtils.getEditTempDir()+"right.wav";
                    String outPutPath3 = AudioPathUtils.getAppFilesDir()+fileName+".wav";
                }
            }
            break;
            case "audio_insert_more":{
                // change_list must hold a List of path strings; each is decoded into the
                // getFmodTempDir() folder as its stem plus _i.wav, e.g. a.mp3 gives a_i.wav.
                List<String> inputFiles = (List<String>) intent.getSerializableExtra("change_list");
                String fileName = intent.getStringExtra("change_title");
                ArrayList<Audio> arrayList = new ArrayList<>();
                for (String path:inputFiles) {
                    String name = new File(path).getName();
                    String extendMixPath = AudioPathUtils.getFmodTempDir()+ File.separator+name.substring(0, name.lastIndexOf('.'))
                            .concat("_i.wav");
                    AudioTools.convertAudio(path, extendMixPath);
                    if (!AudioPathUtils.isValidPath(extendMixPath)) {
                        ToastUtil.s("解码失败"+extendMixPath);
                        // This break leaves only the for loop: later files are not decoded, but
                        // those decoded so far still go to the merge step and the message is still
                        // posted.
                        break;
                    }
                    Audio audio = AudioTools.readAudioInfo(extendMixPath);
                    arrayList.add(audio);
                }
                Audio srcResult = new Audio();
                srcResult.setPath(FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(),fileName,".wav"));
                // insertAudioMore runs only with two or more items; if the second of three inputs
                // fails to decode, the list holds one item and no merge runs.
                if (arrayList.size() > 1){
                    AudioEditUtil.insertAudioMore(arrayList,srcResult);
                }

                EventBus.getDefault().post(new AudioMsg("audio_insert_more",srcResult.getPath(),"多段音频插入完成"));
            }
            break;
            // Cut job: decodes path_1 once to its stem plus _cut.wav, then writes cut_part
            // consecutive pieces, each average_time long.
            case "audio_cut_more":{
                String path = intent.getStringExtra("path_1");
                // cut_part defaults to 1 and average_time to 0 when absent.
                int cut_size = intent.getIntExtra("cut_part",1);
                float time = intent.getFloatExtra("average_time",0);
                String name = new File(path).getName();
                String source_name = name.substring(0, name.lastIndexOf('.'));
                String extendMixPath = AudioPathUtils.getFmodTempDir()+source_name.concat("_cut.wav");
                AudioTools.convertAudio(path, extendMixPath);
                if (!AudioPathUtils.isValidPath(extendMixPath)) {
                    LogUtil.e("解码失败"+extendMixPath);
                    // This break exits the switch, so a failed decode is only logged and no
                    // message is posted.
                    break;
                }
                ArrayList<String> resultAudioList = new ArrayList<>();
                Audio audioSrc = AudioTools.readAudioInfo(extendMixPath);
                if (audioSrc != null){
                    // Piece i spans i*time to (i+1)*time: with cut_part 3 and average_time 10 the
                    // pieces are 0–10, 10–20 and 20–30, written as stem_cut0.wav, stem_cut1.wav
                    // and stem_cut2.wav.
                    for (int i = 0; i < cut_size; i++) {
                        String cutPath = AudioPathUtils.getFmodTempDir()+source_name+"_cut"+i+".wav";
                        resultAudioList.add(cutPath);
                        AudioEditUtil.cutAudio(audioSrc,i*time,(i+1)*time,cutPath);
                    }
                }
                // If audioSrc could not be read, the list stays empty and is posted as is.
                EventBus.getDefault().post(new AudioMsg("audio_cut_more","裁剪完成",resultAudioList));
            }
            break;
            case "action_app_mic_mix":
                break;
        }
    }
}
