/*
 * Marks a point in a recording with a time, a float position, a name, the audio file path and
 * optional text content, persisted through LitePal; isClicked and isPlaying hold list UI state.
 */
package com.briretra.audiorecord.bean.audio;

import androidx.annotation.Nullable;

import org.litepal.crud.LitePalSupport;

public class LabelInfo extends LitePalSupport
{
	private long time;
	private float point;
	private String name;
	private String filePath;
	private String content;
	private boolean isClicked = false;
	private boolean isPlaying = false;

	public LabelInfo()
	{
	}

	/**
	 * Leaves content null, so getContent returns "" until setContent is called.
	 */
	public LabelInfo(long time, float point, String name, String filePath)
	{
		this.time = time;
		this.point = point;
		this.name = name;
		this.filePath = filePath;
	}

	/**
	 * Equality is identity: two labels with identical fields are unequal, so List.remove or
	 * indexOf only match the same instance; hashCode is not overridden, which stays consistent
	 * with this.
	 */
	@Override
	public boolean equals(@Nullable Object obj) {
		return this == obj;
	}

	public String getContent()
	{
		return content == null ? "" : content;
	}

	public String getFilePath()
	{
		return filePath == null ? "" : filePath;
	}

	public String getName()
	{
		return name == null ? "" : name;
	}

	public float getPoint()
	{
		return point;
	}

	public long getTime()
	{
		return time;
	}

	public boolean isClicked()
	{
		return isClicked;
	}

	public boolean isPlaying()
	{
		return isPlaying;
	}

	public void setClicked(boolean clicked)
	{
		isClicked = clicked;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPlaying(boolean playing)
	{
		isPlaying = playing;
	}

	public void setPoint(float point)
	{
		this.point = point;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	@Override
	public String toString()
	{
		// Prints raw fields, so unset strings show as null rather than the "" the getters return.
		StringBuilder sb = new StringBuilder();
		sb.append("LabelInfo{");
		sb.append("time=").append(time);
		sb.append(", point=").append(point);
		sb.append(", name='").append(name).append('\'');
		sb.append(", filePath='").append(filePath).append('\'');
		sb.append(", content='").append(content).append('\'');
		sb.append(", isClicked=").append(isClicked);
		sb.append(", isPlaying=").append(isPlaying);
		sb.append('}');
		return sb.toString();
	}
}
