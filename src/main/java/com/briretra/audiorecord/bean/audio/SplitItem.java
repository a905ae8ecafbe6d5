/*
 * Holds one split segment: view width, start time, split duration, start x offset, source and
 * temporary paths, total duration and a Bitmap kept as waveView. Only the default constructor
 * exists, so every field keeps its default until its setter runs.
 */
package com.briretra.audiorecord.bean.audio;

import android.graphics.Bitmap;

public class SplitItem
{
	private int viewWidth;
	private long startSplitTime = 0;
	private long splitDuration;
	private int startX = 0;
	private String filePath;
	private String tempPath;
	private long duration;
	private Bitmap waveView;

	public long getDuration()
	{
		return duration;
	}

	/**
	 * Path getters return "" for null; the numeric getters return 0 before any setter runs.
	 */
	public String getFilePath()
	{
		return filePath == null ? "":filePath;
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
		return tempPath == null ? "":tempPath;
	}

	public int getViewWidth()
	{
		return viewWidth;
	}

	/**
	 * Returns the stored Bitmap reference, null until setWaveView is called.
	 */
	public Bitmap getWaveView()
	{
		return waveView;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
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

	public void setWaveView(Bitmap waveView)
	{
		this.waveView = waveView;
	}
}
