/*
 * Describes one music track by name, path and an int type, with a progress value and a playing
 * flag; progress starts at 0 and isPlaying at false.
 */
package com.briretra.audiorecord.bean.audio;

public class MusicItem
{
	private String path;
	private int musicType;
	private int progress;
	private String name;
	private boolean isPlaying = false;

	/**
	 * Name and path are stored as given, even if null; their getters then return "".
	 */
	public MusicItem(String name, String path, int musicType)
	{
		this.name = name;
		this.path = path;
		this.musicType = musicType;
	}

	public int getMusicType()
	{
		return musicType;
	}

	public String getName()
	{
		return name == null ? "":name;
	}

	public String getPath()
	{
		return path == null ? "":path;
	}

	public int getProgress()
	{
		return progress;
	}

	public boolean isPlaying()
	{
		return isPlaying;
	}

	public void setMusicType(int musicType)
	{
		this.musicType = musicType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setPlaying(boolean playing)
	{
		isPlaying = playing;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}
}
