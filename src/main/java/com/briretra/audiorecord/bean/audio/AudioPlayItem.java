/*
 * Adapter list entry whose getItemType always returns 0, giving one view type.
 */
package com.briretra.audiorecord.bean.audio;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AudioPlayItem implements MultiItemEntity {
	@Override
	public int getItemType() {
		return 0;
	}
}
