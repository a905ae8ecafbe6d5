/*
 * Carries the state of splitting one recording: its total duration and SoundFile, a view width,
 * the chosen start time and split duration, a start x offset, source and temporary file paths, and
 * cached wave samples. startSplitTime and startX start at 0 explicitly; the other numbers start at
 * 0 by Java default.
 */
package com.briretra.audiorecord.bean.audio;

import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

public class SplitData
{
	private long duration;
	private SoundFile soundFile;
	private int viewWidth;
	private long startSplitTime = 0;
	private long splitDuration;
	private int startX = 0;
	private String filePath;
	private String tempPath;
	private int[] waveData;

	public SplitData()
	{
	}

	/**
	 * Sets only duration and soundFile; the split range, paths and wave data stay at their
	 * defaults until their setters run.
	 */
	public SplitData(long duration, SoundFile soundFile)
	{
		this.duration = duration;
		this.soundFile = soundFile;
	}

	public long getDuration()
	{
		return duration;
	}

	public String getFilePath()
	{
		return filePath == null ? "" : filePath;
	}

	public SoundFile getSoundFile()
	{
		return soundFile;
	}

	public long getSplitDuration()
	{
		return splitDuration;
	}

	public long getStartSplitTime()
	{
		return startSplitTime;
	}

	public int getStartX()
	{
		return startX;
	}

	public String getTempPath()
	{
		return tempPath == null ? "" : tempPath;
	}

	public int getViewWidth()
	{
		return viewWidth;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to it change this
	 * object's wave data; null until setWaveData is called.
	 */
	public int[] getWaveData()
	{
		return waveData;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public void setSoundFile(SoundFile soundFile)
	{
		this.soundFile = soundFile;
	}

	public void setSplitDuration(long splitDuration)
	{
		this.splitDuration = splitDuration;
	}

	public void setStartSplitTime(long startSplitTime)
	{
		this.startSplitTime = startSplitTime;
	}

	public void setStartX(int startX)
	{
		this.startX = startX;
	}

	public void setTempPath(String tempPath)
	{
		this.tempPath = tempPath;
	}

	public void setViewWidth(int viewWidth)
	{
		this.viewWidth = viewWidth;
	}

	public void setWaveData(int[] waveData)
	{
		this.waveData = waveData;
	}

	@Override
	public String toString()
	{
		// Leaves out waveData and prints the raw path fields, so unset paths show as null.
		StringBuilder sb = new StringBuilder();
		sb.append("SplitData{");
		sb.append("duration=").append(duration);
		sb.append(", soundFile=").append(soundFile);
		sb.append(", viewWidth=").append(viewWidth);
		sb.append(", startSplitTime=").append(startSplitTime);
		sb.append(", splitDuration=").append(splitDuration);
		sb.append(", startX=").append(startX);
		sb.append(", filePath='").append(filePath).append('\'');
		sb.append(", tempPath='").append(tempPath).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
