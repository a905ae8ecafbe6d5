/*
 * Pairs a source path with a temporary path; unlike the other beans here, both getters can return
 * null.
 */
package com.briretra.audiorecord.bean.audio;

public class TempEditPath
{
	private String srcPath;
	private String tempPath;

	public String getSrcPath()
	{
		return srcPath;
	}

	public String getTempPath()
	{
		return tempPath;
	}

	public void setSrcPath(String srcPath)
	{
		this.srcPath = srcPath;
	}

	public void setTempPath(String tempPath)
	{
		this.tempPath = tempPath;
	}
}
