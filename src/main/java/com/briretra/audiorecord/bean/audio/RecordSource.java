/*
 * Pairs a display name with an int resource id; the two-argument constructor takes the text first,
 * and getName turns null into "".
 */
package com.briretra.audiorecord.bean.audio;

public class RecordSource
{
	private int resId;
	private String name;

	public RecordSource()
	{
	}

	public RecordSource(String text, int resId)
	{
		this.name = text;
		this.resId = resId;
	}

	public String getName()
	{
		return name == null ? "" : name;
	}

	public int getResId()
	{
		return resId;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setResId(int resId)
	{
		this.resId = resId;
	}
}
